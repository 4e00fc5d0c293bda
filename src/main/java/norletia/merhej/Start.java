/*
 * Runs a 30-second tapping game: play() hides all nine buttons and reveals one at random, and each
 * tap on the revealed button calls play() again to add a point. The score, the countdown value and
 * the views are fields shared by onCreate, the click listeners, the timer callbacks and play().
 * When the CountDownTimer finishes, it leaves only B5 on screen, disabled, as a game-over banner.
 * If the score beats the value stored under "TopScore" in default SharedPreferences, it saves the
 * new score there. onDestroy cancels the timer so its callbacks stop once the activity is gone.
 */
package norletia.merhej;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Start extends AppCompatActivity {

    TextView Ttimer, Tscore,Ttopscore;
    Button B1, B2, B3, B4, B5, B6, B7, B8, B9;
    /**
     * Shown on each tick before being decremented, so the first tick displays 30.
     */
    int secondsLeft = 30;
    /**
     * Starts at -1 because onCreate calls play() once to place the first button, which raises it
     * to 0 before any tap.
     */
    int score = -1;
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        Ttimer = findViewById(R.id.textView);
        Tscore = findViewById(R.id.textView2);
        Ttopscore = findViewById(R.id.textView3);
        B1 = findViewById(R.id.button5);
        B2 = findViewById(R.id.button);
        B3 = findViewById(R.id.button4);
        B4 = findViewById(R.id.button6);
        B5 = findViewById(R.id.button8);
        B6 = findViewById(R.id.button7);
        B7 = findViewById(R.id.button9);
        B8 = findViewById(R.id.button10);
        B9 = findViewById(R.id.button11);

        Ttopscore.setText("Top Score");

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The best score is kept as a string, and "0" is returned when nothing has been saved yet.
        String topScore = prefs.getString("TopScore", "0");

        Ttopscore.setText("TopScore:"+ topScore);

        // Places the first visible button and brings the score from -1 to 0 before the listeners
        // and timer are set up.
        play();

        B1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });

        B2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });

        B3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });

        B4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });

        B5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });

        B6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });

        B7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });

        B8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });

        B9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });


        // Runs for 30000 ms with a tick every 1000 ms and is started at once, so the game clock
        // begins as soon as the screen opens.
        timer = new CountDownTimer(30000,1000){
            @Override
            public void onTick(long millisUntilFinished) {
                Ttimer.setText("" + secondsLeft);
                secondsLeft--;
            }

            @Override
            public void onFinish() {
                Ttimer.setText("Time's up");
                B1.setVisibility(View.INVISIBLE);
                B2.setVisibility(View.INVISIBLE);
                B3.setVisibility(View.INVISIBLE);
                B4.setVisibility(View.INVISIBLE);
                B5.setVisibility(View.VISIBLE);
                B6.setVisibility(View.INVISIBLE);
                B7.setVisibility(View.INVISIBLE);
                B8.setVisibility(View.INVISIBLE);
                B9.setVisibility(View.INVISIBLE);
                // Disabling B5 means tapping the game-over banner cannot reach play() and add
                // points after time is up.
                B5.setEnabled(false);
                B5.setText("Game Over");

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Start.this);//Start.this is my context
                String topScore = prefs.getString("TopScore", "0");
                // The stored string was written from an int, or is the "0" default, so it parses
                // back to a number.
                int ts = Integer.parseInt(topScore);
                // Only a strictly higher score is written, so a tie keeps the old entry; commit()
                // saves synchronously before the label changes.
                if(score > ts){
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(Start.this).edit();
                    editor.putString("TopScore",""+score);
                    editor.commit();
                    Ttopscore.setText("TopScore:" + score);
                }
            }

        }.start();



    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks and onFinish from touching views and preferences after the activity
        // is destroyed.
        timer.cancel();
        super.onDestroy();
    }


    /**
     * Adds a point, then leaves exactly one of the nine buttons visible; each button's listener
     * calls back here, so every successful tap repeats the cycle.
     */
    void play(){

        score++;
        Tscore.setText("Score: " + score);

        B1.setVisibility(View.INVISIBLE);
        B2.setVisibility(View.INVISIBLE);
        B3.setVisibility(View.INVISIBLE);
        B4.setVisibility(View.INVISIBLE);
        B5.setVisibility(View.INVISIBLE);
        B6.setVisibility(View.INVISIBLE);
        B7.setVisibility(View.INVISIBLE);
        B8.setVisibility(View.INVISIBLE);
        B9.setVisibility(View.INVISIBLE);

        // Math.random() is in [0,1), so r falls in 1..9; for example, 0.42*9 = 3.78, the cast
        // gives 3, and adding 1 gives 4, which shows B4.
        int r=(int)(Math.random()*9)+1;
        if(r==1)
            B1.setVisibility(View.VISIBLE);
        if(r==2)
            B2.setVisibility(View.VISIBLE);
        if(r==3)
            B3.setVisibility(View.VISIBLE);
        if(r==4)
            B4.setVisibility(View.VISIBLE);
        if(r==5)
            B5.setVisibility(View.VISIBLE);
        if(r==6)
            B6.setVisibility(View.VISIBLE);
        if(r==7)
            B7.setVisibility(View.VISIBLE);
        if(r==8)
            B8.setVisibility(View.VISIBLE);
        if(r==9)
            B9.setVisibility(View.VISIBLE);


    }


}
