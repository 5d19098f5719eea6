package com.zaltetra.cwhh;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.function.BooleanSupplier;

/** What the tests share: the app's start, its settings rows and waiting for its background work. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void runAsyncTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Starts the launcher activity as the host does; the first start copies the database. */
    static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** A new user's first start: the consent dialog is agreed to. */
    static MainActivity firstStart() {
        MainActivity main = startMain();
        ShadowDialog.getLatestDialog().findViewById(R.id.Dialog_OK).performClick();
        return main;
    }

    /** The value of SetTable row id. */
    static String setting(int id) {
        return DataSupport.where("Id=?", String.valueOf(id)).find(SetTable.class).get(0).getWordsFlagList();
    }

    static boolean showing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the app's background threads have brought about condition. */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }
}
