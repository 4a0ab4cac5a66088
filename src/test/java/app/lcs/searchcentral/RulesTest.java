/*
 * These tests check the helpers the screens rely on, working directly on starter's database after
 * a launch has created it. dbutils' single-row lookup and map inserts are checked, with the shared
 * main._insertsucceeded flag reporting each insert. They also cover the type-keeping settings
 * store and ut's listing of a package's activities.
 */
package app.lcs.searchcentral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the jobs rest on: dbutils' lookups and inserts, the settings store, ut's activity list. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
  /**
   * Builds a one-row List holding a Map of name and url, the shape that _insertmaps takes.
   */
  static List rows(String name) {
    Map m = new Map();
    m.Initialize();
    m.Put("name", name);
    m.Put("url", "http://x.example/?q=%s");
    List l = new List();
    l.Initialize();
    l.Add(m.getObject());
    return l;
  }

  @Test
  public void dbutilsFindsRowsAndReportsInserts() throws Exception {
    new Host().launch();
    // No matching row gives an uninitialized Map, not null, so callers test IsInitialized.
    Map none = dbutils._executemap(starter.processBA, starter._database, "SELECT name FROM engines WHERE name = ?", new String[] {"Nope"});
    assertFalse(none.IsInitialized());
    Map row = dbutils._executemap(starter.processBA, starter._database, "SELECT name, url FROM engines WHERE name = ?", new String[] {"Bing"});
    assertEquals("http://www.bing.com/search?q=%s", row.Get("url"));

    // "Google" is already a default engine, so this insert must fail and clear the flag. The new
    // name "Fresh" then sets it and can be found.
    dbutils._insertmaps(starter.processBA, starter._database, "engines", rows("Google"));
    assertFalse(main._insertsucceeded);
    dbutils._insertmaps(starter.processBA, starter._database, "engines", rows("Fresh"));
    assertTrue(main._insertsucceeded);
    assertTrue(dbutils._executemap(starter.processBA, starter._database, "SELECT name FROM engines WHERE name = ?", new String[] {"Fresh"}).IsInitialized());
  }

  @Test
  public void settingsStoreGivesBackWhatWasPut() throws Exception {
    new Host().launch();
    // Each value comes back with its own type, Boolean and Integer, not as text. A missing or
    // removed key gives the default passed in.
    keyvaluestore s = main._settings;
    s._put("text", "abc");
    s._put("flag", false);
    s._put("number", 42);
    assertEquals("abc", s._getdefault("text", ""));
    assertEquals(Boolean.FALSE, s._getdefault("flag", true));
    assertEquals(42, s._getdefault("number", 0));
    assertEquals("d", s._getdefault("absent", "d"));
    s._remove("text");
    assertEquals("gone", s._getdefault("text", "gone"));
  }

  @Test
  public void listingTheActivitiesOfAPackageThatHasNoneGivesAnEmptyList() throws Exception {
    new Host().launch();
    PackageInfo p = new PackageInfo();
    p.packageName = "org.example.none";
    // The package is installed with no activities; the result must be an empty list, not a
    // failure.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    assertEquals(0, ut._listactivities(starter.processBA, "org.example.none", true).getSize());
  }
}
