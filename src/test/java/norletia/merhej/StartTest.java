/*
 * Robolectric tests for the Start game screen: score and top-score labels, exactly one visible
 * button of nine, a 30-second countdown, and a top score kept as a string under "TopScore" in
 * default shared preferences. Each test builds the activity through setup, taps whichever button
 * is visible, and idles the main looper so the timer's callbacks run as the clock advances.
 */
package norletia.merhej;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static String text(Start s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    /** The one shown button of the nine; fails unless exactly one shows. */
    private static Button shown(Start s) {
        // The null check fails as soon as a second visible button appears, and the later check
        // fails when none does.
        Button one = null;
        for (Button b : new Button[] {s.B1, s.B2, s.B3, s.B4, s.B5, s.B6, s.B7, s.B8, s.B9}) {
            if (b.getVisibility() == View.VISIBLE) {
                assertEquals(null, one);
                one = b;
            }
        }
        assertFalse(one == null);
        return one;
    }

    /**
     * commit writes synchronously, so the value is in place before the activity under test reads
     * it.
     */
    private static void storeTopScore(String value) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("TopScore", value).commit();
    }

    private static String storedTopScore() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("TopScore", null);
    }

    @Test
    public void startShowsZeroScoresAndOneButton() {
        Start s = Robolectric.buildActivity(Start.class).setup().get();
        assertEquals("Score: 0", text(s, R.id.textView2));
        assertEquals("TopScore:0", text(s, R.id.textView3));
        shown(s);
    }

    @Test
    public void tapOnShownButtonScoresAndShowsOneAgain() {
        Start s = Robolectric.buildActivity(Start.class).setup().get();
        shown(s).performClick();
        assertEquals("Score: 1", text(s, R.id.textView2));
        shown(s);
    }

    @Test
    public void timerCountsDownThenEndsTheGame() {
        Start s = Robolectric.buildActivity(Start.class).setup().get();
        assertEquals("30", text(s, R.id.textView));
        // Idling one second moves the countdown from 30 to 29; another 29 seconds, 30 in all,
        // reaches the end state with only a disabled B5 left showing.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("29", text(s, R.id.textView));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals("Time's up", text(s, R.id.textView));
        assertEquals(s.B5, shown(s));
        assertFalse(s.B5.isEnabled());
        assertEquals("Game Over", s.B5.getText().toString());
    }

    @Test
    public void higherScoreIsStoredAndShownOnNextStart() {
        // With 1 stored, two taps give a score of 2, which beats it, so 2 is stored and shown.
        storeTopScore("1");
        Start s = Robolectric.buildActivity(Start.class).setup().get();
        assertEquals("TopScore:1", text(s, R.id.textView3));
        shown(s).performClick();
        shown(s).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("2", storedTopScore());
        assertEquals("TopScore:2", text(s, R.id.textView3));
        // A fresh activity reads the persisted value, proving it outlived the first instance.
        Start next = Robolectric.buildActivity(Start.class).setup().get();
        assertEquals("TopScore:2", text(next, R.id.textView3));
    }

    @Test
    public void lowerScoreKeepsStoredTopScore() {
        // A score of 1 is below the stored 5, so the stored top score stays.
        storeTopScore("5");
        Start s = Robolectric.buildActivity(Start.class).setup().get();
        shown(s).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("5", storedTopScore());
        assertEquals("TopScore:5", text(s, R.id.textView3));
    }
}
