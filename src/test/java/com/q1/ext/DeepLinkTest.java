/*
 * Checks that links arriving before the game registers a callback are held. They are delivered in
 * arrival order on the first registration only, and later links go straight through. Each
 * delivered string joins link, host, query and fragment with bars, writing null for a missing
 * part.
 */
package com.q1.ext;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class DeepLinkTest extends LaunchedTest {
    private final List<String> delivered = new ArrayList<>();

    @Test
    public void launchLinkWaitsForRegistrationAndArrivesOnceInOrder() {
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("q1game://invite/room?code=42#lobby")));
        activity.dealAppLinkUri(Uri.parse("https://game.example/news?id=7"));
        assertEquals(List.of(), delivered);
        activity.RegisterDeepLink(delivered::add);
        // A second registration delivers nothing more, so each queued link reaches the game once.
        activity.RegisterDeepLink(delivered::add);
        assertEquals(List.of("q1game://invite/room?code=42#lobby|invite|code=42|lobby",
                "https://game.example/news?id=7|game.example|id=7|null"), delivered);
        activity.dealAppLinkUri(Uri.parse("q1game://shop"));
        assertEquals("q1game://shop|shop|null|null", delivered.get(2));
    }

    @Test
    public void noLinkDeliversNothingAndNullRegistrationOnlyClears() {
        launch(new Intent(Intent.ACTION_MAIN));
        activity.dealAppLinkUri(null);
        activity.RegisterDeepLink(delivered::add);
        assertEquals(List.of(), delivered);
        // A null registration only clears the callback, so the next link is queued again for the
        // following registration.
        activity.RegisterDeepLink(null);
        activity.dealAppLinkUri(Uri.parse("q1game://later"));
        assertEquals(List.of(), delivered);
        activity.RegisterDeepLink(delivered::add);
        assertEquals(List.of("q1game://later|later|null|null"), delivered);
    }
}
