/*
 * Drives the song detail screen under Robolectric and checks it against the three songs DBHelper
 * ships with. Each test starts the screen through Launch, acts on its views, toolbar menu, media
 * player or download button, and asserts on the fields the activity exposes. setUp starts a
 * loopback HTTP server as song storage and points the storage.url property at it; stopStorage
 * shuts it after each test. Downloads finish on another thread, so tests that wait use
 * Launch.waitFor to run the main looper until a toast or dialog appears.
 */
package com.dalledor.srikantoacharya.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toolbar;

import com.dalledor.srikantoacharya.R;
import com.dalledor.srikantoacharya.database.DBHelper;
import com.dalledor.srikantoacharya.utils.Settings;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SongDetailsActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The body storage serves for song 1, filled in setUp; the download test compares the saved
     * file with it byte for byte.
     */
    private final byte[] song = new byte[100_000];
    private HttpServer storage;
    /**
     * When set, the server announces the full length but writes only half, which the download must
     * report as a failure.
     */
    private boolean failMidway;

    @Before
    public void setUp() throws Exception {
        // fontSize is static, so a value a test leaves could otherwise reach the next test.
        Settings.fontSize = 16;
        // The test's own storage server on loopback, which holds song 1 only.
        new Random(1).nextBytes(song);
        // Port 0 lets the system choose a free port, which is read back below to build the URL.
        storage = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        storage.createContext("/", exchange -> {
            // getPath gives the decoded path, so the Bengali title is compared as text; every
            // other path, such as song 2's, gets 404.
            if (!exchange.getRequestURI().getPath().equals("/storage-bucket.example/SrikantoAcharya/আমার সোনার বাংলা.mp3")) {
                exchange.sendResponseHeaders(404, -1);
            } else if (exchange.getRequestMethod().equals("HEAD")) {
                // A HEAD request gets 200 with no body (length -1).
                exchange.sendResponseHeaders(200, -1);
            } else {
                // The header always promises 100,000 bytes; with failMidway only 50,000 are
                // written, so the body ends short.
                exchange.sendResponseHeaders(200, song.length);
                exchange.getResponseBody().write(song, 0, failMidway ? song.length / 2 : song.length);
            }
            exchange.close();
        });
        storage.start();
        System.setProperty("storage.url", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + storage.getAddress().getPort());
    }

    @After
    public void stopStorage() {
        // stop(0) closes at once without waiting for open exchanges.
        storage.stop(0);
    }

    /** Puts the songs' files where the screen looks for them, with their media info for Robolectric's player. */
    private void storeSongs(int... ids) throws Exception {
        for (int id : ids) {
            // The name is the database title with outer spaces trimmed, so "Amar Gaan " becomes
            // "Amar Gaan.mp3".
            File file = new File(Environment.getExternalStorageDirectory(),
                    "Srikanto Acharya/" + new DBHelper(context).getSongDetails(id).getTitle().trim() + ".mp3");
            file.getParentFile().mkdirs();
            // The file stays empty; Robolectric's player reads only the media info registered
            // next, a 125000 ms duration with no preparation delay.
            file.createNewFile();
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(125000, 0));
        }
    }

    private static Menu menu(SongDetailsActivity activity) {
        // The screen's toolbar holds its menu, whose items the tests trigger by id.
        return activity.<Toolbar>findViewById(R.id.songdetails_toolbar_id).getMenu();
    }

    private static int resId(Drawable drawable) {
        // Robolectric records the resource a drawable was loaded from, so icons are compared by
        // id, not by pixels.
        return shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * Sends down, move and up 100 ms apart at height 100, so 300 px across in 100 ms clears
     * OnSwipeTouchListener's 100 px and 100 px/s minimums; 400 to 100 is a left swipe, 100 to 400
     * a right one.
     */
    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    /**
     * The dialog looked at is the latest one shown, so this checks whatever the last action
     * raised.
     */
    private static void assertDialog(String title, String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
    }

    private void goOffline() {
        // Clearing the active network is how these tests go offline; the AdRequest stub's isOnline
        // then returns false.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Test
    public void opensTheSongOfTheIdExtraOrSongOne() throws Exception {
        // With no id extra the screen opens song 1; at Robolectric's default density, 16 sp
        // measures 16 px.
        SongDetailsActivity first = Launch.song(null).get();
        assertEquals("আমার সোনার বাংলা", first.song.getTitle());
        assertNotNull(first.getActionBar());
        assertEquals(16f, first.lyrics.getTextSize(), 0f);
        assertEquals(R.drawable.srikanta_black, resId(first.imageView.getDrawable()));
        assertEquals(View.VISIBLE, first.download_container.getVisibility());

        // Storing song 2's file first is what hides its download area, while song 1 above had none
        // and showed it.
        storeSongs(2);
        SongDetailsActivity second = Launch.song(2).get();
        // The HTML's <b> disappears and each <br> becomes a line break.
        assertTrue(second.lyrics.getText().toString().startsWith("Amar Gaan\nA song for the evening,\n"));
        assertEquals(View.GONE, second.download_container.getVisibility());
    }

    @Test
    public void swipingShowsTheNextOrPreviousSongWithinTheFirstAndLast() {
        // A left swipe on the last of three songs keeps it, and a right swipe on the first keeps
        // song 1.
        SongDetailsActivity last = Launch.song(3).get();
        swipe(last.lyrics, 400, 100);
        assertEquals("একলা চলো রে", last.song.getTitle());
        SongDetailsActivity activity = Launch.song(null).get();
        swipe(activity.lyrics, 100, 400);
        assertEquals(1, activity.songId);
        swipe(activity.lyrics, 400, 100);
        assertEquals("Amar Gaan ", activity.song.getTitle());
        assertTrue(activity.lyrics.getText().toString().contains("a tune for the road home."));
        swipe(activity.lyrics, 100, 400);
        assertEquals("আমার সোনার বাংলা", activity.song.getTitle());
    }

    @Test
    public void fontMenuChangesTheLyricsSizeWithin13To31() {
        SongDetailsActivity activity = Launch.song(null).get();
        Menu menu = menu(activity);
        // One step up from 16 gives 17, and the change resizes the image too, here to 214 px wide.
        menu.performIdentifierAction(R.id.action_font_increase, 0);
        assertEquals(17f, activity.lyrics.getTextSize(), 0f);
        assertEquals(214, activity.imageView.getLayoutParams().width);
        // Writing the static field sets the size at the top of the range; an increase there leaves
        // 31, a decrease then gives 30.
        Settings.fontSize = 31;
        menu.performIdentifierAction(R.id.action_font_increase, 0);
        assertEquals(31, Settings.fontSize);
        menu.performIdentifierAction(R.id.action_font_decrease, 0);
        assertEquals(30f, activity.lyrics.getTextSize(), 0f);
        // The same at the bottom: a decrease from 13 leaves 13.
        Settings.fontSize = 13;
        menu.performIdentifierAction(R.id.action_font_decrease, 0);
        assertEquals(13, Settings.fontSize);
    }

    @Test
    public void storedFontStylePicksItsFontAndAnUnknownOneKeepsTheTypeface() {
        // commit writes at once, so the screen started next reads "kalpurus", which gives the
        // kalpurush font.
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("fontStyle", "kalpurus").commit();
        assertEquals(context.getResources().getFont(R.font.kalpurush), Launch.song(null).get().lyrics.getTypeface());
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("fontStyle", "unknown").commit();
        SongDetailsActivity unknown = Launch.song(null).get();
        // An unknown name leaves the activity's typeface field null and the lyrics in a plain
        // TextView's default typeface.
        assertNull(unknown.typeface);
        assertEquals(new TextView(unknown).getTypeface(), unknown.lyrics.getTypeface());
    }

    @Test
    public void favouriteMenuTogglesTheStoredFlagAndItsIcon() {
        // Song 2 starts as no favourite; menu item 0 is the favourite action.
        Menu menu = menu(Launch.song(2).get());
        assertEquals(R.drawable.ic_favorite_border, resId(menu.getItem(0).getIcon()));
        menu.performIdentifierAction(R.id.action_favourite, 0);
        // Each toggle reaches the database at once, so a new DBHelper reads 1 and then 0.
        assertEquals(1, new DBHelper(context).getSongDetails(2).getFavourite());
        assertEquals(R.drawable.ic_favorite, resId(menu.getItem(0).getIcon()));
        menu.performIdentifierAction(R.id.action_favourite, 0);
        assertEquals(0, new DBHelper(context).getSongDetails(2).getFavourite());
    }

    @Test
    public void nightModeStoresTheThemeAndRestartsTheScreenInIt() {
        SongDetailsActivity activity = Launch.song(3).get();
        menu(activity).performIdentifierAction(R.id.action_night_mode, 0);
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        // getIntExtra's default of 1 would hide a missing extra for song 1, which is why song 3 is
        // used.
        assertEquals(3, restart.getIntExtra("id", 1));

        SongDetailsActivity night = Robolectric.buildActivity(SongDetailsActivity.class, restart).setup().get();
        TypedValue light = new TypedValue();
        // isLightTheme resolving to 0 shows the restarted screen is dark; the image and menu item
        // 1 switch drawables too.
        night.getTheme().resolveAttribute(android.R.attr.isLightTheme, light, true);
        assertEquals(0, light.data);
        assertEquals(R.drawable.srikanta_white, resId(night.imageView.getDrawable()));
        assertEquals(R.drawable.ic_day, resId(menu(night).getItem(1).getIcon()));
    }

    @Test
    public void playerFollowsPlaybackSeeksOnDragStopsOnSwipeLeavingAndBackAndIsReleased() throws Exception {
        storeSongs(1, 2, 3);
        // Players act on calls in a wrong state as a device's do, not as Robolectric's lenient default.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        ActivityController<SongDetailsActivity> controller = Launch.song(null);
        SongDetailsActivity activity = controller.get();
        MediaPlayer player = activity.mediaPlayer;
        activity.mPlayButton.performClick();
        assertTrue(player.isPlaying());
        // idleFor moves the main looper's clock 5.5 s ahead so the screen's progress updates run;
        // waitFor lets the text reach 00:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        Launch.waitFor(() -> activity.song_current_progress_time_text.getText().toString().equals("00:05"));
        assertEquals("01:59", activity.song_total_time_text.getText().toString());
        assertEquals(5, activity.song_progress_seekbar.getProgress() / 1000);

        SeekBar bar = activity.song_progress_seekbar;
        // Calls the seek bar's listener as a user drag to 60000 ms, after which the player must
        // stand at that position.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 60000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60000, player.getCurrentPosition());
        activity.mPlayButton.performClick();
        assertFalse(player.isPlaying());

        activity.mPlayButton.performClick();
        // A swipe while playing must release the old player, which Robolectric shows as END, and
        // reset the button to play.
        swipe(activity.lyrics, 400, 100);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals(android.R.drawable.ic_media_play, resId(activity.mPlayButton.getBackground()));
        // The next song gets a new player, which the following checks use.
        player = activity.mediaPlayer;
        activity.mPlayButton.performClick();
        // Stopping the screen releases its player; after start and resume, a play click must work
        // again.
        controller.pause().stop();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        controller.start().resume();
        activity.mPlayButton.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        swipe(activity.lyrics, 400, 100);
        player = activity.mediaPlayer;
        activity.mPlayButton.performClick();
        // Back ends playback; joining the activity's thread and idling the looper lets that finish
        // before the check.
        activity.onBackPressed();
        activity.thread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());
        // Destroying the screen releases the last player too.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void downloadsTheSongWithProgressThenHidesTheAreaAndPlays() throws Exception {
        SongDetailsActivity activity = Launch.song(null).get();
        // The download's target path gets media info, or Robolectric's player could not prepare it
        // after the download.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity.file_url), new ShadowMediaPlayer.MediaInfo(125000, 0));
        List<Integer> progress = new ArrayList<>();
        // This replaces the bar's listener, so every value set on the bar is recorded.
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
        // 100,000 bytes in reads of at most 8192 take at least 13 reads, so some value between 0
        // and 100 must show before the final 100.
        assertTrue(progress.stream().anyMatch(value -> value > 0 && value < 100) && progress.contains(100));
        // The saved file must equal what the server sent, and the area hides once it is there.
        assertArrayEquals(song, Files.readAllBytes(Paths.get(activity.file_url)));
        assertEquals(View.GONE, activity.download_container.getVisibility());
        activity.mPlayButton.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        activity.mPlayButton.performClick();
    }

    @Test
    public void downloadWithoutNetworkShowsTheInternetDialog() {
        // Offline, the download never starts and the dialog appears at once, with no wait.
        goOffline();
        Launch.song(null).get().mdownloadbtn.performClick();
        assertDialog("Internet Connection", "Internet is not available");
    }

    @Test
    public void downloadOfASongMissingFromStorageShowsSongNotFound() throws Exception {
        // The server answers 404 for song 2's path, and the screen shows a dialog, not a toast.
        Launch.song(2).get().mdownloadbtn.performClick();
        Launch.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertDialog("Download Status", "Song not Found");
    }

    @Test
    public void downloadFromAServerThatFailsMidwayToastsDownloadFailed() throws Exception {
        // 50,000 of 100,000 bytes arrive, so the DownloadRequest stub deletes its partial file and
        // reports an error; no file appears and the area stays.
        failMidway = true;
        SongDetailsActivity activity = Launch.song(null).get();
        activity.mdownloadbtn.performClick();
        Launch.waitFor(() -> "Download Faild".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(activity.file_url).exists());
        assertEquals(View.VISIBLE, activity.download_container.getVisibility());
    }

    @Test
    public void bannerThatFailsForWantOfNetworkAsksForSupport() {
        // Offline, the banner fails to load during setup, which raises this dialog at once; it
        // cannot be dismissed by back, only by its one button, labelled Cancel.
        goOffline();
        Launch.song(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please, Show your support:", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("ইন্টারনেটে"));
        assertFalse(shadowOf(dialog).isCancelable());
        Button cancel = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Cancel", cancel.getText().toString());
        cancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadedInterstitialShowsOnPauseAndOnBack() throws Exception {
        // Song 1's file lets play work without a download. Two clicks play and then pause, and
        // that pause shows one interstitial, logged under the tag Ads; back on a new screen logs a
        // second.
        storeSongs(1);
        SongDetailsActivity activity = Launch.song(null).get();
        // Robolectric's default network is connected, so the banner loads and no support dialog
        // appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        activity.mPlayButton.performClick();
        activity.mPlayButton.performClick();
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
        Launch.song(null).get().onBackPressed();
        assertEquals(2, ShadowLog.getLogsForTag("Ads").size());
    }
}
