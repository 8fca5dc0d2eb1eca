/*
 * Mutable set of snack bar settings: overall size and background, an optional icon, content text,
 * a button, display and animation timings, start and end positions, and an optional countdown
 * label. Each getter returns its field and each setter stores its argument unchanged, with no
 * range or null checks. Whoever reads these values must therefore handle zero sizes, empty paths
 * or null themselves. Text colors are kept as strings, not ints, and start as white.
 */
package cn.jj.module_ui.data;

public class SnackBarParams {

	/**
	 * Sizes, margins and text sizes default to 0; nothing here fixes their unit or rejects
	 * negative values.
	 */
	private int mWidth = 0;
	private int mHeight = 0;
	private String mBgPath = "";
	/**
	 * mHasIcon is stored apart from mIconPath, so a non-empty path does not turn the icon on by
	 * itself, and the flag can be true while the path is still empty.
	 */
	private boolean mHasIcon = false;
	private String mIconPath = "";
	private int mIconWidth = 0;
	private int mIconHeight = 0;
	private int mIconMarginLeft = 0;
	private int mIconMarginRight = 0;
	private int mIconMarginTop = 0;
	private int mIconMarginBottom = 0;

	/**
	 * Content text starts empty rather than null, so reading it before setContentText is called
	 * returns "".
	 */
	private String mContentText = "";
	private int mContentTextSize = 0;
	/**
	 * Colors are hex strings; content and button default to "#FFFFFF", while the countdown default
	 * is lower-case "#ffffff", so a plain equals between them fails.
	 */
	private String mContentTextColor = "#FFFFFF";
	private int mContentMarginLeft = 0;
	private int mContentMarginRight = 0;
	private int mContentMarginTop = 0;
	private int mContentMarginBottom = 0;
	
	private String btnText = "";
	private int btnTextSize = 0;
	private String btnTextColor = "#FFFFFF";
	private int btnWidth = 0;
	private int btnHeight = 0;
	private int btnMarginLeft = 0;
	private int btnMarginRight = 0;
	private int btnMarginTop = 0;
	private int btnMarginBottom = 0;

	/**
	 * mDuration is kept apart from the in and out animation durations; no unit is fixed here, and
	 * all three default to 0.
	 */
	private int mDuration = 0;


	private int mAnimInDuration = 0;
	private int mAnimOutDuration = 0;
	/**
	 * mIsAnimate and mMoveType are independent fields: setting a move type does not set
	 * mIsAnimate.
	 */
	private boolean mIsAnimate = false;
	private int mMoveType = 0;

	/**
	 * Begin and end positions are stored as separate X and Y ints, so both points read as (0, 0)
	 * until they are set.
	 */
	private int mPosBeginX = 0;
	private int mPosBeginY = 0;

	private int mPosEndX = 0;
	private int mPosEndY = 0;


	/**
	 * Countdown text, size and color are kept even while mIsCountDown is false; setting the text
	 * does not set the flag.
	 */
	private boolean mIsCountDown = false;
	private String mCountDownText = "";
	private int mCountDownTextSize = 0;
	private String mCountDownTextColor = "#ffffff";
	
	
	public int getWidth(){
		return mWidth;
	}
	
	public void setWidth(int width){
		mWidth = width;
	}
	
	public int getHeight(){
		return mHeight;
	}

	public void setHeight(int height){
		mHeight = height;
	}
	
	public String getBgPath(){
		return mBgPath;
	}
	
	public void setBgPath(String path){
		mBgPath = path;
	}
	
	public boolean getHasIcon(){
		return mHasIcon;
	}
	
	public void setHasIcon(boolean hasIcon){
		mHasIcon = hasIcon;
	}
	
	public String getIconPath(){
		return mIconPath;
	}
	
	public void setIconPath(String path){
		mIconPath = path;
	}
	
	public int getIconWidth(){
		return mIconWidth;
	}
	
	public void setIconWidth(int width){
		mIconWidth = width;
	}
	
	public int getIconHeight(){
		return mIconHeight;
	}
	
	public void setIconHeight(int height){
		mIconHeight = height;
	}
	
	public int getIconMarginLeft(){
		return mIconMarginLeft;
	}
	
	public void setIconMarginLeft(int marginLeft){
		mIconMarginLeft = marginLeft;
	}
	
	public int getIconMarginRight(){
		return mIconMarginRight;
	}
	
	public void setIconMarginRight(int marginRight){
		mIconMarginRight = marginRight;
	}
	
	public int getIconMarginTop(){
		return mIconMarginTop;
	}
	
	public void setIconMarginTop(int marginTop){
		mIconMarginTop = marginTop;
	}
	
	public int getIconMarginBottom(){
		return mIconMarginBottom;
	}
	
	public void setIconMarginBottom(int marginBottom){
		mIconMarginBottom = marginBottom;
	}
	
	public String getContentText(){
		return mContentText;
	}
	
	public void setContentText(String text){
		mContentText = text;
	}
	
	public int getContentTextSize(){
		return mContentTextSize;
	}
	
	public void setContentTextSize(int size){
		mContentTextSize = size;
	}
	
	public String getContentTextColor(){
		return mContentTextColor;
	}
	
