// Stand-in for the B4A runtime's keywords.Common (the language's built-in keywords, all static); written from this project's callers.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.util.Random;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	/** Display density; set from the context of each new module BA. */
	public static float Density = 1f;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static final ColorsType Colors = new ColorsType();
	public static final TypefaceType Typeface = new TypefaceType();
	public static final DialogResponseType DialogResponse = new DialogResponseType();
	private static final Random random = new Random();

	public static class ColorsType {
		public final int Black = 0xFF000000;
		public final int White = 0xFFFFFFFF;
		public final int Gray = 0xFF888888;
		public final int Red = 0xFFFF0000;
		public final int Transparent = 0;

		public int RGB(int r, int g, int b) {
			return ARGB(255, r, g, b);
		}

		public int ARGB(int a, int r, int g, int b) {
			return (a & 0xff) << 24 | (r & 0xff) << 16 | (g & 0xff) << 8 | (b & 0xff);
		}
	}

	public static class TypefaceType {
		public final android.graphics.Typeface DEFAULT = android.graphics.Typeface.DEFAULT;
		public final android.graphics.Typeface DEFAULT_BOLD = android.graphics.Typeface.DEFAULT_BOLD;
	}

	/** Android's DialogInterface button values. */
	public static class DialogResponseType {
		public final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
		public final int CANCEL = DialogInterface.BUTTON_NEGATIVE;
		public final int NEGATIVE = DialogInterface.BUTTON_NEUTRAL;
	}

	public static void LogImpl(String id, String msg, int color) {
		// The id and color are ignored and the text goes to standard output, unlike B4A, which
		// writes to the Android log.
		System.out.println(msg);
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	/** Random int in [min, max). */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject(ba.getLastException());
		return e;
	}

	public static anywheresoftware.b4a.objects.collections.List ArrayToList(Object[] array) {
		anywheresoftware.b4a.objects.collections.List l = new anywheresoftware.b4a.objects.collections.List();
		l.Initialize();
		for (Object o : array)
			l.Add(o);
		return l;
	}

	/** Only the "" format is used here: numbers without a trailing ".0", anything else as text. */
	public static String SmartStringFormatter(String format, Object value) {
		if (value instanceof Number)
			return BA.NumberToString(((Number) value).doubleValue());
		return String.valueOf(value);
	}

	// ---- sizes ----

	private static DisplayMetrics metrics() {
		return BA.applicationContext.getResources().getDisplayMetrics();
	}

	public static int DipToCurrent(int dip) {
		float density = BA.applicationContext != null ? metrics().density : Density;
		return Math.round(dip * density);
	}

	private static anywheresoftware.b4a.BALayout layoutOf(BA ba) {
		if (ba.vg != null)
			return ba.vg;
		BA root = ba.processBA != null ? ba.processBA : ba;
		BA a = root.sharedProcessBA.activityBA == null ? null : root.sharedProcessBA.activityBA.get();
		return a == null ? null : a.vg;
	}

	/** Percent of the activity's width (the display's while the activity has no size yet). */
	public static int PerXToCurrent(float percent, BA ba) {
		android.view.View v = layoutOf(ba);
		int w = v != null && v.getWidth() > 0 ? v.getWidth() : metrics().widthPixels;
		return (int) (percent / 100f * w);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		android.view.View v = layoutOf(ba);
		int h = v != null && v.getHeight() > 0 ? v.getHeight() : metrics().heightPixels;
		return (int) (percent / 100f * h);
	}

	// ---- events and resumable subs ----

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	/** Parks rs until event is raised for ba's module (and by sender, when given); then rs.resume(ba, args). */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
		ba.waitFor(event, rs, sender);
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				try {
					rs.resume(ba, null);
				} catch (RuntimeException e) {
					throw e;
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}, ms);
	}

	public static boolean SubExists(BA ba, Object module, String sub) {
		BA target = BA.findProcessBA(module);
		return target != null && target.subExists(sub);
	}

	public static boolean IsPaused(BA ba, Object module) {
		BA target = BA.findProcessBA(module);
		return target == null || target.sharedProcessBA.isActivityPaused;
	}

	private static Object callSub(Object module, String sub, Object... args) {
		BA target = BA.findProcessBA(module);
		if (target == null)
			return "";
		// The sub is called even while the target activity is paused, unlike B4A, where CallSub
		// does not call into a paused activity.
		Object r = target.raiseEvent(null, sub, args);
		return r == null ? "" : r;
	}

	public static Object CallSubNew(BA ba, Object module, String sub) {
		return callSub(module, sub);
	}

	public static Object CallSubNew2(BA ba, Object module, String sub, Object arg1) {
		return callSub(module, sub, arg1);
	}

	private static void post(final Object module, final String sub, final Object... args) {
		BA.handler.post(new Runnable() {
			int tries;
			public void run() {
				// A service that is not running is started first; the call waits until it is created.
				if (BA.findProcessBA(module) == null && module instanceof Class && android.app.Service.class.isAssignableFrom((Class<?>) module) && tries < 1000) {
					if (tries++ == 0)
						BA.applicationContext.startService(new Intent(BA.applicationContext, (Class<?>) module));
					BA.handler.postDelayed(this, 5);
					return;
				}
				// The sub runs at once even when the target activity is paused, unlike B4A, which
				// brings that activity to the front and runs the sub after it resumes.
				callSub(module, sub, args);
			}
		});
	}

	public static void CallSubDelayed(BA ba, Object module, String sub) {
		post(module, sub);
	}

	public static void CallSubDelayed2(BA ba, Object module, String sub, Object arg1) {
		post(module, sub, arg1);
	}

	// ---- activities and services ----

	private static Intent intentFor(Context ctx, Object module) {
		if (module instanceof Class)
			return new Intent(ctx, (Class<?>) module);
		if (module instanceof IntentWrapper)
			return ((IntentWrapper) module).getObject();
		if (module instanceof Intent)
			return (Intent) module;
		throw new RuntimeException("Cannot start: " + module);
	}

	public static void StartActivity(BA ba, Object module) {
		Intent i = intentFor(ba.context, module);
		if (!(ba.context instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(i);
	}

	public static void StartService(BA ba, Object module) {
		ba.context.startService(intentFor(ba.context, module));
	}

	public static void StopService(BA ba, Object module) {
		ba.context.stopService(intentFor(ba.context, module));
	}

	/** Only logged: the tests run in this JVM. */
	public static void ExitApplication() {
		// B4A's keyword ends the process instead.
		BA.LogInfo("ExitApplication (ignored)");
	}

	// ---- toasts and dialogs ----

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
	}

	/**
	 * Shows an AlertDialog with the non-empty buttons (positive, cancel, negative); a click or a cancel raises
	 * msgbox_result on ba with the DialogResponse value. Returns the dialog (the event's sender).
	 */
	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
			String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		Context ctx = ba.getActivity() != null ? ba.getActivity() : BA.applicationContext;
		final AlertDialog[] dialog = new AlertDialog[1];
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				ba.raiseEvent2(dialog[0], true, "msgbox_result", false, which);
			}
		};
		AlertDialog.Builder b = new AlertDialog.Builder(ctx).setMessage(message).setTitle(title).setCancelable(cancelable);
		if (positive != null && positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel != null && cancel.length() > 0)
			b.setNegativeButton(cancel, click);
		if (negative != null && negative.length() > 0)
			b.setNeutralButton(negative, click);
		if (icon != null && icon.IsInitialized())
			b.setIcon(new android.graphics.drawable.BitmapDrawable(ctx.getResources(), icon.getObject()));
		b.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				ba.raiseEvent2(dialog[0], true, "msgbox_result", false, DialogInterface.BUTTON_NEGATIVE);
			}
		});
		dialog[0] = b.create();
		dialog[0].show();
		return dialog[0];
	}
}
