/*
 * Lets the reader pick a chapter text size with a seek bar and one of four background codes with
 * radio buttons, kept in the appconfig preferences under CHAPTER_TEXTSIZE and
 * CHAPTER_BACKGROUND_COLOR. onCreate loads the saved values, defaulting to 16 and 1, shows them,
 * and then wires listeners that keep the fields textSize and backgroundColor in step with the
 * controls. Nothing is stored until the set button is pressed, which saves both values and closes
 * the screen. Reset only moves the controls and fields back to 16 and code 1.
 */
package lanrilio.truyen.offline.ngontinh.me17tuoicontraithientaichaphuchac;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SettingActivity extends AppCompatActivity {
    public SeekBar textSizeSeekBar;
    public TextView textSizeLabel, backgroundColorLabel, textSizeValueView;
    public RadioGroup backgroundColorRadioGroup;
    /**
     * Pending choices carried between listener calls; background codes 1 to 4 match radioTrang,
     * radioVang, radioXanh and radioDen.
     */
    public Integer textSize, backgroundColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        //khởi tạo các control của activity
        textSizeSeekBar = findViewById(R.id.seekBar1);
        backgroundColorRadioGroup = findViewById(R.id.radioGroup1);
        backgroundColorLabel = findViewById(R.id.textViewBlank1);
        textSizeLabel = findViewById(R.id.textViewBlank2);
        textSizeValueView = findViewById(R.id.textViewDisplaySizeID);
        //lấy SharedPreferences có tên appconfig
        SharedPreferences sharedPreferences = getSharedPreferences("appconfig", MODE_PRIVATE);
        //đọc các khóa CHAPTER_TEXTSIZE và CHAPTER_BACKGROUND_COLOR, nếu không có thì trả về giá trị 16 và 1
        textSize = sharedPreferences.getInt("CHAPTER_TEXTSIZE", 16);
        backgroundColor = sharedPreferences.getInt("CHAPTER_BACKGROUND_COLOR", 1);
        //Hiển thị textsize ra màn hình
        textSizeValueView.setText(String.valueOf(textSize));
        //Chọn giá trị cho radio group backgroundColorRadioGroup dựa vào giá trị đọc được và thay đổi thông tin về textview backgroundColorLabel
        switch (backgroundColor) {
            // A stored code outside 1 to 4 matches no case, so no radio is checked and the label
            // keeps its layout text, while backgroundColor keeps that code until the user picks
            // one.
            case 1:
                backgroundColorRadioGroup.check(R.id.radioTrang);
                backgroundColorLabel.setText("Màu nền: " + getString(R.string.txt_mautrang));
                break;
            case 2:
                backgroundColorRadioGroup.check(R.id.radioVang);
                backgroundColorLabel.setText("Màu nền: " + getString(R.string.txt_mauvang));
                break;
            case 3:
                backgroundColorRadioGroup.check(R.id.radioXanh);
                backgroundColorLabel.setText("Màu nền: " + getString(R.string.txt_mauxanh));
                break;
            case 4:
                backgroundColorRadioGroup.check(R.id.radioDen);
                backgroundColorLabel.setText("Màu nền: " + getString(R.string.txt_mauden));
                break;
        }
        // setProgress clamps to the seek bar's range, so the label reads the clamped value while
        // textSize keeps the stored number; the listener is not attached yet, so no callback runs
        // here.
        textSizeSeekBar.setProgress(textSize);
        textSizeLabel.setText("Cỡ chữ: " + textSizeSeekBar.getProgress());
        //Xử lý sự kiện thay đổi giá trị của seekbar
        textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                textSizeLabel.setText("Cỡ chữ: " + seekBar.getProgress() + "/" + seekBar.getMax());
                // textSize takes the new value only when the drag ends; moves during the drag
                // update the labels alone.
                textSize = seekBar.getProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                textSizeLabel.setText("Cỡ chữ: " + seekBar.getProgress() + "/" + seekBar.getMax());
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress calls, such as the one in reset, report fromUser false
                // and are skipped, so those callers refresh the labels themselves.
                if (fromUser) {
                    textSizeLabel.setText("Cỡ chữ: " + progress + "/" + seekBar.getMax());
                    textSizeValueView.setText(String.valueOf(progress));
                }
            }
        });
        //Xử lý sự kiện thay đổi radio group
        backgroundColorRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This also runs when reset checks radioTrang and the selection changes, which is
                // how reset brings backgroundColor back to 1.
                int checkedRadioButtonId = group.getCheckedRadioButtonId();
                if (checkedRadioButtonId == R.id.radioTrang) {
                    backgroundColorLabel.setText("Màu nền: " + getString(R.string.txt_mautrang));
                    backgroundColor = 1;
                } else if (checkedRadioButtonId == R.id.radioVang) {
                    backgroundColorLabel.setText("Màu nền: " + getString(R.string.txt_mauvang));
                    backgroundColor = 2;
                } else if (checkedRadioButtonId == R.id.radioXanh) {
                    backgroundColorLabel.setText("Màu nền: " + getString(R.string.txt_mauxanh));
                    backgroundColor = 3;
                } else if (checkedRadioButtonId == R.id.radioDen) {
                    backgroundColorLabel.setText("Màu nền: " + getString(R.string.txt_mauden));
                    backgroundColor = 4;
                }
            }
        });
        //Xử lý sự kiện cho Button set
        Button setButton = findViewById(R.id.btnSet);
        setButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int backgroundColorValue, textSizeValue;
                backgroundColorValue = backgroundColor;
                // Sizes below 6 are raised to 6 before saving; for example, progress 3 is stored
                // as 6.
                textSizeValue = (textSize < 6 ? 6 : textSize);

                //lấy SharedPreferences có tên appconfig
                SharedPreferences.Editor editor = getSharedPreferences("appconfig", MODE_PRIVATE).edit();
                //ghi các khóa CHAPTER_BACKGROUND_COLOR và CHAPTER_TEXTSIZE
                editor.putInt("CHAPTER_BACKGROUND_COLOR", backgroundColorValue);
                editor.putInt("CHAPTER_TEXTSIZE", textSizeValue);
                // commit writes synchronously before finish, so anything reading appconfig after
                // this screen closes sees the new values.
                editor.commit();
                finish();
            }
        });
        //Xử lý sự kiện cho Button reset
        Button resetButton = findViewById(R.id.btnReset);
        resetButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int textSizeResetValue = 16;
                backgroundColorRadioGroup.check(R.id.radioTrang);
                backgroundColorLabel.setText("Màu nền: " + getString(R.string.txt_mautrang));
                // Because this change does not come from the user, onProgressChanged skips its
                // updates, so the next lines set textSize and both labels directly.
                textSizeSeekBar.setProgress(textSizeResetValue);
                textSize = textSizeSeekBar.getProgress();
                textSizeValueView.setText(String.valueOf(textSizeSeekBar.getProgress()));
                textSizeLabel.setText("Cỡ chữ: " + String.valueOf(textSizeSeekBar.getProgress()));

            }
        });
    }
}
