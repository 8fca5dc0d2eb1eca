/*
 * A DexClassLoader that loads classes under the given package prefix from its own dex path without
 * asking the parent first, and sends every other name through the usual parent-first lookup. Any
 * load failure is logged, reported through the plugin manager when one exists, and rethrown as
 * ClassNotFoundException carrying the cause.
 */
package plugin.jj.internal;

import android.util.Log;

import dalvik.system.DexClassLoader;

import plugin.jj.JJPluginManager;

public class JJPluginDexLoader extends DexClassLoader {

    private static final String TAG = "JJPluginDexLoader";

    private String mPackageName = null;

    public JJPluginDexLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent, String packageName) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
        mPackageName = packageName;
    }

    @Override
    protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
        Class<?> clazz = null;
        try {
            // This is a plain string prefix test, so prefix "com.a" also matches "com.ab.C".
            if (className.startsWith(mPackageName)) {
                // Matching classes are searched only in this loader's dex, so a copy in the parent
                // is not used.
                clazz = findClass(className);
            } else {
                clazz = super.loadClass(className, resolve);
            }
        } catch (Exception e) {
            Log.e(TAG, "loadClass exception, className : " + className + ", mPackageName : " + mPackageName);
            e.printStackTrace();
            JJPluginManager manager = JJPluginManager.getInstance();
            // The manager instance may not exist, in which case the failure is only written to the
            // local log.
            if (manager != null) {
                String log = "JJPluginDexLoader load class fail, className : " + className + ", mPackageName : " + mPackageName;
                manager.sendLog(log);
            }
            throw new ClassNotFoundException(className, e);
        }
        // After a caught exception the caller gets ClassNotFoundException, so this is
        // reached only with a loaded class.
        return clazz;
    }
}
