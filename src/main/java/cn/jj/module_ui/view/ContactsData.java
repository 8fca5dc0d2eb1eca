package cn.jj.module_ui.view;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通讯录中的一个联系人（短信分享弹窗用）
 */
public class ContactsData {
	private final long mId;
	private final String mName;
	private final String mPhone;
	private boolean mChoose = false;

	public ContactsData(long id, String name, String phone) {
		mId = id;
		mName = name;
		mPhone = phone;
	}

	public long getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}

	public String getPhone() {
		return mPhone;
	}

	public boolean isChoose() {
		return mChoose;
	}

	public void setChoose(boolean choose) {
		mChoose = choose;
	}

	/**
	 * 以json形式返回，选中的联系人即以此交给lua
	 */
	@Override
	public String toString() {
		try {
			return new JSONObject().put("id", mId).put("name", mName).put("phone", mPhone).toString();
		} catch (JSONException e) {
			return mName;
		}
	}
}
