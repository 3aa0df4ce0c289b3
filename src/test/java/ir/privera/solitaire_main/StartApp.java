/*
 * Launches GameManager through its full Robolectric lifecycle, lets the main looper settle, draws
 * the window's decor view into an ARGB bitmap and saves it as a lossless PNG whose absolute path
 * is printed.
 */
package ir.privera.solitaire_main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import ir.privera.solitaire_main.ui.GameManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the game screen in Robolectric as Android would and writes what it shows to
 * target/screen.png. Not part of the test run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        GameManager activity = Robolectric.buildActivity(GameManager.class).setup().get();
        // Runs the work still queued on the paused main looper so that layout has finished before
        // the view is measured and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // The width and height come from the laid-out decor view, which follows the w360dp-h640dp
        // qualifier on the class.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative, so it resolves against the directory the test JVM was started in.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file.getAbsolutePath());
    }
}
