package cn.jj.common.reflection;

import cn.jj.common.log.JJLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Calls public static methods of optional classes by name, so that a module left out of the
 * package answers null instead of failing.
 */
public class ReflectionManager {
    private static final String TAG = "ReflectionManager";

    public static boolean checkClassExist(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    /**
     * 调用类的公有静态方法，参数按可赋值类型匹配(包装类可传给基本类型参数，null可传给任何对象参数)
     * @return 方法的返回值；类或方法不存在、调用出错或方法无返回值时返回null
     */
    public static Object callStaticMethod(String className, String methodName, Object... args) {
        if (args == null) {
            args = new Object[0];
        }
        try {
            Class<?> clazz = Class.forName(className);
            Method method = findMethod(clazz, methodName, args);
            if (method == null) {
                if (JJLog.isDebugOn()) {
                    JJLog.e(TAG, "callStaticMethod no method " + className + "." + methodName + " for " + args.length + " args");
                }
                return null;
            }
            return method.invoke(null, args);
        } catch (ClassNotFoundException | LinkageError e) {
            if (JJLog.isDebugOn()) {
                JJLog.i(TAG, "callStaticMethod no class " + className);
            }
        } catch (InvocationTargetException e) {
            JJLog.e(TAG, "callStaticMethod " + className + "." + methodName + " threw " + e.getCause());
        } catch (IllegalAccessException e) {
            JJLog.e(TAG, "callStaticMethod " + className + "." + methodName + " error: " + e);
        }
        return null;
    }

    private static Method findMethod(Class<?> clazz, String methodName, Object[] args) {
        for (Method method : clazz.getMethods()) {
            if (!method.getName().equals(methodName) || !Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            if (types.length != args.length) {
                continue;
            }
            boolean match = true;
            for (int i = 0; i < types.length && match; i++) {
                match = isAssignable(types[i], args[i]);
            }
            if (match) {
                return method;
            }
        }
        return null;
    }

    private static boolean isAssignable(Class<?> type, Object arg) {
        if (arg == null) {
            return !type.isPrimitive();
        }
        return wrap(type).isInstance(arg);
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == byte.class) return Byte.class;
        if (type == short.class) return Short.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }
}
