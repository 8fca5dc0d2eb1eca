package cn.jj.component.util;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.jj.common.log.JJLog;
import cn.jj.common.permission.JJPermissionManager;
import cn.jj.common.utils.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactUtil {
    private static final String TAG = "ContactUtil";

    public static String getPhoneNum() {
        boolean check = JJPermissionManager.checkPermission(CommonUtil.getActivity(), Manifest.permission.READ_PHONE_NUMBERS, "读取手机状态信息", false);
        if (!check) return "";
        TelephonyManager telephonyManager = (TelephonyManager) CommonUtil.getActivity().getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String PHONE_NUM = null;
        if (telephonyManager != null) {
            PHONE_NUM = telephonyManager.getLine1Number();//获取本机号码
            JJLog.i(TAG, "getPhoneNum IN, PHONE_NUM = " + PHONE_NUM);
        }
        if (PHONE_NUM != null) {//如果电话号码获取成功
            return PHONE_NUM;
        }
        return "";
    }

    /**
     * 查询联系人信息所用的列
     **/
    private static final String[] PHONES_PROJECTION = new String[]{
            Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID, Phone.CONTACT_ID, Phone.TYPE};
    //联系人展示名称
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    //电话号码
    private static final int PHONES_NUMBER_INDEX = 1;
    //头像ID
    private static final int PHONES_PHOTO_ID_INDEX = 2;
    //联系人的ID
    private static final int PHONES_CONTACT_ID_INDEX = 3;
    //号码类型
    private static final int PHONES_NUMBER_TYPE = 4;
    private static final String TAG_CONTACT_NAME = "contact_name";
    private static final String TAG_CONTACT_PHONE_NUM = "contact_phone_num";
    private static final String TAG_CONTACT_PHOTOID = "contact_photo_id";
    private static final String TAG_CONTACT_ID = "contact_id";

    public static String getPhoneContacts() {
        JSONObject contactsObject = getContactsObject(Phone.CONTENT_URI);
        return contactsObject.toString();
    }

    public static String getPhoneContactsById(int id) {
        String detailObject = "";
        JSONObject contactsObject = getContactsObject(Phone.CONTENT_URI);
        String key = "" + id;
        if (contactsObject.has(key)) {
            try {
                detailObject = contactsObject.get(key).toString();
            } catch (JSONException e) {
                JJLog.e(TAG, "getPhoneContactsById ERROR, msg=" + e.getMessage());
                e.printStackTrace();
            }
        }
        return detailObject;
    }

    public static String getSIMContacts() {
        JSONObject contactsObject = getContactsObject(Uri.parse("content://icc/adn"));
        return contactsObject.toString();
    }

    public static String getSIMContactsById(int id) {
        String detailObject = "";
        JSONObject contactsObject = getContactsObject(Uri.parse("content://icc/adn"));
        String key = "" + id;
        if (contactsObject.has(key)) {
            try {
                detailObject = contactsObject.get(key).toString();
            } catch (JSONException e) {
                JJLog.e(TAG, "getSIMContactsById ERROR, msg=" + e.getMessage());
                e.printStackTrace();
            }
        }
        return detailObject;
    }

    /**
     * 有号码的联系人，以序号("0","1",...)为键；没有读联系人权限时为空
     */
    private static JSONObject getContactsObject(Uri uri) {
        JSONObject contacts = new JSONObject();
        Context context = CommonUtil.getContext();
        if (!JJPermissionManager.checkPermission(context, Manifest.permission.READ_CONTACTS)) {
            return contacts;
        }
        try (Cursor cursor = context.getContentResolver().query(uri, PHONES_PROJECTION, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(PHONES_NUMBER_INDEX);
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                JSONObject contact = new JSONObject();
                contact.put(TAG_CONTACT_NAME, cursor.getString(PHONES_DISPLAY_NAME_INDEX));
                contact.put(TAG_CONTACT_PHONE_NUM, number);
                contact.put(TAG_CONTACT_PHOTOID, cursor.getLong(PHONES_PHOTO_ID_INDEX));
                contact.put(TAG_CONTACT_ID, cursor.getLong(PHONES_CONTACT_ID_INDEX));
                contacts.put(String.valueOf(contacts.length()), contact);
            }
        } catch (Exception e) {
            JJLog.e(TAG, "getContactsObject ERROR, msg=" + e.getMessage());
        }
        return contacts;
    }

}
