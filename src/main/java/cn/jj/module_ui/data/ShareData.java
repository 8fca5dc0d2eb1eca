/*
 * Mutable holder for one share button's label, icon path, callback number, index and visibility;
 * defaults are empty strings, zero and visible, so getters return non-null values unless a setter
 * is passed null.
 */
package cn.jj.module_ui.data;

public class ShareData {
	
	private String name = "";
	private int callBack = 0;
	private String iconPath = "";
	private int shareIndex = 0;
	private boolean visible = true;//按钮可见性
	
	public String getName(){
		return this.name;
	}
	public void setName(String name){
		this.name = name;
	}
	public int getCallBack(){
		return this.callBack;
	}
	public void setCallBack(int callback){
		this.callBack = callback;
	}
	public String getIconPath(){
		return this.iconPath;
	}
	public void setIconPath(String path){
		this.iconPath= path;
	}
	public int getShareIndex(){
		return this.shareIndex;
	}
	public void setShareIndex(int index){
		this.shareIndex = index;
	}
	public boolean getBtnVisible(){
		return this.visible;
	}
	public void setBtnVisible(boolean visible){
		this.visible = visible;
	}
}
