/*
 * Shows one song's lyrics from the database, plays its mp3 from external storage, and downloads
 * that mp3 from Firebase Storage when it is not on the device. onCreate applies the saved theme
 * and loads ads. It then binds views, applies font settings and calls setValueToTheComponents,
 * which loads the song for songId, fills the lyrics, shows or hides the download area and prepares
 * the MediaPlayer. Swipes on the lyrics change songId and run that same load again. playSong
 * starts a polling thread that copies the player's position into the seek bar and time labels. A
 * finished download repeats the file check and player setup so the new file can be played.
 */
package com.dalledor.srikantoacharya.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertController;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalledor.srikantoacharya.R;
import com.dalledor.srikantoacharya.database.DBHelper;
import com.dalledor.srikantoacharya.models.Song;
import com.dalledor.srikantoacharya.utils.OnSwipeTouchListener;
import com.dalledor.srikantoacharya.utils.Settings;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.Priority;
import com.downloader.httpclient.HttpClient;
import com.downloader.internal.DownloadRequestQueue;
import com.downloader.request.DownloadRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.GetDownloadUrlTask;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTaskScheduler;
import com.google.firebase.storage.internal.Slashes;

import java.io.File;
import java.io.UnsupportedEncodingException;

/**
 * The activity handles clicks for the play and download buttons itself through onClick; the swipe,
 * seek bar, ad and download callbacks are anonymous classes that read and write the public fields
 * below.
 */
