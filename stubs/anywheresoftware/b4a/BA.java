// Stand-in for the B4A runtime's BA (event dispatch between modules, conversions); written from this project's callers.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * One BA per module process part (processBA), per activity instance (shares the processBA's subs) and per
 * class instance (eventsTarget = the instance). Subs are the module's methods "_" + lower-case name.
 */
public class BA {
	public static Context applicationContext;
	public static final Locale cul = Locale.US;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

	public final Context context;
	public final Object eventsTarget;
	public final String className;
	public BA processBA;
	public HashMap<String, Method> htSubs;
	public Service service;
	public Activity activity;
	public BALayout vg;
	public SharedProcessBA sharedProcessBA;

	private Exception lastException;
	private final ArrayList<WaitingSub> waiting = new ArrayList<WaitingSub>();
	private static final HashMap<Integer, IOnActivityResult> resultCallbacks = new HashMap<Integer, IOnActivityResult>();
	private static int lastRequestCode;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		public boolean isActivityPaused = true;
	}

	public abstract static class ResumableSub {
		public int state;
		public int catchState;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface IterableList {
		int getSize();
		Object Get(int index);
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IOnActivityResult {
		void ResultArrived(int resultCode, Intent intent);
	}

	private static class WaitingSub {
		String event;
		Object owner, sender;
		ResumableSub rs;
		BA ba;
	}

	/** processBA null: a module's own processBA. Else an activity BA sharing processBA's subs and state. */
	public BA(Context context, BALayout vg, BA processBA, String pkg, String cls) {
		this.context = context;
		this.vg = vg;
		this.className = cls;
		this.eventsTarget = null;
		if (applicationContext == null)
			applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		anywheresoftware.b4a.keywords.Common.Density = context.getResources().getDisplayMetrics().density;
		if (processBA == null) {
			sharedProcessBA = new SharedProcessBA();
		} else {
			this.processBA = processBA;
			this.htSubs = processBA.htSubs;
			this.sharedProcessBA = processBA.sharedProcessBA;
			if (context instanceof Activity)
				this.activity = (Activity) context;
		}
	}

	/** A class instance's BA: subs are instance methods of eventsTarget. */
	public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String cls) {
		this.context = parent.context;
		this.vg = parent.vg;
		this.activity = parent.activity;
		this.service = parent.service;
		this.processBA = parent.root();
		this.sharedProcessBA = this.processBA.sharedProcessBA;
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs;
		this.className = cls;
	}

	private BA root() {
		return processBA != null ? processBA : this;
	}

	private Object owner() {
		return eventsTarget != null ? eventsTarget : root();
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_")) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	public void setActivityPaused(boolean paused) {
		sharedProcessBA.isActivityPaused = paused;
	}

	public boolean runHook(String name, Object target, Object[] args) {
		return false;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** allowDuringPause is accepted but not used: events are delivered while paused too. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
			Object... params) {
		String ev = event.toLowerCase(cul);
		Object[] args = params == null ? new Object[0] : params;
		Object previous = senderHolder.get();
		senderHolder.set(sender);
		try {
			WaitingSub w = takeWaiting(ev, sender);
			if (w != null) {
				w.rs.resume(w.ba, args);
				return null;
			}
			if (eventsTarget instanceof SubDelegator) {
				Object r = ((SubDelegator) eventsTarget).callSub(ev, sender, args);
				senderHolder.set(sender);
				if (r != SubDelegator.SubNotFound)
					return r;
			}
			Method m = htSubs == null ? null : htSubs.get(ev);
			if (m == null) {
				if (throwErrorIfMissingSub)
					throw new RuntimeException("Sub " + ev + " was not found.");
				return null;
			}
			if (m.getParameterCount() != args.length)
				throw new RuntimeException("Sub " + ev + " expects " + m.getParameterCount() + " arguments, raised with "
						+ args.length + ".");
			return m.invoke(java.lang.reflect.Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, args);
		} catch (InvocationTargetException e) {
			throw asRuntime(e.getCause());
		} catch (Exception e) {
			throw asRuntime(e);
		} finally {
			senderHolder.set(previous);
		}
	}

	private static RuntimeException asRuntime(Throwable t) {
		if (t instanceof RuntimeException)
			return (RuntimeException) t;
		if (t instanceof Error)
			throw (Error) t;
		return new RuntimeException(t);
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
			final boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, throwErrorIfMissingSub, params);
			}
		});
	}

	/** Parks rs until event is raised on this BA's owner (and by sender, when not null). Used by Common.WaitFor. */
	public void waitFor(String event, ResumableSub rs, Object sender) {
		WaitingSub w = new WaitingSub();
		w.event = event.toLowerCase(cul);
		w.owner = owner();
		w.sender = sender;
		w.rs = rs;
		w.ba = this;
		ArrayList<WaitingSub> list = root().waiting;
		for (int i = list.size() - 1; i >= 0; i--)
			if (list.get(i).rs == rs)
				list.remove(i);
		list.add(w);
	}

	private WaitingSub takeWaiting(String ev, Object sender) {
		ArrayList<WaitingSub> list = root().waiting;
		Object owner = owner();
		for (int i = 0; i < list.size(); i++) {
			WaitingSub w = list.get(i);
			if (w.owner == owner && w.event.equals(ev)
					&& (w.sender == null || w.sender == sender || w.sender.equals(sender))) {
				list.remove(i);
				return w;
			}
		}
		return null;
	}

	/** This BA's activity, else (module processBA or class) the activity of the module's current activity BA. */
	public Activity getActivity() {
		if (activity != null)
			return activity;
		WeakReference<BA> w = sharedProcessBA == null ? null : sharedProcessBA.activityBA;
		BA a = w == null ? null : w.get();
		return a == null ? null : a.activity;
	}

	/** A module given as its Class (static field processBA) or a class instance (its BA). Null when none. */
	public static BA findProcessBA(Object module) {
		if (module == null)
			return null;
		if (module instanceof B4AClass)
			return ((B4AClass) module).getBA();
		try {
			java.lang.reflect.Field f = ((Class<?>) module).getDeclaredField("processBA");
			f.setAccessible(true);
			return (BA) f.get(null);
		} catch (NoSuchFieldException e) {
			return null;
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void startActivityForResult(IOnActivityResult callback, Intent intent) {
		Activity a = getActivity();
		if (a == null) {
			LogInfo("startActivityForResult: no activity (" + className + ")");
			return;
		}
		int code = ++lastRequestCode;
		resultCallbacks.put(code, callback);
		a.startActivityForResult(intent, code);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		IOnActivityResult cb = resultCallbacks.remove(requestCode);
		if (cb != null)
			cb.ResultArrived(resultCode, data);
	}

	public void setLastException(Exception e) {
		root().lastException = e;
	}

	public Exception getLastException() {
		return root().lastException;
	}

	public static void LogInfo(String msg) {
		// Prints to standard output, unlike B4A, which writes the message to the Android log.
		System.out.println(msg);
	}

	// ---- conversions used by the generated code ----

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	/** No ".0" for whole numbers, and no exponent. */
	public static String NumberToString(double value) {
		if (Double.isNaN(value) || Double.isInfinite(value))
			return Double.toString(value);
		if (value == Math.rint(value) && Math.abs(value) < 1e15)
			return Long.toString((long) value);
		String s = Double.toString(value);
		if (s.indexOf('E') >= 0)
			s = BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
		return s;
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static char ObjectToChar(Object o) {
		if (o instanceof Character)
			return (Character) o;
		if (o instanceof Number)
			return (char) ((Number) o).intValue();
		return String.valueOf(o).charAt(0);
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return parseBoolean(String.valueOf(o));
	}

	public static boolean parseBoolean(String s) {
		if (s.equalsIgnoreCase("true"))
			return true;
		if (s.equalsIgnoreCase("false"))
			return false;
		throw new RuntimeException("Cannot parse: " + s + " as boolean");
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Character)
			return (Character) o;
		return Double.parseDouble(String.valueOf(o).trim());
	}

	/** Index of the value equal to test (numbers compared as double), or -1. */
	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (test instanceof Number && v instanceof Number) {
				if (((Number) test).doubleValue() == ((Number) v).doubleValue())
					return i;
			} else if (test == null ? v == null : test.equals(v)) {
				return i;
			}
		}
		return -1;
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}

	public static String TypeToString(Object o, boolean b) {
		// Gives only the class name in brackets and ignores b, unlike B4A, which lists the type's
		// fields with their values.
		return "[" + o.getClass().getSimpleName() + "]";
	}
}
