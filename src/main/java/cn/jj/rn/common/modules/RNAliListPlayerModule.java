/*
 * Exposes a list-based video player to React Native JavaScript under the name
 * "RNAliListPlayerModule". Each bridged call fetches the process-wide AliListPlayerHolder
 * singleton. Generic playback, config and query calls are handed to PlayerModuleUtil, while
 * source-list calls (add, remove, move, preload) go to the holder itself. Because all state lives
 * in that singleton, every instance of this module and anything else using the holder share one
 * player and one source list. Queries answer asynchronously through the JS callback, mostly as a
 * single map or an array; sources must be added with addUrl or addVid before moveTo and its
 * variants can find them.
 */
package cn.jj.rn.common.modules;

import cn.jj.rn.common.view.aliplayer.common.PlayerHolder;
import cn.jj.rn.common.view.aliplayer.common.PlayerModuleUtil;
import cn.jj.rn.common.view.aliplayer.listplayer.player.AliListPlayerHolder;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.IPlayer;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;

/**
 * Holds no player state of its own; the only instance field is the React context, so creating a
 * second module instance does not create a second player.
 */
public class RNAliListPlayerModule extends ReactContextBaseJavaModule {

    /**
     * Passed as the last argument to each PlayerModuleUtil call so the shared helper can tell
     * which module issued it.
     */
    private static final String TAG = "RNN_RNAliListPlayerModule";
    /**
     * Kept because the native-log toggles need an application context in addition to the holder.
     */
    private ReactApplicationContext mContext = null;

