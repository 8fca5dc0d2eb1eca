package cn.jj.module_web.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.jj.module_base.Modularization;
import cn.jj.module_web.R;
import cn.jj.module_web.view.WebPage;

/**
 * 网页tab（TabDb 的 "1"）：显示 initFragmentWeb 给的网页，没有可后退的网页时返回键交给tab
 */
public class WebFragment extends Fragment {
    private static String sParams; // initFragmentWeb 给的 WebParams json
    private WebPage mPage;

    public static void setParams(String json) {
        sParams = json;
    }

    /** 视图建好前为 null */
    public WebPage getPage() {
        return mPage;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.web_page_layout, container, false);
        mPage = new WebPage(requireActivity(), root, () -> Modularization.getModuleInterfaceTab().onBackPressed());
        if (sParams != null) {
            mPage.showWeb(sParams);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        mPage.destroy();
        mPage = null;
        super.onDestroyView();
    }
}
