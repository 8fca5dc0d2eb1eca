package cn.jj.push_base;

/**
 * Hands the events of the vendor push modules (register result, messages) to the one listener
 * JJPushManager sets; a later listener replaces the earlier one.
 */
public class JJPushEventManager {
    public interface EventCallback {
        void onEvent(String eventArgs);
    }

    private static EventCallback sCallback;

    public static void setEventCallback(EventCallback callback) {
        sCallback = callback;
    }

    public static void sendEvent(String eventArgs) {
        if (sCallback != null) {
            sCallback.onEvent(eventArgs);
        }
    }
}
