/*
 * Runs Robolectric's full setup, which creates, resumes and lays out the window. It then draws the
 * decor view into a bitmap of the same size and writes that bitmap as a PNG file.
 */
package com.pribetia.dncalculators;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (mvn -q test -Dtest=StartApp): launches MainActivity as Android does and draws
 * its window to target/screen.png. Its name keeps it out of the suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Test
  public void start() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    View window = activity.getWindow().getDecorView();
    // The size comes from the layout that setup performed; a zero width or height would make
    // createBitmap throw.
    Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
    window.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
      // PNG is lossless, so the quality argument 100 has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

}