public class SongDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    public Settings mSettings;
    public DBHelper mDBHelper;
    public Typeface typeface;
    public InterstitialAd mInterstitialAd;
    public AdView mAdView;

    /**
     * Id of the song on screen; it starts from the "id" intent extra, or 1 when the extra is
     * absent, and swipes move it up or down by one.
     */
    public int songId;
    /**
     * Last playback position and duration in milliseconds, written by the UI step of the polling
     * thread.
     */
    public int newPostion, newMax;
    public Intent intent;
    public Song song;
    /**
     * file_url is the full local mp3 path built from the trimmed song title, and file_name is that
     * trimmed title; setValueToTheComponents sets both for each song, and the download code reads
     * them.
     */
    public String file_url, file_name;

    public AlertDialog.Builder builder;
    /**
     * Starts as an empty player so that isPlaying and pause have an object to act on before any
     * song file exists; InitMediaPlayer replaces it once a file is found.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Background thread created by updateThread on each play, which polls the player while it is
     * playing.
     */
    public Thread thread;

    public Button mPlayButton;
    public SeekBar song_progress_seekbar, download_progress_seekbar;
    public TextView lyrics, song_total_time_text, song_current_progress_time_text, download_progress_text;
    public Button mdownloadbtn;
    public LinearLayout download_container;
    public ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSettings = new Settings(this);
        // The theme has to be set before setContentView inflates the layout, or the views keep the
        // default theme; the night mode menu item depends on this by restarting the activity.
        setTheme(mSettings.getTheme() == 1 ? R.style.DarkTheme : R.style.AppTheme);
        setContentView(R.layout.activity_song_details);
        Toolbar toolbar = findViewById(R.id.songdetails_toolbar_id);
        setSupportActionBar(toolbar);
        intent = getIntent();
        songId = intent.getIntExtra("id", 1);
        // The order matters: setValueToTheComponents needs the views found by
        // initilizeUIComponents, and it creates mDBHelper, which the swipe handlers and
        // onCreateOptionsMenu use later.
        loadAdsComponents();
        initilizeUIComponents();
        setComponentsProperties();
        setValueToTheComponents();
    }

    /**
     * Initializes mobile ads and starts loading the interstitial that pauseSong and onBackPressed
     * show once it has loaded, then loads the banner.
     */
    private void loadAdsComponents() {
        MobileAds.initialize(this, getResources().getString(R.string.app_ad_unit_id));
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));
        mInterstitialAd.ad.loadAd(new AdRequest.Builder().build().request);
        mAdView = findViewById(R.id.adview_id);
        mAdView.loadAd(new AdRequest.Builder().build());
        final String message = "ইন্টারনেটে সংযুক্ত করে বিজ্ঞাপনগুলি প্রদর্শন করতে দিন";
        mAdView.setAdListener(new AdListener() {
            // When the banner fails to load, a non-cancelable dialog with the Bengali message asks
            // for support; its only button, labelled Cancel, closes it.
            @Override
            public void onAdFailedToLoad(int i) {
                builder = new AlertDialog.Builder(SongDetailsActivity.this);
                builder.P.mTitle = "Please, Show your support:";
                AlertController.AlertParams params = builder.P;
                params.mMessage = message;
                params.mCancelable = false;
                params.mPositiveButtonText = "Cancel";
                params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                };
                builder.create().show();
            }
        });
    }

    /**
     * Binds the views, creates a player on the music stream and attaches the click, swipe and seek
     * listeners.
     */
    public void initilizeUIComponents() {
        lyrics = findViewById(R.id.txtlyrics);
        mPlayButton = findViewById(R.id.btn_play);
        song_progress_seekbar = findViewById(R.id.player_seekbar);
        song_total_time_text = findViewById(R.id.total_time);
        song_current_progress_time_text = findViewById(R.id.progress_time);
        download_progress_text = findViewById(R.id.downloadpercent_id);
        download_progress_seekbar = findViewById(R.id.download_progress_id);
        download_container = findViewById(R.id.download_container);
        mdownloadbtn = findViewById(R.id.downloadbutton_id);
        imageView = findViewById(R.id.title_image_id);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        //set all onClick listener
        mdownloadbtn.setOnClickListener(this);
        mPlayButton.setOnClickListener(this);

        // Swipes on the lyrics move between songs by id without leaving the activity.
        lyrics.setOnTouchListener(new OnSwipeTouchListener(SongDetailsActivity.this) {
            public void onSwipeRight() {
                super.onSwipeRight();
                // A right swipe goes to the previous id and stops at id 1; the post-decrement
                // leaves songId one lower, so setValueToTheComponents loads, for example, song 4
                // after song 5.
                if (songId != 1) {
                    song = mDBHelper.getSongDetails(songId--);
                    // Playback of the old song stops before the next song's file check and player
                    // setup run.
                    stopMediaPlayer();
                    setValueToTheComponents();
                }
            }

            public void onSwipeLeft() {
                super.onSwipeLeft();
                // The post-increment works the same way: setValueToTheComponents loads the
                // incremented id. The guard stops left swipes at the last song.
                if (mDBHelper.getSongDetails(songId + 1) != null) {
                    song = mDBHelper.getSongDetails(songId++);
                    stopMediaPlayer();
                    setValueToTheComponents();
                }
            }

        });

        song_progress_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek the player; progress set by the polling thread
                // arrives with fromUser false, so it does not call seekTo again. Progress values
                // are milliseconds because the maximum is the duration.
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Applies the static Settings.fontSize to the lyrics and the title image width, then picks the
     * typeface that matches the saved font style key.
     */
    private void setComponentsProperties() {
        lyrics.setTextSize(Settings.fontSize);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The image widens with the font: for fontSize 16 the width is 180 + 2 × 16 = 212.
        params.width = 180 + (2 * Settings.fontSize);
        switch (mSettings.getFontStyle()) {
            case "akaashnormal":
                typeface = ResourcesCompat.getFont(this, R.font.akaashnormal);
                break;

            case "bangla":
                typeface = ResourcesCompat.getFont(this, R.font.bangla);
                break;

            case "bensen":
                typeface = ResourcesCompat.getFont(this, R.font.bensen);
                break;

            case "kalpurus":
                typeface = ResourcesCompat.getFont(this, R.font.kalpurush);
                break;

            case "lohit":
                typeface = ResourcesCompat.getFont(this, R.font.lohit);
                break;

            case "mukti":
                typeface = ResourcesCompat.getFont(this, R.font.mukti);
                break;
            case "nikos":
                typeface = ResourcesCompat.getFont(this, R.font.nikosh);
                break;

            case "noto":
                typeface = ResourcesCompat.getFont(this, R.font.notoserifbengali);
                break;

            case "siyam":
                typeface = ResourcesCompat.getFont(this, R.font.siyamrupali);
                break;
            case "solaiman":
                typeface = ResourcesCompat.getFont(this, R.font.solaimanilipi);
                break;
            case "aponalohit":
                typeface = ResourcesCompat.getFont(this, R.font.aponalohit);
                break;
            case "adorsholipi":
                typeface = ResourcesCompat.getFont(this, R.font.adorsholipi);
                break;
            // An unknown style key returns early and leaves the lyrics with their current
            // typeface.
            default:
                return;
        }
        lyrics.setTypeface(typeface);
    }

    private void setValueToTheComponents() {
        // A new DBHelper is created and the song is read again from songId on every call, so the
        // swipe handlers only need to change songId.
        mDBHelper = new DBHelper(this);
        song = mDBHelper.getSongDetails(songId);
        // The local path is the external storage root, then "/Srikanto Acharya/", the trimmed
        // title and ".mp3"; downloadFile saves into the same folder under the same name, so the
        // two always agree.
        file_url = Environment.getExternalStorageDirectory().getPath() + "/Srikanto Acharya/" + song.getTitle().trim() + ".mp3";
        file_name = song.getTitle().trim();
        if (mSettings.getTheme() == 1) {
            imageView.setImageResource(R.drawable.srikanta_white);
        } else {
            imageView.setImageResource(R.drawable.srikanta_black);
        }
        // Html.fromHtml with a mode flag exists only from API 24 (N); older devices use the
        // one-argument form. The four breaks add blank space after the lyrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            lyrics.setText(Html.fromHtml(song.getLyrics() + "<br><br><br><br>", Html.FROM_HTML_MODE_LEGACY));
        } else {
            lyrics.setText(Html.fromHtml(song.getLyrics() + "<br><br><br><br>"));
        }
        hideOrShowDownloadButton(file_url);
        InitMediaPlayer();
    }

    /**
     * Sets up a player for the current file_url; it does nothing when no file is present.
     */
    private void InitMediaPlayer() {
        File file = new File(file_url);
        // A player is created only when the song file is on storage, and the previous one is
        // released. Otherwise the previous mediaPlayer object stays in place.
        if (file.exists()) {
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, Uri.parse(file.toString()));
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.seekTo(0);
                    song_progress_seekbar.setProgress(0);
                    mPlayButton.setBackgroundResource(android.R.drawable.ic_media_play);
                }
            });
            // The seek bar maximum is the duration in milliseconds, so seek bar progress maps
            // directly to seekTo positions.
            song_progress_seekbar.setMax(mediaPlayer.getDuration());
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mPlayButton.setBackgroundResource(android.R.drawable.ic_media_play);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // The play button works as a toggle: it pauses while the player is playing and starts it
        // otherwise.
        switch (view.getId()) {
            case R.id.btn_play:
                if (mediaPlayer.isPlaying()) {
                    pauseSong();
                } else {
                    playSong();
                }
                break;
            case R.id.downloadbutton_id:
                downloadIfOnline();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The song is read again so the favourite icon matches the stored flag. Item 0 is the
        // favourite action and item 1 is the theme action; theme 1 (dark) shows the day icon.
        song = mDBHelper.getSongDetails(songId);
        getMenuInflater().inflate(R.menu.songmenu, menu);
        if (song.getFavourite() == 1) {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_favorite));
        } else {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_favorite_border));
        }
        if (mSettings.getTheme() == 1) {
            menu.getItem(1).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_day));
        } else {
            menu.getItem(1).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_night));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        mDBHelper = new DBHelper(this);
        Song song = mDBHelper.getSongDetails(songId);
        int favourite = song.getFavourite();
        switch (item.getItemId()) {
            case R.id.action_font_increase:
                // Increase runs only while fontSize is between 13 and 30, so the largest size is
                // 31: a press at 30 gives 31, and further presses do nothing.
                if (Settings.fontSize < 13 || Settings.fontSize > 30) {
                    return true;
                }
                Settings.fontSize += 1;
                setComponentsProperties();
                break;
            case R.id.action_font_decrease:
                // Decrease runs only while fontSize is between 14 and 31, so the smallest size is
                // 13: a press at 14 gives 13, and further presses do nothing.
                if (Settings.fontSize > 31 || Settings.fontSize < 14) {
                    return true;
                }
                Settings.fontSize -= 1;
                setComponentsProperties();
                break;
            case R.id.action_favourite:
                // The favourite flag flips between 0 and 1; any other stored value leaves the
                // database as it is.
                if (favourite == 0) {
                    mDBHelper.addToFavourites(songId, 1);
                } else if (favourite == 1) {
                    mDBHelper.addToFavourites(songId, 0);
                }
                // The icon follows the value read back from the database, not the flag computed
                // here.
                int storedFavourite = mDBHelper.getSongDetails(songId).getFavourite();
                if (storedFavourite == 1) {
                    item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_favorite));
                    break;
                } else if (storedFavourite == 0) {
                    item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_favorite_border));
                    break;
                } else {
                    break;
                }

            case R.id.action_night_mode:
                // After the theme flag is toggled, the activity finishes and starts again with the
                // same intent, so onCreate applies the new theme; overridePendingTransition(0, 0)
                // removes both animations so the screen appears to redraw in place.
                if (mSettings.getTheme() == 1) {
                    mSettings.setTheme(0);
                    item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_day));
                } else {
                    item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_night));
                    mSettings.setTheme(1);
                }
                stopMediaPlayer();
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
                break;

        }
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback stops when the activity is no longer visible. The stop resets the player, so
        // it is set up again to play on return.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopMediaPlayer();
            InitMediaPlayer();
        }
    }

    /**
     * Keeps the screen on during playback and starts a fresh polling thread each time playback
     * begins.
     */
    public void playSong() {
        if (mediaPlayer != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            mediaPlayer.start();
            mPlayButton.setBackgroundResource(android.R.drawable.ic_media_pause);
            updateThread();
        }
    }

    public void pauseSong() {
        if (mediaPlayer != null) {
            // After the pause, isPlaying is false, which ends the polling loop; the interstitial
            // is shown only if it has finished loading.
            mediaPlayer.pause();
            mPlayButton.setBackgroundResource(android.R.drawable.ic_media_play);
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.ad.show();
            }
        }
    }

    /**
     * reset puts the player back into the idle state and drops its data source, so it cannot play
     * again until InitMediaPlayer creates a new one. It acts only while the player is playing.
     */
    public void stopMediaPlayer() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            mPlayButton.setBackgroundResource(android.R.drawable.ic_media_play);
        }
    }

    /**
     * Polls about every 50 ms; the loop ends as soon as the player stops playing, so each play
     * needs its own thread.
     */
    public void updateThread() {
        thread = new Thread() {
            @Override
            public void run() {
                try {
                    while (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        Thread.sleep(50);
                        // Views may only be changed on the UI thread, so each poll posts its
                        // update there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                newPostion = mediaPlayer.getCurrentPosition();
                                newMax = mediaPlayer.getDuration();
                                song_progress_seekbar.setMax(newMax);
                                song_progress_seekbar.setProgress(newPostion);
                                // Example: a position of 125000 ms gives 125000 / 60000 = 2
                                // minutes and (125000 / 1000) % 60 = 5 seconds, shown as "02:05";
                                // minutes wrap at 60.
                                String timer = String.format("%02d:%02d", (mediaPlayer.getCurrentPosition() / 60000) % 60, (mediaPlayer.getCurrentPosition() / 1000) % 60);
                                song_current_progress_time_text.setText(timer);
                                // The second label shows the time left: with a duration of 200000
                                // and a position of 125000, 75000 ms remains, shown as "01:15".
                                long remainingTime = mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition();
                                String timer2 = String.format("%02d:%02d", (remainingTime / 60000) % 60, (remainingTime / 1000) % 60);
                                song_total_time_text.setText(timer2);
                            }
                        });
                    }
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        };
        thread.start();
    }

    @Override
    public void onBackPressed() {
        // Leaving the screen stops any playing song, and both branches show the interstitial when
        // it has loaded.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopMediaPlayer();
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.ad.show();
            }
        } else {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.ad.show();
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Releases the player's native resources when the activity is destroyed.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    public void downloadIfOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, so the null check
        // comes before the connection check.
        NetworkInfo netinfo = cm.getActiveNetworkInfo();

        if (netinfo != null && netinfo.isConnectedOrConnecting()) {
            downloadFile();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            AlertController.AlertParams params = builder.P;
            params.mTitle = "Internet Connection";
            params.mMessage = "Internet is not available";
            params.mPositiveButtonText = "OK";
            params.mPositiveButtonListener = null;
            builder.create().show();
        }
    }

    private void downloadFile() {
        // The button stays disabled until the download completes or fails, which blocks repeated
        // requests for the same file.
        mdownloadbtn.setEnabled(false);
        // resolve the default storage instance of the Firebase app
        FirebaseApp app = FirebaseApp.getInstance();
        Preconditions.checkArgument(app != null, "You must call FirebaseApp.initialize() first.");
        Preconditions.checkArgument(app != null, "Null is not a valid value for the FirebaseApp.");
        app.checkNotDeleted();
        String bucket = app.options.storageBucket;
        FirebaseStorage storage;
        if (bucket == null) {
            storage = FirebaseStorage.getInstance(app, null);
        } else {
            try {
                app.checkNotDeleted();
                storage = FirebaseStorage.getInstance(app, Slashes.bucketUri("gs://" + app.options.storageBucket));
            } catch (UnsupportedEncodingException ex) {
                Log.e("FirebaseStorage", "Unable to parse bucket:" + bucket, ex);
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
        }
        // Starts from a fixed gs URL and appends the song's child path to it.
        StorageReference storageRef = storage.getReferenceFromUrl("gs://storage-bucket.example");
        // reference to the song file inside the bucket
        String childPath = "SrikantoAcharya/" + file_name + ".mp3";
        Preconditions.checkArgument(!TextUtils.isEmpty(childPath), "childName cannot be null or empty");
        // The child path is normalized and encoded before it is appended to the bucket URI; an
        // encoding failure is logged and rethrown as an IllegalArgumentException.
        String canonicalPath = Slashes.normalizeSlashes(childPath);
        Uri childUri;
        try {
            childUri = storageRef.storageUri.buildUpon().appendEncodedPath(Slashes.preserveSlashEncode(canonicalPath)).build();
        } catch (UnsupportedEncodingException ex) {
            Log.e("StorageReference", "Unable to create a valid default Uri. " + canonicalPath, ex);
            throw new IllegalArgumentException("childName");
        }
        StorageReference songRef = new StorageReference(childUri, storageRef.storage);
        download_progress_seekbar.setProgress(0);
        // ask the storage service for the download URL of the song
        TaskCompletionSource<Uri> taskSource = new TaskCompletionSource<>();
        // GetDownloadUrlTask runs on the storage scheduler and completes taskSource with the
        // download URL or with a failure, which triggers one of the two listeners below.
        StorageTaskScheduler.INSTANCE.scheduleCommand(new GetDownloadUrlTask(songRef, taskSource));
        Task<Uri> downloadUrlTask = taskSource.task;
        downloadUrlTask.addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                String down_url = uri.toString();
                // The target folder and file name match file_url, so the completed file is found
                // by hideOrShowDownloadButton and InitMediaPlayer.
                String dirPath = Environment.getExternalStorageDirectory().getPath() + "/Srikanto Acharya/";
                String fileName = file_name + ".mp3";
                DownloadRequest.Builder request = new DownloadRequest.Builder<>(down_url, dirPath, fileName);
                request.tag = "downloadTest";
                request.priority = Priority.MEDIUM;

                HttpClient.Builder clientBuilder = new HttpClient.Builder();
                // Redirects are followed because the download URL may redirect to the actual file
                // host.
                clientBuilder.followRedirects = true;
                request.httpClient = new HttpClient(clientBuilder);
                DownloadRequest downloadRequest = new DownloadRequest<>(request);


                downloadRequest.onProgressListener = new OnProgressListener() {
                    int prevProgress;
                    @Override
                    public void onProgress(long progress, long totalBytes) {
                        // Percent complete, for example 512 of 2048 bytes gives (512 × 100) / 2048
                        // = 25.
                        int cur_progress = (int) ((progress*100)/totalBytes);
                        download_progress_seekbar.setProgress(cur_progress);
                        download_progress_text.setText(cur_progress + " %");
                        // At 100 percent the bar and label go back to 0, ready for the next
                        // download.
                        if (cur_progress == 100) {
                            download_progress_seekbar.setProgress(0);
                            download_progress_text.setText("0 %");
                        }
                    }
                };

                downloadRequest.onDownloadListener = new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // Once the file is saved, the download area is hidden and a player is
                        // created for the new file, so Play works right away.
                        hideOrShowDownloadButton(file_url);
                        Toast.makeText(getApplicationContext(), "Download Complete", Toast.LENGTH_SHORT).show();
                        InitMediaPlayer();
                        mdownloadbtn.setEnabled(true);
                    }

                    @Override
                    public void onError(Error error) {
                        Toast.makeText(getApplicationContext(), "Download Faild", Toast.LENGTH_SHORT).show();
                        mdownloadbtn.setEnabled(true);
                    }
                };
                DownloadRequestQueue.getInstance().addRequest(downloadRequest);
            }
        });
        // The failure listener runs on the main thread, which lets it show a dialog and enable the
        // button again.
        downloadUrlTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new OnFailureListener() {
            @Override
            public void onFailure(Exception ex) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SongDetailsActivity.this);
                AlertController.AlertParams params = builder.P;
                params.mTitle = "Download Status";
                params.mMessage = "Song not Found";
                params.mPositiveButtonText = "OK";
                params.mPositiveButtonListener = null;
                builder.create().show();
                mdownloadbtn.setEnabled(true);
            }
        });
    }

    /**
     * Hides the whole download area when the mp3 exists at the given path and shows it otherwise.
     */
    private void hideOrShowDownloadButton(String file_url) {
        File file = new File(file_url);
        if (file.exists()) {
            download_container.setVisibility(View.GONE);
        } else {
            download_container.setVisibility(View.VISIBLE);
        }
    }
}
