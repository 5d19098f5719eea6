/*
 * Checks the consent dialog of a first start and the main screen's year tabs, each test starting
 * through startMain or firstStart and reading the stored settings. Setting 15 reads cwhhsebl until
 * the dialog's OK button stores "true". Refusing opens a confirm dialog: its positive button shows
 * consent again, and its negative button finishes the activity. The chosen year tab is saved in
 * setting 17 and restored by the next start.
 */
package com.zaltetra.cwhh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The first start's consent and the year tabs. */
public class StartTest extends AppTest {
    @Test
    public void consentIsAskedOnFirstStartStoredAndNotAskedAgain() {
        startMain();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(showing(consent));
        assertEquals("cwhhsebl", setting(15));

        consent.findViewById(R.id.Dialog_OK).performClick();
        assertEquals("true", setting(15));
        assertFalse(consent.isShowing());

        // The dialog log is cleared, so any latest dialog seen below can only come from the second
        // start.
        ShadowDialog.reset();
        startMain();
        assertFalse(showing(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void refusingConsentAsksToConfirmThenShowsItAgainOrQuits() {
        MainActivity main = startMain();
        ShadowDialog.getLatestDialog().findViewById(R.id.Dialog_Cancel).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(showing(confirm));

        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(showing(again));
        assertTrue(again.findViewById(R.id.Dialog_Content) instanceof TextView);
        assertFalse(main.isFinishing());

        again.findViewById(R.id.Dialog_Cancel).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE)
                .performClick();
        idle();
        assertTrue(main.isFinishing());
        // Quitting leaves consent unstored, so the next start asks again.
        assertEquals("cwhhsebl", setting(15));
    }

    @Test
    public void yearTabsRunFrom1990ToThisYearAndTheChosenOneIsRestored() {
        MainActivity main = firstStart();
        TabLayout years = main.findViewById(R.id.TabLayoutID2);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // Tabs run from 1990 to this year inclusive, so there are thisYear - 1989 of them;
        // position 30 is 1990 + 30 = 2020, as the restored message confirms.
        assertEquals(thisYear - 1989, years.getTabCount());
        assertEquals("1990", years.getTabAt(0).getText());
        assertEquals(String.valueOf(thisYear), years.getTabAt(years.getTabCount() - 1).getText());
        assertEquals(0, years.getSelectedTabPosition());

        years.getTabAt(30).select();
        assertEquals("30", setting(17));

        MainActivity next = startMain();
        assertEquals(30, ((TabLayout) next.findViewById(R.id.TabLayoutID2)).getSelectedTabPosition());
        assertEquals("2020年全部单词平均GPA：", ((TextView) next.findViewById(R.id.message)).getText());
    }
}
