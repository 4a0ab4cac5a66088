// Stand-in for the B4A runtime's ServiceHelper and its StarterHelper (starter service runs first); written from this project's callers.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	public static void init() {
	}

	/** No-op: this app has no foreground service. */
	public void StopAutomaticForeground() {
	}

	/**
	 * Keeps the starter service first: until starter's onCreate calls runWaitForLayouts, activities and services
	 * queue their start (a Runnable) and starter is started.
	 */
	public static class StarterHelper {
		private static boolean starterReady;
		private static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();

		/** Forgets the state of an earlier app run (tests start a new app per test). */
		public static void reset() {
			starterReady = false;
			waiting.clear();
		}

		private static Intent starterIntent(Context ctx) {
			try {
				return new Intent(ctx, Class.forName(BA.applicationContext.getPackageName() + ".starter"));
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}

		public static boolean startFromActivity(Activity activity, BA ba, Runnable onReady, boolean b) {
			if (starterReady)
				return true;
			waiting.add(onReady);
			activity.startService(starterIntent(activity));
			return false;
		}

		public static boolean startFromServiceCreate(BA ba, boolean b) {
			if (starterReady)
				return true;
			ba.context.startService(starterIntent(ba.context));
			return false;
		}

		public static boolean onStartCommand(BA ba, Runnable handleStart) {
			if (!starterReady)
				return false;
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			if (starterReady)
				r.run();
			else
				waiting.add(r);
		}

		/** Nothing to do: runWaitForLayouts already took the queued runnables. */
		public static void removeWaitForLayout() {
		}

		/** Called by starter at the end of its onCreate: starter is ready, the queued starts run. */
		public static void runWaitForLayouts() {
			starterReady = true;
			ArrayList<Runnable> list = new ArrayList<Runnable>(waiting);
			waiting.clear();
			for (Runnable r : list)
				r.run();
		}

		/** The start intent, or the receiver's original intent kept in extra "b4a_internal_intent". */
		@SuppressWarnings("deprecation")
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
			IntentWrapper iw = new IntentWrapper();
			if (intent != null && intent.hasExtra("b4a_internal_intent"))
				iw.setObject((Intent) intent.getParcelableExtra("b4a_internal_intent"));
			else
				iw.setObject(intent);
			return iw;
		}

		/**
		 * Ignores foreground and cls and always calls startService; the real helper starts a
		 * foreground service on Android 8 and later when foreground is true.
		 */
		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> cls) {
			context.startService(intent);
		}
	}
}
