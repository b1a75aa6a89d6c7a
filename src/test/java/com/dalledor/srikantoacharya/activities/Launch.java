package com.dalledor.srikantoacharya.activities;

import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Does the host's part: starts the launcher activity and runs the main thread. */
final class Launch {

    /** Starts the launcher activity with the launcher's intent, and the song id as its "id" extra unless null. */
    static ActivityController<SongDetailsActivity> song(Integer id) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (id != null) {
            intent.putExtra("id", id);
        }
        assertEquals(SongDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SongDetailsActivity.class, intent).setup();
    }

    /** Runs the main thread until the condition holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
