/*
 * Runs as a Robolectric test that only reports and asserts nothing of its own. Launch.song opens
 * the detail screen with the id from the song system property, and the screen's fields are
 * printed. When storage.url is set and the download area shows, a media duration is registered for
 * the target path, the download is clicked, and Launch.waitFor runs the main looper until a toast
 * or dialog appears.
 */
package com.dalledor.srikantoacharya.activities;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app and prints what the screen shows; with -Dstorage.url, it also downloads a missing song. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        String id = System.getProperty("song");
        // Integer.valueOf throws for a property that is not a number; without the property no id
        // extra is sent.
        SongDetailsActivity activity = Launch.song(id == null ? null : Integer.valueOf(id)).get();
        System.out.println("Song: " + activity.song.getTitle());
        System.out.println("Lyrics: " + activity.lyrics.getText());
        System.out.println("Download area shown: " + (activity.download_container.getVisibility() == View.VISIBLE));
        if (System.getProperty("storage.url") != null && activity.download_container.getVisibility() == View.VISIBLE) {
            // Robolectric's player stands for the device's decoder.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity.file_url), new ShadowMediaPlayer.MediaInfo(180000, 0));
            activity.mdownloadbtn.performClick();
            // The download finishes on another thread and posts its outcome to the main looper, so
            // only waitFor's idling lets the toast or dialog appear.
            Launch.waitFor(() -> ShadowToast.getTextOfLatestToast() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // A dialog wins over a toast; the toast text is printed only when no dialog came.
            System.out.println("Download: " + (dialog == null ? ShadowToast.getTextOfLatestToast() : shadowOf(dialog).getMessage()));
            System.out.println("Download area shown: " + (activity.download_container.getVisibility() == View.VISIBLE));
        }
    }
}
