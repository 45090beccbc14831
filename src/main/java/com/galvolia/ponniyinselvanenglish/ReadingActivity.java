/*
 * Shows one chapter, with its title in the header and its full text, loaded from an app asset, in
 * a scrollable text view. onCreate joins the "search1" and "search2" extras into a key. It looks
 * up the title for that key in a map built in code and opens the asset whose file name is that
 * same key. A banner ad is initialized and requested in the same method. ListActivity sends part
 * and chapter numbers, and MainActivity sends "0" for both to show the introduction.
 */
package com.galvolia.ponniyinselvanenglish;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ReadingActivity extends AppCompatActivity {
    /**
     * keyValue is the single lookup key for both the title map and the asset file name.
     */
    String line, line1, searchFor1, searchFor2, keyValue;
    ArrayList<String> urls;
    /**
     * Maps "<part>.<chapter>" keys to chapter titles; it is rebuilt on every onCreate.
     */
    Map<String, String> map;
    TextView txt_header, txt_content;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading);

        txt_header = findViewById(R.id.txt_header);
        txt_content = findViewById(R.id.txt_content);

        // Key has the form "<part>.<chapter>" and also names the asset file
        Bundle extras = getIntent().getExtras();
        searchFor1 = extras.getString("search1");
        searchFor2 = extras.getString("search2");
        // For example, extras "1" and "10" give "1.10". Numbers are not padded, so "1.10" and
        // "1.1" are different keys.
        keyValue = searchFor1 + "." + searchFor2;

        // Lets the TextView scroll its own content, since the whole chapter is placed in this one
        // view.
        txt_content.setMovementMethod(new ScrollingMovementMethod());

        // The completion callback is empty; the banner load below does not wait for initialization
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        // The banner is made visible before its request is sent, so the view shows while the ad
        // loads.
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Keys must line up with ListActivity's rows: part 1 has chapters 1 to 57, part 2 has 1 to
        // 53 and part 3 has 1 to 22. The key "0.0" is for the Introduction button.
        map = new HashMap<String, String>();
        map.put("0.0", "முகவுரை");
        map.put("1.1", "Aadi Festival");
        map.put("1.2", "Azlvar-adiyan Nambi");
        map.put("1.3", "Vinnagara Temple");
        map.put("1.4", "Kadamboor Fort");
        map.put("1.5", "The Gypsy Dance");
        map.put("1.6", "Midnight Meeting");
        map.put("1.7", "Laughter And Hatred");
        map.put("1.8", "Who Is In The Palanquin?");
        map.put("1.9", "Wayside Chitchat");
        map.put("1.10", "The Astrologer of Kudanthai");
        map.put("1.11", "Sudden Entry");
        map.put("1.12", "Nandini");
        map.put("1.13", "The Waxing Moon");
        map.put("1.14", "A Crocodile On The River Bank");
        map.put("1.15", "Vanathi's Tricks");
        map.put("1.16", "Arulmozli Varma");
        map.put("1.17", "The Horse Galloped");
        map.put("1.18", "Idumban Kari");
        map.put("1.19", "Battlefield And Forest");
        map.put("1.20", "The First Enemy");
        map.put("1.21", "The Curtains Parted");
        map.put("1.22", "Velaikara Battalion Of Velirs");
        map.put("1.23", "Velaikara Battalion Of Velirs");
        map.put("1.24", "A Cuckoo And A Crow");
        map.put("1.25", "Inside The Fort");
        map.put("1.26", "Danger! Danger!");
        map.put("1.27", "Court Poets");
        map.put("1.28", "Iron Grip");
        map.put("1.29", "Our Guest");
        map.put("1.30", "Art Gallery");
        map.put("1.31", "Thieves! Thieves!");
        map.put("1.32", "Examination");
        map.put("1.33", "A Beauty Among The Branches");
        map.put("1.34", "Garden Gazebo");
        map.put("1.35", "A Sorcerer");
        map.put("1.36", "Do You Remember?");
        map.put("1.37", "Lions Clashed");
        map.put("1.38", "Nandini's Sulks");
        map.put("1.39", "The World Swirled");
        map.put("1.40", "Dark Mansion");
        map.put("1.41", "The Vault");
        map.put("1.42", "Is This Friendship?");
        map.put("1.43", "Pazlayarai");
        map.put("1.44", "All Her Doing!");
        map.put("1.45", "A Spy Who Committed A Crime");
        map.put("1.46", "The People Murmur");
        map.put("1.47", "Mr. Esanya Bhattar Of Pazlayarai");
        map.put("1.48", "Swirling Pools And Flashing Eyes");
        map.put("1.49", "Surprise Of Surprises");
        map.put("1.50", "Paranthaka Infirmary");
        map.put("1.51", "Mamallai");
        map.put("1.52", "An Old Man's Wedding");
        map.put("1.53", "Malayaman's Anger");
        map.put("1.54", "Venomous Fiend");
        map.put("1.55", "Nandini's Lover");
        map.put("1.56", "A Palace Incident");
        map.put("1.57", "Enchantress");
        map.put("2.1", "Poonkuzlali");
        map.put("2.2", "Mudhole");
        map.put("2.3", "At Midnight");
        map.put("2.4", "The Open Sea");
        map.put("2.5", "Insanity");
        map.put("2.6", "Hidden Lair");
        map.put("2.7", "Ocean Princess");
        map.put("2.8", "Ghost Island");
        map.put("2.9", "This is Lanka!");
        map.put("2.10", "Honorable Anirudda Brahma-raya");
        map.put("2.11", "Well-known Kaikola Battalion");
        map.put("2.12", "Teacher and Disciple");
        map.put("2.13", "Ponni's Beloved");
        map.put("2.14", "Two Full Moons");
        map.put("2.15", "An Anguished Call At Night");
        map.put("2.16", "Sundara Chozla's Hallucination");
        map.put("2.17", "Can The Dead Return?");
        map.put("2.18", "Which is the Worst Betrayal?");
        map.put("2.19", "The Spy Is Caught!");
        map.put("2.20", "Tigress against Tigress");
        map.put("2.21", "Dungeons");
        map.put("2.22", "Sendan Amudan In Prison");
        map.put("2.23", "Nandini's Letter");
        map.put("2.24", "Wax in Embers");
        map.put("2.25", "The City Of Mattotam");
        map.put("2.26", "A Sword That Wanted Blood");
        map.put("2.27", "Forest Path");
        map.put("2.28", "Royal Way");
        map.put("2.29", "The Elephant Driver");
        map.put("2.30", "Fist Fight");
        map.put("2.31", "Eleyla Singan Play");
        map.put("2.32", "Killi Valava's Elephant");
        map.put("2.33", "Message Of The Monolith");
        map.put("2.34", "Anuradapura");
        map.put("2.35", "Lanka's Throne");
        map.put("2.36", "Is Merit Honored?");
        map.put("2.37", "Goddess Cauvery");
        map.put("2.38", "Eloquent Pictures");
        map.put("2.39", "Here Is War");
        map.put("2.40", "Deliberation");
        map.put("2.41", "Look Over There!");
        map.put("2.42", "Poonkuzlali's Dagger");
        map.put("2.43", "I Am A Culprit");
        map.put("2.44", "The Elephant Turned Rogue");
        map.put("2.45", "Prison Ship");
        map.put("2.46", "Turbulent Soul");
        map.put("2.47", "Ghoulish Laughter");
        map.put("2.48", "The Commodore's Death");
        map.put("2.49", "Ship Hunt");
        map.put("2.50", "Aabathudavis");
        map.put("2.51", "Whirlwind");
        map.put("2.52", "Smashed Boat");
        map.put("2.53", "Song of Sustenance");
        map.put("3.1", "At Kodi Karai");
        map.put("3.2", "Seduction");
        map.put("3.3", "Owl's Hoot");
        map.put("3.4", "Cactus Grove");
        map.put("3.5", "Raakammal");
        map.put("3.6", "Poonkuzlali's Fear");
        map.put("3.7", "Song of The Forest");
        map.put("3.8", "Ghost! Ghost!");
        map.put("3.9", "Three In A Boat");
        map.put("3.10", "Choodamani Vihara");
        map.put("3.11", "Iron Smithy");
        map.put("3.12", "Feed Him To The Furnace");
        map.put("3.13", "Poison Arrows");
        map.put("3.14", "A Flying Horse");
        map.put("3.15", "Kaalaa-mukhaa Ascetics");
        map.put("3.16", "Madurandaka Deva");
        map.put("3.17", "Nambi Of Naaraiyur");
        map.put("3.18", "Soothsayer");
        map.put("3.19", "Timely Help");
        map.put("3.20", "Mother And Son");
        map.put("3.21", "Can You Be A Mother?");
        map.put("3.22", "Uproar");

        // For a key that is not in the map, get returns null, and TextView.setText(null) shows
        // empty text.
        txt_header.setText(map.get(keyValue));

        // Assets are opened by the bare key, so each chapter's text file must be named exactly
        // like "2.5", with no extension.
        AssetManager assetManager = getAssets();
        try {
            InputStream inputStream = assetManager.open(keyValue);
            // available() sets the buffer size, and a single read call fills the buffer before the
            // stream is closed.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();

            // new String(buffer) decodes with the platform default charset, which is UTF-8 on
            // Android.
            String content = new String(buffer);
            txt_content.setText(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
