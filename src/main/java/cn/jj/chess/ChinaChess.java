package cn.jj.chess;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import cn.jj.LogPicker.LogPicker;
import cn.jj.LogPicker.util.JJLog;
import cn.jj.reyun.Reyun;
import cn.jj.share.Weixin;
import cn.jj.vcheck.VsAlertDialog;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Runs the Cocos2d-x game activity and ties the logging and analytics modules to its lifecycle.
 * onCreate sets up LogPicker, Reyun and a screen wake lock. onResume and onPause forward to
 * LogPicker and Reyun and acquire or release that lock, and onDestroy forwards teardown. The
 * static context field exposes the running instance to other code.
 */
public class ChinaChess extends Cocos2dxActivity{
	static{
    // The native libraries load when the class is initialised, before any instance exists, and
    // logpicker loads ahead of cocos2dcpp.
    System.loadLibrary("logpicker");
    System.loadLibrary("cocos2dcpp");
  }
	public static ChinaChess context;
 
	
	 PowerManager powerManager=null;
     PowerManager.WakeLock wakeLock=null;
     
     @Override
     protected void onCreate(Bundle savedInstanceState){
	   	  ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
	     ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
	     // reqGlEsVersion packs the major version in the high 16 bits and the minor version in the
	     // low 16 bits, so 0x00020000 prints as 2.0.
	     Log.e("eglVersion", "eglVersion: " + ((configurationInfo.reqGlEsVersion & 0xffff0000)>>16) + "." + (configurationInfo.reqGlEsVersion & 0x0000ffff));
	     super.onCreate(savedInstanceState);
	     context =this;
	     VsAlertDialog.openAllert(this);
	     LogPicker.init(this);
	     // Runs after LogPicker.init and immediately calls startup, which reads AppInfo,
	     // DeviceInfo and NetInfo from the LogPicker package.
	     Reyun.onCreate(this);
	     powerManager= (PowerManager) getSystemService(Context.POWER_SERVICE);
	     wakeLock= powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");  
	     // Without reference counting, one release frees the lock no matter how many times
	     // onResume acquired it. The 10-minute timeout in onResume also lets it lapse on its own.
	     wakeLock.setReferenceCounted(false);
	     Weixin.init(this);
	 }
	 @Override
	 public Cocos2dxGLSurfaceView onCreateView() {
		 Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		 // Requests 5-6-5 RGB with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		 glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		 return glSurfaceView;
	}
		@Override
		public void onPause(){
			super.onPause();
			JJLog.d("onPause");
			LogPicker.onPause();
			Reyun.onPause();
			wakeLock.release();
		}
		
	    @Override
	    public void onResume(){
	    	super.onResume();
	    	JJLog.d("onResume");
	    	LogPicker.onResume();
	    	Reyun.onResume();
	        wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/); 
	    }
	    
	    @Override
	    public void onDestroy(){
	    	super.onDestroy();
	    	JJLog.d("onDestroy");
	    	LogPicker.onDestroy();
	    	Reyun.onDestroy();
	    }
		@Override
		public void onLowMemory() {
			super.onLowMemory();
			Log.d("ChinaChess", "onLowMemory");
			System.gc();
		}
  

}
