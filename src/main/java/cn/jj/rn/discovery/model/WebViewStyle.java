/*
 * Holds the display and behavior settings for a web view screen as plain private fields, each with
 * a getter and setter pair. There is no logic, validation or constructor, so an instance is filled
 * by calling setters and read back through the matching getters.
 */
package cn.jj.rn.discovery.model;

public class WebViewStyle {
	/**
	 * Every field starts at its Java default (false, 0, 0f or null) until its setter is called,
	 * because there are no initializers.
	 */
	private boolean fullScreen;
	/**
	 * Kept as the raw string passed to the setter; nothing here parses it or checks that it is a
	 * color.
	 */
	private String titleBgColor;
	private float titleTextSize;	
	/**
	 * Sizes are plain ints with no range check, so zero or negative values are stored and returned
	 * exactly as given.
	 */
	private int webViewHeight;	
	private int webViewWidth;	
	private boolean isLeftLoadUrl;	
	private boolean isBgTransparent;	
	private String jsCallbackName;	
	private boolean isLandscape;	
	/**
	 * The accessors keep this exact spelling, getTitleBgHeigt and setTitleBgHeigt, so renaming the
	 * field or its accessors means updating every caller too.
	 */
	private int titleBgHeigt;	
	private boolean isShowBottomTitle;	
	private boolean isUseWebTitle;	
	private boolean isShowNewBottom;	
	private int titleBgWidth;	
	/**
	 * Stored as a bare int; this class gives it no meaning beyond holding it.
	 */
	private int rnVersion; 
	private boolean isHideBack;
	private boolean isCleanCookie;	
	
	
	public boolean isFullScreen() {
		return fullScreen;
	}
	public void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
	}

	public String getTitleBgColor() {
		return titleBgColor;
	}
	public void setTitleBgColor(String titleBgColor) {
		this.titleBgColor = titleBgColor;
	}
	public float getTitleTextSize() {
		return titleTextSize;
	}
	public void setTitleTextSize(float titleTextSize) {
		this.titleTextSize = titleTextSize;
	}
	public int getWebViewHeight() {
		return webViewHeight;
	}
	public void setWebViewHeight(int webViewHeight) {
		this.webViewHeight = webViewHeight;
	}
	public int getWebViewWidth() {
		return webViewWidth;
	}
	public void setWebViewWidth(int webViewWidth) {
		this.webViewWidth = webViewWidth;
	}
	public boolean isLeftLoadUrl() {
		return isLeftLoadUrl;
	}
	/**
	 * Boolean setters drop the field's "is" prefix, so setLeftLoadUrl writes isLeftLoadUrl; the
	 * same pattern holds for the other boolean flags below.
	 */
	public void setLeftLoadUrl(boolean isLeftLoadUrl) {
		this.isLeftLoadUrl = isLeftLoadUrl;
	}
	public boolean isBgTransparent() {
		return isBgTransparent;
	}
	public void setBgTransparent(boolean isBgTransparent) {
		this.isBgTransparent = isBgTransparent;
	}
	public String getJsCallbackName() {
		return jsCallbackName;
	}
	public void setJsCallbackName(String jsCallbackName) {
		this.jsCallbackName = jsCallbackName;
	}
	public boolean isLandscape() {
		return isLandscape;
	}
	
	public void setLandscape(boolean isLandscape) {
		this.isLandscape = isLandscape;
	}
	
	public int getTitleBgHeigt(){
		return titleBgHeigt;
	}
	
	public void setTitleBgHeigt(int height){
		titleBgHeigt = height;
	}
	
	public boolean isShowBottomTitle(){
		return isShowBottomTitle;
	}
	
	public void setShowBottomTitle(boolean status){
		isShowBottomTitle = status;
	}
	
	public boolean isUseWebTitle(){
		return isUseWebTitle;
	}
	public void setUseWebTitle(boolean value){
		isUseWebTitle = value;
	}
	
	public boolean isShowNewBottom(){
		return isShowNewBottom;
	}
	public void setShowNewBottom(boolean vlaue){
		isShowNewBottom = vlaue;
	}
	public int getTitleBgWidth(){
		return titleBgWidth;
	}
	public void setTitleBgWidth(int width){
		this.titleBgWidth = width;
	}
	
	public int getRnVersion(){
		return rnVersion;
	}
	
	public void setRnVersion(int rnVer){
		this.rnVersion = rnVer;
	}
	public boolean isHideBack() {
		return isHideBack;
	}
	public void setHideBack(boolean isHideBack) {
		this.isHideBack = isHideBack;
	}
	public boolean isCleanCookie() {
		return isCleanCookie;
	}
	/**
	 * The parameter name differs from the field, so the assignment needs no this-qualifier to tell
	 * them apart, though it uses one anyway.
	 */
	public void setCleanCookie(boolean isCleanCookie1) {
		this.isCleanCookie = isCleanCookie1;
	}
	
}
