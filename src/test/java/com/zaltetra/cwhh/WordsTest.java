/*
 * Checks the word features: the year GPA on the home page, the flash cards and word lists of
 * YearActivity, WordActivity, and how answers move levels. Levels and countdowns are kept as
 * dash-separated lists in settings 1 and 2, one entry per word id, and are read through level and
 * countdown; Wordsheet rows hold memo counts and levels. Tests reach the cards through yearWords,
 * which gives the window focus, and drive them with answer and markKnown.
 */
package com.zaltetra.cwhh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The year GPA, the flash cards, the word lists and the word page, and their rules. */
@Config(shadows = PaidAlipay.class, instrumentedPackages = "com.alipay.sdk.app")
public class WordsTest extends AppTest {
    @Test
    public void yearGpaShowsTheGradeOfTheYearsWordsOrNoData() {
        MainActivity main = firstStart();
        year(main, 2022);
        // 2022 has no local year words, so its grade reads 暂无数据; 2019's four words, each at level
        // 3, grade F.
        assertEquals("暂无数据", text(main, R.id.YearGPA));
        year(main, 2019);
        assertEquals("2019年全部单词平均GPA：", text(main, R.id.message));
        assertEquals("F", text(main, R.id.YearGPA));
    }

    @Test
    public void gpaAreaOpensTheYearsWordsForVipOnly() throws Exception {
        MainActivity main = registerAndLogIn();
        year(main, 2019);
        main.findViewById(R.id.YearWordsDetails).performClick();
        // This prompt is an androidx AlertDialog, so its title is read from the alertTitle view;
        // the negative button only dismisses it.
        androidx.appcompat.app.AlertDialog buyVip = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请先开通VIP", ((TextView) buyVip.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
        buyVip.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(buyVip.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Once the paid year card makes the user VIP, the same tap starts YearActivity with memo
        // type YearWords and year 2019.
        buy(main, R.id.YearCard_Selection);
        waitUntil(() -> setting(10).equals("VIP"));
        page(main, 0);
        main.findViewById(R.id.YearWordsDetails).performClick();
        Intent cards = shadowOf(main).getNextStartedActivity();
        assertEquals(YearActivity.class.getName(), cards.getComponent().getClassName());
        assertEquals("YearWords", cards.getStringExtra("WordMemoType"));
        assertEquals("2019", cards.getStringExtra("WordMemoId"));

        page(main, 2);
        // After logout the tap only shows 请先登录 and starts nothing.
        main.findViewById(R.id.BT_Logout).performClick();
        page(main, 0);
        main.findViewById(R.id.YearWordsDetails).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void flashCardsSpeakRevealAndSaveTheYearsAndTheArticlesWords() throws Exception {
        MainActivity main = becomeVip();
        YearActivity cards = yearWords(main, 2019);
        assertEquals("2019全部单词GPA分布", text(cards, R.id.WordTitle));
        assertEquals("resident", text(cards, R.id.WordName));
        assertEquals("/ˈrezɪdənt/", text(cards, R.id.Wordphonetic));
        assertEquals(List.of("resident"), spoken());
        // A new card shows the word and its phonetic and speaks it once, but keeps the meaning
        // empty.
        assertEquals("", text(cards, R.id.WordMeaning));

        // The first click reveals the meaning, grade D and memo count 1, yet word 1's stored level
        // stays 3; the second click, now labelled 下一个, stores level 6 and countdown 63 and shows
        // the next word.
        cards.findViewById(R.id.KnowingAdd).performClick();
        assertEquals("n. 居民；住户", text(cards, R.id.WordMeaning));
        assertEquals("GPA：D", text(cards, R.id.RememberingLevel));
        assertEquals("记忆次数：1", text(cards, R.id.RememberingTimes));
        assertEquals("下一个", text(cards, R.id.KnowingAdd));
        assertEquals(View.GONE, cards.findViewById(R.id.KnowingDecrease).getVisibility());
        assertEquals("3", level(1));

        cards.findViewById(R.id.KnowingAdd).performClick();
        assertEquals("vegetable", text(cards, R.id.WordName));
        assertEquals(List.of("resident", "vegetable"), spoken());
        assertEquals("", text(cards, R.id.WordMeaning));
        assertEquals("6", level(1));
        assertEquals("63", countdown(1));
        assertEquals(1, word(1).getWordsMemoTimes());
        // The bars count the year's 4 words: all still D/F, none at A, none known.
        assertEquals("D/F：4个", text(cards, R.id.Level_DF));
        assertEquals("A：0个", text(cards, R.id.Level_A));
        assertEquals(4, ((ProgressBar) cards.findViewById(R.id.ProgressBar_Level_DF)).getProgress());
        assertEquals(0, ((ProgressBar) cards.findViewById(R.id.ProgressBar_Level_A)).getProgress());
        assertEquals("单词共计：4个，其中已认识0个", text(cards, R.id.TotalNO));

        year(main, 2020);
        row(main.findViewById(R.id.ArticleList), 0).performClick();
        ExpansionReadingArticlePage article = next(main);
        article.findViewById(R.id.BT_MemoWord).performClick();
        // Article cards reuse the same activity: KnowingDecrease on employee grades it F, and 下一个
        // then stores level 0 for word 5.
        YearActivity articleCards = shown(next(article));
        assertEquals("2020-Text 2 Remote Work全文单词GPA分布", text(articleCards, R.id.WordTitle));
        assertEquals("单词共计：5个，其中已认识0个", text(articleCards, R.id.TotalNO));
        assertEquals("employee", text(articleCards, R.id.WordName));
        assertEquals(List.of("employee"), spoken());
        articleCards.findViewById(R.id.KnowingDecrease).performClick();
        assertEquals("n. 雇员；员工", text(articleCards, R.id.WordMeaning));
        assertEquals("GPA：F", text(articleCards, R.id.RememberingLevel));
        articleCards.findViewById(R.id.KnowingAdd).performClick();
        assertEquals("productivity", text(articleCards, R.id.WordName));
        assertEquals("0", level(5));

        // Destroying the cards shuts down the TextToSpeech instance created last.
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(articleCards);
        assertTrue(shadowOf(speech).isShutdown());
    }

    @Test
    public void aWordMarkedKnownGetsLevel21AndNoLongerComesUp() throws Exception {
        MainActivity main = becomeVip();
        YearActivity cards = yearWords(main, 2019);
        // The positive answer stores 21 for word 1 and moves to the next word; a known word counts
        // in TotalNO and leaves the D/F bar.
        markKnown(cards);
        assertEquals("将该单词设置为已认识后，背单词过程中将不再出现，是否继续？",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("21", level(1));
        assertEquals("vegetable", text(cards, R.id.WordName));
        assertEquals("单词共计：4个，其中已认识1个", text(cards, R.id.TotalNO));
        assertEquals("D/F：3个", text(cards, R.id.Level_DF));
        markKnown(cards);
        assertEquals("21", level(2));
        // With two of the four words at 21, the year grade rises from F to C.
        assertEquals("C", text(startMain(), R.id.YearGPA));

        // Known words no longer come up: six answers alternate between modest and grant only, and
        // word 1 stays at 21.
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            shown.add(answer(cards, i % 2 == 0));
        }
        assertEquals(List.of("modest", "grant", "modest", "grant", "modest", "grant"), shown);
        assertEquals("21", level(1));
    }

    @Test
    public void wordListFiltersByGradeAndOpensTheWordPage() throws Exception {
        MainActivity main = becomeVip();
        YearActivity cards = yearWords(main, 2019);
        answer(cards, true);
        answer(cards, false);
        ((TabLayout) cards.findViewById(R.id.TabLayoutID)).getTabAt(1).select();
        assertEquals(View.GONE, cards.findViewById(R.id.Wordcardlayout).getVisibility());
        TabLayout grades = cards.findViewById(R.id.TabLayoutWordGPA);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < grades.getTabCount(); i++) {
            tabs.add(String.valueOf(grades.getTabAt(i).getText()));
        }
        assertEquals(List.of("全部", "F", "D", "C", "B", "A", "已认识"), tabs);
        ListView list = cards.findViewById(R.id.WordsList);
        // After resident is answered known (D) and vegetable not known (F), 全部 lists all four in
        // id order; tab 1 (F) lists three, tab 3 (C) none, and tab 2 (D) only resident.
        assertEquals(List.of("resident", "vegetable", "modest", "grant"), rows(list, R.id.WordName));
        assertEquals(List.of("D", "F", "F", "F"), rows(list, R.id.WordMemoLevel));
        assertEquals(List.of("1", "2", "3", "4"), rows(list, R.id.WordID));

        grades.getTabAt(1).select();
        assertEquals(List.of("vegetable", "modest", "grant"), rows(list, R.id.WordName));
        grades.getTabAt(3).select();
        assertEquals(List.of(), rows(list, R.id.WordName));
        grades.getTabAt(2).select();
        assertEquals(List.of("resident"), rows(list, R.id.WordName));
        row(list, 0).performClick();
        WordActivity page = next(cards);
        assertEquals("resident", text(page, R.id.WordName));
    }

    @Test
    public void refreshStoresTheYearsWordListFromTheService() throws Exception {
        MainActivity main = becomeVip();
        YearActivity cards = yearWords(main, 2022);
        // 2022 has no local year row yet; the refresh fetches word ids 11-12, saves one Yearsheet
        // row and shows the 2 words, starting with economy.
        assertEquals("该年度没有单词", ShadowToast.getTextOfLatestToast());
        cards.findViewById(R.id.Refresh_Page).performClick();
        waitUntil(() -> "保存成功2022".equals(ShadowToast.getTextOfLatestToast()));
        List<Yearsheet> saved = DataSupport.where("YearNO=?", "2022").find(Yearsheet.class);
        assertEquals(1, saved.size());
        assertEquals("11-12", saved.get(0).getYearsWordsID());
        assertEquals("2022全部单词GPA分布", text(cards, R.id.WordTitle));
        assertEquals("economy", text(cards, R.id.WordName));
        assertEquals("单词共计：2个，其中已认识0个", text(cards, R.id.TotalNO));

        // A second refresh updates the row instead of adding one, and a third right after it is
        // refused as too frequent; the home page then grades 2022 F.
        cards.findViewById(R.id.Refresh_Page).performClick();
        waitUntil(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
        cards.findViewById(R.id.Refresh_Page).performClick();
        assertEquals("操作过于频繁", ShadowToast.getTextOfLatestToast());
        assertEquals(1, DataSupport.where("YearNO=?", "2022").find(Yearsheet.class).size());
        assertEquals("F", text(startMain(), R.id.YearGPA));

        // The service has nothing for 1990: the dialog's positive button finishes the cards, and
        // no row is saved.
        YearActivity none = yearWords(main, 1990);
        none.findViewById(R.id.Refresh_Page).performClick();
        waitUntil(() -> showing(ShadowAlertDialog.getLatestAlertDialog()));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("暂无最新数据，请耐心等待", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(none.isFinishing());
        assertTrue(DataSupport.where("YearNO=?", "1990").find(Yearsheet.class).isEmpty());
    }

    @Test
    public void wordPageShowsTheWordItsLevelExtensionsAndSentences() throws Exception {
        MainActivity main = becomeVip();
        YearActivity cards = yearWords(main, 2021);
        ((TabLayout) cards.findViewById(R.id.TabLayoutID)).getTabAt(1).select();
        row(cards.findViewById(R.id.WordsList), 1).performClick();
        WordActivity page = next(cards);
        // Row 1 of 2021 is pollution, word 10; the page also fetches its extension, stored as row
        // 14, which must be waited for before it is read.
        waitUntil(() -> !DataSupport.where("id=?", "14").find(Wordsheet.class).isEmpty());
        // Showing the word changes none of its rows; only a choice in the spinner does.
        assertEquals("3", level(10));
        assertEquals("pollution", text(page, R.id.WordName));
        assertEquals("/pəˈluːʃn/", text(page, R.id.Wordphonetic));
        assertEquals("n. 污染", text(page, R.id.WordMeaning));
        page.findViewById(R.id.TTS_Wordphonetic1).performClick();
        assertEquals(List.of("pollution"), spoken());

        Spinner levels = page.findViewById(R.id.Tab_SetWordGPAs);
        // Spinner position 4 stores level 11 and countdown 0 for word 10, both in the settings and
        // in its Wordsheet row.
        levels.setSelection(4);
        idle();
        assertEquals("11", level(10));
        assertEquals("0", countdown(10));
        assertEquals(11, word(10).getWordsMemoLevel());

        // The year tab shows the two-digit year 21, and its one sentence row opens
        // SentenceActivity with sentence 5.
        TabLayout years = page.findViewById(R.id.TabLayoutID);
        assertEquals(1, years.getTabCount());
        assertEquals("21", years.getTabAt(0).getText());
        ListView sentences = page.findViewById(R.id.SentenceList);
        assertEquals(List.of("2021-Text 3 Ocean Plastics"), rows(sentences, R.id.Sentenc_ArticleTitle));
        row(sentences, 0).performClick();
        Intent sentence = shadowOf(page).getNextStartedActivity();
        assertEquals(SentenceActivity.class.getName(), sentence.getComponent().getClassName());
        assertEquals("5", sentence.getStringExtra("SentenceIDintent"));

        // The extension saved as row 14 keeps WordsID 14 and its own meaning; tapping it in the
        // extension list opens its own word page.
        assertEquals(14, word(14).getWordsID());
        assertEquals("n. 污染物", word(14).getWordsMeaning());
        ListView extensions = page.findViewById(R.id.WordsExtendlist1);
        assertEquals(List.of("pollutant"), rows(extensions, R.id.WordName));
        row(extensions, 0).performClick();
        WordActivity pollutant = next(page);
        assertEquals("pollutant", text(pollutant, R.id.WordName));
        assertEquals("/pəˈluːtənt/", text(pollutant, R.id.Wordphonetic));
    }

    @Test
    public void levelsFollowMemoHisReCAndTheMostDueWordComesNext() throws Exception {
        MainActivity main = becomeVip();
        YearActivity cards = yearWords(main, 2019);
        // Ten answers trace the levels of words 1–4 and word 2's MemoHisReC. Examples: card 0
        // (resident, known) moves 3 to 6; card 1 (vegetable, not known) moves 3 to 0 and sets
        // MemoHisReC 2; card 3 (vegetable, known) moves 0 to 1 and sets 1; card 7 moves vegetable
        // 2 to 5; card 9 moves resident 4 to 3.
        boolean[] known = {true, false, true, true, true, true, false, true, true, false};
        String[] words = {"resident", "vegetable", "modest", "vegetable", "grant", "vegetable", "resident", "vegetable",
                "resident", "resident"};
        String[] levels = {"6-3-3-3", "6-0-3-3", "6-0-6-3", "6-1-6-3", "6-1-6-6", "6-2-6-6", "3-2-6-6", "3-5-6-6",
                "4-5-6-6", "3-5-6-6"};
        int[] hisReC = {0, 2, 2, 1, 1, 0, 0, 0, 0, 0};
        for (int i = 0; i < known.length; i++) {
            assertEquals("card " + i, words[i], answer(cards, known[i]));
            assertEquals("card " + i, levels[i], setting(1).substring(0, 7));
            assertEquals("card " + i, hisReC[i], word(2).getMemoHisReC());
        }
        assertEquals(2, word(1).getMemoHisReC());
    }

    @Test
    public void spinnerPositionsAndGradesMapLevelsBothWays() throws Exception {
        MainActivity main = becomeVip();
        YearActivity cards = yearWords(main, 2019);
        ((TabLayout) cards.findViewById(R.id.TabLayoutID)).getTabAt(1).select();
        ListView list = cards.findViewById(R.id.WordsList);
        row(list, 0).performClick();
        WordActivity page = next(cards);
        Spinner spinner = page.findViewById(R.id.Tab_SetWordGPAs);
        // Word 1 at level 3 opens at position 0; position 12 stores 21 and shows 已认识, which the
        // list shows once the cards resume and which the word reopens at.
        assertEquals(0, spinner.getSelectedItemPosition());
        spinner.setSelection(12);
        idle();
        assertEquals("21", level(1));
        assertEquals("已认识", spinner.getSelectedItem());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(cards);
        assertEquals("已认识", rows(list, R.id.WordMemoLevel).get(0));
        row(list, 0).performClick();
        assertEquals(12, ((Spinner) next(cards).findViewById(R.id.Tab_SetWordGPAs)).getSelectedItemPosition());

        // After position 11, one known answer gives resident level 20, which counts toward the A
        // bar.
        spinner.setSelection(11);
        idle();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(cards);
        ((TabLayout) cards.findViewById(R.id.TabLayoutID)).getTabAt(0).select();
        assertEquals("resident", answer(cards, true));
        assertEquals("20", level(1));
        assertEquals("A：1个", text(cards, R.id.Level_A));
        assertEquals(1, ((ProgressBar) cards.findViewById(R.id.ProgressBar_Level_A)).getProgress());
    }

    /** A VIP taps the GPA area of the year; returns the flash cards, their window focused. */
    private static YearActivity yearWords(MainActivity main, int year) throws Exception {
        year(main, year);
        main.findViewById(R.id.YearWordsDetails).performClick();
        return shown(next(main));
    }

    /** The window gets the focus, as the host gives it to a new activity. */
    private static YearActivity shown(YearActivity cards) {
        cards.onWindowFocusChanged(true);
        return cards;
    }

    /** Answers the card shown with 熟悉 or 不熟悉, then 下一个; returns the word answered. */
    private static String answer(YearActivity cards, boolean known) {
        // The word is read before the clicks, because the second click already shows the next
        // card.
        String word = text(cards, R.id.WordName);
        // The first click records the answer; KnowingAdd, now labelled 下一个, then stores the level
        // and moves on.
        cards.findViewById(known ? R.id.KnowingAdd : R.id.KnowingDecrease).performClick();
        cards.findViewById(R.id.KnowingAdd).performClick();
        return word;
    }

    private static void markKnown(YearActivity cards) {
        // The positive button confirms marking the word known; idle() lets work queued by the
        // click run before the caller asserts.
        cards.findViewById(R.id.WordMemorized).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static List<String> spoken() {
        // Returns every text the last TextToSpeech instance was asked to speak, in order.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    /** Entry id-1 of row 1 (the word's level) and of row 2 (its countdown). */
    private static String level(int id) {
        // Ids start at 1, so word 1 is entry 0; an id past the list's end throws
        // ArrayIndexOutOfBoundsException.
        return setting(1).split("-")[id - 1];
    }

    private static String countdown(int id) {
        return setting(2).split("-")[id - 1];
    }

    private static Wordsheet word(int id) {
        // get(0) throws when the row is missing, so rows fetched from the service must be waited
        // for first, as is done for row 14.
        return DataSupport.where("id=?", String.valueOf(id)).find(Wordsheet.class).get(0);
    }

    /** The text of view id in each row of the list. */
    private static List<String> rows(ListView list, int id) {
        // The adapter's count bounds the loop, so an empty list gives an empty result.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(text(row(list, i), id));
        }
        return texts;
    }
}
