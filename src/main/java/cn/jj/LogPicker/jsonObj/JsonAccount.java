package cn.jj.LogPicker.jsonObj;

/**
 * 登录、登出等事件的参数：账号。
 */
public class JsonAccount {
	String account;

	public JsonAccount(String account) {
		this.account = account;
	}

	public String getAccount() {
		return account;
	}
}
