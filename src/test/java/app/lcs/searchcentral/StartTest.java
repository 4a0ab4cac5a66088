/*
 * These tests check first start. On launch starter creates or upgrades data.db, and main shows
 * only after that. A fresh install must have all three tables, twelve default engines and schema
 * version 2. A version-1 file written before launch must keep its rows and gain the newer columns
 * with their defaults.
 */
package app.lcs.searchcentral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Build, start and first run: starter makes or upgrades its database before main shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
  /**
   * Reads the first column of the first row as an int. The finally block closes the cursor even if
   * the read fails.
   */
  static int count(String sql) {
    Cursor c = (Cursor) starter._database.ExecQuery(sql);
    try {
      c.moveToFirst();
      return c.getInt(0);
    } finally {
      c.close();
    }
  }

  @Test
  public void freshInstallMakesTablesDefaultEnginesAndShowsMain() throws Exception {
    Host host = new Host();
    main m = host.launch();
    assertNotNull(m);
    assertEquals(1, count("SELECT count(*) FROM sqlite_master WHERE name = 'browsers'"));
    assertEquals(1, count("SELECT count(*) FROM sqlite_master WHERE name = 'settings'"));
    // Twelve default engines are seeded, including Google with its https search url.
    assertEquals(12, count("SELECT count(*) FROM engines"));
    assertEquals(1, count("SELECT count(*) FROM engines WHERE name = 'Google' AND url = 'https://www.google.com/search?q=%s'"));
    assertEquals(2, dbutils._getversion(starter.processBA, starter._database));
    View edt = Host.view(m, "edtText");
    assertEquals(View.VISIBLE, edt.getVisibility());
    // A width above zero shows main's layout actually ran, beyond the view being visible.
    assertTrue(edt.getWidth() > 0);
  }

  @Test
  public void versionOneDatabaseGainsNewColumnsAndKeepsRows() throws Exception {
    Host host = new Host();
    // Writing data.db in the app's files directory before launch makes starter find an existing
    // version-1 database instead of creating one.
    File f = new File(host.app.getFilesDir(), "data.db");
    f.getParentFile().mkdirs();
    SQLiteDatabase d = SQLiteDatabase.openOrCreateDatabase(f, null);
    // These tables lack the columns version 2 adds, such as hits, hidden and component.
    d.execSQL("CREATE TABLE browsers (label TEXT, packagename TEXT PRIMARY KEY, iconbytes BLOB)");
    d.execSQL("CREATE TABLE engines (name TEXT PRIMARY KEY, url TEXT, defaultbrowser TEXT, iconbytes BLOB)");
    d.execSQL("CREATE TABLE settings (lastengine TEXT, lastbrowser TEXT, autotexts TEXT)");
    d.execSQL("CREATE TABLE DBVersion (version INTEGER PRIMARY KEY)");
    d.execSQL("INSERT INTO DBVersion VALUES (1)");
    d.execSQL("INSERT INTO engines (name, url, defaultbrowser) VALUES ('Mine', 'http://mine.example/?q=%s', '')");
    d.execSQL("INSERT INTO browsers (label, packagename) VALUES ('Web', 'org.web')");
    d.close();

    host.launch();
    assertEquals(2, dbutils._getversion(starter.processBA, starter._database));
    // Only the one existing engine is present, so upgrading adds no default engines.
    assertEquals(1, count("SELECT count(*) FROM engines"));
    assertEquals(1, count("SELECT count(*) FROM engines WHERE name = 'Mine' AND hits = 0 AND hidden = 0"));
    // The new component column reads '' for the browser row that was already there.
    assertEquals(1, count("SELECT count(*) FROM browsers WHERE packagename = 'org.web' AND component = ''"));
  }
}
