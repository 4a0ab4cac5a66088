package app.lcs.searchcentral;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The engines screen, reached from main's List and New buttons. */
@RunWith(RobolectricTestRunner.class)
public class EnginesTest {
  Host host = new Host();
  main m;
  Activity a;
  ListView lv;

  void open(String button) {
    m = host.launch();
    host.click(Host.view(m, button));
    a = host.top();
    lv = Host.view(a, "ulvList");
  }

  TextView cell(int row, int child) {
    lv.setSelection(row);
    shadowOf(lv).populateItems();
    return (TextView) ((ViewGroup) lv.getChildAt(row - lv.getFirstVisiblePosition())).getChildAt(child);
  }

  void tap(int... rows) {
    for (int r : rows) {
      cell(r, 0);
      lv.performItemClick(lv.getChildAt(r - lv.getFirstVisiblePosition()), r, r);
      host.pump();
    }
  }

  void click(String id) {
    host.click(Host.view(a, id));
  }

  boolean enabled(String id) {
    return Host.view(a, id).isEnabled();
  }

  void news(String name, String url) {
    ((EditText) Host.view(a, "edtNewsName")).setText(name);
    ((EditText) Host.view(a, "edtNewsUrl")).setText(url);
    click("btnNewsOk");
  }

  static String toast() {
    return ShadowToast.getTextOfLatestToast().toString();
  }

  static String db(String sql) {
    return starter._database.ExecQuerySingleResult(sql);
  }

  @Test
  public void listShowsEveryEngineByNameIgnoringCase() {
    m = host.launch();
    starter._database.ExecNonQuery("INSERT INTO engines (name, url, hidden, hits) VALUES ('aol', 'https://aol.com/?q=%s', 1, 0)");
    host.click(Host.view(m, "btnToolbarList"));
    a = host.top();
    lv = Host.view(a, "ulvList");
    assertEquals(13, lv.getCount());
    assertEquals("aol", cell(0, 1).getText().toString());
    assertEquals("Ask", cell(1, 1).getText().toString());
    assertEquals("Youtube", cell(12, 1).getText().toString());
    assertEquals("https://www.ask.com/web?q=%s", cell(1, 2).getText().toString());
    assertEquals("\ue835", cell(1, 3).getText().toString());
    assertEquals("\ue8f4", cell(1, 4).getText().toString());
    assertEquals("\ue8f5", cell(0, 4).getText().toString());
    assertEquals(0xff8c8c8c, cell(0, 1).getCurrentTextColor());
  }

  @Test
  public void tapAndSelectAllNoneToggleDriveTheButtons() {
    open("btnToolbarList");
    assertFalse(enabled("btnExport") || enabled("btnEdit") || enabled("btnDelete"));
    tap(0);
    assertEquals("\ue834", cell(0, 3).getText().toString());
    assertTrue(enabled("btnExport") && enabled("btnEdit") && enabled("btnDelete"));
    tap(1);
    assertEquals(2, engines._checkedcount);
    assertTrue(enabled("btnExport") && !enabled("btnEdit") && enabled("btnDelete"));
    tap(1);
    assertTrue(enabled("btnEdit"));
    click("radSelAll");
    assertEquals(12, engines._checkedcount);
    assertEquals("\ue834", cell(11, 3).getText().toString());
    assertTrue(enabled("btnExport") && !enabled("btnEdit") && !enabled("btnDelete"));
    click("radSelNone");
    assertEquals(0, engines._checkedcount);
    assertEquals("\ue835", cell(0, 3).getText().toString());
    tap(0, 3);
    click("radSelToggle");
    assertEquals(10, engines._checkedcount);
    assertEquals("\ue835", cell(3, 3).getText().toString());
    assertEquals("\ue834", cell(4, 3).getText().toString());
  }