    public RNAliListPlayerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript looks the module up by this string, so renaming it breaks every JS caller.
        return "RNAliListPlayerModule";
    }

    /**
     * Fetched anew on every call instead of cached in a field, so each bridged method reaches
     * whatever holder the singleton returns at that moment.
     */
    public AliListPlayerHolder getHolderInstance() {
        return AliListPlayerHolder.getInstance();
    }

    /**
     * The cast assumes the holder's player is an AliListPlayer; a null mPlayer passes through the
     * cast unchanged, so callers must check for null as addVid does.
     */
    public AliListPlayer getPlayer() {
        return (AliListPlayer) getHolderInstance().mPlayer;
    }

    /**
     * Callback-style getters return nothing to Java; the value reaches JS only when the helper
     * invokes cb.
     */
    @ReactMethod
    public void getCurrentPosition(Callback cb) {
        PlayerModuleUtil.getCurrentPosition(getHolderInstance(), cb, TAG);
    }

    @ReactMethod
    public void  getBufferPosition(Callback cb){
        PlayerModuleUtil.getBufferPosition(getHolderInstance(), cb, TAG);
    }

    @ReactMethod
    public void isPlaying(Callback cb) {
        PlayerModuleUtil.isPlaying(getHolderInstance(), cb, TAG);
    }

    @ReactMethod
    public void releasePlayer() {
        PlayerModuleUtil.releasePlayer(getHolderInstance(), TAG);
    }

    @ReactMethod
    public void reset() {
        PlayerModuleUtil.reset(getHolderInstance(), TAG);
    }

    @ReactMethod
    public void getSDKVersion(Callback cb) {
        PlayerModuleUtil.getSDKVersion(cb, TAG);
    }

    @ReactMethod
    public void getAllDebugInfo(Callback cb) {
        PlayerModuleUtil.getAllDebugInfo(getHolderInstance(), cb, TAG);
    }

    /**
     * The options string is forwarded unparsed; interpreting it is left to PlayerModuleUtil.
     */
    @ReactMethod
    public void prepareAndPlay(String options) {
        PlayerModuleUtil.prepareAndPlay(getHolderInstance(), options, TAG);
    }

    @ReactMethod
    public void rePlay(String options) {
        PlayerModuleUtil.rePlay(getHolderInstance(), options, TAG);
    }


    @ReactMethod
    public void setCirclePlay(Boolean isCircle) {
        PlayerModuleUtil.setCirclePlay(getHolderInstance(), isCircle, TAG);
    }

    @ReactMethod
    public void getDuration(Callback cb) {
        PlayerModuleUtil.getDuration(getHolderInstance(), cb, TAG);
    }

    @ReactMethod
    public void setPlaySpeed(float speed) {
        PlayerModuleUtil.setPlaySpeed(getHolderInstance(), speed,TAG);
    }


    @ReactMethod
    public void snapShot() {
        PlayerModuleUtil.snapShot(getHolderInstance(), TAG);
    }

    @ReactMethod
    public void getVolume(Callback cb) {
        PlayerModuleUtil.getVolume(getHolderInstance(), cb, TAG);
    }

    @ReactMethod
    public void setVolume(float volume) {
        PlayerModuleUtil.setVolume(getHolderInstance(), volume, TAG);
    }

    @ReactMethod
    public void setMuteMode(boolean isMute) {
        PlayerModuleUtil.setMuteMode(getHolderInstance(), isMute, TAG);
    }

    @ReactMethod
    public void setVideoScalingMode(boolean isAuto) {
        PlayerModuleUtil.setVideoScalingMode(getHolderInstance(), isAuto, TAG);
    }

    @ReactMethod
    public void setScaleMode(int mode) {
        PlayerModuleUtil.setScaleMode(getHolderInstance(), mode, TAG);
    }

    @ReactMethod
    public void getVideoWidth(Callback cb) {
        PlayerModuleUtil.getVideoWidth(getHolderInstance(), cb, TAG);
    }

    @ReactMethod
    public void getVideoHeight(Callback cb) {
        PlayerModuleUtil.getVideoHeight(getHolderInstance(), cb, TAG);
    }

    @ReactMethod
    public void setSurfaceChanged() {
        PlayerModuleUtil.setSurfaceChanged(getHolderInstance(), TAG);
    }


    /**
     * JS must call this by the exact name enalbeNativeLog, which differs from the helper's
     * enableNativeLog; renaming it changes the JS-visible API.
     */
    @ReactMethod
    public void enalbeNativeLog() {
        PlayerModuleUtil.enableNativeLog(getHolderInstance(), mContext, TAG);
    }

    @ReactMethod
    public void disableNativeLog() {
        PlayerModuleUtil.disableNativeLog(getHolderInstance(), mContext, TAG);
    }

    @ReactMethod
    public void setMaxBufferDuration(Double maxBufferDuration) {
        PlayerModuleUtil.setMaxBufferDuration(getHolderInstance(), maxBufferDuration, TAG);
    }

    @ReactMethod
    public void setCacheConfig(double maxDuration, String dir, boolean enable, int maxSizeMB) {
        PlayerModuleUtil.setCacheConfig(getHolderInstance(), maxDuration, dir, enable, maxSizeMB, TAG);
    }

    @ReactMethod
    public void setDefaultDecoder(int decoder) {
        PlayerModuleUtil.setDefaultDecoder(getHolderInstance(), decoder, TAG);
    }

    @ReactMethod
    public void enableHardwareDecoder(boolean enable) {
        PlayerModuleUtil.enableHardwareDecoder(getHolderInstance(), enable, TAG);
    }

    @ReactMethod
    public void destroy() {
        PlayerModuleUtil.destroy(getHolderInstance(), TAG);
    }

    @ReactMethod
    public void currentTrack(int trackType, Callback cb) {
        PlayerModuleUtil.currentTrack(getHolderInstance(), cb, trackType, TAG);
    }

    @ReactMethod
    public void getConfig(Callback cb) {
        PlayerModuleUtil.getConfig(getHolderInstance(), cb, TAG);
    }

    @ReactMethod
    public void getMirrorMode(Callback cb) {
        PlayerModuleUtil.getMirrorMode(getHolderInstance(), cb, TAG);
    }

    @ReactMethod
    public void getRotateMode(Callback cb) {
        PlayerModuleUtil.getRotateMode(getHolderInstance(), cb, TAG);
    }

    @ReactMethod
    public void getScaleMode(Callback cb) {
        PlayerModuleUtil.getScaleMode(getHolderInstance(), cb, TAG);
    }

    @ReactMethod
    public void getSpeed(Callback cb) {
        PlayerModuleUtil.getSpeed(getHolderInstance(), cb, TAG);
    }

    @ReactMethod
    public void getVideoRotation(Callback cb) {
        PlayerModuleUtil.getVideoRotation(getHolderInstance(), cb, TAG);
    }


    @ReactMethod
    public void isAutoPlay(Callback cb) {
        PlayerModuleUtil.isAutoPlay(getHolderInstance(), cb, TAG);
    }

    @ReactMethod
    public void isLoop(Callback cb) {
        PlayerModuleUtil.isLoop(getHolderInstance(), cb, TAG);
    }

    @ReactMethod
    public void isMute(Callback cb) {
        PlayerModuleUtil.isMute(getHolderInstance(), cb, TAG);
    }

    @ReactMethod
    public void reload() {
        PlayerModuleUtil.reload(getHolderInstance(), TAG);
    }

    /**
     * Uses the seekTo overload without a flag, boxing the double because the helper takes a
     * Double.
     */
    @ReactMethod
    public void seekToDefault(double time) {
        PlayerModuleUtil.seekTo(getHolderInstance(), Double.valueOf(time), TAG);
    }

    /**
     * Same as seekToDefault but passes the caller's seek flag through to the helper unchanged.
     */
    @ReactMethod
    public void seekTo(double time, int flag) {
        PlayerModuleUtil.seekTo(getHolderInstance(), Double.valueOf(time), flag, TAG);
    }

    @ReactMethod
    public void setAutoPlay(Boolean isAutoPlay) {
        PlayerModuleUtil.setAutoPlay(getHolderInstance(), isAutoPlay, TAG);
    }

    /**
     * All thirteen values are forwarded positionally, so the JS argument order must match this
     * signature exactly; note that referer arrives as an int, not a string.
     */
    @ReactMethod
    public void setConfig(Boolean clearShowWhenStop, Boolean autoPlay, Boolean loop, int maxDelayTime, String cacheDir, int maxBufferDuration, int highBufferDuration, int startBufferDuration, int networkTimeout, int networkRetryCount, String userAgent, int referer, String headers) {
        PlayerModuleUtil.setConfig(getHolderInstance(), clearShowWhenStop, autoPlay, loop, maxDelayTime, cacheDir, maxBufferDuration, highBufferDuration, startBufferDuration, networkTimeout, networkRetryCount, userAgent, referer, headers, TAG);
    }

    @ReactMethod
    public void setClearFrameWhenStop(Boolean isClear) {
        PlayerModuleUtil.setClearFrameWhenStop(getHolderInstance(), isClear, TAG);
    }

    @ReactMethod
    public void setNetworkRetryCount(int retryCount) {
        PlayerModuleUtil.setNetworkRetryCount(getHolderInstance(), retryCount, TAG);
    }

    @ReactMethod
    public void setLoop(Boolean isLoop) {
        PlayerModuleUtil.setLoop(getHolderInstance(), isLoop, TAG);
    }

    @ReactMethod
    public void setRotateMode(int rotate) {
        PlayerModuleUtil.setRotateMode(getHolderInstance(), rotate, TAG);
    }



    public static void setSpeed(PlayerHolder mPlayerHolder, Double speed, String TAG) {
        IPlayer player = mPlayerHolder.mPlayer;
        if (player != null) {
            player.setSpeed(speed.floatValue());
        }
    }

    @ReactMethod
    public void pause() {
        PlayerModuleUtil.pause(getHolderInstance(), TAG);
    }

    @ReactMethod
    public void getCacheFilePath(String url, Callback cb) {
        PlayerModuleUtil.getCacheFilePath(getHolderInstance(), url, cb, TAG);
    }

    @ReactMethod
    public void getMediaInfo(Callback cb) {
        PlayerModuleUtil.getMediaInfo(getHolderInstance(), cb, TAG);
    }

    @ReactMethod
    public void getOption(Callback cb) {
        PlayerModuleUtil.getOption(getHolderInstance(), cb, TAG);
    }

    @ReactMethod
    public void setDefaultBandWidth(int bandWidth) {
        PlayerModuleUtil.setDefaultBandWidth(getHolderInstance(), bandWidth, TAG);
    }

    @ReactMethod
    public void setIPResolveType(int type) {
        PlayerModuleUtil.setIPResolveType(getHolderInstance(), type, TAG);
    }


    @ReactMethod
    public void setMaxAccurateSeekDelta(int delta) {
        PlayerModuleUtil.setMaxAccurateSeekDelta(getHolderInstance(), delta, TAG);
    }

    @ReactMethod
    public void setVideoBackgroundColor(String color) {
        PlayerModuleUtil.setVideoBackgroundColor(getHolderInstance(), color, TAG);
    }

    /**
     * The uid registered here is the key later used by moveTo, removeSource and getCurrentUid.
     */
    @ReactMethod
    public void addUrl(String url, String uid){
        getHolderInstance().addUrl(url, uid);
    }

    /**
     * Unlike addUrl, this goes straight to the player and silently does nothing when no player
     * exists yet, so the vid is not queued for later.
     */
    @ReactMethod
    public void addVid(String vid, String stsString) {
        if (getPlayer() == null)
            return;
        getPlayer().addVid(vid, stsString);
    }

    public void clearAllSource(){
        getHolderInstance().clearAllSource();
    }

    @ReactMethod
    public void clear(){
        getHolderInstance().clear();
    }

    /**
     * Removes each listed uid one at a time and then acknowledges with an empty callback; JS gets
     * no indication of which uids were actually present.
     */
    @ReactMethod
    public void clearSources(ReadableArray sources, Callback cb){
        // toArrayList turns JS numbers into Double, so a numeric entry 1 becomes the string "1.0"
        // below and will only match a uid registered with that exact text.
        ArrayList<Object> list = sources.toArrayList();
        for (Object item : list) {
            String sourceItem = item.toString();
            getHolderInstance().removeSource(sourceItem);
        }
        // Invoked after the loop whether or not any source was removed, including for an empty
        // array.
        if (cb != null) {
            cb.invoke();
        }
    }


    /**
     * Replies with a map of the form {uid: value}; the holder is queried even when cb is null.
     */
    @ReactMethod
    public void getCurrentUid(Callback cb){
        String currentUid = getHolderInstance().getCurrentUid();
        if(cb != null){
            WritableMap uidMap = Arguments.createMap();
            uidMap.putString("uid", currentUid);
            cb.invoke(uidMap);
        }
    }


    /**
     * Replies with a map of the form {size: n}, where n is the holder's preload memory limit in
     * megabytes.
     */
    @ReactMethod
    public void getMaxPreloadMemorySizeMB(Callback cb){
        int size = getHolderInstance().getMaxPreloadMemorySizeMB();
        if(cb != null){
            WritableMap sizeMap = Arguments.createMap();
            sizeMap.putInt("size", size);
            cb.invoke(sizeMap);
        }
    }

    /**
     * Replies with {result: true|false} as reported by the holder; a uid that was never added is
     * reported through that flag rather than as an exception.
     */
    @ReactMethod
    public void moveTo(String uid, Callback cb){
        boolean succ = getHolderInstance().moveTo(uid);
        if(null != cb){
            WritableMap succMap = Arguments.createMap();
            succMap.putBoolean("result", succ);
            cb.invoke(succMap);
        }
    }

    /**
     * Same reply shape as moveTo; the holder decides what happens at the end of the list and
     * reports it through the flag.
     */
    @ReactMethod
    public void moveToNext(Callback cb){
        boolean succ = getHolderInstance().moveToNext();
        if(cb != null){
            WritableMap succMap = Arguments.createMap();
            succMap.putBoolean("result", succ);
            cb.invoke(succMap);
        }
    }

    /**
     * Mirrors moveToNext in the opposite direction with the same {result} reply.
     */
    @ReactMethod
    public void moveToPrev(Callback cb){
        boolean succ = getHolderInstance().moveToPrev();
        if(cb != null){
            WritableMap succMap = Arguments.createMap();
            succMap.putBoolean("result", succ);
            cb.invoke(succMap);
        }
    }

    /**
     * Fire-and-forget counterpart of clearSources for a single uid; it gives JS no callback.
     */
    @ReactMethod
    public void removeSource(String uid){
        getHolderInstance().removeSource(uid);
    }

    @ReactMethod
    public void setDefinition(String defn){
        getHolderInstance().setDefinition(defn);
    }

    /**
     * Only forwards the value; any range checking happens in the holder.
     */
    @ReactMethod
    public void setMaxPreloadMemorySizeMB(int sizeMB){
        getHolderInstance().setMaxPreloadMemorySizeMB(sizeMB);
    }

    @ReactMethod
    public void setPreloadCount(int count){
        getHolderInstance().setPreloadCount(count);
    }

    /**
     * Copies the holder's list into a new WritableArray in the same order, so JS receives a
     * snapshot rather than a live view; the list is still fetched when cb is null.
     */
    @ReactMethod
    public void getSourceList(Callback cb){
        ArrayList<String> sourceList = getHolderInstance().getSourceList();
        if(cb != null){
            WritableArray listNew = Arguments.createArray();
            for (String item : sourceList) {
                listNew.pushString(item);
            }
            cb.invoke(listNew);
        }
    }

    /**
     * Returning true allows this module to replace an already-registered native module with the
     * same name instead of failing registration.
     */
    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }
}