	public void setContentTextColor(String color){
		mContentTextColor = color;
	}
	
	public int getContentMarginBottom() {
		return mContentMarginBottom;
	}

	public void setContentMarginBottom(int mContentMarginBottom) {
		this.mContentMarginBottom = mContentMarginBottom;
	}


	public int getContentMarginLeft() {
		return mContentMarginLeft;
	}

	public void setContentMarginLeft(int marginLeft) {
		this.mContentMarginLeft = marginLeft;
	}

	public int getContentMarginRight() {
		return mContentMarginRight;
	}

	public void setContentMarginRight(int marginRight) {
		this.mContentMarginRight = marginRight;
	}

	public int getContentMarginTop() {
		return mContentMarginTop;
	}

	public void setContentMarginTop(int marginTop) {
		this.mContentMarginTop = marginTop;
	}

	public String getBtnText() {
		return btnText;
	}

	public void setBtnText(String btnText) {
		this.btnText = btnText;
	}

	public String getBtnTextColor() {
		return btnTextColor;
	}

	public void setBtnTextColor(String btnTextColor) {
		this.btnTextColor = btnTextColor;
	}

	public int getBtnTextSize() {
		return btnTextSize;
	}

	public void setBtnTextSize(int btnTextSize) {
		this.btnTextSize = btnTextSize;
	}

	public int getBtnWidth() {
		return btnWidth;
	}

	public void setBtnWidth(int btnWidth) {
		this.btnWidth = btnWidth;
	}

	public int getBtnHeight() {
		return btnHeight;
	}

	public void setBtnHeight(int btnHeight) {
		this.btnHeight = btnHeight;
	}

	public int getBtnMarginBottom() {
		return btnMarginBottom;
	}

	public void setBtnMarginBottom(int btnMarginBottom) {
		this.btnMarginBottom = btnMarginBottom;
	}

	public int getBtnMarginLeft() {
		return btnMarginLeft;
	}

	public void setBtnMarginLeft(int btnMarginLeft) {
		this.btnMarginLeft = btnMarginLeft;
	}

	public int getBtnMarginRight() {
		return btnMarginRight;
	}

	public void setBtnMarginRight(int btnMarginRight) {
		this.btnMarginRight = btnMarginRight;
	}

	public int getBtnMarginTop() {
		return btnMarginTop;
	}

	public void setBtnMarginTop(int btnMarginTop) {
		this.btnMarginTop = btnMarginTop;
	}

	public int getDuration() {
		return mDuration;
	}

	public void setDuration(int duration) {
		this.mDuration = duration;
	}

	public int getAnimInDuration() {
		return mAnimInDuration;
	}

	/**
	 * The parameter name repeats the field name, so "this." is needed to reach the field; without
	 * it the assignment would only overwrite the parameter.
	 */
	public void setAnimInDuration(int mAnimInDuration) {
		this.mAnimInDuration = mAnimInDuration;
	}

	public int getAnimOutDuration() {
		return mAnimOutDuration;
	}

	public void setAnimOutDuration(int mAnimOutDuration) {
		this.mAnimOutDuration = mAnimOutDuration;
	}

	/**
	 * Returns the stored flag only; it does not look at mAnimInDuration or mAnimOutDuration.
	 */
	public boolean getIsAnimate() {
		return mIsAnimate;
	}

	public void setIsAnimate(boolean mIsAnimate) {
		this.mIsAnimate = mIsAnimate;
	}

	public int getMoveType() {
		return mMoveType;
	}

	public void setMoveType(int mMoveType) {
		this.mMoveType = mMoveType;
	}

	public int getPosBeginX() {
		return mPosBeginX;
	}

	public void setPosBeginX(int mPosBeginX) {
		this.mPosBeginX = mPosBeginX;
	}

	public int getPosBeginY() {
		return mPosBeginY;
	}

	public void setPosBeginY(int mPosBeginY) {
		this.mPosBeginY = mPosBeginY;
	}

	public int getPosEndX() {
		return mPosEndX;
	}

	public void setPosEndX(int mPosEndX) {
		this.mPosEndX = mPosEndX;
	}

	public int getPosEndY() {
		return mPosEndY;
	}

	public void setPosEndY(int mPosEndY) {
		this.mPosEndY = mPosEndY;
	}


	/**
	 * Returns the flag as set; non-empty countdown text does not make this true.
	 */
	public boolean getIsCountDown() {
		return mIsCountDown;
	}

	public void setIsCountDown(boolean mIsCountDown) {
		this.mIsCountDown = mIsCountDown;
	}

	public String getCountDownText() {
		return mCountDownText;
	}

	public void setCountDownText(String mCountDownText) {
		this.mCountDownText = mCountDownText;
	}

	public String getCountDownTextColor() {
		return mCountDownTextColor;
	}

	public void setCountDownTextColor(String mCountDownTextColor) {
		this.mCountDownTextColor = mCountDownTextColor;
	}

	/**
	 * A text size of 0 is the unset default for the countdown, just as it is for the content and
	 * button text.
	 */
	public int getCountDownTextSize() {
		return mCountDownTextSize;
	}

	public void setCountDownTextSize(int mCountDownTextSize) {
		this.mCountDownTextSize = mCountDownTextSize;
	}
}
