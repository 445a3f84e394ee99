package lanrilio.truyen.offline.ngontinh.me17tuoicontraithientaichaphuchac;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Exit screen: rate the app or see more apps (each opens the market address, or the web one when
 * no app handles it), or exit. Back returns to the list.
 */
public class ExitActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.btnRate).setOnClickListener(v -> openUri(MainActivity.appRateUri, MainActivity.webRateUri));
        findViewById(R.id.btnMoreApp).setOnClickListener(v -> openUri(MainActivity.moreAppUri, MainActivity.moreWebUri));
        findViewById(R.id.btnExit).setOnClickListener(v -> finishAffinity());
    }

    public void openUri(String appUri, String webUri) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUri)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
        }
    }
}
