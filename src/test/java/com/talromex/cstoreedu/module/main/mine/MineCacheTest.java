/*
 * Checks clearing the profile tab's cache end to end under Robolectric. Files of known size go
 * into the external photo and PDF folders and the app's cache dir, and an attachment row is
 * stored. The test then drives the tab's size label, its confirm dialog and the clear action.
 * After confirming, it idles the main looper and expects the label reset, both external folders
 * empty but still present, and the attachment row gone.
 */
package com.talromex.cstoreedu.module.main.mine;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.database.DataBaseManager;
import com.talromex.cstoreedu.database.entity.TAttachment;
import com.talromex.cstoreedu.module.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineCacheTest {

    @Before
    public void setUp() throws Exception {
        // Restarts the stub server before each test, so every test talks to a freshly started one.
        AppTestSupport.restartServer();
    }

    @Test
    public void clearingTheCacheEmptiesItsFoldersAndTheAttachmentTable() throws Exception {
        // a device with its SD card mounted, where the app keeps its folders
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Three files of 2048 + 1024 + 1024 = 4096 bytes are written, which the size label must
        // show as 4.00KB.
        File root = Environment.getExternalStorageDirectory();
        write(new File(root, "DCIM/CStoreEdu/photo.jpg"), 2048);
        write(new File(root, "pdfView/manual.pdf"), 1024);
        write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "glide/a.bin"), 1024);
        TAttachment row = new TAttachment();
        row.setUuid("att-cache");
        DataBaseManager.updateTAttachment(row);
        assertNotNull(DataBaseManager.getSingleTAttachment("att-cache"));

        MainActivity activity = AppTestSupport.openMine("13800000001", "123456");
        assertEquals("张伟", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
        assertEquals("100001", ((TextView) activity.findViewById(R.id.user_code)).getText().toString());
        TextView size = (TextView) activity.findViewById(R.id.cache_size);
        assertEquals("4.00KB", size.getText().toString());

        activity.findViewById(R.id.re_clear).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定清除缓存吗?", ((TextView) confirm.findViewById(R.id.dialog_confirm_message)).getText().toString());
        confirm.findViewById(R.id.dialog_confirm_yes).performClick();
        // The clear runs from the dialog's click handler; idling the main looper lets the posted
        // work finish before the label and folders are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0K", size.getText().toString());
        // list() returning an empty array rather than null shows the folder itself is kept and
        // only its contents are removed.
        assertEquals(0, new File(root, "DCIM/CStoreEdu").list().length);
        assertEquals(0, new File(root, "pdfView").list().length);
        assertNull(DataBaseManager.getSingleTAttachment("att-cache"));
    }

    /**
     * Creates the parent folders first, then fills the file with the given number of zero bytes;
     * only the size matters for the cache total.
     */
    private static void write(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
    }
}
