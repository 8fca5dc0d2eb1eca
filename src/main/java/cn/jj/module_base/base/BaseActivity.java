/*
 * Gives every subclass activity two things: text widgets inflated from its layouts get a typeface
 * chosen through CommonUtil from their textStyle, and each lifecycle, result, permission, memory,
 * focus and configuration callback is forwarded to ModuleLifeCycleManager after the framework's
 * own handling. Once creation ends, a full-screen RelativeLayout is added over the content.
 * getParentContainer finds and caches a container view by walking up from the content. Key presses
 * are offered first to the React Native module service.
 */
package cn.jj.module_base.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.LayoutInflaterCompat;
import androidx.fragment.app.FragmentActivity;

import cn.jj.module_base.Modularization;
import cn.jj.module_base.lifecycle.ModuleLifeCycleManager;
import cn.jj.common.utils.CommonUtil;

public  class BaseActivity extends FragmentActivity {
    private ViewGroup mParent = null;
    /**
     * Null until onPostCreate runs, so code that reaches it earlier, such as the subclass's
     * onCreate, gets null.
     */
    public RelativeLayout dialogContainer = null;

    /**
     * A LayoutInflater accepts only one factory, so this one is installed before super.onCreate
     * and before any layout is inflated; this makes it the factory the activity's inflater uses
     * for all later layouts.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //设置view wrapper，监听系统创建view的事件
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), new LayoutInflater.Factory2() {
            @Nullable
            @Override
            public View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
                // Only these four plain tag names match. A fully qualified or custom class name in
                // the layout falls through to null, and a null return lets the inflater create the
                // view in its usual way.
                switch (name) {
                    case "TextView":
                        TextView textView = new TextView(context, attrs);
                        // textStyle is read as an int that defaults to 0 when absent, so bold in
                        // the layout arrives as 1 and a missing attribute as 0. Whatever
                        // CommonUtil.getTypeFace returns for that style is set on the widget.
                        textView.setTypeface(CommonUtil.getTypeFace(context, attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", 0)));
                        textView.setElegantTextHeight(true);
                        return textView;
                    case "EditText":
                        EditText editText = new EditText(context, attrs);
                        editText.setTypeface(CommonUtil.getTypeFace(context, attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", 0)));
                        editText.setElegantTextHeight(true);
                        return editText;
                    case "Button":
                        Button button = new Button(context, attrs);
                        button.setTypeface(CommonUtil.getTypeFace(context, attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", 0)));
                        button.setElegantTextHeight(true);
                        return button;
                    case "CheckedTextView":
                        CheckedTextView checkedTextView = new CheckedTextView(context, attrs);
                        checkedTextView.setTypeface(CommonUtil.getTypeFace(context, attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", 0)));
                        checkedTextView.setElegantTextHeight(true);
                        return checkedTextView;
                }
                return null;
            }

            @Nullable
            @Override
            public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
                return null;
            }
        });
        // The class loader is set on the registry bundle before super.onCreate restores state from
        // it, so saved values whose classes come from this app's class loader can be read back.
        if (savedInstanceState != null) {
            Bundle bundleStateRegistry = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (bundleStateRegistry != null) {
                bundleStateRegistry.setClassLoader(getClass().getClassLoader());
            }
        }
        super.onCreate(savedInstanceState);
        ModuleLifeCycleManager.onCreate(this);
    }

    /**
     * Runs after the subclass's onCreate has set its content, so the dialog layer added here lies
     * above that content.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        dialogContainer = new RelativeLayout(this);
        // MATCH_PARENT in both directions makes the layer cover the whole content area; it starts
        // with no children.
        addContentView(dialogContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onResume() {
        super.onResume();
        ModuleLifeCycleManager.onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        ModuleLifeCycleManager.onStart(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ModuleLifeCycleManager.onPause(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike most other callbacks, result, focus and permission events reach the modules
        // without the activity.
        ModuleLifeCycleManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the React Native service consumes the key, super is skipped, so the activity's own
        // key handling does not run for that press. When nothing is registered, the default
        // service decides.
        if (Modularization.getModuleInterfaceReactnative().onKeyDown(keyCode, event, false)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ModuleLifeCycleManager.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onStop() {
        super.onStop();
        ModuleLifeCycleManager.onStop(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ModuleLifeCycleManager.onDestroy(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ModuleLifeCycleManager.onLowMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ModuleLifeCycleManager.onTrimMemory(this, level);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ModuleLifeCycleManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public ViewGroup getParentContainer() {
        // The result is cached once it is non-null, so later changes to the view tree are not
        // seen. While no content is set, the lookup yields null and is tried again on the next
        // call.
        if (mParent == null) {
            View contentView = getContentView(this);
            mParent = findSuitableParent(contentView);
        }
        return mParent;
    }

    private View getContentView(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout parent = decorView.findViewById(android.R.id.content);
        // The first child is the layout the subclass set, which lies below dialogContainer because
        // that layer is added later.
        return parent.getChildAt(0);
    }

    /**
     * Walking up from a child of the content frame, the first parent reached is normally the frame
     * with id android.R.id.content, which is returned at once. Otherwise each other FrameLayout
     * passed overwrites fallback, so the outermost one is returned, or null if there is none.
     */
    private ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        do {
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                } else {
                    fallback = (ViewGroup) view;
                }
            }
            if (view != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);
        // If we reach here then we didn't find the content view so we'll fallback
        return fallback;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ModuleLifeCycleManager.onConfigurationChanged(this, newConfig);
    }
}
