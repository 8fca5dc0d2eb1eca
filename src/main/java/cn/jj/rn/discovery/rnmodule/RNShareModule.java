/*
 * Lets JavaScript send a custom message through the kernel, as "RnShareModule". SendFDCustomMsg
 * fills a MessageModel with an ID, XML content, the logged-in user as sender and the target as
 * receiver, then passes it to MessageInterface.SendCustomMsg. Failures are only logged, and
 * nothing is returned to JS.
 */
package cn.jj.rn.discovery.rnmodule;

import cn.jj.rn.common.ContextHolder;
import cn.jj.rn.discovery.util.DSYStringUtil;
import cn.jj.rn.kernel.IDModel;
import cn.jj.rn.kernel.MessageInterface;
import cn.jj.rn.kernel.MessageModel;
import cn.jj.rn.kernel.UserInfoModel;
import cn.jj.rn.kernel.UserInterface;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class RNShareModule extends ReactContextBaseJavaModule {

    public RNShareModule(ReactApplicationContext reactContext) {
        super(reactContext);
        ContextHolder.context = reactContext;
    }

    @Override
    public String getName() {
        return "RnShareModule";
    }
    @ReactMethod
    public void SendFDCustomMsg(int DwID,int MessageType,double CacheFindID,double FindID,int TransType,
                                String NickName,String ContentXml) {

        try {

            MessageInterface kenel = new MessageInterface();
            MessageModel model = new MessageModel();
            IDModel id= new IDModel();
            id.setCID(DwID);
            id.setTID(MessageType);
            // JS numbers arrive as doubles. CacheFindID is narrowed to long for the PID, and
            // FindID to int, which drops any fraction and clamps values outside the int range.
            id.setPID((long) CacheFindID);
            id.setFindID((int) FindID);
            model.setSnsID(id);
            model.setContentXML(DSYStringUtil.convertToJJString(ContentXml));


            UserInfoModel sender = new UserInfoModel();
            sender.setID(UserInterface.getOwn().getUserId());
            sender.setNickName(UserInterface.getOwn().getNiceName());

            model.setSender(sender);

            UserInfoModel receiver = new UserInfoModel();
            // The same FindID is also the receiver's user ID, cast to long here, so it keeps
            // values the int cast above would clamp.
            receiver.setID((long) FindID);
            receiver.setNickName(DSYStringUtil.convertToJJString(NickName));

            model.setReceiver(receiver);

            model.setTransTypeParam(TransType);
            kenel.SendCustomMsg(model);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
