package cn.jj.module_tab.fragment;

import androidx.fragment.app.Fragment;

/**
 * The lobby tab (tab "0"): the game engine's own view beneath the tab bar is the lobby, so this
 * fragment adds no view of its own.
 */
public class FragmentLobby extends Fragment {
}
