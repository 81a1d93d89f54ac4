/*
 * Runs the app as the launcher would and lets 3000 ms of main-looper time pass so the splash moves
 * on. It then prints the class of the screen that opened and, for each shown text view, its text
 * or, when empty, its hint. Last, it renders the window into a 1080×1920 PNG. NATIVE graphics mode
 * makes drawing produce real pixels.
 */
package com.sellerex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import testsupport.AppTest;

/**
 * The start: launches the app from its launcher intent, lets the splash delay pass, prints the screen that
 * opened with the texts it shows, and saves a picture of it as target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        System.out.println("Server stand-in: " + server.baseUrl());
        // setClassName makes the intent explicit for the splash while keeping the launcher action
        // and category.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.sellerex", SplashActivity.class.getName());
        launch(SplashActivity.class, launcher);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Activity screen = followNextActivity();
        waitUntil("the screen to settle", () -> true);

        System.out.println("Screen opened: " + screen.getClass().getSimpleName());
        for (TextView text : textViews(screen.getWindow().getDecorView())) {
            // Empty fields print their hint instead, so the output still shows what each input
            // asks for. Hidden views print nothing.
            if (text.isShown() && text.length() > 0) {
                System.out.println("  text: " + text.getText());
            } else if (text.isShown() && text.getHint() != null) {
                System.out.println("  hint: " + text.getHint());
            }
        }
        View root = screen.getWindow().getDecorView();
        // The decor view is laid out before drawing so that its views have sizes to draw at.
        layOut(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
