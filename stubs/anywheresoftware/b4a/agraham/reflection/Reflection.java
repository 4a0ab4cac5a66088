// Stand-in for agraham's Reflection library for B4A (members by name through Target); written from this project's callers.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;
import java.lang.reflect.Method;

public class Reflection {
	/** The object that RunMethod and GetField act on. */
	public Object Target;

	public Object GetContext(BA ba) { return ba.context; }

	/** Calls Target's public no-argument method. */
	public Object RunMethod(String name) throws Exception {
		Method m = Target.getClass().getMethod(name);
		return invoke(m, new Object[0]);
	}

	/** Calls Target's public method with two arguments of the named types ("java.lang.String", "java.lang.int" for int, ...). */
	public Object RunMethod3(String name, Object arg1, String type1, Object arg2, String type2) throws Exception {
		Class<?> c1 = type(type1), c2 = type(type2);
		Method m = Target.getClass().getMethod(name, c1, c2);
		return invoke(m, new Object[] {convert(arg1, c1), convert(arg2, c2)});
	}

	/** Target's public field (declared or inherited). */
	public Object GetField(String name) throws Exception {
		return Target.getClass().getField(name).get(Target);
	}

	private Object invoke(Method m, Object[] args) throws Exception {
		try {
			m.setAccessible(true); // a public method declared in a non-public class
		} catch (RuntimeException ignored) {
		}
		try {
			return m.invoke(Target, args);
		} catch (java.lang.reflect.InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof Exception ? (Exception) t : e;
		}
	}

	private static Class<?> type(String name) throws ClassNotFoundException {
		switch (name) {
			case "java.lang.int": return int.class;
			case "java.lang.long": return long.class;
			case "java.lang.boolean": return boolean.class;
			case "java.lang.float": return float.class;
			case "java.lang.double": return double.class;
			case "java.lang.short": return short.class;
			case "java.lang.byte": return byte.class;
			case "java.lang.char": return char.class;
			default: return Class.forName(name);
		}
	}

	/** A text argument for a primitive parameter is parsed (the B4A code passes numbers as strings). */
	private static Object convert(Object arg, Class<?> c) {
		if (!(arg instanceof String) || !c.isPrimitive()) return arg;
		String s = (String) arg;
		if (c == int.class) return (int) Double.parseDouble(s);
		if (c == long.class) return (long) Double.parseDouble(s);
		if (c == boolean.class) return Boolean.parseBoolean(s);
		if (c == float.class) return Float.parseFloat(s);
		if (c == double.class) return Double.parseDouble(s);
		if (c == short.class) return (short) Double.parseDouble(s);
		if (c == byte.class) return (byte) Double.parseDouble(s);
		return s.charAt(0);
	}
}
