package cn.jj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.jj.base.JJActivity;
import cn.jj.base.JJApplication;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app started as Start starts it (JJApplication, then JJActivity from the launcher), for tests
 * that play the engine; {@link #engine()} gives what was sent to Unity since the last call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public abstract class StartedApp {
    protected Application app;
    protected ActivityController<JJActivity> controller;
    protected JJActivity activity;
    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();
    private PrintStream out;

    @Before
    public void startApp() {
        out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (sent) {
                    sent.write(b);
                }
            }
        }, true));
        app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(JJActivity.class, launchIntent()).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // a frame: views are laid out
        engine();
    }

    /** The launcher's; another app may start the game with its own. */
    protected Intent launchIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /**
     * JJApplication inits the main process once (a static flag) and its crash handler chains to the
     * handler it finds: each test's app starts as a fresh process.
     */
    @BeforeClass
    @AfterClass
    public static void freshProcess() {
        ReflectionHelpers.setStaticField(JJApplication.class, "m_bIsMasterCreated", false);
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @After
    public void restoreOut() {
        System.setOut(out);
        freshProcess();
    }

    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The UnitySendMessage (and UnitySoftInput) lines printed since the last call. */
    protected String engine() {
        settle();
        synchronized (sent) {
            String lines = sent.toString().replaceAll("(?m)^(?!Unity(SendMessage|SoftInput)).*\\R?", "");
            sent.reset();
            return lines;
        }
    }
}
