/*
 * Holds the header fields of a log record as a plain bean that fastjson turns into JSON. The
 * constructor fills every field at once, and the setters change one field at a time. Each getter
 * carries a @JSONField name, so the output key keeps the capitalised field spelling, such as UUID
 * or Device_time, instead of a name derived from the getter.
 */
package cn.jj.LogPicker.jsonObj;

import com.alibaba.fastjson.annotation.JSONField;

public class JsonHead {
	
	/* 应用标识 */
	String appkey;
	/**
	 * Assigns the fields in the order of its parameters. The operator array is kept as the same
	 * reference the caller passed, so changing that array later changes what gets serialised.
	 */
	public JsonHead(String appkey, String appVer, String uUID,
			long device_time, String netType, String netName,
			String[] operator, String systemVer, String availMem, String systemType) {
		super();
		this.appkey = appkey;
		this.appVer = appVer;
		UUID = uUID;
		Device_time = device_time;
		NetType = netType;
		NetName = netName;
		Operator = operator;
		SystemVer = systemVer;
		AvailMem = availMem;
		SystemType = systemType;
	}
	@JSONField(name="appkey")
	public String getAppkey() {
		return appkey;
	}
	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	/* 应用版本号 */
	 String appVer;

	@JSONField(name="appVer")
	public String getAppVer() {
		return appVer;
	}
	public void setAppVer(String appVer) {
		this.appVer = appVer;
	}
	
	 String UUID;

	@JSONField(name="UUID")
	public String getUUID() {
		return UUID;
	}

	public void setUUID(String uUID) {
		UUID = uUID;
	}

	 /* 设备当前时间戳 */
	 long Device_time;
	 
	 @JSONField(name="Device_time")
	public long getDevice_time() {
		return Device_time;
	}

	public void setDevice_time(long device_time) {
		Device_time = device_time;
	}

	/* 网络类型 */
	 String NetType;

	@JSONField(name="NetType")
	public String getNetType() {
		return NetType;
	}

	public void setNetType(String netType) {
		NetType = netType;
	}

	String NetName;

	@JSONField(name="NetName")
	public String getNetName() {
		return NetName;
	}

	public void setNetName(String netName) {
		NetName = netName;
	}

	String[] Operator;	
	@JSONField(name="Operator")
	public String[] getOperator() {
		return Operator;
	}

	public void setOperator(String[] operator) {
		Operator = operator;
	}

	String SystemVer;
	
	@JSONField(name="SystemVer")
	public String getSystemVer() {
		return SystemVer;
	}

	public void setSystemVer(String systemVer) {
		SystemVer = systemVer;
	}

	/**
	 * Memory is kept as text, so whatever units the caller formats into it go out unchanged.
	 */
	String AvailMem;

	@JSONField(name="AvailMem")
	public String getAvailMem() {
		return AvailMem;
	}

	public void setAvailMem(String availMem) {
		AvailMem = availMem;
	}

	String SystemType;
	
	@JSONField(name="SystemType")
	public String getSystemType() {
		return SystemType;
	}

	public void setSystemType(String systemType) {
		SystemType = systemType;
	}

}
