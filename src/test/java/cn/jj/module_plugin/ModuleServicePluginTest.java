package cn.jj.module_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.format.DateFormat;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jj.module_base.Modularization;
import cn.jj.module_base.export.IModuleServiceBase;
import cn.jj.module_base.export.IModuleServicePlugin;
import cn.jj.module_base.service.IModuleService;
import plugin.jj.JJPluginManager;

@RunWith(RobolectricTestRunner.class)
public class ModuleServicePluginTest {
    /** What the base service is asked to post to the engine: "handle event_name event_args". */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private IModuleServicePlugin plugin;

    /** The test plugin: an APK of package cn.jj.testplugin, version 3, built with aapt. */
    public static String buildPlugin() throws Exception {
        File dir = new File("target/testplugin");
        dir.mkdirs();
        File manifest = new File(dir, "AndroidManifest.xml");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"cn.jj.testplugin\" android:versionCode=\"3\"><application/></manifest>")
                .getBytes(StandardCharsets.UTF_8));
        File apk = new File(dir, "test.apk");
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
        assertEquals(0, aapt.waitFor());
        return apk.getAbsolutePath();
    }

    @Before
    public void start() throws Exception {
        Modularization.setModuleInterface("base", (IModuleServiceBase) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IModuleServiceBase.class}, (proxy, method, args) -> {
                    Map<?, ?> event = (Map<?, ?>) args[0];
                    events.add(event.get("luaCallBackHandle") + " " + event.get("event_name") + " " + event.get("event_args"));
                    return null;
                }));
        // As JJApplication registers the module and starts it.
        Modularization.setModuleInterface("plugin",
                (IModuleService) Class.forName("cn.jj.module_plugin.service.ModuleServicePluginImpl").newInstance());
        plugin = Modularization.getModuleInterfacePlugin();
        plugin.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void startsAndRelaysPluginLogsToTheRegisteredHandler() {
        assertTrue(plugin.isInitialized());
        JJPluginManager.getInstance().sendLog("before");
        plugin.initPluginHandler(7);
        JJPluginManager.getInstance().sendLog("after");
        assertEquals(List.of("7 JJPluginLog after"), events);
    }

    @Test
    public void copiesAPluginAndReadsItsPackageAndVersions() throws Exception {
        assertTrue(plugin.copyPlugin(buildPlugin(), "test.apk"));
        assertEquals("cn.jj.testplugin", plugin.getPluginPackageName("test.apk"));
        assertEquals(3, plugin.getPluginVersion("test.apk"));
        assertEquals(1, plugin.getVersion());
        assertFalse(plugin.copyPlugin("target/testplugin/none.apk", "none.apk"));
        assertNull(plugin.getPluginPackageName("none.apk"));
        assertEquals(0, plugin.getPluginVersion("none.apk"));
    }

    @Test
    public void loadsAPluginAndCallsStaticMethodsAnsweringTheEngine() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        plugin.register(activity);
        plugin.initPluginHandler(7);
        plugin.copyPlugin(buildPlugin(), "test.apk");
        assertTrue(plugin.loadJJPlugin("test.apk", 5));
        assertFalse(plugin.loadJJPlugin("none.apk", 5));
        plugin.loadJJPluginAsync("test.apk", 6, 2);
        for (int i = 0; i < 100 && events.size() < 4; i++) {
            Thread.sleep(50);
        }
        assertEquals("5 LoadJJPluginResp {\"result\":true,\"pluginId\":0,\"libName\":\"test.apk\"}", events.get(0));
        assertEquals("7 JJPluginLog loadJJPlugin fail, not a plugin package : none.apk", events.get(1));
        assertEquals("5 LoadJJPluginResp {\"result\":false,\"pluginId\":0,\"libName\":\"none.apk\"}", events.get(2));
        assertEquals("6 LoadJJPluginResp {\"result\":true,\"pluginId\":2,\"libName\":\"test.apk\"}", events.get(3));

        // No dex runs on this host, so the plugin's own package loads nothing; classes outside it come
        // through the loader's parent.
        assertEquals("a%20b", plugin.callStaticMethod("android.net.Uri", "encode", "a b"));
        assertEquals("ff", plugin.callStaticMethod("java.lang.Integer", "toHexString", "[255]", "(I)Ljava/lang/String;"));
        assertEquals("7", plugin.callStaticMethod("java.lang.Short", "toString", "[7]", "(S)Ljava/lang/String;"));
        assertEquals("-3", plugin.callStaticMethod("java.lang.Byte", "toString", "[-3]", "(B)Ljava/lang/String;"));
        assertEquals("x", plugin.callStaticMethod("java.lang.Character", "toString", "[\"x\"]", "(C)Ljava/lang/String;"));
        assertEquals(String.valueOf(DateFormat.is24HourFormat(activity)),
                plugin.callStaticMethod("android.text.format.DateFormat", "is24HourFormat", null, "(Landroid/content/Context;)Z"));
        assertNull(plugin.callStaticMethod("android.net.Uri", "noSuchMethod", "a"));
        assertNull(plugin.callStaticMethod("cn.jj.testplugin.Main", "start", "a"));

        JSONObject answer = new JSONObject(plugin.handleJJPlugin("test.apk", "java.lang.Integer.toHexString", "[255]", 8, "(I)Ljava/lang/String;"));
        assertEquals("ff", answer.getString("data"));
        assertEquals(0, answer.getInt("errorCode"));
        answer = new JSONObject(plugin.handleJJPlugin("test.apk", "cn.jj.testplugin.Main.start", "a", 8, null));
        assertEquals(-1, answer.getInt("errorCode"));
        assertEquals("java.lang.ClassNotFoundException: cn.jj.testplugin.Main", answer.getString("errorMsg"));
        assertEquals("8 HandleJJPluginResp " + answer, events.get(events.size() - 1));
    }
}
