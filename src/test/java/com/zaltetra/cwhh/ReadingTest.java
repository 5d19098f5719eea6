/*
 * Exercises reading against the service and the local LitePal tables: the home page's year article
 * list, the article page with its clickable word and sentence spans, the all-sentences and
 * sentence pages, the long-sentence tabs, extended reading and the local article screen. Most
 * tests become VIP through the PaidAlipay shadow named in @Config; one stays a registered non-VIP
 * so that each gated tap must answer 请先开通VIP. The helpers at the end find a span by the text it
 * starts with, check a span's colour and bold, and search a showing dialog's views for a text.
 */
package com.zaltetra.cwhh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import server.WebService;

/** The year articles, the article pages, extended reading and the sentence pages. */
@Config(shadows = PaidAlipay.class, instrumentedPackages = "com.alipay.sdk.app")
public class ReadingTest extends AppTest {
    /**
     * The openings of the two marked sentences of the 2019 article 1; tests find those sentences'
     * spans by these prefixes and check the sentence page's text with them.
     */
    static final String SENTENCE1 = "Although critics argue that the land should be reserved for housing,";
    static final String SENTENCE2 = "Whether this enthusiasm will survive a shortage of funds";
    /**
     * Regex for a yyyy-MM-dd HH:mm:ss time; opening an article stores one in its Sentencestarts,
     * and the year list then shows that time in place of 未读.
     */
    static final String STAMP = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";

    @Test
    public void yearListComesFromTheServiceAndATapOpensTheLocalArticle() throws Exception {
        MainActivity main = firstStart();
        // Online, the year list comes from the service: 2022 has one row, and 2019's first row is
        // the still unread article 1.
        ListView list = year(main, 2022);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("2022-Text 1 Electric Buses", text(row(list, 0), R.id.ArticleTitle));

        list = year(main, 2019);
        assertEquals("2019-Text 1 Urban Gardens", text(row(list, 0), R.id.ArticleTitle));
        assertEquals("未读", text(row(list, 0), R.id.YearsWords));
        row(list, 0).performClick();
        // peek, unlike get, leaves the started intent queued for the next(main) call that follows;
        // the extras are all strings, including query type 3, article 1 and back page 2.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertEquals("Text 1 Urban Gardens", intent.getStringExtra("TableName"));
        assertEquals("3", intent.getStringExtra("QueryType"));
        assertEquals("1", intent.getStringExtra("QueryNO"));
        assertEquals("2", intent.getStringExtra("BackPage"));
        ExpansionReadingArticlePage page = next(main);
        assertEquals("2019 Text 1 Urban Gardens", text(page, R.id.ArticleTitle));
        assertTrue(text(page, R.id.ArticleContent).startsWith("Across many cities, residents"));
        // Opening the page stamps article 1, and a newly started main activity's first row then
        // shows that stamp.
        assertTrue(article(1).getSentencestarts().matches(STAMP));
        ListView next = startMain().findViewById(R.id.ArticleList);
        assertTrue(text(row(next, 0), R.id.YearsWords).matches(STAMP));
    }

    @Test
    public void withoutTheServiceTheYearListShowsTheLocalArticles() throws Exception {
        // Offline, the list falls back to the local Articlesheet rows: 2020 has one and 2022 none,
        // and a tap passes "Articlesheet" as the table name instead of the article title.
        WebService.stop();
        MainActivity main = firstStart();
        ListView list = year(main, 2020);
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("2020-Text 2 Remote Work", text(row(list, 0), R.id.ArticleTitle));
        assertEquals("未读", text(row(list, 0), R.id.YearsWords));
        assertEquals(0, year(main, 2022).getAdapter().getCount());

        row(year(main, 2020), 0).performClick();
        assertEquals("Articlesheet", shadowOf(main).peekNextStartedActivity().getStringExtra("TableName"));
        ExpansionReadingArticlePage page = next(main);
        assertEquals("2020 Text 2 Remote Work", text(page, R.id.ArticleTitle));
    }

