/*
 * These tests open main's menu, choose Upgrade, and wait until iab has started and pro is on top.
 * They then check restore, buy, a purchase the app rejects, and email. Purchases stay in a static
 * list in BillingClientWrapper for the whole process. setUp empties that list through reflection
 * before each launch, so a purchase added by one test does not leak into the next.
 */
package app.lcs.searchcentral;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.objects.BillingClientWrapper;
import com.android.billingclient.api.Purchase;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The upgrade screen (pro), reached from main's menu through iab, over the billing stand-in that answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
  Host host;
  main m;

  @Before
  public void setUp() throws Exception {
    // The stand-in keeps a test's purchases for the process; start each test without any.
    java.lang.reflect.Field f = BillingClientWrapper.class.getDeclaredField("testPurchases");
    f.setAccessible(true);
    ((java.util.List<?>) f.get(null)).clear();
    host = new Host();
    m = host.launch();
  }

  /**
   * Depth-first search for the first TextView whose whole text matches; null when none does.
   */
  static TextView find(View v, String text) {
    if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        TextView t = find(((ViewGroup) v).getChildAt(i), text);
        if (t != null) return t;
      }
    return null;
  }

  /** Settings, then the menu's Upgrade item. */
  pro openUpgrade() {
    // The Upgrade row exists only once the settings menu is open, so the toolbar click comes
    // first.
    host.click(Host.view(m, "btnToolbarSettings"));
    host.click(find(m.getWindow().getDecorView(), "Upgrade"));
    // The menu highlights the item for 100 ms before it calls back.
    host.pumpUntil(() -> host.top() instanceof pro, 5000);
    return (pro) host.top();
  }

  @Test
  public void upgradeItemStartsIabWhichShowsPro() throws Exception {
    pro p = openUpgrade();
    assertNotNull(host.service(iab.class));
    assertTrue(Host.texts(p.getWindow().getDecorView()).contains("Upgrade (no ads)"));
    // iab restored the purchases: none, so the ads stay on and that is stored.
    assertEquals(Boolean.FALSE, main._settings._getdefault("AllowSave", "unset"));
    assertTrue(Host.view(p, "btnPro1").isEnabled());
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void restoreWithNoPurchasesSaysSo() {
    pro p = openUpgrade();
    host.click(Host.view(p, "btnRestore"));
    AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("No purchases were found for this account.", shadowOf(d).getMessage().toString());
    // Restore with nothing found shows a dialog and leaves no ads prompt pending.
    assertFalse(iab._adspromptpending);
  }

  @Test
  public void buyFindsNoProduct() throws Exception {
    pro p = openUpgrade();
    host.click(Host.view(p, "btnPro1"));
    // With no product offered, the toast appears, ads stay on and nothing new is stored.
    assertEquals("The upgrade is not available for purchase now.", ShadowToast.getTextOfLatestToast());
    assertFalse(main._adsdisabled);
    assertEquals(Boolean.FALSE, main._settings._getdefault("AllowSave", "unset"));
    assertTrue(Host.view(p, "btnPro1").isEnabled());
  }

  @Test
  public void addedPurchaseIsRefusedAndAdsStayOn() throws Exception {
    // Adds a purchase for pro's ads product so iab finds it when restoring.
    BillingClientWrapper.addTestPurchase(new Purchase(
        "{\"productId\":\"" + pro._adsproductsku + "\",\"purchaseToken\":\"t1\",\"purchaseState\":0}", "c2lnbmF0dXJl"));
    PrintStream out = System.out;
    ByteArrayOutputStream log = new ByteArrayOutputStream();
    // System.out is captured while pro opens so the log can be searched. The finally block
    // restores it even if opening fails.
    System.setOut(new PrintStream(log, true));
    pro p;
    try {
      p = openUpgrade();
    } finally {
      System.setOut(out);
    }
    assertTrue(log.toString(), log.toString().contains("Invalid purchase"));
    assertFalse(main._adsdisabled);
    assertFalse(main._adsflags[0]);
    // Unlike the case with no purchase, a rejected purchase leaves AllowSave unset rather than
    // storing FALSE.
    assertEquals("unset", main._settings._getdefault("AllowSave", "unset"));
    assertTrue(Host.view(p, "btnPro1").isEnabled());
    host.back();
    // main's Upgrade item is not bold (bold means bought).
    assertNotEquals("bold", find(m.getWindow().getDecorView(), "Upgrade").getTag());
  }

  @Test
  public void emailOpensAMailToSend() {
    pro p = openUpgrade();
    host.click(Host.view(p, "btnEmail"));
    // The mail intent is the last one recorded, since earlier steps may have recorded others.
    Intent i = host.external.get(host.external.size() - 1);
    assertEquals(Intent.ACTION_SENDTO, i.getAction());
    assertEquals("mailto:", i.getDataString());
    assertEquals("Search Central", i.getStringExtra(Intent.EXTRA_SUBJECT));
  }
}
