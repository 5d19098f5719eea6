/*
 * Tests DataBackup, the screen that the 我的 page opens with a flagview extra. It covers backup
 * upload and download for a VIP, the text pages for rows 22 to 25, and the failures when
 * WebService is stopped or no longer knows the user. The class config installs the PaidAlipay
 * shadow over the Alipay package, which becomeVip's purchase depends on. Results are read after
 * idle from the latest toast or alert dialog and from SetTable rows.
 */
package com.zaltetra.cwhh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.WebService;

/** DataBackup's pages (flagview 21-25) from 我的. A VIP changes a level on the flash cards. */
@Config(shadows = PaidAlipay.class, instrumentedPackages = "com.alipay.sdk.app")
public class DataBackupTest extends AppTest {
    @Test
    public void aBackupIsUploadedAndDownloadedAgainOverALocalChange() throws Exception {
        MainActivity main = becomeVip();
        DataBackup backup = myPage(main, R.id.Data_Backup);
        assertShows(backup, "数据备份", 21);
        // Rows 1 and 2 are saved before any upload, so the download at the end can be compared
        // with them.
        String levels = setting(1), countdowns = setting(2);

        // A download before any upload reports that there is nothing uploaded, and row 1 stays as
        // it was.
        backup.findViewById(R.id.User_Data_Download).performClick();
        idle();
        assertEquals("无上传数据", ShadowToast.getTextOfLatestToast());
        assertEquals(levels, setting(1));

        backup.findViewById(R.id.User_Data_Upload).performClick();
        idle();
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        // 2019's flash cards: 熟悉 raises the shown word's level, 下一个 saves rows 1 and 2.
        page(main, 0);
        ((TabLayout) main.findViewById(R.id.TabLayoutID2)).getTabAt(2019 - 1990).select();
        main.findViewById(R.id.YearWordsDetails).performClick();
        YearActivity cards = next(main);
        // The two taps must leave both rows different from the uploaded copy, or the download
        // below would pass without restoring anything.
        cards.findViewById(R.id.KnowingAdd).performClick();
        cards.findViewById(R.id.KnowingAdd).performClick();
        assertNotEquals(levels, setting(1));
        assertNotEquals(countdowns, setting(2));

        // The download overwrites the local change, bringing both rows back to their values at the
        // time of the upload.
        backup.findViewById(R.id.User_Data_Download).performClick();
        idle();
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        assertEquals(levels, setting(1));
        assertEquals(countdowns, setting(2));
    }

    @Test
    public void theTextPagesShowTheirRowsAndTheDownloadedOrStoredPolicies() throws Exception {
        // These pages need no login, so the consent step of firstStart is enough.
        MainActivity main = firstStart();
        assertShows(myPage(main, R.id.About_US), "关于我们", 22);
        assertShows(myPage(main, R.id.Contact_US), "联系客服", 23);

        // Row 25 is read before its page opens. It must change, which shows the page downloaded
        // the agreement rather than reusing the stored copy.
        String storedAgreement = setting(25);
        assertShows(myPage(main, R.id.Privacy_Statement), "隐私政策", 24);
        assertTrue(setting(24).startsWith("隐私政策\r\n\r\n一、"));
        assertShows(myPage(main, R.id.User_Agreement), "用户协议", 25);
        assertTrue(setting(25).startsWith("用户协议\r\n\r\n一、"));
        assertNotEquals(storedAgreement, setting(25));

        // With the service stopped, the page reports a failed download but keeps showing the text
        // that row 24 got from the earlier download.
        WebService.stop();
        String downloaded = setting(24);
        assertShows(myPage(main, R.id.Privacy_Statement), "隐私政策", 24);
        assertEquals("下载失败，检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(downloaded, setting(24));
    }

    @Test
    public void aBackupFailsWithoutTheServiceAndLogsOutAnAccountItNoLongerKnows() throws Exception {
        // The upload fails with the service stopped: the label stays 上传 and the user stays logged
        // in.
        DataBackup backup = myPage(registerAndLogIn(), R.id.Data_Backup);
        WebService.stop();
        backup.findViewById(R.id.User_Data_Upload).performClick();
        idle();
        assertEquals("上传失败，检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals("上传", text(backup, R.id.Data_Upload_Text));
        assertEquals("true", setting(8));

        WebService.start(); // a new service, which knows no user
        // The download is refused for an unknown user with a dialog, the user is logged out, and
        // the dialog's positive button closes the backup page.
        backup.findViewById(R.id.User_Data_Download).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("下载失败，用户不存在，请重新注册", shadowOf(dialog).getTitle().toString());
        assertEquals("false", setting(8));
        assertEquals("下载", text(backup, R.id.Data_Download_Text));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(backup.isFinishing());
    }

    /** The page has that title and shows the text of SetTable row. */
    private static void assertShows(DataBackup page, String title, int row) {
        assertEquals(title, text(page, R.id.ViewTitle));
        // The row is read when the assertion runs, so after a download it checks the newly stored
        // text.
        assertEquals(setting(row), text(page, R.id.user_information));
    }
}
