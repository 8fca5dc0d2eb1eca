package cn.jj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import cn.jj.base.JJActivity;

/**
 * The start command: the host's part. Robolectric builds JJApplication from the manifest and this
 * launches JJActivity as the launcher does; then it plays the game engine from a file of calls, one
 * a line (see README): {@code cn.jj.base.AndroidInterface.getDeviceModel []} calls a public static
 * method with JSON arguments and prints what it returns ({@code A.get().method [args]} calls a method
 * of what A.get() returns); messages to the engine print as they go.
 * Verbs: shoot FILE.png, start CLASS {extras} (a "uri" extra makes it a deep link; a singleTop or
 * singleTask screen on top gets it as a new intent), key BACK, tap TEXT (clicks the view showing TEXT),
 * result CODE {extras} (an "uri" extra becomes the result's data), broadcast ACTION {extras} (the
 * device or another app sends it), wait MS, and
 * rn MODULE METHOD [args] (calls a React Native module's method as JS would).
 * A permission request is allowed when the manifest declares it, else refused; notifications print as posted.
 * Run: mvn -q test -Dtest=Start -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land")
public class Start {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Activity requester;
    private Intent requested;
    private final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();
    private List<Notification> notifications = new ArrayList<>();
    private String channels = "";

    @Test
    public void run() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The native graphics runtime sets up its JNI constants on first use: do that on the main
        // thread, before the app decodes pictures on worker threads.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        info.nativeLibraryDir = info.dataDir + "/lib"; // a phone always has one
        launch(JJActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        String calls = System.getProperty("calls");
        if (calls == null) {
            return;
        }
        for (String line : Files.readAllLines(Paths.get(calls))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] p = line.split("\\s+", 3);
            String arg = line.substring(p[0].length()).trim();
            try {
                step(p, arg);
            } catch (InvocationTargetException e) {
                // Thrown on the main thread: as on a phone, the app's uncaught-exception handlers see it.
                System.out.println("! " + e.getCause());
                Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
                if (handler != null) {
                    handler.uncaughtException(Thread.currentThread(), e.getCause());
                }
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            settle();
        }
    }

    private void step(String[] p, String arg) throws Exception {
        switch (p[0]) {
            case "shoot":
                shoot(arg);
                break;
            case "start":
                Class<? extends Activity> cls = Class.forName(p[1]).asSubclass(Activity.class);
                Intent intent = withExtras(new Intent(), p.length > 2 ? p[2] : null);
                intent.setAction(intent.getData() != null ? Intent.ACTION_VIEW : null); // a deep link
                if (cls == top().getClass() && top().getPackageManager()
                        .getActivityInfo(top().getComponentName(), 0).launchMode != ActivityInfo.LAUNCH_MULTIPLE) {
                    stack.peek().pause().newIntent(intent.setClass(top(), cls)).resume(); // singleTop/singleTask
                } else {
                    launch(cls, intent);
                }
                break;
            case "key":
                int code = KeyEvent.class.getField("KEYCODE_" + p[1]).getInt(null);
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                break;
            case "tap":
                tap(arg);
                break;
            case "result":
                Intent data = p.length > 2 ? withExtras(new Intent(), p[2]) : null; // no extras: no data, as a camera
                shadowOf(requester).receiveResult(requested, Integer.parseInt(p[1]), data);
                break;
            case "broadcast":
                RuntimeEnvironment.getApplication().sendBroadcast(withExtras(new Intent(p[1]), p.length > 2 ? p[2] : null));
                break;
            case "rn":
                String[] r = arg.split("\\s+", 3);
                RnHost.call(r[0], r[1], r.length > 2 ? r[2] : "[]");
                break;
            case "wait":
                Thread.sleep(Long.parseLong(p[1]));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(p[1])));
                break;
            default:
                call(p[0], arg);
        }
    }

    /** Calls a public static method, as the engine's scripts do, and prints what it returns. */
    private void call(String name, String json) throws Exception {
        int dot = name.lastIndexOf('.');
        JSONArray args = json.isEmpty() ? new JSONArray() : new JSONArray(json);
        String owner = name.substring(0, dot);
        Object target = null;
        if (owner.endsWith("()")) { // A.get().method: a method of what A.get() returns
            String[] hops = owner.split("\\(\\)\\.?");
            int d = hops[0].lastIndexOf('.');
            target = Class.forName(hops[0].substring(0, d)).getMethod(hops[0].substring(d + 1)).invoke(null);
            for (int h = 1; h < hops.length; h++) {
                target = target.getClass().getMethod(hops[h]).invoke(target);
            }
        }
        for (Method m : (target != null ? target.getClass() : Class.forName(owner)).getMethods()) {
            if (m.getName().equals(name.substring(dot + 1)) && m.getParameterCount() == args.length()
                    && (target != null || Modifier.isStatic(m.getModifiers()))) {
                Object[] values = new Object[args.length()];
                try {
                    for (int i = 0; i < values.length; i++) {
                        Class<?> t = m.getParameterTypes()[i];
                        Object v = args.get(i);
                        values[i] = v == JSONObject.NULL && !t.isPrimitive() ? null : t == String.class ? String.valueOf(v)
                                : t == int.class ? args.getInt(i) : t == long.class ? args.getLong(i)
                                : t == float.class ? (float) args.getDouble(i) : t == double.class ? args.getDouble(i)
                                : t == boolean.class ? args.getBoolean(i) : v;
                    }
                } catch (org.json.JSONException e) {
                    continue; // an overload of other types (e.g. setTabUnReadFlag(int, int)) takes these values
                }
                Object result = m.invoke(target, values);
                if (m.getReturnType() != void.class) {
                    System.out.println("= " + result);
                }
                return;
            }
        }
        throw new NoSuchMethodException(name + " with " + args.length() + " arguments");
    }

    private void launch(Class<? extends Activity> cls, Intent intent) throws Exception {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        settle();
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** Clicks the first shown view, in any window, whose text is the given one. */
    private void tap(String text) {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        String[] names = wm.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View view = find(wm.getRootView(names[i]), text);
            if (view != null) {
                view.performClick();
                return;
            }
        }
        System.out.println("! nothing shows " + text);
    }

    private static View find(View view, String text) {
        if (view == null || !view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs what is due on the main thread; answers permission requests as a phone does;
     * follows activities the app starts or finishes.
     */
    private void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        for (ActivityController<? extends Activity> c : stack) {
            Activity activity = c.get();
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            if (asked != null && answered.add(asked)) {
                // As a phone: one the manifest declares is allowed, one it lacks is refused unasked.
                List<String> declared = Arrays.asList(app.getPackageManager()
                        .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                List<String> allowed = new ArrayList<>(), refused = new ArrayList<>();
                for (int i = 0; i < granted.length; i++) {
                    String p = asked.requestedPermissions[i];
                    granted[i] = declared.contains(p) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                    (declared.contains(p) ? allowed : refused).add(p);
                }
                shadowOf(app).grantPermissions(allowed.toArray(new String[0]));
                System.out.println("permissions allowed " + allowed + (refused.isEmpty() ? "" : ", refused (not declared) " + refused));
                ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false); // the answer has come
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        List<Notification> now = shadowOf(nm).getAllNotifications();
        for (Notification n : now) {
            if (!notifications.contains(n)) {
                System.out.println("notification " + n.extras.get(Notification.EXTRA_TITLE) + ": "
                        + n.extras.get(Notification.EXTRA_TEXT) + " (channel " + n.getChannelId() + ")");
            }
        }
        if (now.size() < notifications.size()) {
            System.out.println("notification cancelled, " + now.size() + " left");
        }
        notifications = now;
        String ids = nm.getNotificationChannels().stream().map(NotificationChannel::getId).sorted()
                .collect(Collectors.joining(","));
        if (!ids.equals(channels)) {
            System.out.println("notification channels [" + ids + "]");
            channels = ids;
        }
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                continue; // the permission dialog: answered above
            }
            String target = next.getComponent() == null ? null : next.getComponent().getClassName();
            System.out.println("startActivity " + next + (next.getExtras() != null ? " " + next.getExtras() : ""));
            requester = top();
            requested = next;
            try {
                launch(Class.forName(target).asSubclass(Activity.class), next);
            } catch (ClassNotFoundException | NullPointerException e) {
                // Another app's screen (camera, settings, a browser): it isn't here; "result" answers it.
            }
        }
        while (stack.size() > 1 && top().isFinishing()) {
            stack.pop().pause().stop().destroy();
            stack.peek().restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Intent withExtras(Intent intent, String json) throws Exception {
        if (json != null) {
            Bundle extras = new Bundle();
            JSONObject o = new JSONObject(json);
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String k = keys.next();
                Object v = o.opt(k);
                if (k.equals("uri")) {
                    intent.setData(Uri.parse(String.valueOf(v)));
                } else if (v instanceof Integer) {
                    extras.putInt(k, (Integer) v);
                } else if (v instanceof Boolean) {
                    extras.putBoolean(k, (Boolean) v);
                } else if (v instanceof JSONArray) { // bytes, e.g. a message checksum another app sends
                    byte[] bytes = new byte[((JSONArray) v).length()];
                    for (int i = 0; i < bytes.length; i++) {
                        bytes[i] = (byte) ((JSONArray) v).getInt(i);
                    }
                    extras.putByteArray(k, bytes);
                } else {
                    extras.putString(k, String.valueOf(v));
                }
            }
            intent.putExtras(extras);
        }
        return intent;
    }

    /** Draws every window, bottom to top (dialogs dim what lies below them), into a PNG. */
    private void shoot(String file) throws Exception {
        View screen = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            if (root == null || !root.isShown()) {
                continue;
            }
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
                }
            }
            Rect at = new Rect(0, 0, root.getWidth(), root.getHeight());
            if (root != screen && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
                Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(),
                        new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), lp.x, lp.y, at);
            }
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("shot " + file);
    }
}
