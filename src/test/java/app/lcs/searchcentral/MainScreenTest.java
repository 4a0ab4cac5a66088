/*
 * These Robolectric tests drive the app's main screen through a Host helper, which launches
 * activities, clicks views, waits for pending work and records the intents the app sends out. The
 * static helpers find views by id, read their text or bitmap, list a ListView's adapter items, and
 * click a row by value. Some tests also write to starter's database and main's settings store.
 * Those two are static and shared, so a test can change them and then launch with a fresh Host to
 * see what main reads at start. search() types into edtText and presses Go, and hands back the
 * first intent that press sent out.
 */
package app.lcs.searchcentral;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.StrictMode;
import android.os.strictmode.SqliteObjectLeakedViolation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The main screen: engine and browser selectors, search, toolbar, shared text, the owned upgrade. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
  /**
   * Casts to TextView, so an id that names some other kind of view fails with ClassCastException
   * rather than returning text.
   */
  static String text(main m, String id) {
    return ((TextView) Host.view(m, id)).getText().toString();
  }

  /**
   * Works only when the ImageView holds a BitmapDrawable; any other drawable makes the cast fail.
   */
  static Bitmap image(main m, String id) {
    return ((BitmapDrawable) ((ImageView) Host.view(m, id)).getDrawable()).getBitmap();
  }

  /**
   * Returns the query's single result as a String, such as "1" for a hits counter.
   */
  static String sql(String q) {
    return starter._database.ExecQuerySingleResult(q);
  }

  /**
   * populateItems makes the ListView build its rows. The loop then copies the adapter's items in
   * order, so the result holds the data values, such as engine names or browser package names, not
   * the text shown on screen.
   */
  static List<Object> items(main m, String list) {
    ListView lv = Host.view(m, list);
    shadowOf(lv).populateItems();
    List<Object> out = new ArrayList<>();
    for (int i = 0; i < lv.getAdapter().getCount(); i++) out.add(lv.getAdapter().getItem(i));
    return out;
  }

  /**
   * The assertion turns a missing value into a clear failure; without it, indexOf's -1 would be
   * clicked as a row. Pumping afterwards lets the click handler's effects show before the caller
   * checks them.
   */
  static void pick(Host host, main m, String list, Object value) {
    int i = items(m, list).indexOf(value);
    assertTrue(value + " listed", i >= 0);
    ((ListView) Host.view(m, list)).performItemClick(null, i, i);
    host.pump();
  }

  /**
   * The fourth column, which the first test fills with PNG bytes for the icon, is left NULL, so
   * the added browser has no stored icon.
   */
  static void addBrowser(String label, String pkg, String component) {
    starter._database.ExecNonQuery2("INSERT INTO browsers VALUES (?, ?, ?, NULL)",
        anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {label, pkg, component}));
  }

  /**
   * The recorded intents are cleared first, so the result comes only from this Go press. It is
   * null when Go sent nothing, as with blank words or no engine.
   */
  static Intent search(Host host, main m, String words) {
    ((EditText) Host.view(m, "edtText")).setText(words);
    host.external.clear();
    host.click(Host.view(m, "btnGo"));
    return host.external.isEmpty() ? null : host.external.get(0);
  }

  /**
   * Searches the view tree depth first and returns the first TextView whose whole text equals s,
   * or null. Callers dereference the result, so a missing label shows up as a
   * NullPointerException.
   */
  static TextView label(View v, String s) {
    if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return (TextView) v;
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        TextView t = label(((ViewGroup) v).getChildAt(i), s);
        if (t != null) return t;
      }
    return null;
  }

  /** The screen on top closes as the user closes it. */
  static void close(Host host) {
    host.top().finish();
    host.pump();
  }

  /**
   * A null typeface counts as not bold. The bold Upgrade row is the sign these tests use for an
   * owned upgrade.
   */
  static boolean bold(main m) {
    TextView t = label(m.getWindow().getDecorView(), "Upgrade");
    return t.getTypeface() != null && t.getTypeface().isBold();
  }

  /**
   * With empty settings, main shows "Ask", the first engine in list order, with main._bitmapone,
   * and the default browser. A second launch must pick up a browser stored with a 4×4 icon and the
   * saved lastengine and lastbrowser values. The icon width of 4 shows the image came from the
   * stored bytes.
   */
  @Test
  public void startShowsLastOrFirstEngineAndSavedOrDefaultBrowser() throws Exception {
    main m = new Host().launch();
    assertEquals("Ask", text(m, "lblSiteText"));
    assertSame(main._bitmapone.getObject(), image(m, "imgSite"));
    assertEquals("Default browser", text(m, "lblTargetText"));
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    // The quality argument is ignored for PNG, which is lossless, so 0 here does not degrade the
    // icon.
    Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 0, png);
    starter._database.ExecNonQuery2("INSERT INTO browsers VALUES ('Firefox', 'org.mozilla.firefox', '', ?)",
        anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {png.toByteArray()}));
    main._settings._put("lastengine", "Bing");
    main._settings._put("lastbrowser", "org.mozilla.firefox");

    m = new Host().launch();
    assertEquals("Bing", text(m, "lblSiteText"));
    assertEquals("Firefox", text(m, "lblTargetText"));
    assertEquals(4, image(m, "imgTarget").getWidth());
  }

  /**
   * Runs gc and finalization several times so unreachable cursors are finalized and StrictMode
   * gets a chance to report them.
   */
  static void collectGarbage() {
    for (int i = 0; i < 3; i++) {
      System.gc();
      System.runFinalization();
    }
  }

  @Test
  public void lookingUpTheEnginesLeavesNoCursorOpen() throws Exception {
    // Collecting before the policy is installed keeps garbage left by earlier code out of the
    // count.
    collectGarbage();
    AtomicInteger leaks = new AtomicInteger();
    // The listener runs on the reporting thread and counts only SQLite leak violations, ignoring
    // any other kind.
    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()
        .penaltyListener(Runnable::run, v -> leaks.addAndGet(v instanceof SqliteObjectLeakedViolation ? 1 : 0)).build());
    try {
      new Host().launch();
      collectGarbage();
      assertEquals(0, leaks.get());
    } finally {
      // Restores the lax policy even when the assertion fails, so later tests are not watched for
      // leaks.
      StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
    }
  }

  @Test
  public void choosingAnEngineSelectsAndSavesIt() throws Exception {
    Host host = new Host();
    main m = host.launch();
    host.click(Host.view(m, "pnlSite"));
    assertEquals(View.VISIBLE, Host.view(m, "pnlEngines").getVisibility());
    // The expected order is alphabetical ignoring case, as "iMDB" sits between "Google" and
    // "MP3Paw".
    assertEquals(Arrays.asList("Ask", "Baidu", "Bing", "DuckDuckGo", "Google", "iMDB", "MP3Paw", "Play Store",
        "Wikipedia", "Yahoo!", "Yandex", "Youtube"), items(m, "lsvEngines"));
    pick(host, m, "lsvEngines", "Bing");
    assertEquals("Bing", text(m, "lblSiteText"));
    assertEquals("Bing", main._settings._getdefault("lastengine", ""));
    assertEquals(View.GONE, Host.view(m, "pnlEngines").getVisibility());
    // Reopening the list and tapping the blocker behind it must close the panel without a new
    // choice.
    host.click(Host.view(m, "pnlSite"));
    host.click(Host.view(m, "pnlBlocker"));
    assertEquals(View.GONE, Host.view(m, "pnlEngines").getVisibility());
  }

  @Test
  public void choosingABrowserSelectsAndSavesIt() throws Exception {
    Host host = new Host();
    main m = host.launch();
    addBrowser("Firefox", "org.mozilla.firefox", "");
    host.click(Host.view(m, "pnlTarget"));
    // The first item, an empty package name, is the "Default browser" row, and each added browser
    // follows as its package name.
    assertEquals(Arrays.asList("", "org.mozilla.firefox"), items(m, "lsvBrowsers"));
    assertTrue(Host.texts(Host.view(m, "pnlBrowsers")).contains("Default browser"));
    pick(host, m, "lsvBrowsers", "org.mozilla.firefox");
    assertEquals("Firefox", text(m, "lblTargetText"));
    assertEquals("org.mozilla.firefox", main._settings._getdefault("lastbrowser", ""));
    assertEquals(View.GONE, Host.view(m, "pnlBrowsers").getVisibility());
  }

  @Test
  public void goOpensTheEncodedUrlAndCountsTheHit() throws Exception {
    Host host = new Host();
    main m = host.launch();
    // Whitespace-only words count as empty: no intent is sent and a toast asks for text.
    assertNull(search(host, m, "  "));
    assertEquals("Type something to search for", ShadowToast.getTextOfLatestToast());
    Intent i = search(host, m, "a b&c/é?");
    assertEquals(Intent.ACTION_VIEW, i.getAction());
    // The words are form-encoded into Ask's url: the space becomes +, & becomes %26, / becomes
    // %2F, é becomes its UTF-8 bytes %C3%A9, and ? becomes %3F.
    assertEquals("https://www.ask.com/web?q=a+b%26c%2F%C3%A9%3F", i.getDataString());
    // With the default browser chosen, the intent names neither a component nor a package, so the
    // system picks the app.
    assertNull(i.getComponent());
    assertNull(i.getPackage());
    // Ask starts a fresh install at 0 hits, so one Go press leaves 1.
    assertEquals("1", sql("SELECT hits FROM engines WHERE name = 'Ask'"));
    host.click(Host.view(m, "btnClear"));
    assertEquals("", text(m, "edtText"));
  }

  @Test
  public void toolbarStartsTheOtherScreensAndTheUpgrade() throws Exception {
    Host host = new Host();
    main m = host.launch();
    host.click(Host.view(m, "btnToolbarList"));
    assertTrue(host.top() instanceof engines);
    close(host);
    // Clicking directly, without pumping, lets the test check _activitysource before the engines
    // screen opens; the pump on the next line then opens it.
    Host.view(m, "btnToolbarNew").performClick();
    assertEquals("new", main._activitysource);
    host.pump();
    assertTrue(host.top() instanceof engines);
    close(host);
    host.click(Host.view(m, "btnToolbarApps"));
    assertTrue(host.top() instanceof apps);
    close(host);
    assertSame(m, host.top());
    host.click(Host.view(m, "btnToolbarSettings"));
    TextView upgrade = label(m.getWindow().getDecorView(), "Upgrade");
    assertTrue(upgrade.isShown());
    host.click(upgrade);
    // The Upgrade item answers after a short delay, so the test waits up to 5000 for pro instead
    // of checking at once.
    host.pumpUntil(() -> host.top() instanceof pro, 5000);
    // A non-null iab.processBA shows the iab service was started on the way to pro.
    assertNotNull(iab.processBA);
  }

  @Test
  public void aMenuRowTakesClicksOnlyWhileEnabled() throws Exception {
    Host host = new Host();
    main m = host.launch();
    host.click(Host.view(m, "btnToolbarSettings"));
    TextView upgrade = label(m.getWindow().getDecorView(), "Upgrade");
    // Turns off item 0, which the test takes to be the Upgrade row.
    main.mostCurrent._slidemenu1._setitemenabled(0, false);
    host.click(upgrade);
    // Idling a full second gives a click far more time than the menu's delay, so a menu that is
    // still shown means the click was ignored.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertTrue(upgrade.isShown());
    main.mostCurrent._slidemenu1._setitemenabled(0, true);
    host.click(upgrade);
    host.pumpUntil(() -> !upgrade.isShown(), 5000);
  }

  @Test
  public void sharedTextFromSrvFillsTheSearchField() throws Exception {
    Host host = new Host();
    main m = host.launch();
    // srv reads this static text when it starts; the same main instance must stay on top and
    // receive it.
    srv._text = "shared words";
    host.start(new Intent(host.app, srv.class));
    assertSame(m, host.top());
    assertEquals("shared words", text(m, "edtText"));
  }

  @Test
  public void removeAdOrAStoredPurchaseShowsTheUpgradeOwned() throws Exception {
    main m = new Host().launch();
    assertFalse(bold(m));
    // Calls main's RemoveAd sub directly instead of going through a purchase.
    anywheresoftware.b4a.keywords.Common.CallSubNew(main.processBA, main.getObject(), "RemoveAd");
    assertTrue(bold(m));
    // A stored AllowSave of true must be enough for a fresh launch to show the upgrade as owned.
    main._settings._put("AllowSave", true);
    assertTrue(bold(new Host().launch()));
  }

  @Test
  public void hiddenOrDeletedLastEngineFallsBackToTheFirstVisible() throws Exception {
    Host host = new Host();
    main m = host.launch();
    // Each step changes the engine main is showing, behind the engines screen. Main then falls
    // back to the first visible engine in list order: hiding Ask gives Baidu, and deleting Baidu
    // gives Bing.
    String[][] steps = {{"UPDATE engines SET hidden = 1 WHERE name = 'Ask'", "Baidu"}, {"DELETE FROM engines WHERE name = 'Baidu'", "Bing"}};
    for (String[] s : steps) {
      host.click(Host.view(m, "btnToolbarList"));
      starter._database.ExecNonQuery(s[0]);
      // Marks the list as changed after the direct SQL. The check after close shows that main
      // reloaded.
      engines._listdirty = true;
      close(host);
      assertEquals(s[1], text(m, "lblSiteText"));
    }
    host.click(Host.view(m, "pnlSite"));
    assertEquals("Bing", items(m, "lsvEngines").get(0));
    assertFalse(items(m, "lsvEngines").contains("Ask"));
    host.click(Host.view(m, "pnlBlocker"));
    host.click(Host.view(m, "btnToolbarList"));
    // With every engine gone, the label reads "No engine" and Go refuses with a toast.
    starter._database.ExecNonQuery("DELETE FROM engines");
    engines._listdirty = true;
    close(host);
    assertEquals("No engine", text(m, "lblSiteText"));
    assertNull(search(host, m, "x"));
    assertEquals("Choose a search engine", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void goSendsToTheChosenBrowsersComponentOrPackage() throws Exception {
    Host host = new Host();
    main m = host.launch();
    // Four browsers cover each way a target is resolved. A full "pkg/class" component is used as
    // it is, and ".Web" is joined to its package. An empty component with a launcher activity uses
    // that activity, and an empty component without one sets only the package.
    addBrowser("Full", "org.full", "org.full/org.full.Web");
    addBrowser("Short", "org.short", ".Web");
    addBrowser("Bare", "org.bare", "");
    addBrowser("Installed", "org.app", "");
    android.content.ComponentName start = new android.content.ComponentName("org.app", "org.app.Start");
    // Registers org.app.Start as a MAIN/LAUNCHER activity in the shadow package manager, so
    // org.app resolves to it while org.bare resolves to nothing.
    shadowOf(host.app.getPackageManager()).addActivityIfNotPresent(start);
    android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
    shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(start, launcher);
    String[][] cases = {{"org.full", "org.full/org.full.Web"}, {"org.short", "org.short/org.short.Web"},
        {"org.app", "org.app/org.app.Start"}, {"org.bare", null}};
    for (String[] c : cases) {
      host.click(Host.view(m, "pnlTarget"));
      pick(host, m, "lsvBrowsers", c[0]);
      Intent i = search(host, m, "q");
      assertEquals(c[1], i.getComponent() == null ? null : i.getComponent().flattenToString());
      if (c[1] == null) assertEquals("org.bare", i.getPackage());
    }
  }
}
