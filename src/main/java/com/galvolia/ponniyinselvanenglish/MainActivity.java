/*
 * Builds the start screen. It plays an intro sound right away, keeps the four buttons hidden for
 * two seconds, then makes the header and buttons visible and plays a second sound. The
 * Introduction button opens ReadingActivity directly with "0" as both part and chapter; each part
 * button opens ListActivity with its part code and its own label as the list header. Every tap
 * creates a new intro player, and all players share one listener that releases them when their
 * sound ends.
 */
package com.galvolia.ponniyinselvanenglish;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    Button btnOverview, btnPart1, btnPart2, btnPart3, btnPart4, btnPart5;
    TextView txtHeader;
    private MediaPlayer mp, mpParts;
    /**
     * Passed as both extras by the Introduction button, so ReadingActivity looks up the key "0.0"
     * and opens the asset with that name.
     */
    String zero = "0";
    /** Each player is released once its sound has played. */
    private final MediaPlayer.OnCompletionListener release = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer player) {
            player.release();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mp = MediaPlayer.create(MainActivity.this, R.raw.intro);
        // mpParts is created here but started only when the timer finishes, so its sound comes
        // about two seconds after the intro.
        mpParts = MediaPlayer.create(MainActivity.this, R.raw.parts);
        mp.start();
        mp.setOnCompletionListener(release);
        mpParts.setOnCompletionListener(release);

        txtHeader = findViewById(R.id.txt_header);
        btnOverview = findViewById(R.id.btn_overview);
        btnPart1 = findViewById(R.id.btn_part1);
        btnPart2 = findViewById(R.id.btn_part2);
        btnPart3 = findViewById(R.id.btn_part3);

        // The buttons start invisible and are revealed together in the timer's onFinish.
        btnOverview.setVisibility(View.INVISIBLE);
        btnPart1.setVisibility(View.INVISIBLE);
        btnPart2.setVisibility(View.INVISIBLE);
        btnPart3.setVisibility(View.INVISIBLE);

        // The part button labels set here are also sent as the "part" extra, so changing a label
        // also changes the list header in ListActivity.
        txtHeader.setText("Ponniyin Selvan");
        btnOverview.setText("Introduction");
        btnPart1.setText("Part 1 - New Floods");
        btnPart2.setText("Part 2 - Whirlwind");
        btnPart3.setText("Part 3 - A Killing Sword");

        btnOverview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each tap replaces mp with a fresh intro player; the shared listener releases the
                // player after it finishes.
                mp = MediaPlayer.create(MainActivity.this, R.raw.intro);
                mp.start();
                mp.setOnCompletionListener(release);

                Intent intent = new Intent(MainActivity.this, ReadingActivity.class);
                intent.putExtra("search1", zero);
                intent.putExtra("search2", zero);
                startActivity(intent);
            }
        });

        btnPart1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mp = MediaPlayer.create(MainActivity.this, R.raw.intro);
                mp.start();
                mp.setOnCompletionListener(release);

                Intent intent = new Intent(MainActivity.this, ListActivity.class);
                intent.putExtra("search", "1");
                // The button's own label travels to ListActivity as its header text.
                intent.putExtra("part", btnPart1.getText());
                startActivity(intent);
            }
        });

        btnPart2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mp = MediaPlayer.create(MainActivity.this, R.raw.intro);
                mp.start();
                mp.setOnCompletionListener(release);

                Intent intent = new Intent(MainActivity.this, ListActivity.class);
                intent.putExtra("search", "2");
                intent.putExtra("part", btnPart2.getText());
                startActivity(intent);
            }
        });

        btnPart3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mp = MediaPlayer.create(MainActivity.this, R.raw.intro);
                mp.start();
                mp.setOnCompletionListener(release);

                Intent intent = new Intent(MainActivity.this, ListActivity.class);
                intent.putExtra("search", "3");
                intent.putExtra("part", btnPart3.getText());
                startActivity(intent);
            }
        });

        // Reveal the menu after a short intro delay
        new CountDownTimer(2*1000, 1*1000) {
            // Runs once, 2000 ms after start(). The onTick calls every 1000 ms do nothing, so only
            // this method has any effect.
            public void onFinish() {
                txtHeader.setVisibility(View.VISIBLE);
                btnOverview.setVisibility(View.VISIBLE);
                btnPart1.setVisibility(View.VISIBLE);
                btnPart2.setVisibility(View.VISIBLE);
                btnPart3.setVisibility(View.VISIBLE);

                // mpParts was prepared in onCreate and is started only here; the shared listener
                // releases it when its sound ends.
                mpParts.start();
            }

            public void onTick(long millisUntilFinished) {
            }
        }.start();
    }
}
