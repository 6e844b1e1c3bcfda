/*
 * Runs the app headless, the way the launcher would. It asks the package manager for the launch
 * intent, builds that activity and follows each intent it starts until one starts none. It then
 * prints the visible texts of that last activity and renders its window to a PNG. main runs the
 * class through JUnit, so the Robolectric runner sets up Android before start runs, and the exit
 * code is 0 on success and 1 on failure.
 */
package com.fentatia.LearnAWS;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as Android does, with Robolectric as the host: the manifest's launcher activity,
 * then each activity it starts, until one stays. Prints the screen's text and writes
 * target/screen.png. Not a test: README's start command runs main.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        Activity activity = null;
        // The loop ends when getNextStartedActivity returns null, leaving activity as the screen
        // that stayed; splash then Dashboard is two passes.
        while (intent != null) {
            // Handing the intent to buildActivity keeps its extras, so a started activity sees
            // them just as it would after startActivity.
            activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // The splash works on a thread of its own: wait for it to finish the activity.
            for (int i = 0; i < 50 && !activity.isFinishing(); i++) Thread.sleep(100);
            // Idling runs the tasks posted to the main thread, including a startActivity posted by
            // the splash's thread, before its intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("Showing " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        print(root);
        // The size comes from the decor view's layout after setup; a zero width or height would
        // make createBitmap throw instead of writing an image.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so target must already exist;
        // try-with-resources closes the file even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is not visible, so text on hidden views
        // is left out.
        if (view instanceof TextView && view.isShown()) System.out.println("  " + ((TextView) view).getText());
        // Children are visited depth-first in child order, so texts print in layout order.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
