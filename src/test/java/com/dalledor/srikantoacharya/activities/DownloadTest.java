package com.dalledor.srikantoacharya.activities;

import android.net.ConnectivityManager;
import android.view.View;
import android.widget.SeekBar;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Downloads from the test's own storage server on loopback, which holds song 1 only. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private final byte[] song = new byte[100_000];
    private HttpServer server;
    private boolean failMidway;

    @Before
    public void startStorage() throws Exception {
        new Random(1).nextBytes(song);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            if (!exchange.getRequestURI().getPath().equals("/storage-bucket.example/SrikantoAcharya/আমার সোনার বাংলা.mp3")) {
                exchange.sendResponseHeaders(404, -1);
            } else if (exchange.getRequestMethod().equals("HEAD")) {
                exchange.sendResponseHeaders(200, -1);
            } else {
                exchange.sendResponseHeaders(200, song.length);
                exchange.getResponseBody().write(song, 0, failMidway ? song.length / 2 : song.length);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("storage.url", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort());
    }

    @After
    public void stopStorage() {
        server.stop(0);
    }

    @Test
    public void downloadsTheSongWithProgressThenHidesTheAreaAndPlays() throws Exception {
        SongDetailsActivity activity = Launch.song(null).get();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity.file_url), new ShadowMediaPlayer.MediaInfo(125000, 0));
        List<Integer> progress = new ArrayList<>();
        activity.download_progress_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                progress.add(value);
            }

            public void onStartTrackingTouch(SeekBar bar) {
            }

            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        activity.mdownloadbtn.performClick();
        Launch.waitFor(() -> "Download Complete".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(progress.stream().anyMatch(value -> value > 0 && value < 100) && progress.contains(100));
        assertArrayEquals(song, Files.readAllBytes(Paths.get(activity.file_url)));
        assertEquals(View.GONE, activity.download_container.getVisibility());
        activity.mPlayButton.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        activity.mPlayButton.performClick();
    }

    @Test
    public void withoutNetworkTheInternetDialogShows() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Launch.song(null).get().mdownloadbtn.performClick();
        assertDialog("Internet Connection", "Internet is not available");
    }

    @Test
    public void songMissingFromStorageShowsSongNotFound() throws Exception {
        Launch.song(2).get().mdownloadbtn.performClick();
        Launch.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertDialog("Download Status", "Song not Found");
    }

    @Test
    public void serverThatFailsMidwayGivesDownloadFailed() throws Exception {
        failMidway = true;
        SongDetailsActivity activity = Launch.song(null).get();
        activity.mdownloadbtn.performClick();
        Launch.waitFor(() -> "Download Faild".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(activity.file_url).exists());
        assertEquals(View.VISIBLE, activity.download_container.getVisibility());
    }

    private static void assertDialog(String title, String message) {
        assertEquals(title, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
