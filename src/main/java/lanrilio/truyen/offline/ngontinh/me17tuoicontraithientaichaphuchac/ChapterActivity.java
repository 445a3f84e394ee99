package lanrilio.truyen.offline.ngontinh.me17tuoicontraithientaichaphuchac;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the chapter that MainActivity hands over in "chapterPackage", in the text size and
 * background colour that SettingActivity saves, and asks MainActivity for another chapter.
 */
public class ChapterActivity extends AppCompatActivity {
    public TextView titleView, contentView;
    public EditText chapterNumberField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);
        titleView = findViewById(R.id.chapterTitle);
        contentView = findViewById(R.id.chapterContent);
        chapterNumberField = findViewById(R.id.chapterNumber);

        Bundle chapterPackage = getIntent().getBundleExtra("chapterPackage");
        titleView.setText(chapterPackage.getString("bundle_main_to_chapter_title"));
        contentView.setText(chapterPackage.getString("bundle_main_to_chapter_content"));

        SharedPreferences pref = getSharedPreferences("appconfig", MODE_PRIVATE);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, pref.getInt("CHAPTER_TEXTSIZE", 16));
        // Colour codes as SettingActivity stores them: 1 white, 2 yellow, 3 blue, 4 black.
        int backgroundColor = Color.WHITE;
        int textColor = Color.BLACK;
        switch (pref.getInt("CHAPTER_BACKGROUND_COLOR", 1)) {
            case 2: backgroundColor = getResources().getColor(R.color.chapter_yellow); break;
            case 3: backgroundColor = getResources().getColor(R.color.chapter_blue); break;
            case 4: backgroundColor = Color.BLACK; textColor = Color.WHITE; break;
        }
        findViewById(R.id.chapterLayout).setBackgroundColor(backgroundColor);
        titleView.setTextColor(textColor);
        contentView.setTextColor(textColor);

        // Returns result 115 with the chapter number; MainActivity clamps it and opens that
        // chapter. An empty field does nothing.
        findViewById(R.id.btnGoChapter).setOnClickListener(v -> {
            String number = chapterNumberField.getText().toString();
            if (number.isEmpty()) return;
            Intent data = new Intent();
            data.putExtra("GoChapter_to_Main_ChapterNumber", Integer.parseInt(number));
            setResult(115, data);
            finish();
        });
    }
}
