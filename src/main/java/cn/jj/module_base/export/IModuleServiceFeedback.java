/*
 * Declares the feedback operations: starting feedback for a file with a callback id, checking the
 * float view, refreshing the view and closing the activity.
 */
package cn.jj.module_base.export;

import android.content.Context;

import cn.jj.module_base.service.IModuleService;

public interface IModuleServiceFeedback extends IModuleService {
	// FeedbackSdk
	void startFeedbackFunction(String filePath, int callbackId);
	void checkFloatViewService();
	void updateView(Context context);
	void closeFbActivity(boolean isCrash);
}
