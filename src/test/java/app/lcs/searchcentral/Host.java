package app.lcs.searchcentral;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The host's part of Android, for tests and the start class: Robolectric records started services
 * and activities but does not run them. After each action this creates what was started, hands
 * picker results back, and idles the main looper.
 */
public class Host {
  static final String[] MODULES = {"main", "starter", "engines", "receiver", "apps", "pro", "srv", "iab", "httputils2service"};
  public final Application app = RuntimeEnvironment.getApplication();
  final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();
  final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
  /** Intents for other apps (a browser, an e-mail app), in the order they were sent. */
  public final List<Intent> external = new ArrayList<>();
  /** Answers a startActivityForResult of the app (the system's document picker): the data, or null for cancel. */
  public Function<Intent, Intent> picker = i -> null;
  int startId;

  /** Clears the process state that a real process would lose between two runs. */
  public Host() {
    try {
      for (String m : MODULES) {
        Class<?> c = Class.forName("app.lcs.searchcentral." + m);
        for (String f : new String[] {"processBA", "mostCurrent", "previousOne"}) set(c, f, null);
        set(c, "isFirst", true);
        set(c, "afterFirstLayout", false);
        set(c, "processGlobalsRun", false);
      }
      set(anywheresoftware.b4a.BA.class, "applicationContext", null);
      anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.reset();
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException(e);
    }
  }

  static void set(Class<?> c, String name, Object value) throws ReflectiveOperationException {
    java.lang.reflect.Field f;
    try {
      f = c.getDeclaredField(name);
    } catch (NoSuchFieldException e) {
      return;
    }
    f.setAccessible(true);
    f.set(null, value);
  }

  /** Starts the app as the launcher does, and runs until main is shown. */
  public main launch() {
    return start(new Intent(Intent.ACTION_MAIN).setClass(app, main.class).addCategory(Intent.CATEGORY_LAUNCHER));
  }

  /** Delivers an intent as Android would (an activity or a service of this app), then pumps. */
  @SuppressWarnings("unchecked")
  public <T> T start(Intent intent) {
    deliver(intent, null);
    pump();
    ComponentName cn = intent.getComponent();
    return (T) (cn == null ? top() : top(cn.getClassName()));
  }

  public Activity top() {
    for (int i = activities.size() - 1; i >= 0; i--)
      if (!activities.get(i).get().isFinishing()) return activities.get(i).get();
    return null;
  }

  Activity top(String cls) {
    for (int i = activities.size() - 1; i >= 0; i--)
      if (activities.get(i).get().getClass().getName().equals(cls)) return activities.get(i).get();
    return null;
  }

  @SuppressWarnings("unchecked")
  public <T extends Service> T service(Class<T> c) {
    ServiceController<? extends Service> sc = services.get(c);
    return sc == null ? null : (T) sc.get();
  }

  void deliver(Intent intent, Activity from) {
    ComponentName cn = intent.getComponent();
    if (cn == null || !cn.getPackageName().equals(app.getPackageName())) {
      if (cn == null && Intent.ACTION_SEND.equals(intent.getAction())) {
        // A share to this app: receiver is the activity that takes text/plain.
        intent.setClass(app, receiver.class);
      } else {
        external.add(intent);
        return;
      }
    }
    Class<?> c;
    try {
      c = Class.forName(intent.getComponent().getClassName());
    } catch (ClassNotFoundException e) {
      throw new RuntimeException(e);
    }
    if (Service.class.isAssignableFrom(c)) {
      ServiceController<? extends Service> sc = services.get(c);
      if (sc == null) {
        sc = Robolectric.buildService(c.asSubclass(Service.class), intent).create();
        services.put(c, sc);
      }
      sc.withIntent(intent).startCommand(0, ++startId);
      return;
    }
    Activity under = top();
    ActivityController<? extends Activity> task = singleTask(c);
    if (task != null) {
      // A singleTask activity already running comes to the front: those above it finish, it gets onNewIntent.
      for (ActivityController<? extends Activity> ac : new ArrayList<>(activities.subList(activities.indexOf(task) + 1, activities.size())))
        ac.get().finish();
      if (under == task.get()) task.pause();
      task.newIntent(intent);
      if (under == task.get()) task.resume();
      return;
    }
    if (under != null) controller(under).pause();
    ActivityController<? extends Activity> ac = Robolectric.buildActivity(c.asSubclass(Activity.class), intent);
    activities.add(ac);
    ac.setup();
    if (under != null) controller(under).stop();
  }

