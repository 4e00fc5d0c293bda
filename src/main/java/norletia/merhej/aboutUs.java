/*
 * Displays the activity_about_us layout as a static screen with no logic of its own.
 */
package norletia.merhej;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class aboutUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }

}
