/*
 * Walks the app screen by screen, starting each one with the Intent that the screen before it
 * recorded. tapOnStartScreen and tapRow click a button or a list row and return the Intent that
 * the click started. Every MediaPlayer the app creates is collected in players in creation order,
 * so tests pick sounds by position. Reading screens are checked against the raw files under
 * src/main/assets, whose names are the two Intent extras joined by a dot.
 */
package com.galvolia.ponniyinselvanenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start screen, the introduction, the chapter lists, and opening and reading a chapter, each
 * screen started with the Intent that the screen before it sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Parallel arrays, so the button at index i must carry the text at index i.
     */
    private static final int[] PART_BUTTONS = {R.id.btn_part1, R.id.btn_part2, R.id.btn_part3};
    private static final String[] PART_TEXTS =
            {"Part 1 - New Floods", "Part 2 - Whirlwind", "Part 3 - A Killing Sword"};
    /**
     * JUnit makes a new instance for each test, so this list holds only the players created by the
     * current test.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void knowTheMedia() {
        // Lets the shadow players accept the app's sound resources, each reported as 300 ms long
        // and prepared with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void startScreenPlaysIntroThenRevealsTheMenuAndOpensTheChosenScreen() {
        // No looper idling has happened yet, so the screen is still in its intro state.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button overview = activity.findViewById(R.id.btn_overview);
        Button[] parts = new Button[PART_BUTTONS.length];
        for (int i = 0; i < parts.length; i++) {
            parts[i] = activity.findViewById(PART_BUTTONS[i]);
        }

        // Depends on creation order: the start screen makes the intro player first and the parts
        // player second.
        MediaPlayer intro = players.get(0);
        MediaPlayer partsSound = players.get(1);
        assertEquals(R.raw.intro, shadowOf(intro).getSourceResId());
        assertTrue(intro.isPlaying());
        assertEquals(View.INVISIBLE, overview.getVisibility());
        for (Button part : parts) {
            assertEquals(View.INVISIBLE, part.getVisibility());
        }
        assertFalse(partsSound.isPlaying());

        // Two seconds covers the delayed reveal of the menu and the start of the parts sound.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals(View.VISIBLE, overview.getVisibility());
        assertEquals("Introduction", overview.getText().toString());
        for (int i = 0; i < parts.length; i++) {
            assertEquals(View.VISIBLE, parts[i].getVisibility());
            assertEquals(PART_TEXTS[i], parts[i].getText().toString());
        }
        assertEquals(R.raw.parts, shadowOf(partsSound).getSourceResId());
        assertTrue(partsSound.isPlaying());

        // The button at index 1 is Part 2, whose search extra is "2", one more than the index.
        parts[1].performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("2", list.getStringExtra("search"));
        assertEquals("Part 2 - Whirlwind", list.getStringExtra("part"));

        // The introduction uses the keys "0" and "0", which name the asset file 0.0.
        overview.performClick();
        Intent reading = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadingActivity.class.getName(), reading.getComponent().getClassName());
        assertEquals("0", reading.getStringExtra("search1"));
        assertEquals("0", reading.getStringExtra("search2"));
    }

    @Test
    public void introductionShowsItsTitleAndText() throws Exception {
        ReadingActivity reading = start(ReadingActivity.class, tapOnStartScreen(R.id.btn_overview));
        assertShows(reading, "முகவுரை", asset("0.0"));
    }

    @Test
    public void eachPartListsItsChaptersInOrderUnderTheButtonText() {
        // Chapter counts in the same order as PART_BUTTONS.
        int[] chapters = {57, 53, 22};
        for (int p = 0; p < PART_BUTTONS.length; p++) {
            ListActivity list = start(ListActivity.class, tapOnStartScreen(PART_BUTTONS[p]));
            assertEquals(PART_TEXTS[p], text(list, R.id.txt_header));
            ListAdapter rows = ((ListView) list.findViewById(R.id.listAll)).getAdapter();
            assertEquals(chapters[p], rows.getCount());
            for (int row = 0; row < rows.getCount(); row++) {
                // Row r must start with "Chapter r+1 - "; for example, row 0 must start with
                // "Chapter 1 - ".
                assertTrue((String) rows.getItem(row),
                        ((String) rows.getItem(row)).startsWith("Chapter " + (row + 1) + " - "));
            }
        }
    }

    @Test
    public void tappingARowPlaysTheIntroAndOpensThatChapter() {
        // Row 4 of Part 2 is chapter 5, so the extras are "2" and "5".
        Intent reading = tapRow(partTwo(), 4);

        // The tap creates a new player, so it is the last one in the list.
        MediaPlayer tapSound = players.get(players.size() - 1);
        assertEquals(R.raw.intro, shadowOf(tapSound).getSourceResId());
        assertTrue(tapSound.isPlaying());
        assertEquals(ReadingActivity.class.getName(), reading.getComponent().getClassName());
        assertEquals("2", reading.getStringExtra("search1"));
        assertEquals("5", reading.getStringExtra("search2"));
    }

    @Test
    public void chapterShowsItsTitleAndTextAndAnUnknownKeyShowsNothing() throws Exception {
        assertShows(start(ReadingActivity.class, tapRow(partTwo(), 4)), "Insanity", asset("2.5"));

        // Key 4.1 names no asset, since there are three parts, so the reading screen must leave
        // both its title and its text empty.
        Intent unknown = new Intent().putExtra("search1", "4").putExtra("search2", "1");
        assertShows(start(ReadingActivity.class, unknown), "", "");
    }

    @Test
    public void everyRowOpensItsOwnTitleAndText() throws Exception {
        for (int buttonId : PART_BUTTONS) {
            ListActivity list = start(ListActivity.class, tapOnStartScreen(buttonId));
            ListAdapter rows = ((ListView) list.findViewById(R.id.listAll)).getAdapter();
            for (int row = 0; row < rows.getCount(); row++) {
                Intent intent = tapRow(list, row);
                // For example, extras "2" and "5" give the asset name 2.5.
                String key = intent.getStringExtra("search1") + "." + intent.getStringExtra("search2");
                // Strips the numbered prefix from the row label; for example, "Chapter 5 -
                // Insanity" becomes "Insanity".
                String title = ((String) rows.getItem(row)).replaceFirst("^Chapter \\d+ - ", "");
                assertShows(start(ReadingActivity.class, intent), title, asset(key));
            }
        }
    }

    /**
     * Builds a fresh start screen on each call and idles so the menu has been revealed before the
     * click.
     */
    private Intent tapOnStartScreen(int buttonId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ((Button) main.findViewById(buttonId)).performClick();
        // Returns the oldest started Intent not yet taken, and removes it so later calls see the
        // next one.
        return shadowOf(main).getNextStartedActivity();
    }

    private ListActivity partTwo() {
        return start(ListActivity.class, tapOnStartScreen(R.id.btn_part2));
    }

    private static Intent tapRow(ListActivity list, int row) {
        // Triggers the list's item click listener for that row, as a tap would.
        shadowOf((ListView) list.findViewById(R.id.listAll)).performItemClick(row);
        return shadowOf(list).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String asset(String key) throws Exception {
        // The path is relative to the working directory and decoded as UTF-8, so Tamil text
        // compares exactly with what the screen shows.
        return new String(Files.readAllBytes(Paths.get("src/main/assets", key)), "UTF-8");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Checks the header and content views of a reading screen against the expected title and body.
     */
    private static void assertShows(Activity reading, String header, String body) {
        assertEquals(header, text(reading, R.id.txt_header));
        assertEquals(body, text(reading, R.id.txt_content));
    }
}
