/*
 * Robolectric tests of opening chapters. Tapping a list row starts ChapterActivity with that row's
 * title and text, and the chapter screen applies the saved size and colour. Its go-to field sends
 * a number back, which MainActivity clamps to the list before opening that chapter. Each test
 * first saves the chapter ad timestamp, so taps open chapters directly instead of waiting for an
 * interstitial.
 */
package lanrilio.truyen.offline.ngontinh.me17tuoicontraithientaichaphuchac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChapterTest {
    MainActivity main;

    @Before
    public void startWithinTheChapterCooldown() {
        main = Robolectric.setupActivity(MainActivity.class);
        main.chapterAdInterval.saveTimestamp();
    }

    /**
     * Taps a row and returns the intent MainActivity started, or null if it started none.
     */
    Intent tap(int row) {
        main.listNode.performItemClick(null, row, 0);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void tappingTheEncryptedChapterOpensItsDecryptedText() {
        // The bundle carries the row index, the title and readable content, and the title is also
        // stored as TITLE_LAST_CHAPTER.
        Bundle chapter = tap(2).getBundleExtra("chapterPackage");
        assertEquals(2, chapter.getInt("bundle_main_to_chapter_intIndex"));
        assertEquals("Chương 3: Bức thư", chapter.getString("bundle_main_to_chapter_title"));
        assertTrue(chapter.getString("bundle_main_to_chapter_content").startsWith("Trong ngăn bàn có một bức thư"));
        assertEquals("Chương 3: Bức thư", main.getSharedPreferences("appconfig", 0).getString("TITLE_LAST_CHAPTER", ""));
        // Row 0 also yields readable content, so each row gives readable text.
        assertTrue(tap(0).getBundleExtra("chapterPackage").getString("bundle_main_to_chapter_content").startsWith("Trời vừa sáng"));
    }

    @Test
    public void chapterScreenUsesTheSavedSizeAndColour() {
        main.getSharedPreferences("appconfig", 0).edit().putInt("CHAPTER_TEXTSIZE", 20).putInt("CHAPTER_BACKGROUND_COLOR", 4).commit();
        ChapterActivity chapter = Robolectric.buildActivity(ChapterActivity.class, tap(1)).setup().get();
        assertEquals("Chương 2: Người bạn mới", chapter.titleView.getText().toString());
        assertTrue(chapter.contentView.getText().toString().startsWith("Lớp học có thêm"));
        // The size is applied in sp, so 20 sp becomes 20 times scaledDensity in pixels. Colour
        // code 4 gives a black background with white text.
        assertEquals(20 * chapter.getResources().getDisplayMetrics().scaledDensity, chapter.contentView.getTextSize(), 0.01);
        assertEquals(Color.BLACK, ((ColorDrawable) chapter.findViewById(R.id.chapterLayout).getBackground()).getColor());
        assertEquals(Color.WHITE, chapter.contentView.getCurrentTextColor());
    }

    /**
     * Opens the first chapter, types the number and presses go. Returns null when the activity did
     * not finish (an empty field). Otherwise it feeds result 115 back to MainActivity and returns
     * the title of the chapter started next.
     */
    String goToChapter(String number) {
        Intent started = tap(0);
        ChapterActivity chapter = Robolectric.buildActivity(ChapterActivity.class, started).setup().get();
        chapter.chapterNumberField.setText(number);
        chapter.findViewById(R.id.btnGoChapter).performClick();
        if (!chapter.isFinishing()) return null;
        assertEquals(115, shadowOf(chapter).getResultCode());
        shadowOf(main).receiveResult(started, 115, shadowOf(chapter).getResultIntent());
        return shadowOf(main).getNextStartedActivity().getBundleExtra("chapterPackage").getString("bundle_main_to_chapter_title");
    }

    @Test
    public void goingToChapterNOpensItClampedToTheList() {
        // "4" opens the fourth chapter (index 3) and saves its title. "0" clamps to the first
        // chapter and "99" to the last of five. An empty field starts nothing.
        assertEquals("Chương 4: Cơn mưa chiều", goToChapter("4"));
        assertEquals("Chương 4: Cơn mưa chiều", main.getSharedPreferences("appconfig", 0).getString("TITLE_LAST_CHAPTER", ""));
        assertEquals("Chương 1: Buổi sáng đầu tiên", goToChapter("0"));
        assertEquals("Chương 5: Lời hẹn", goToChapter("99"));
        assertEquals(null, goToChapter(""));
    }
}
