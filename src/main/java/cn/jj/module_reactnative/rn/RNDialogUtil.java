/*
 * Keeps one shared RNDialogLayout, attaches it to an activity's dialogContainer, and uses its
 * place in the view tree to decide whether a hardware back press should go to React Native.
 * initInstance must run before addRNDialogLayout, which reads the layout's parent without a null
 * check. isTopInParent casts the layout's grandparent and that view's last child to ViewGroup, and
 * onKeyDown relies on that check. The current fragment is also stored here so the service class
 * can find the discovery delegate.
 */
package cn.jj.module_reactnative.rn;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.module_base.base.BaseActivity;
import cn.jj.rn.common.ContextHolder;
import cn.jj.rn.common.view.globalview.RNDialogLayout;

import com.facebook.react.ReactNativeHost;

public class RNDialogUtil {
    private static final String TAG = "RNDialogUtil";
    /**
     * Built once by initInstance with the application context, so the same view can be moved
     * between activities instead of being rebuilt.
     */
    private static RNDialogLayout rnDialogLayout;
    private static Fragment curFragment;

    public static void initInstance() {
        // Only the first call builds the layout; later calls keep the existing instance and its
        // current parent.
        if (rnDialogLayout == null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rnDialogLayout = new RNDialogLayout(CommonUtil.getContext());
            rnDialogLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * 将rnDialogLayout添加到baseActivity的dialogContainer中
     */
    public static void addRNDialogLayout(BaseActivity baseActivity) {
        // Not attached anywhere yet, so it is added directly to this activity's container.
        if (rnDialogLayout.getParent() == null) {
            if (JJLog.isDebugOn()) {
                JJLog.d(TAG, "rnDialogLayout.getParent() == null");
            }
            if (baseActivity.dialogContainer != null && rnDialogLayout != null) {
                if (JJLog.isDebugOn()) {
                    JJLog.d(TAG, "rnDialogLayout.getParent() == null addView");
                }
                baseActivity.dialogContainer.addView(rnDialogLayout);
            }
        } else {
            JJLog.d(TAG, "rnDialogLayout.getParent() != null");
            RelativeLayout dialogLayoutParentView = baseActivity.dialogContainer;
            // Already attached elsewhere: it is moved only if this container has no child whose
            // simple class name matches the layout's. A view can have just one parent, so it must
            // be removed before addView.
            if (dialogLayoutParentView != null && !isHasRootView(dialogLayoutParentView)) {
                if (JJLog.isDebugOn()) {
                    JJLog.d(TAG, "rnDialogLayout.getParent() != null isHasDialogLayout false");
                }
                ViewGroup rnDialogLayoutParentView = (ViewGroup) rnDialogLayout.getParent();
                if (rnDialogLayoutParentView != null) {
                    if (JJLog.isDebugOn()) {
                        JJLog.d(TAG, "rnDialogLayout.getParent() != null removeView");
                    }
                    rnDialogLayoutParentView.removeView(rnDialogLayout);
                    baseActivity.dialogContainer.addView(rnDialogLayout);
                }
            }
        }
    }

    /**
     * Matches by simple class name rather than identity, so any RNDialogLayout child counts, not
     * only the shared instance.
     */
    private static boolean isHasRootView(RelativeLayout relativeLayout) {
        boolean isHasDialogLayout = false;
        for (int i = 0; i < relativeLayout.getChildCount(); i++) {
            View childView = relativeLayout.getChildAt(i);
            if (childView != null && childView.getClass().getSimpleName().equals(rnDialogLayout.getClass().getSimpleName())) {
                isHasDialogLayout = true;
            }
        }
        return isHasDialogLayout;
    }

    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when the dialog layout is topmost and a React instance manager
        // exists; otherwise false is returned so callers fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK && isTopInParent()) {
            if (JJLog.isDebugOn()) {
                JJLog.d(TAG, "onKeyDown rnDialogLayout:dialogHardwareBackPress");
            }
            ReactNativeHost reactNativeHost = ContextHolder.getReactApplication().getReactNativeHost();
            if (reactNativeHost != null && reactNativeHost.getReactInstanceManager() != null) {
                reactNativeHost.getReactInstanceManager().onBackPressed();
                return true;
            }
        }
        return false;
    }

    /**
     * 判断rnDialogLayout是否位于其祖父布局最后一个子View的最后一个子View位置,即处于最顶层
     */
    public static boolean isTopInParent() {
        // A zero width or height means the layout has not been laid out, so it is treated as not
        // on top.
        if (rnDialogLayout == null || rnDialogLayout.getWidth() == 0 || rnDialogLayout.getHeight() == 0) {
            return false;
        } else {
            ViewGroup dialogContainerRoot = (ViewGroup) RNDialogUtil.rnDialogLayout.getParent().getParent();
            int totalChildCount = dialogContainerRoot.getChildCount();
            if (totalChildCount > 0) {
                // Example: if the grandparent has 3 children, index 2 is checked, and the layout
                // counts as top only if it is that child's last child.
                ViewGroup basicRNFragmentViewGroup = (ViewGroup) dialogContainerRoot.getChildAt(totalChildCount - 1);
                int temTotalChildCount = basicRNFragmentViewGroup.getChildCount();
                boolean isRNDialogLayoutInTop = false;
                if (temTotalChildCount > 0) {
                    isRNDialogLayoutInTop = basicRNFragmentViewGroup.getChildAt(temTotalChildCount - 1) == RNDialogUtil.rnDialogLayout;
                }
                return isRNDialogLayoutInTop;
            } else {
                return false;
            }
        }
    }

    public static void setCurFragment(Fragment fragment) {
        curFragment = fragment;
    }

    public static Fragment getCurFragment() {
        return curFragment;
    }
}
