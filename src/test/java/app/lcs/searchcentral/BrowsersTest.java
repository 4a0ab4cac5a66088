package app.lcs.searchcentral;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

/** The browsers screen (apps) lists the apps that open web links and fills the browsers table. */
@RunWith(RobolectricTestRunner.class)
public class BrowsersTest {
  static final String CHECKED = "\ue834", UNCHECKED = "\ue835";
  Host host;
  main m;

  @Before
  public void setUp() throws Exception {
    host = new Host();
    m = host.launch();
    // The host's part: two installed apps open http links, one does not.
    install("org.example.browser", "Example Browser", true);
    install("org.example.reader", "Reader", true);
    install("org.example.notes", "Notes", false);
  }

  void install(String pkg, String label, boolean web) throws Exception {
    ShadowPackageManager pm = shadowOf(host.app.getPackageManager());
    PackageInfo pi = new PackageInfo();
    pi.packageName = pkg;
    pi.applicationInfo = new ApplicationInfo();
    pi.applicationInfo.packageName = pkg;
    pi.applicationInfo.nonLocalizedLabel = label;
    pm.installPackage(pi);
    ComponentName cn = new ComponentName(pkg, pkg + ".Web");
    pm.addActivityIfNotPresent(cn);
    if (web) {
      IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
      f.addCategory(Intent.CATEGORY_DEFAULT);
      f.addCategory(Intent.CATEGORY_BROWSABLE);
      f.addDataScheme("http");
      f.addDataScheme("https");
      pm.addIntentFilterForActivity(cn, f);
    }
  }

  apps openApps() {
    host.click(Host.view(m, "btnToolbarApps"));
    return (apps) host.top();
  }

  /** Each shown row of a list: its texts. */
  static String rows(ListView lv) {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < lv.getChildCount(); i++) b.append(Host.texts(lv.getChildAt(i))).append(';');
    return b.toString();
  }

  void tap(ListView lv, String text) {
    for (int i = 0; i < lv.getChildCount(); i++)
      if (Host.texts(lv.getChildAt(i)).contains(text)) {
        lv.performItemClick(lv.getChildAt(i), i, i);
        host.pump();
        return;
      }
    fail(text + " not in " + rows(lv));
  }

  static String browsers() {
    Cursor c = starter._database.ExecQuery("SELECT label, packagename, component, length(iconbytes) FROM browsers ORDER BY label");
    StringBuilder b = new StringBuilder();
    while (c.moveToNext()) b.append(c.getString(0)).append('|').append(c.getString(1)).append('|').append(c.getString(2)).append('|').append(c.getInt(3) > 0).append(';');
    c.close();
    return b.toString();
  }

  @Test
  public void listsTheAppsThatOpenWebLinks() {
    // Reader was chosen before.
    starter._database.ExecNonQuery2("INSERT INTO browsers (label, packagename, component) VALUES (?, ?, ?)",
        anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {"Reader", "org.example.reader", ""}));
    apps a = openApps();
    ListView ulv = Host.view(a, "ulv");
    assertEquals("[Example Browser, " + UNCHECKED + "];[Reader, " + CHECKED + "];", rows(ulv));
    assertNotNull(((android.widget.ImageView) ((android.view.ViewGroup) ulv.getChildAt(0)).getChildAt(0)).getDrawable());
  }

  @Test
  public void tapAddsAndRemovesABrowser() {
    apps a = openApps();
    ListView ulv = Host.view(a, "ulv");
    tap(ulv, "Example Browser");
    assertEquals("Example Browser|org.example.browser|org.example.browser/org.example.browser.Web|true;", browsers());
    assertEquals("[Example Browser, " + CHECKED + "];[Reader, " + UNCHECKED + "];", rows(ulv));
    tap(ulv, "Example Browser");
    assertEquals("", browsers());
    assertTrue(rows(ulv).startsWith("[Example Browser, " + UNCHECKED + "]"));
  }

  @Test
  public void closingTellsMain() {
    tap(openApps().findViewById(idOf("ulv")), "Reader");
    host.back();
    assertSame(m, host.top());
    // main's browser list shows the new browser; choose it.
    host.click(Host.view(m, "pnlTarget"));
    ListView lsv = Host.view(m, "lsvBrowsers");
    List<String> shown = Arrays.asList(rows(lsv).split(";"));
    assertTrue(shown.toString(), shown.get(1).startsWith("[Reader"));
    tap(lsv, "Reader");
    assertEquals("Reader", ((TextView) Host.view(m, "lblTargetText")).getText().toString());
    // Removing it in apps puts main back on the default browser.
    tap(openApps().findViewById(idOf("ulv")), "Reader");
    host.back();
    assertEquals("Default browser", ((TextView) Host.view(m, "lblTargetText")).getText().toString());
  }

  int idOf(String id) {
    return host.app.getResources().getIdentifier(id, "id", host.app.getPackageName());
  }
}
