package app.lcs.searchcentral;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): runs the app in Robolectric as a phone's launcher would, prints the
 * texts that main's screen shows and writes target/screen-main.png. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
  @Test
  public void start() throws Exception {
    Host host = new Host();
    Activity a = host.launch();
    View root = a.getWindow().getDecorView().getRootView();
    System.out.println("== " + a.getClass().getSimpleName() + " shows:");
    for (String t : Host.texts(root)) System.out.println("  " + t);
    // createBitmap throws on a zero width or height, which a root not yet laid out has.
    Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(b));
    // Relative to the working directory. The target folder must already exist.
    try (FileOutputStream out = new FileOutputStream("target/screen-main.png")) {
      b.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("== screenshot: target/screen-main.png");
  }
}
