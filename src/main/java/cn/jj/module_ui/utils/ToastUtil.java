/*
 * Shows a Toast whose view is built from a JSON layout file. The params string supplies jsonPath;
 * that file is loaded through the module interface and turned into a View by DynamicView. Optional
 * keys then set the text, gravity and offset before the toast is shown. Every failure is caught
 * inside the method and logged only when debug logging is on.
 */
package cn.jj.module_ui.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.jj.module_base.Modularization;
import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.common.utils.OrientationUtil;
import cn.jj.module_ui.view.json2view.DynamicView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Toast提示信息工具类
 */

public class ToastUtil {

    private static final String TAG = "ToastUtils";


    /**
     * 显示动态化的Toast信息<br>
     * <b>说明：</b><br>
     * 该json会解析成View而不是原始的json.最后显示出该VIEW
     */
    @SuppressLint({"SetTextI18n"})
    public static void showDynamicToast(final Context context, String params) {

        if (JJLog.isDebugOn()) {
            JJLog.d(TAG, "showCustomDialog params = " + params);
        }

        //解析json数据
        try {
            // The params must be valid JSON with a "jsonPath" key. Otherwise the outer catch runs
            // and no toast appears.
            JSONObject paramsjson = new JSONObject(params);
            //取得json文件
            String jsonPath = paramsjson.getString("jsonPath");
            JSONObject json = null;

            // This inner catch turns an unparsable layout file into the json == null branch below.
            // Without it, the error would go to the general handler.
            try {
                json = new JSONObject(Modularization.getModuleInterfaceBase().getFile(jsonPath));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (json != null) {
                View view = DynamicView.createView(context, json, null, null);

                //设置dialog
                Toast toast = new Toast(context);
                toast.setView(view);

                //设置Text
                if (paramsjson.has("textView")) {
                    String str = paramsjson.getString("textView");
                    System.out.println("textView==" + str);
                    // The layout must contain a view registered under the name "textView". If the
                    // lookup returns null, the next line throws, the outer catch takes it, and
                    // show is never reached.
                    TextView text = view.findViewById(DynamicView.getViewId("textView"));
                    text.setText("" + str);
                    text.setTypeface(CommonUtil.getTypeFace(context, 0));
                    text.setElegantTextHeight(true);
                }

                //获得位置信息
                if (paramsjson.has("Gravity")) {
                    int pos = paramsjson.getInt("Gravity");
                    // 1 means top and 3 means bottom; any other number means center. Both
                    // orientation branches set the same gravity.
                    if (1 == pos) {
                        if (OrientationUtil.isPortrait()) {
                            toast.setGravity(Gravity.TOP, 0, 0);
                        } else {
                            toast.setGravity(Gravity.TOP, 0, 0);
                        }
                    } else if (3 == pos) {
                        if (OrientationUtil.isPortrait()) {
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                        } else {
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                        }
                    }  //默认为中间
                    else {
                        if (OrientationUtil.isPortrait()) {
                            toast.setGravity(Gravity.CENTER, 0, 0);
                        } else {
                            toast.setGravity(Gravity.CENTER, 0, 0);
                        }
                    }
                }

                //Toast的具体位置
                if (paramsjson.has("position")) {
                    JSONObject pos = new JSONObject(paramsjson.getString("position"));
                    System.out.println("pos==" + pos);
                    // Read after the Gravity step, so a missing x or y keeps the offset already
                    // set. For example, Gravity 1 with position {"x":20} ends as CENTER with x 20
                    // and y 0.
                    int offX = toast.getXOffset();
                    int offY = toast.getYOffset();
                    // Gravity is reset to CENTER here, so whenever "position" is present it
                    // replaces any value from the "Gravity" key.
                    toast.setGravity(Gravity.CENTER, pos.has("x") ? pos.getInt("x") : offX, pos.has("y") ? pos.getInt("y") : offY);
                }

                toast.show();
            } else {
                if (JJLog.isDebugOn()) {
                    Log.e("Json2View", "Could not load valid json file");
                }
            }
        } catch (Exception e) {
            // This catches any Exception, including JSON errors and null views from the layout, so
            // the caller never sees a failure.
            e.printStackTrace();
            if (JJLog.isDebugOn()) {
                JJLog.d(TAG, "showDynamicToast Err: " + e.getMessage());
            }

        }
    }
}
