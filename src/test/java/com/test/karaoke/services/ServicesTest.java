/*
 * Launches the app against the shared server through Host and checks what the start stores. That
 * is the configuration and current cover through AppDAO, the cover images under the files
 * directory, and the cover ids in MyApplication.backgroundCovers. The second test raises the
 * server's versionCode before launch and signs in. It expects an update dialog whose positive
 * button sends a view Intent for the store page. Each test gets a fresh Host from the field
 * initializer.
 */
package com.test.karaoke.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.test.karaoke.api.model.Configure;
import com.test.karaoke.base.MyApplication;
import com.test.karaoke.dao.AppDAO;
import com.test.karaoke.host.Host;
import com.test.karaoke.host.HostRunner;
import com.test.karaoke.ui.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import obrivex.mobi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The start fetches the configuration and the covers; a newer version on the server asks to update. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServicesTest {
    private final Host host = new Host();

    private void launch() {
        host.launch();
    }

    @Test
    public void configAndCoversAreFetchedAtStart() throws Exception {
        launch();

        Configure config = AppDAO.getConfigure(host.app);
        assertEquals("www.karaoke.example", config.getApp().getWebsite());
        assertEquals(3, config.getHelps().size());
        assertEquals("c1", AppDAO.getCover(host.app).getId());
        for (String id : Arrays.asList("c1", "c2", "c3")) {
            byte[] jpeg = Files.readAllBytes(new File(host.app.getFilesDir(), "cover/" + id).toPath());
            // A real image rather than an empty or error body: more than 1000 bytes and starting
            // with the JPEG start-of-image marker. The id is the failure message, so a failure
            // names the cover.
            assertTrue(id, jpeg.length > 1000 && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
        }
        assertTrue(MyApplication.backgroundCovers.containsAll(Arrays.asList("c1", "c2", "c3")));
    }

    @Test
    public void newerVersionOnTheServerAsksToUpdate() {
        // This is the server's live configuration object, so changing it changes what the next
        // launch receives.
        JsonObject app = host.server.getConfig().getAsJsonObject("app");
        app.addProperty("versionCode", 2);
        try {
            launch();
            host.top().findViewById(R.id.btnSignInWithGoogle).performClick();
            host.settle();
        } finally {
            // Restored in finally because the server outlives this test and later tests expect
            // versionCode 1.
            app.addProperty("versionCode", 1);
        }
        host.top(MainActivity.class);

        MaterialDialog update = null;
        // Searches every dialog shown so far because another may be on top. The last one still
        // showing with this title is kept.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog && dialog.isShowing()
                    && "New version available".equals(((MaterialDialog) dialog).getTitleView().getText().toString())) {
                update = (MaterialDialog) dialog;
            }
        }
        assertNotNull(update);
        update.getActionButton(DialogAction.POSITIVE).performClick();
        host.settle();
        // The tap opens no screen inside the app; the Intent it sent is checked instead.
        Intent store = host.lastExternal();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=obrivex.mobi"), store.getData());
    }
}
