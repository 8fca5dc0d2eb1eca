/*
 * Carries device and launch details as a bean for fastjson, filled in full by the constructor or
 * field by field through the setters. Each getter names its JSON key with @JSONField, which keeps
 * the keys spelled like the fields. All values are strings, including memory size and CPU
 * frequency, so numbers are sent as whatever text the caller supplies.
 */
package cn.jj.LogPicker.jsonObj;

import com.alibaba.fastjson.annotation.JSONField;

public class JsonLaunchPararm{
	
	String MAC;
	
	@JSONField(name="MAC")
	public String getMAC() {
		return MAC;
	}
	public void setMAC(String mAC) {
		MAC = mAC;
	}
	/**
	 * The parameter order differs from the order in which the fields are declared, so callers must
	 * follow this signature rather than the field layout.
	 */
	public JsonLaunchPararm(String mAC, String channel, String deviceName,
			String deviceVer, String screenResolution, String systemName,
			String memToal, String cPUName, String cPUHz) {
		super();
		MAC = mAC;
		Channel = channel;
		DeviceName = deviceName;
		DeviceVer = deviceVer;
		ScreenResolution = screenResolution;
		SystemName = systemName;
		MemToal = memToal;
		CPUName = cPUName;
		CPUHz = cPUHz;
	}
	 String Channel;
	 
	@JSONField(name="Channel")
	public String getChannel() {
		return Channel;
	}
	public void setChannel(String channel) {
		Channel = channel;
	}
	 
	 /* 设备型号 */
	 String DeviceName;
	 
	@JSONField(name="DeviceName")
	public String getDeviceName() {
		return DeviceName;
	}
	public void setDeviceName(String deviceName) {
		DeviceName = deviceName;
	}

	 String DeviceVer;
	 
	@JSONField(name="DeviceVer")
	public String getDeviceVer() {
		return DeviceVer;
	}
	public void setDeviceVer(String deviceVer) {
		DeviceVer = deviceVer;
	}
	/* 屏幕分辨率 */
	 String ScreenResolution;
	 
	@JSONField(name="ScreenResolution")
	public String getScreenResolution() {
		return ScreenResolution;
	}
	public void setScreenResolution(String screenResolution) {
		ScreenResolution = screenResolution;
	}
	/* 系统名字 */
	String SystemName;
	
	@JSONField(name="SystemName")
	public String getSystemName() {
		return SystemName;
	}
	public void setSystemName(String systemName) {
		SystemName = systemName;
	}
	/* 内存大小 */
	String MemToal;
	
	/**
	 * The key here is MemTotal even though the field and accessors are spelled MemToal, so JSON
	 * readers must look for MemTotal.
	 */
	@JSONField(name="MemTotal")
	public String getMemToal() {
		return MemToal;
	}
	public void setMemToal(String memToal) {
		MemToal = memToal;
	}
	/* cpu名字 */
	String CPUName;
	
	@JSONField(name="CPUName")
	public String getCPUName() {
		return CPUName;
	}
	public void setCPUName(String cPUName) {
		CPUName = cPUName;
	}
	/* cpu频率 */
	String CPUHz;
	
	@JSONField(name="CPUHz")
	public String getCPUHz() {
		return CPUHz;
	}
	public void setCPUHz(String cPUHz) {
		CPUHz = cPUHz;
	}


	
	
}
