package com.galvolia.ponniyinselvanenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void knowTheMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void startScreenPlaysIntroThenRevealsTheMenuAndOpensTheChosenScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button overview = activity.findViewById(R.id.btn_overview);
        Button[] parts = {activity.findViewById(R.id.btn_part1),
                activity.findViewById(R.id.btn_part2), activity.findViewById(R.id.btn_part3)};

        MediaPlayer intro = players.get(0);
        MediaPlayer partsSound = players.get(1);
        assertEquals(R.raw.intro, shadowOf(intro).getSourceResId());
        assertTrue(intro.isPlaying());
        assertEquals(View.INVISIBLE, overview.getVisibility());
        for (Button part : parts) {
            assertEquals(View.INVISIBLE, part.getVisibility());
        }
        assertFalse(partsSound.isPlaying());

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals(View.VISIBLE, overview.getVisibility());
        assertEquals("Introduction", overview.getText().toString());
        String[] texts = {"Part 1 - New Floods", "Part 2 - Whirlwind", "Part 3 - A Killing Sword"};
        for (int i = 0; i < parts.length; i++) {
            assertEquals(View.VISIBLE, parts[i].getVisibility());
            assertEquals(texts[i], parts[i].getText().toString());
        }
        assertEquals(R.raw.parts, shadowOf(partsSound).getSourceResId());
        assertTrue(partsSound.isPlaying());

        parts[1].performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("2", list.getStringExtra("search"));
        assertEquals("Part 2 - Whirlwind", list.getStringExtra("part"));

        overview.performClick();
        Intent reading = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadingActivity.class.getName(), reading.getComponent().getClassName());
        assertEquals("0", reading.getStringExtra("search1"));
        assertEquals("0", reading.getStringExtra("search2"));
    }
}
