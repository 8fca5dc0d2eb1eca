/*
 * Routes a host message to a product-specific bridge. sendMsgToRN reads productName and data from
 * the JSON envelope, passes data to the matching hostMsgAck and returns its result. It also stores
 * the first NotifyHost it receives for later use.
 */
package cn.jj.rn.common.communicate;

import android.content.Context;

import cn.jj.rn.common.CommonBridge;
import cn.jj.rn.common.util.NotifyHostUtil;
import cn.jj.rn.discovery.DiscoveryBridge;
import cn.jj.rn.jjlive.JJLiveBridge;

import org.json.JSONObject;

/**
 * 大厅的module模块
 * product 名称与工程名称一致
 */
public class ReactInterface {
    public static String PRODUCT_NAME_JJLIVE = "jjlive";
    public static String PRODUCT_NAME_DOLPHIN = "dolphin";
    public static String DISCOVERY_PRODUCT_NAME = "discovery";
    public static String PRODUCT_NAME_COMMON="common";


    /**
     * Lobby与RN之前交换的函数
     * @param notifyHost  Lobby向前景模块，通知lua/rn 的消息接口
     */
    public static String sendMsgToRN(Context context,
                                     String jsonStr,NotifyHost notifyHost  ) {
        String result = "";

        // The notify host is stored only when none is held yet, so a later call with a different
        // NotifyHost does not replace it. The jjlive branch still receives the argument passed in.
        if( NotifyHostUtil.getNotifyHost() == null ){
            NotifyHostUtil.setNotifyHost(notifyHost);
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // A missing productName or data key leaves an empty string rather than failing.
            String productName = "";

            if (jsonObj.has("productName")) {
                productName = jsonObj.getString("productName");
            }

            String paramJsonStr = "";

            if( jsonObj.has("data")){
                paramJsonStr = jsonObj.getString("data");
            }

            // Both "dolphin" and "discovery" go to DiscoveryBridge. An unknown or empty
            // productName matches no branch and returns an empty string, as does a parse failure.
            if (productName.equals(PRODUCT_NAME_DOLPHIN)) {
                result = DiscoveryBridge.hostMsgAck(paramJsonStr);
            }else if (productName.equals(PRODUCT_NAME_JJLIVE)) {
                result = JJLiveBridge.hostMsgAck(paramJsonStr,notifyHost);
            }else if( productName.equals(PRODUCT_NAME_COMMON) ){
                result = CommonBridge.hostMsgAck(paramJsonStr);
            }else if( productName.equals(DISCOVERY_PRODUCT_NAME) ){
                result = DiscoveryBridge.hostMsgAck(paramJsonStr);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }
}
