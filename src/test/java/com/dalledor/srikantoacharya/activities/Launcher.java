package com.dalledor.srikantoacharya.activities;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app under Robolectric and prints what the screen shows: mvn test -Dtest=Launcher [-Dsong=ID]. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        String id = System.getProperty("song");
        SongDetailsActivity activity = Launch.song(id == null ? null : Integer.valueOf(id)).get();
        System.out.println("Song: " + activity.song.getTitle());
        System.out.println("Lyrics: " + activity.lyrics.getText());
        System.out.println("Download area shown: " + (activity.download_container.getVisibility() == View.VISIBLE));
    }
}
