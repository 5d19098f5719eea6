/*
 * Checks generated view bindings and StreamTool without starting any activity. For each name in
 * BINDINGS it loads the databinding class by reflection, calls its static inflate(LayoutInflater)
 * with an inflater themed by AppTheme, and requires every public field of the result to hold a
 * View. A separate test requires StreamTool.getBytes to return a stream's bytes unchanged.
 */
package com.zaltetra.cwhh;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

/** Each generated binding inflates its layout and finds every view it names; StreamTool. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    /**
     * Names are given without the Binding suffix, which the test appends; a layout left out here
     * goes untested.
     */
    private static final String[] BINDINGS = {"ActivityArticle", "ActivityExpansionReadingArticlePage",
            "ActivityExpansionReading", "ActivityExpansionReadingList", "ActivityForgetPwd", "ActivityMain",
            "ActivitySentence", "ActivityWord", "ActivityYearwords", "DataBackup", "DialogLayout", "Item",
            "ItemContentList", "LoginPage", "MyInfo", "MyVip", "RegisterPage", "SentenceArticleAll",
            "SentenceItem", "WordList"};

    @Test
    public void everyBindingInflatesItsLayoutWithEveryView() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        for (String name : BINDINGS) {
            Class<?> binding = Class.forName("com.zaltetra.cwhh.databinding." + name + "Binding");
            ViewBinding bound = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class)
                    .invoke(null, inflater);
            assertNotNull(name, bound.getRoot());
            // getFields lists only public fields, which in a generated binding are its views. A
            // null field fails instanceof, and the message names the binding and the field.
            for (Field field : binding.getFields()) {
                assertTrue(name + "." + field.getName(), field.get(bound) instanceof View);
            }
        }
    }

    @Test
    public void streamToolReadsAStreamToItsEnd() throws Exception {
        // Every byte is 7 except the last, which is 9, so a result that stops early or loses the
        // final byte fails the comparison.
        byte[] data = new byte[2500];
        Arrays.fill(data, (byte) 7);
        data[2499] = 9;
        assertTrue(Arrays.equals(data, StreamTool.getBytes(new ByteArrayInputStream(data))));
    }
}