    @Test
    public void aVipReadsADownloadedArticleAndTapsItsWordsSentencesAndUnknownWords() throws Exception {
        MainActivity main = becomeVip();
        ExpansionReadingArticlePage page = open(main, 2022);
        assertEquals("2022 Text 1 Electric Buses", text(page, R.id.ArticleTitle));
        // After a VIP opens the 2022 article, it is stored locally as article 4 with its marked
        // items in Wordid, and Wordsheet holds every word with an id up to 16.
        assertEquals("背全文单词(4个)", text(page, R.id.BT_MemoWord));
        assertEquals("U3-W15-W14-S8-W16-W12", article(4).getWordid());
        assertEquals(16, DataSupport.where("WordsID<=?", "16").find(Wordsheet.class).size());
        TextView content = page.findViewById(R.id.ArticleContent);

        // A word span's dialog shows the base form and its grade; its positive button opens
        // WordActivity for word 15, the word behind vehicles.
        span(content, "vehicles").onClick(content);
        assertTrue(dialogShows("vehicle"));
        assertTrue(dialogShows("GPA:F"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent word = shadowOf(page).getNextStartedActivity();
        assertEquals(WordActivity.class.getName(), word.getComponent().getClassName());
        assertEquals("15", word.getStringExtra("WordIDintent"));

        // Unknown-word row 3 does not exist until diesel is tapped; the tap stores diesel under
        // UnWordsID 3 and shows it in the dialog.
        assertTrue(DataSupport.where("UnWordsID=?", "3").find(UnWordsTable.class).isEmpty());
        span(content, "diesel").onClick(content);
        idle();
        assertTrue(dialogShows("diesel"));
        assertEquals(3, DataSupport.where("UnWords=?", "diesel").find(UnWordsTable.class).get(0).getUnWordsID());

        // With no sentence downloaded yet, the all-sentences page holds a single numbered
        // placeholder entry.
        page.findViewById(R.id.BT_MemoWordNO).performClick();
        assertEquals("1. 句子为空，请加载句子。\r\n\r\n", text(next(page), R.id.Sentence_all_Content));

        // The sentence span passes -8; once the sentence page opens, sentence 8 is stored with id
        // 8 and flag S4 and is shown as the article's third sentence.
        span(content, "Although the purchase price").onClick(content);
        assertEquals("-8", shadowOf(page).peekNextStartedActivity().getStringExtra("SentenceALLintent"));
        SentenceActivity sentence = next(page);
        assertEquals("2022-Text 1 Electric Buses第3个句子：", text(sentence, R.id.SContentDetail));
        SentenceTable downloaded = DataSupport.where("SentenceID=?", "8").find(SentenceTable.class).get(0);
        assertEquals(8, downloaded.getId());
        assertEquals("S4", downloaded.getLongSentenceFlag());

        // The refreshed article reads the levels stored now, not the ones read when the page opened.
        String[] stored = setting(1).split("-");
        // Index 14 is word 15, the word vehicles opened; raising its stored level to 19 turns its
        // dialog from GPA:F into GPA:A after the refresh.
        stored[14] = "19";
        SetTable levels = new SetTable();
        levels.setWordsFlagList(String.join("-", stored));
        levels.updateAll("Id=?", "1");
        page.findViewById(R.id.Refresh_Page).performClick();
        // Right after the click the content holds only the loading text; the spans exist again
        // only after idle() lets the reload finish.
        assertEquals("加载中...", content.getText().toString());
        idle();
        assertNotNull(span(content, "diesel"));
        span(content, "vehicles").onClick(content);
        assertTrue(dialogShows("GPA:A"));
        // After the refresh the all-sentences page lists only the downloaded sentence 8, as item
        // 1.
        page.findViewById(R.id.BT_MemoWordNO).performClick();
        String all = text(next(page), R.id.Sentence_all_Content);
        assertTrue(all.startsWith("1. Although the purchase price"));
        assertFalse(all.contains("2. "));
    }

    @Test
    public void allSentencesAndTheArticleWordsOpenFromTheArticlePage() throws Exception {
        MainActivity main = becomeVip();
        ExpansionReadingArticlePage page = open(main, 2019);

        // Sentences are numbered 1., 2. and so on, each followed by its 翻译 translation and its 解析
        // analysis, with a blank CRLF line between sentences.
        page.findViewById(R.id.BT_MemoWordNO).performClick();
        Spanned shown = (Spanned) ((TextView) next(page).findViewById(R.id.Sentence_all_Content)).getText();
        String all = shown.toString();
        assertTrue(all.startsWith("1. " + SENTENCE1));
        assertTrue(all.contains("翻译：尽管批评者认为"));
        assertTrue(all.contains("解析：\r\n主句：supporters insist that"));
        assertTrue(all.contains("\r\n\r\n2. " + SENTENCE2));
        // Each part keeps its own look: a sentence's bold stops before its translation, which stays black.
        int translation = all.indexOf("翻译：");
        assertEquals(0, shown.getSpans(translation, translation + 3, StyleSpan.class).length);
        int analysis = all.indexOf("解析：");
        // Only colour spans that exist are checked, so a 解析： label with no ForegroundColorSpan
        // would pass as well.
        for (ForegroundColorSpan colour : shown.getSpans(analysis, analysis + 3, ForegroundColorSpan.class)) {
            assertEquals(Color.GRAY, colour.getForegroundColor());
        }

        memoriseArticle1(page);
    }

    @Test
    public void theSentencePageWalksTheArticlesSentencesToTheirEndsAndRefreshes() throws Exception {
        MainActivity main = becomeVip();
        ExpansionReadingArticlePage page = open(main, 2019);
        TextView content = page.findViewById(R.id.ArticleContent);
        span(content, SENTENCE1).onClick(content);
        SentenceActivity sentence = next(page);
        // SENTENCE1 is the third sentence: Left_Page from it stays on it with the first-sentence
        // toast, and Right_Page steps to SENTENCE2, the fifth, then stops with the last-sentence
        // toast.
        assertEquals("2019-Text 1 Urban Gardens第3个句子：", text(sentence, R.id.SContentDetail));
        assertTrue(text(sentence, R.id.SContent).startsWith(SENTENCE1));
        assertTrue(text(sentence, R.id.SContentNO).startsWith("翻译：尽管批评者认为"));
        assertTrue(text(sentence, R.id.SStructure).startsWith("解析：\r\n主句：supporters insist that"));

        sentence.findViewById(R.id.Left_Page).performClick();
        assertEquals("已经是第一个句子", ShadowToast.getTextOfLatestToast());
        assertTrue(text(sentence, R.id.SContent).startsWith(SENTENCE1));
        sentence.findViewById(R.id.Right_Page).performClick();
        assertTrue(text(sentence, R.id.SContent).startsWith(SENTENCE2));
        sentence.findViewById(R.id.Right_Page).performClick();
        assertEquals("已经是最后一个句子", ShadowToast.getTextOfLatestToast());
        assertEquals("2019-Text 1 Urban Gardens第5个句子：", text(sentence, R.id.SContentDetail));

        // Toasts are cleared so the next check can show that two quick refreshes raise none; the
        // third refresh answers 已是最新解析.
        ShadowToast.reset();
        sentence.findViewById(R.id.Refresh_Page).performClick();
        sentence.findViewById(R.id.Refresh_Page).performClick();
        idle();
        assertNull(ShadowToast.getLatestToast());
        assertTrue(text(sentence, R.id.SContent).startsWith(SENTENCE2));
        sentence.findViewById(R.id.Refresh_Page).performClick();
        assertEquals("已是最新解析", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longSentenceTabsListTheirSentencesAndATapOpensOne() throws Exception {
        MainActivity main = becomeVip();
        page(main, 1);
        TabLayout tabs = main.findViewById(R.id.WordsMeMo);
        // Page 1 shows 8 long-sentence tabs, ending with S5; tab 3 lists a single 2020 sentence,
        // and tapping it passes SentenceIDintent 4.
        assertEquals(8, tabs.getTabCount());
        assertEquals("S5", tabs.getTabAt(7).getText());
        ListView list = main.findViewById(R.id.SentenceList);
        assertTrue(text(row(list, 0), R.id.Sentenc_Content).startsWith(SENTENCE1));

        tabs.getTabAt(3).select();
        list = main.findViewById(R.id.SentenceList);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("2020", text(row(list, 0), R.id.Sentenc_Year));
        row(list, 0).performClick();
        assertEquals("4", shadowOf(main).peekNextStartedActivity().getStringExtra("SentenceIDintent"));
        SentenceActivity sentence = next(main);
        assertTrue(text(sentence, R.id.SContent).startsWith("The debate reflects a deeper question"));
    }

    @Test
    public void extendedReadingLeadsThroughItsTabsAndListsToAnArticle() throws Exception {
        MainActivity main = becomeVip();
        page(main, 2);
        main.findViewById(R.id.Expansion_Reading).performClick();
        ExpansionReading reading = next(main);
        TabLayout tabs = reading.findViewById(R.id.TabLayoutID);
        // Extended reading has the one tab 真题阅读 with two rows; the second row, Exam2022, passes
        // its own title as QueryNO and lists one article, whose tap passes QueryNO 4.
        assertEquals(1, tabs.getTabCount());
        assertEquals("真题阅读", tabs.getTabAt(0).getText());
        ListView lists = reading.findViewById(R.id.Content_List);
        assertEquals(2, lists.getAdapter().getCount());
        assertEquals("2019-2021年真题阅读", text(row(lists, 0), R.id.YearsWords));
        assertEquals("Exam2022", text(row(lists, 1), R.id.ArticleTitle));

        row(lists, 1).performClick();
        assertEquals("Exam2022", shadowOf(reading).peekNextStartedActivity().getStringExtra("QueryNO"));
        ExpansionReadingList articles = next(reading);
        View only = row(articles.findViewById(R.id.Content_List), 0);
        assertEquals("Text 1 Electric Buses", text(only, R.id.ArticleTitle));
        assertEquals("2022年真题", text(only, R.id.YearsWords));
        only.performClick();
        assertEquals("4", shadowOf(articles).peekNextStartedActivity().getStringExtra("QueryNO"));
        ExpansionReadingArticlePage page = next(articles);
        assertEquals("2022 Text 1 Electric Buses", text(page, R.id.ArticleTitle));
        assertTrue(text(page, R.id.ArticleContent).startsWith("Several cities have replaced"));
    }

    @Test
    public void theLocalArticleScreenStampsItsOpeningAndOpensItsSentenceAndWords() throws Exception {
        becomeVip();
        ArticleActivity article = articleActivity("2019", "Text 1 Urban Gardens");
        assertEquals("2019年  Text 1 Urban Gardens", text(article, R.id.ArticleTitle));
        // The local screen's title is year, 年, two spaces and the title; it counts 4 words, stamps
        // Sentencestarts on opening and gives the content 7 clickable spans.
        assertEquals("全文共有单词4个", text(article, R.id.BT_MemoWordNO));
        assertTrue(article(1).getSentencestarts().matches(STAMP));
        TextView content = article.findViewById(R.id.ArticleContent);
        assertEquals(7, ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class).length);

        span(content, "residents").onClick(content);
        assertTrue(dialogShows("resident"));
        // A word dialog may be matched by its base form, as resident for residents, or by its
        // meaning text.
        span(content, "refuge").onClick(content);
        assertTrue(dialogShows("n. 避难所；庇护"));

        span(content, SENTENCE2).onClick(content);
        SentenceActivity sentence = next(article);
        assertTrue(text(sentence, R.id.SContent).startsWith(SENTENCE2));

        memoriseArticle1(article);

        // An article without marked words opens as plain text.
        Articlesheet plain = new Articlesheet();
        // Article 9 of 2019 gets empty word id, start, end and cqid lists, so the screen has no
        // word to mark in it.
        plain.setArticleid(9);
        plain.setYears("2019");
        plain.setarticle_title("Text 9 Notes");
        plain.setArticlecontent("A short note.");
        plain.setWordid("");
        plain.setWordstarts("");
        plain.setWordends("");
        plain.setWordcqid("");
        plain.save();
        TextView note = articleActivity("2019", "Text 9 Notes").findViewById(R.id.ArticleContent);
        assertEquals("A short note.", note.getText().toString());
    }

    @Test
    public void wordSpansAreColouredAndBoldedByTheWordsLevel() throws Exception {
        MainActivity main = firstStart();
        SetTable levels = new SetTable();
        // Dropping the first seven characters of a list such as 3-3-3-3-… removes exactly the
        // levels of words 1 to 4 and keeps the dash before word 5, so the new list sets those four
        // to 15, 19, 5 and 12.
        levels.setWordsFlagList("15-19-5-12" + setting(1).substring(7));
        levels.updateAll("Id=?", "1");
        Activity[] pages = {open(main, 2019), articleActivity("2019", "Text 1 Urban Gardens")};
        for (Activity page : pages) {
            TextView content = page.findViewById(R.id.ArticleContent);
            // Both screens style a word by its level: residents (word 1, level 15) black and bold,
            // vegetables (19) black, modest (5) red and bold, grants (12) red.
            assertLook(content, "residents", Color.BLACK, true);
            assertLook(content, "vegetables", Color.BLACK, false);
            assertLook(content, "modest", Color.RED, true);
            assertLook(content, "grants", Color.RED, false);
        }
    }

    @Test
    public void gatedTapsAskANonVipToBuyAndALoggedOutUserToLogIn() throws Exception {
        MainActivity main = registerAndLogIn();
        ExpansionReadingArticlePage page = open(main, 2019);
        TextView content = page.findViewById(R.id.ArticleContent);
        // The null entry makes the loop tap the SENTENCE1 span instead of a view; the dialog log
        // is reset on each pass so dialogShows sees only that tap's dialog.
        for (View tap : new View[] {null, page.findViewById(R.id.Refresh_Page), page.findViewById(R.id.BT_MemoWordNO),
                page.findViewById(R.id.BT_MemoWord)}) {
            ShadowDialog.reset();
            if (tap == null) {
                span(content, SENTENCE1).onClick(content);
            } else {
                tap.performClick();
            }
            assertTrue(dialogShows("请先开通VIP"));
        }
        // None of the gated taps changed the article text.
        assertTrue(text(page, R.id.ArticleContent).startsWith("Across many cities"));

        ArticleActivity article = articleActivity("2019", "Text 1 Urban Gardens");
        ShadowDialog.reset();
        TextView words = article.findViewById(R.id.ArticleContent);
        span(words, "residents").onClick(words);
        assertTrue(dialogShows("请先开通VIP"));

        page(main, 1);
        ShadowDialog.reset();
        row(main.findViewById(R.id.SentenceList), 0).performClick();
        assertTrue(dialogShows("请先开通VIP"));
        // Nor did any of them start an activity from any of the three screens.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNull(shadowOf(article).getNextStartedActivity());
        assertNull(shadowOf(main).getNextStartedActivity());

        // After logout the same sentence tap asks the user to log in instead of offering VIP.
        main.findViewById(R.id.BT_Logout).performClick();
        span(content, SENTENCE1).onClick(content);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    /** 背全文单词 on article 1's page opens the flash cards of that article's words. */
    private static void memoriseArticle1(Activity page) throws Exception {
        page.findViewById(R.id.BT_MemoWord).performClick();
        Intent intent = shadowOf(page).peekNextStartedActivity();
        // The memo type is ArticleWords and the id is the article's number; the card title joins
        // year, title and 全文单词GPA分布.
        assertEquals("ArticleWords", intent.getStringExtra("WordMemoType"));
        assertEquals("1", intent.getStringExtra("WordMemoId"));
        assertEquals("2019-Text 1 Urban Gardens全文单词GPA分布", text(next(page), R.id.WordTitle));
    }

    /** Taps the year's first article on the home page; returns the article page it opens. */
    private static ExpansionReadingArticlePage open(MainActivity main, int year) throws Exception {
        row(year(main, year), 0).performClick();
        return next(main);
    }

    /**
     * get(0) throws IndexOutOfBoundsException when no row has that articleid.
     */
    private static Articlesheet article(int articleid) {
        return DataSupport.where("articleid=?", String.valueOf(articleid)).find(Articlesheet.class).get(0);
    }

    /**
     * Opens the screen directly, with year and title in extra_data1 and extra_data2, and runs
     * setup() to the resumed state; idle() is called before returning so queued work has run
     * before the caller reads the views.
     */
    private static ArticleActivity articleActivity(String year, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class)
                .putExtra("extra_data1", year).putExtra("extra_data2", title);
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        idle();
        return article;
    }

    /** The clickable span that starts where the text first shows start. */
    private static ClickableSpan span(TextView view, String start) {
        // indexOf finds only the first occurrence. getSpans(at, at) can also return spans that
        // merely reach that point, so the start check keeps only a span that begins there. If
        // start is missing, at is -1, no span begins there, and the AssertionError follows.
        Spanned text = (Spanned) view.getText();
        int at = text.toString().indexOf(start);
        for (ClickableSpan span : text.getSpans(at, at, ClickableSpan.class)) {
            if (text.getSpanStart(span) == at) {
                return span;
            }
        }
        throw new AssertionError("no span at " + start);
    }

    /**
     * Exactly one colour span must cover the word's first occurrence, and it must have the given
     * colour; the word counts as bold if any StyleSpan over it is Typeface.BOLD.
     */
    private static void assertLook(TextView view, String word, int colour, boolean bold) {
        Spanned text = (Spanned) view.getText();
        int at = text.toString().indexOf(word);
        ForegroundColorSpan[] colours = text.getSpans(at, at + word.length(), ForegroundColorSpan.class);
        assertEquals(word, 1, colours.length);
        assertEquals(word, colour, colours[0].getForegroundColor());
        boolean isBold = false;
        for (StyleSpan style : text.getSpans(at, at + word.length(), StyleSpan.class)) {
            isBold |= style.getStyle() == Typeface.BOLD;
        }
        assertEquals(word, bold, isBold);
    }

    /** Whether the dialog shown last is showing and shows a text that contains part. */
    private static boolean dialogShows(String part) {
        // A latest dialog that is no longer showing fails even when its text matches; contains
        // then searches the window's whole view tree.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return showing(dialog) && contains(dialog.getWindow().getDecorView(), part);
    }

    /**
     * Depth-first search that returns true at the first TextView, buttons included, whose text
     * contains part.
     */
    private static boolean contains(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }
}
