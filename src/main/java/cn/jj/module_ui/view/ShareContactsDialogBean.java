package cn.jj.module_ui.view;

import android.Manifest;
import android.database.Cursor;
import android.graphics.Color;
import android.provider.ContactsContract;

import cn.jj.common.permission.JJPermissionManager;
import cn.jj.common.permission.JJPermissionResponseInterface;
import cn.jj.common.utils.CommonUtil;
import cn.jj.module_base.Modularization;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短信分享弹窗（type 9）：从通讯录选择至多三个联系人，再打开系统短信发送分享链接
 */
public class ShareContactsDialogBean {
	private static final ArrayList<ContactsData> sContacts = new ArrayList<>(); // initContactsData 读到的联系人

	private String mBackgroundPath = null;
	private String mLinePath = null; // 分割线
	private String mClosePath = null; // 关闭按钮正常/按下
	private String mCloseDPath = null;
	private String mChoosePath = null; // 发送按钮正常/按下
	private String mChooseDPath = null;
	private String mNameBgPath = null; // 联系人名字背景
	private boolean mShowTitle = true;
	private String mTitleName = "选择好友";
	private String mTitleColor = "#FF333333";
	private int mTitleSize = 16; // sp
	private String mShareUrl = ""; // 短信内容

	/**
	 * 读取通讯录（需READ_CONTACTS权限），结果以 InitContactsResp 事件交给 callback：{"permission":bool,"count":n}
	 */
	public static void initContactsData(int callback) {
		JJPermissionManager.askPermission(CommonUtil.getActivity(), Manifest.permission.READ_CONTACTS, (JJPermissionResponseInterface) granted -> {
			sContacts.clear();
			if (granted) {
				String[] columns = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
						ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
				try (Cursor c = CommonUtil.getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						columns, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) {
					while (c != null && c.moveToNext()) {
						sContacts.add(new ContactsData(c.getLong(0), c.getString(1), c.getString(2)));
					}
				}
			}
			HashMap<String, Object> event = new HashMap<>();
			try {
				event.put("event_args", new JSONObject().put("permission", granted).put("count", sContacts.size()).toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			event.put("event_name", "InitContactsResp");
			event.put("luaCallBackHandle", callback);
			Modularization.getModuleInterfaceBase().postEventForCallBack(event);
		});
	}

	/**
	 * 最近一次读到的联系人，都未选中
	 */
	public ArrayList<ContactsData> getContactsDataList() {
		for (ContactsData data : sContacts) {
			data.setChoose(false);
		}
		return sContacts;
	}

	public String getBackgroundPath() {
		return mBackgroundPath;
	}

	public String getLinePath() {
		return mLinePath;
	}

	public String getClosePath() {
		return mClosePath;
	}

	public String getCloseDPath() {
		return mCloseDPath;
	}

	public String getChoosePath() {
		return mChoosePath;
	}

	public String getChooseDPath() {
		return mChooseDPath;
	}

	public String getNameBgPath() {
		return mNameBgPath;
	}

	public boolean getIsShowTitle() {
		return mShowTitle;
	}

	public String getTitleName() {
		return mTitleName;
	}

	public int getTitleColor() {
		return Color.parseColor(mTitleColor);
	}

	public int getTitleSize() {
		return mTitleSize;
	}

	public String getShareUrl() {
		return mShareUrl;
	}
}
