/*
 * Keeps activities in one shared list in push order, treating the last-pushed entry as the top.
 * Callers push activities and later trim from the top: by identity, down to an activity of a
 * matching class, or all at once. Only removeAfter, removeSelfAndAfter and
 * finishAndRemoveAllActivity call finish; the other removals just drop references. getInstance,
 * remove, the removeAfter variants and removeSelfAndAfter are synchronized; the rest are not.
 */
package cn.jj.rn.discovery.view;

import android.app.Activity;

import cn.jj.common.log.JJLog;

import java.util.ArrayList;
import java.util.Iterator;

public class ActivityStack {
    private final String TAG = ActivityStack.class.getSimpleName();
    private ArrayList<Activity> mActivityList = null;
    private static ActivityStack instance;

    private ActivityStack() {
        mActivityList = new ArrayList<Activity>();
    }
    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }
    public int size(){
        return mActivityList.size();
    }

    /**
     * Returns the live backing list, so changes made through it affect the stack directly.
     */
    public ArrayList<Activity> getViewList() {
        return mActivityList;
    }

    public void push(Activity activity) {
        mActivityList.add(activity);
    }

    public Activity pop() {
        return getTop();
    }

    /**
     * Removes as well as returns the last-pushed activity, or returns null when the list is empty;
     * pop delegates here, so both shrink the list.
     */
    public Activity getTop() {
        if (mActivityList.size() > 0) {
            return mActivityList.remove(mActivityList.size() - 1);
        }
        return null;
    }

    /**
     * Searches from the top for the same instance by reference, removes it and returns it; returns
     * null for a null argument or an activity not in the list.
     */
    public synchronized Activity remove(Activity activity) {
        Activity currentActivity = null;
        if (null != activity) {
            for (int i = mActivityList.size() - 1; i >= 0; i--) {
                Activity temp = mActivityList.get(i);
                if (null != temp && temp == activity) {
                    currentActivity = temp;
                    break;
                }
            }
            if (null != currentActivity) {
                mActivityList.remove(currentActivity);
            }
        }
        return currentActivity;
    }

    /**
     * Walks down from the top collecting entries until one has the same class name as the
     * argument, then removes and finishes only the collected ones, keeping the match. For [A, B,
     * C] and an A instance, C and B are finished and A stays; with no match nothing changes. The
     * argument must be non-null because its class is read.
     */
    public synchronized void removeAfter(Activity activity) {
        ArrayList<Activity> tempList = new ArrayList<Activity>();
        for (int i = mActivityList.size() - 1; i >= 0; --i) {
            Activity temp = mActivityList.get(i);
            if (temp != null && temp.getClass().getName()
                    .equals(activity.getClass().getName())) {
                for (Activity t : tempList) {
                    mActivityList.remove(t);
                    t.finish();
                }
                break;
            } else {
                tempList.add(temp);
            }
        }
    }

    /**
     * Same trim as the Activity overload, matched against a fully qualified class name instead.
     */
    public synchronized void removeAfter(String currentActivityParentName) {
        ArrayList<Activity> tempList = new ArrayList<Activity>();
        for (int i = mActivityList.size() - 1; i >= 0; --i) {
            Activity temp = mActivityList.get(i);
            if (temp != null && temp.getClass().getName()
                    .equals(currentActivityParentName)) {
                for (Activity t : tempList) {
                    mActivityList.remove(t);
                    t.finish();
                }
                break;
            } else {
                tempList.add(temp);
            }
        }
    }

    /**
     * Like removeAfter, but the matching activity joins the batch too, so for [A, B, C] and an A
     * instance all three are removed and finished.
     */
    public synchronized void removeSelfAndAfter(Activity activity) {
        if (JJLog.isDebugOn()) {
            JJLog.d(TAG, "removeSelfAndAfter ... ");
        }
        ArrayList<Activity> tempList = new ArrayList<Activity>();
        for (int i = mActivityList.size() - 1; i >= 0; --i) {
            Activity temp = mActivityList.get(i);
            if (temp != null && temp.getClass().getName().equals(activity.getClass().getName())) {
                tempList.add(temp);
                for (Activity t : tempList) {
                    mActivityList.remove(t);
                    t.finish();
                }
                break;
            } else {
                tempList.add(temp);
            }
        }
    }

    public boolean isContains(Activity activity) {
        return mActivityList.contains(activity);
    }

    /**
     * Each pass pops the top through getTop, which already shrinks the list; the remove call then
     * only drops another reference to that instance if one remains. Nothing is finished.
     */
    public void removeAllExceptBottom() {
        Activity temp;
        while (mActivityList.size() > 1) {
            temp = getTop();
            if (null != temp) {
                remove(temp);
            }
        }
    }

    /**
     * Loops while any activity remains, so it empties the stack and finishes none.
     */
    public void removeAll() {
        Activity temp;
        while (mActivityList.size() > 0) {
            temp = getTop();
            if (null != temp) {
                remove(temp);
            }
        }
    }

    // 关闭Activity
    public void finishAndRemoveAllActivity() {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "finishAndRemoveAllActivity ... ");
        }
        Iterator<Activity> iterator = getViewList().iterator();
        ActivityStack activityStack = getInstance();
        int size = activityStack.size();
        // Snapshots live, not-yet-finishing activities into an array first, so finish is called
        // from the array rather than while the list is being iterated.
        Activity[] temp = new Activity[size];
        int count = 0;

        // 1. 用数组得方式遍历
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity != null && !activity.isFinishing()) {
                temp[count] = activity;
                count++;
            }
        }

        // 2. 关闭所有Activity
        for (int i = 0; i < size; i++) {
            Activity activity = temp[i];
            if (activity != null && !activity.isFinishing()) {
                temp[i].finish();
            }
            temp[i] = null;
        }
        // 3. 清空栈内数据
        mActivityList.clear();
    }
}
