/*
 * These tests cover what happens when text is shared to the app. A small HTTP server on loopback,
 * started before each test and stopped after, serves a page with forms at /dir/page.html and a
 * form-less page at every other path. A shared link with TEST opens receiver with its form filled.
 * A plain link makes receiver download the page and fill the url from a GET form. Any other text
 * goes through srv to main's search field. The ok() helper fills receiver's fields and presses OK
 * so its checks can be driven case by case.
 */
package app.lcs.searchcentral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Text shared to the app (receiver), search-form detection over HTTP, shared text to srv and main. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
  /**
   * The first form uses POST and must be skipped. The GET form's text field becomes q=%s, and its
   * hidden field keeps lang=en. The named submit button must not appear in the detected url.
   */
  static final String PAGE = "<html><form action=\"/login\" method=\"post\"><input type=\"text\" name=\"user\"></form>"
      + "<form method=\"get\" action=\"/search\"><input type=\"text\" name=\"q\"><input type=\"hidden\" name=\"lang\" value=\"en\">"
      + "<input type=\"submit\" name=\"go\" value=\"Go\"></form></html>";
  HttpServer server;
  String base;
  final Host host = new Host();

  @Before
  public void serve() throws Exception {
    // Port 0 lets the system pick a free port; base is built from the port actually bound.
    server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
    server.createContext("/", ex -> {
      String path = ex.getRequestURI().getPath();
      // Every request gets status 200, so failure can only come from the page having no GET form.
      byte[] b = (path.equals("/dir/page.html") ? PAGE : "<html><p>no form</p></html>").getBytes(StandardCharsets.UTF_8);
      ex.sendResponseHeaders(200, b.length);
      ex.getResponseBody().write(b);
      ex.close();
    });
    server.start();
    base = "http://127.0.0.1:" + server.getAddress().getPort();
  }

  @After
  public void stop() {
    server.stop(0);
  }

  /**
   * Returns whatever activity host.start leaves; textGoesToMainSearchField expects null when
   * receiver hands the text on.
   */
  Activity share(Intent i) {
    return host.start(i);
  }

  Activity share(String text) {
    return share(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text));
  }

  static EditText field(Activity r, String id) {
    return Host.view(r, id);
  }

  static String url(Activity r) {
    return field(r, "edtNewsUrl").getText().toString();
  }

  static String hint(Activity r) {
    return String.valueOf(field(r, "edtNewsUrl").getHint());
  }

  /**
   * Returns null when no engine has that name.
   */
  static String stored(String name) {
    return starter._database.ExecQuerySingleResult2("SELECT url FROM engines WHERE name = ?", new String[] {name});
  }

  void ok(Activity r, String name, String url) {
    field(r, "edtNewsName").setText(name);
    field(r, "edtNewsUrl").setText(url);
    host.click(Host.view(r, "btnNewsOk"));
  }

  /** Job 1: a link with TEST fills the form (TEST becomes %s); OK adds the engine and tells main. */
  @Test
  public void linkWithPlaceholderIsAdded() {
    // The leading space and trailing newline are trimmed, TEST becomes %s, and EXTRA_TITLE fills
    // the name.
    Activity r = share(new Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, " https://example.com/find?q=TEST\n").putExtra(Intent.EXTRA_TITLE, "Example"));
    assertTrue(r instanceof receiver);
    assertEquals("Example", field(r, "edtNewsName").getText().toString());
    assertEquals("https://example.com/find?q=%s", url(r));

    host.click(Host.view(r, "btnNewsOk"));
    assertEquals("Added Example", ShadowToast.getTextOfLatestToast());
    assertEquals("https://example.com/find?q=%s", stored("Example"));
    assertEquals("Receiver", main._activitysource);
    assertTrue(r.isFinishing());
  }

  /** OK refuses as engines' edit does, and the receiver stays open. */
  @Test
  public void okRefusesBadEntries() {
    Activity r = share("https://example.com/find?q=%s");
    // Each refusal is checked in turn: a blank name, a non-http scheme, a url without %s, and a
    // name that matches "Google" when case is ignored. The toast echoes the name as typed.
    ok(r, " ", "https://example.com/find?q=%s");
    assertEquals("Both name and url are required", ShadowToast.getTextOfLatestToast());
    ok(r, "Mine", "ftp://example.com/find?q=%s");
    assertEquals("Url must start with http", ShadowToast.getTextOfLatestToast());
    ok(r, "Mine", "https://example.com/find");
    assertEquals("Url must have %s", ShadowToast.getTextOfLatestToast());
    ok(r, "gOOGLE", "https://example.com/find?q=%s");
    assertEquals("gOOGLE already exists.", ShadowToast.getTextOfLatestToast());
    assertNull(stored("Mine"));
    assertEquals("https://www.google.com/search?q=%s", stored("Google"));
    assertFalse(r.isFinishing());
  }

  /** Job 2: a plain link is downloaded and its first GET form fills the url field. */
  @Test
  public void plainLinkDetectsSearchForm() {
    Activity r = share(base + "/dir/page.html");
    // While the page downloads, the url field is disabled and the hint shows progress.
    assertEquals(" Attempting to find search engine from shared link.", hint(r));
    assertFalse(field(r, "edtNewsUrl").isEnabled());
    // Detection runs asynchronously, so the test waits up to 10000 for the url to be filled.
    host.pumpUntil(() -> !url(r).isEmpty(), 10000);
    // The form's action "/search" ends up under the page's /dir/ path, followed by the kept hidden
    // field.
    assertEquals(base + "/dir/search?q=%s&lang=en", url(r));
    assertTrue(field(r, "edtNewsUrl").isEnabled());
    assertTrue(Host.view(r, "btnNewsOk").isEnabled());
  }

  /** A page without a GET form, and a host that does not answer. */
  @Test
  public void detectionFailures() throws Exception {
    Activity r = share(base + "/plain.html");
    host.pumpUntil(() -> !hint(r).startsWith(" Attempting"), 10000);
    assertEquals("Failed to detect search engine\nfrom shared link.", ShadowToast.getTextOfLatestToast());
    assertEquals(" Failed to detect search engine from shared link.", hint(r));
    host.click(Host.view(r, "btnNewsCancel"));

    // The socket is opened and closed at once to get a port with nothing listening, so the request
    // is refused.
    int closed;
    try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
      closed = s.getLocalPort();
    }
    Activity r2 = share("http://127.0.0.1:" + closed + "/page.html");
    host.pumpUntil(() -> !hint(r2).startsWith(" Attempting"), 10000);
    // A refused connection gives its own hint and leaves the url empty.
    assertEquals(" connection error", hint(r2));
    assertEquals("", url(r2));
  }

  /** Job 3: text that is not a single link goes to srv, which brings main up with it in the search field. */
  @Test
  public void textGoesToMainSearchField() {
    // Text that is not a single link leaves no activity from the share; main comes to the top, and
    // neither receiver nor srv remains.
    assertNull(share("pizza near https://example.com"));
    Activity m = host.top();
    assertTrue(m instanceof main);
    assertEquals("pizza near https://example.com", field(m, "edtText").getText().toString());
    assertNull(host.top(receiver.class.getName()));
    assertNull(host.service(srv.class));
  }

  /** Job 4: Cancel closes without adding. */
  @Test
  public void cancelAddsNothing() {
    Activity r = share("https://example.com/find?q=%s");
    field(r, "edtNewsName").setText("Example");
    host.click(Host.view(r, "btnNewsCancel"));
    assertTrue(r.isFinishing());
    assertNull(stored("Example"));
  }
}
