/*
 * Shows the splash layout and starts a one-second SplashCountDownTimer, which on finishing offers
 * the app-open ad and then opens MainActivity.
 */
package lanrilio.truyen.offline.ngontinh.me17tuoicontraithientaichaphuchac;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Log.v("BUGS", "SplashActivity onCreate()");
        TextView txtView = findViewById(R.id.timer);
        new SplashCountDownTimer(SplashActivity.this,1000, 1000).start();
    }
}
