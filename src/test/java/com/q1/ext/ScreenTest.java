/*
 * Checks the activity's screen measures. A configuration change caches the new pixel size and
 * tells the game through CommonCallback. The display and screen sizes match the window and the
 * display metrics. The keyboard height is recomputed from the visible window frame on each global
 * layout.
 */
package com.q1.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class ScreenTest extends LaunchedTest {
    @Test
    public void configurationChangeCachesTheSizeAndTellsTheGame() {
        launch(new Intent(Intent.ACTION_MAIN));
        List<String> heard = new ArrayList<>();
        activity.RegisterCommonCallback(new CommonCallback() {
            @Override
            public void OnGooglePointData() {
                heard.add("points");
            }

            @Override
            public void OnConfigurationChanged() {
                heard.add("config " + activity.getScreenWidth() + "x" + activity.getScreenHeight());
            }
        });
        // w400dp-h700dp at xhdpi, a density factor of 2, is 800x1400 pixels. The callback already
        // reads that size, so the cache is updated before the game is told. 10.5 dp at that
        // density gives 21 px.
        RuntimeEnvironment.setQualifiers("w400dp-h700dp-xhdpi");
        controller.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        assertEquals(List.of("config 800x1400"), heard);
        assertEquals(21, activity.dpToPx(activity, 10.5f));
    }

    @Test
    public void displayMeasuresComeFromTheWindowAndDisplay() {
        launch(new Intent(Intent.ACTION_MAIN));
        View decor = activity.getWindow().getDecorView();
        assertEquals(decor.getMeasuredHeight(), activity.getDisplayHeight());
        assertEquals(decor.getMeasuredWidth(), activity.getDisplayWidth());
        assertTrue(activity.getDisplayHeight() > 0);
        assertTrue(activity.getStatusbarHeight() > 0);
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels, activity.getScreenHeight());
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, activity.getScreenWidth());
    }

    @Test
    public void keyboardHeightCountsOnlyPastAFifthOfTheScreen() {
        launch(new Intent(Intent.ACTION_MAIN));
        View decor = activity.getWindow().getDecorView();
        android.graphics.Rect visible = new android.graphics.Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        // With screenHeight only 50 px past the visible bottom H, the gap is too small to count as
        // a keyboard, so the height stays 0 and H is kept as the bottom without keyboard.
        activity.screenHeight = visible.bottom + 50;
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(0, activity.GetKeyboardHeight());
        assertEquals(visible.bottom, activity.GetWindowVisibleBottom());
        org.robolectric.shadows.ShadowDisplay display = shadowOf(activity.getWindowManager().getDefaultDisplay());
        // Halving the display height widens the gap past a fifth of the screen. The expected
        // height, H - H/2 + 50, is screenHeight minus the halved display height, and the bottom
        // without keyboard stays H.
        display.setHeight(visible.bottom / 2);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(visible.bottom - visible.bottom / 2 + 50, activity.GetKeyboardHeight());
        assertEquals(visible.bottom, activity.GetWindowVisibleBottom());
        // A display only 20 px short of H leaves a small gap, so the keyboard height keeps its
        // last value while the bottom without keyboard moves to H - 20.
        display.setHeight(visible.bottom - 20);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(visible.bottom - visible.bottom / 2 + 50, activity.GetKeyboardHeight());
        assertEquals(visible.bottom - 20, activity.GetWindowVisibleBottom());
    }
}
