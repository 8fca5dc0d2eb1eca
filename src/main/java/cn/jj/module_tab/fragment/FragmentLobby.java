package cn.jj.module_tab.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.jj.module_base.Modularization;

/**
 * The lobby tab (tab "0"): the game engine's view is the lobby, so this fragment shows the host's
 * game view beneath the tab bar.
 */
public class FragmentLobby extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View gameView = Modularization.getModuleInterfaceBase().getGLSurfaceView();
        if (gameView.getParent() instanceof ViewGroup) {
            ((ViewGroup) gameView.getParent()).removeView(gameView);
        }
        return gameView;
    }
}
