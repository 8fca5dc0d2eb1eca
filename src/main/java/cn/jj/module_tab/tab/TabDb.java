/*
 * Supplies the fallback tab images and maps a tab id to its fragment class. Id "2" asks
 * getModuleInterfaceReactnative(), id "1" asks getModuleInterfaceWeb() only when Tab.isUnity is
 * false, and every other case gets FragmentLobby.
 */
package cn.jj.module_tab.tab;

import cn.jj.common.log.JJLog;
import cn.jj.module_base.Modularization;
import cn.jj.module_tab.R;
import cn.jj.module_tab.fragment.FragmentLobby;

public class TabDb {
    // tab的tag
    private static final String TAG = "TabDb";

    /**
     * Each array holds one drawable, and Tab.getTabView reads them only when no tab data was
     * parsed.
     */
    public static int[] getTabsImg() {
        return new int[]{
                R.drawable.tab_btn_game_n
        };
    }
    public static int[] getTabsImgLight() {
        return new int[]{
                R.drawable.tab_btn_game_d
        };
    }

    public static Class<?> getFragment(String id) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "getFragment id:" + id);
        }

        Class<?> className = FragmentLobby.class;
        if ("0".equals(id)) {
            className = FragmentLobby.class;
        }  else if ("1".equals(id)) {
            if (!Tab.getInstance().isUnity)
                className = Modularization.getModuleInterfaceWeb().getFragment();
        }  else if ("2".equals(id)) {
            className = Modularization.getModuleInterfaceReactnative().getFragment();
        }
        return className;
    }
}