  ActivityController<? extends Activity> singleTask(Class<?> c) {
    try {
      if (app.getPackageManager().getActivityInfo(new ComponentName(app, c), 0).launchMode != android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK)
        return null;
    } catch (android.content.pm.PackageManager.NameNotFoundException e) {
      return null;
    }
    for (ActivityController<? extends Activity> ac : activities)
      if (ac.get().getClass() == c && !ac.get().isFinishing()) return ac;
    return null;
  }

  ActivityController<? extends Activity> controller(Activity a) {
    for (ActivityController<? extends Activity> ac : activities) if (ac.get() == a) return ac;
    return null;
  }

  /** Runs posted work, starts what was started, stops what was stopped, closes what finished. */
  public void pump() {
    for (int round = 0; round < 200; round++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
      boolean acted = false;
      Intent i;
      while ((i = shadowOf(app).getNextStartedService()) != null) {
        deliver(i, null);
        acted = true;
      }
      while ((i = shadowOf(app).getNextStoppedService()) != null) {
        ServiceController<? extends Service> sc = services.remove(classOf(i));
        if (sc != null) sc.destroy();
        acted = true;
      }
      while ((i = shadowOf(app).getNextStartedActivity()) != null) {
        deliver(i, null);
        acted = true;
      }
      for (ActivityController<? extends Activity> ac : new ArrayList<>(activities)) {
        ShadowActivity sa = shadowOf(ac.get());
        ShadowActivity.IntentForResult ir;
        while ((ir = sa.getNextStartedActivityForResult()) != null) {
          // Robolectric logs every start here too; a plain start (-1) was taken above.
          if (ir.requestCode < 0) continue;
          if (isOwn(ir.intent)) {
            deliver(ir.intent, ac.get());
          } else {
            Intent data = picker.apply(ir.intent);
            // The records are the process's, not this activity's: the asker is the one on top.
            shadowOf(top()).receiveResult(ir.intent, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
          }
          acted = true;
        }
        while ((i = sa.getNextStartedActivity()) != null) {
          deliver(i, ac.get());
          acted = true;
        }
        if (ac.get().isFinishing() && activities.contains(ac)) {
          activities.remove(ac);
          ac.pause();
          Activity back = top();
          if (back != null) controller(back).restart().resume();
          ac.stop().destroy();
          acted = true;
        }
      }
      if (!acted && shadowOf(Looper.getMainLooper()).isIdle() && round > 2) return;
    }
  }

  boolean isOwn(Intent i) {
    return i.getComponent() != null && i.getComponent().getPackageName().equals(app.getPackageName());
  }

  static Class<?> classOf(Intent i) {
    try {
      return Class.forName(i.getComponent().getClassName());
    } catch (ClassNotFoundException e) {
      throw new RuntimeException(e);
    }
  }

  /** Pumps until the condition holds (work on other threads, such as HTTP, posts back to the main thread). */
  public void pumpUntil(BooleanSupplier done, long timeoutMs) {
    long end = System.currentTimeMillis() + timeoutMs;
    while (true) {
      pump();
      if (done.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
    }
  }

  /** Presses Back on the top activity. */
  public void back() {
    Activity a = top();
    a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
    a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
    pump();
  }

  /** Clicks a view and pumps. */
  public void click(View v) {
    v.performClick();
    pump();
  }

  /** The view with this designer id in the activity (ids are the designer names). */
  public static <V extends View> V view(Activity a, String id) {
    int res = a.getResources().getIdentifier(id, "id", a.getPackageName());
    return a.findViewById(res);
  }

  /** The texts of the shown views, top to bottom as laid out. */
  public static List<String> texts(View v) {
    List<String> out = new ArrayList<>();
    collect(v, out);
    return out;
  }

  static void collect(View v, List<String> out) {
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
  }
}
