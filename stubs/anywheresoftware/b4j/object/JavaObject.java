// Stand-in for the B4A JavaObject library (calls Java members by reflection); written from this project's callers.
package anywheresoftware.b4j.object;

import android.app.Activity;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class JavaObject extends AbsObjectWrapper<Object> {
	private Class<?> staticClass; // set by InitializeStatic while it is the object

	/** A new instance of the class, from the public constructor that fits the arguments. */
	public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		for (Constructor<?> c : Class.forName(className).getConstructors()) {
			if (fits(c.getParameterTypes(), a)) {
				try {
					setObject(c.newInstance(a));
				} catch (InvocationTargetException e) {
					throw unwrap(e);
				}
				return this;
			}
		}
		throw new NoSuchMethodException(className + ": no public constructor fits the arguments");
	}

	/** The class itself: RunMethod then calls its static methods. */
	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		staticClass = Class.forName(className);
		setObject(staticClass);
		return this;
	}

	/** The activity of the BA (or of its process), else its context. */
	public JavaObject InitializeContext(BA ba) {
		Activity a = ba.activity != null ? ba.activity : ba.getActivity();
		setObject(a != null ? a : ba.context);
		return this;
	}

	/** Calls the public method of that name whose parameters fit the arguments (Integer for int etc.). */
	public Object RunMethod(String name, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		Object target = getObject();
		boolean isStatic = staticClass != null && target == staticClass;
		Class<?> cls = isStatic ? (Class<?>) target : target.getClass();
		for (Method m : cls.getMethods()) {
			if (m.getName().equals(name) && Modifier.isStatic(m.getModifiers()) == isStatic && fits(m.getParameterTypes(), a)) {
				return invoke(m, isStatic ? null : target, a);
			}
		}
		throw new NoSuchMethodException(cls.getName() + "." + name + ": no public method fits the arguments");
	}

	static Object invoke(Method m, Object target, Object[] a) throws Exception {
		try {
			m.setAccessible(true); // a public method declared in a non-public class
		} catch (RuntimeException ignored) {
		}
		try {
			return m.invoke(target, a);
		} catch (InvocationTargetException e) {
			throw unwrap(e);
		}
	}

	static Exception unwrap(InvocationTargetException e) {
		Throwable t = e.getCause();
		if (t instanceof Exception) return (Exception) t;
		if (t instanceof Error) throw (Error) t;
		return e;
	}

	static boolean fits(Class<?>[] types, Object[] args) {
		if (types.length != args.length) return false;
		for (int i = 0; i < types.length; i++) {
			if (args[i] == null ? types[i].isPrimitive() : !box(types[i]).isInstance(args[i])) return false;
		}
		return true;
	}

	static Class<?> box(Class<?> c) {
		if (!c.isPrimitive()) return c;
		if (c == int.class) return Integer.class;
		if (c == long.class) return Long.class;
		if (c == boolean.class) return Boolean.class;
		if (c == float.class) return Float.class;
		if (c == double.class) return Double.class;
		if (c == short.class) return Short.class;
		if (c == byte.class) return Byte.class;
		if (c == char.class) return Character.class;
		return Void.class;
	}
}
