/*
 * Launches MainActivity under Robolectric with native graphics on a 360 by 640 dp mdpi screen and
 * lets the main looper run for a while. It then prints the visible view tree to standard output
 * and writes the window's pixels as a PNG to target/screenshots/main.png. It asserts nothing; it
 * only reports what the home screen shows.
 */
package com.bratanor.singlegroupbuy;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The app's start here: the launcher under Robolectric against the stand-in server (not a test). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 100 rounds of idling the main looper with a 20 ms sleep give about two seconds of wall
        // time. Work posted from other threads in that time gets run before the tree is read.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = main.getWindow().getDecorView();
        print(root, "");
        // NATIVE graphics mode is what lets draw fill the bitmap with real pixels. The bitmap
        // takes the decor view's own size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screenshots").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screenshots/main.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the tree depth first, adding two spaces of indent per level. A view that is not
     * VISIBLE is skipped along with all its children. A TextView with text prints its quoted text
     * after the class name, and a RecyclerView with an adapter adds its count, as in RecyclerView
     * rows=10.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            line += " rows=" + ((RecyclerView) view).getAdapter().getItemCount();
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