  @Test
  public void deleteAsksAndClearsTheLastEngine() {
    open("btnToolbarList");
    main._lastengine = "Baidu";
    tap(0, 1);
    click("btnDelete");
    AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Are you sure you want to delete the following?\n\n\u2022 Ask\n\u2022 Baidu\n", shadowOf(d).getMessage().toString());
    d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    host.pump();
    assertEquals("12", db("SELECT COUNT(*) FROM engines"));
    click("btnDelete");
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    host.pump();
    assertEquals("0", db("SELECT COUNT(*) FROM engines WHERE name IN ('Ask', 'Baidu')"));
    assertEquals(10, lv.getCount());
    assertEquals("Bing", cell(0, 1).getText().toString());
    assertEquals("", main._lastengine);
  }

  @Test
  public void editRefusesBadInputAndFollowsARename() {
    open("btnToolbarList");
    main._lastengine = "Bing";
    tap(2);
    click("btnEdit");
    assertEquals("[Edit, Bing, http://www.bing.com/search?q=%s, Cancel, OK]", Host.texts(Host.view(a, "pnlNews")).toString());
    String[][] refused = {{"", "http://b/%s", "Both name and url are required"}, {"Bing", "ftp://b/%s", "Url must start with http"},
        {"Bing", "http://b/", "Url must have %s"}, {"google", "http://b/%s", "google already exists."}};
    for (String[] r : refused) {
      news(r[0], r[1]);
      assertEquals(r[2], toast());
      assertEquals(View.VISIBLE, Host.view(a, "pnlNews").getVisibility());
    }
    news("Bingo", "https://bingo.com/?q=%s");
    assertEquals("Updated Bingo", toast());
    assertEquals("https://bingo.com/?q=%s", db("SELECT url FROM engines WHERE name = 'Bingo'"));
    assertEquals("Bingo", cell(2, 1).getText().toString());
    assertEquals("Bingo", main._lastengine);
  }

  @Test
  public void newButtonOpensThePanelAndAdds() {
    open("btnToolbarNew");
    assertEquals(View.VISIBLE, Host.view(a, "pnlNews").getVisibility());
    assertEquals("[New, Cancel, OK]", Host.texts(Host.view(a, "pnlNews")).toString());
    assertEquals("", main._activitysource);
    news("GOOGLE", "https://g.com/?q=%s");
    assertEquals("GOOGLE already exists.", toast());
    news("Qwant", "https://www.qwant.com/?q=%s");
    assertEquals("Added Qwant", toast());
    assertEquals(View.GONE, Host.view(a, "pnlNews").getVisibility());
    assertEquals(13, lv.getCount());
    assertEquals("https://www.qwant.com/?q=%s", db("SELECT url FROM engines WHERE name = 'Qwant'"));
  }

  @Test
  public void eyeHidesAndShowsButKeepsOneVisible() {
    open("btnToolbarList");
    main._lastengine = "Ask";
    cell(0, 4).performClick();
    host.pump();
    assertEquals("1", db("SELECT hidden FROM engines WHERE name = 'Ask'"));
    assertEquals("\ue8f5", cell(0, 4).getText().toString());
    assertEquals("", main._lastengine);
    cell(0, 4).performClick();
    host.pump();
    assertEquals("0", db("SELECT hidden FROM engines WHERE name = 'Ask'"));
    for (int i = 0; i < 12; i++) {
      cell(i, 4).performClick();
      host.pump();
    }
    assertEquals("At least 1 must be visible.", toast());
    assertEquals("0", db("SELECT IFNULL(hidden, 0) FROM engines WHERE name = 'Youtube'"));
    assertEquals("11", db("SELECT SUM(hidden) FROM engines"));
  }

  @Test
  public void backTellsMainTheListChanged() {
    open("btnToolbarList");
    TextView site = Host.view(m, "lblSiteText");
    assertEquals("Ask", site.getText().toString());
    tap(0);
    click("btnDelete");
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    host.pump();
    host.back();
    assertSame(m, host.top());
    assertEquals("Baidu", site.getText().toString());
  }
}
