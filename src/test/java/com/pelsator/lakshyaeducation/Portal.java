package com.pelsator.lakshyaeducation;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.pelsator.lakshyaeducation.activitys.CoCurricularActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import webservice.WebServiceStub;

/** Test helpers: the web service stand-in, waiting for its answers, and the launcher's choice. */
public final class Portal {

    /** Starts the stand-in on the shipped records, or on the records given. */
    public static WebServiceStub start(String... records) throws Exception {
        Path data = Paths.get("stubs/webservice/portal.tsv");
        if (records.length > 0) {
            data = Files.createTempFile("portal", ".tsv");
            Files.write(data, Arrays.asList(records));
        }
        WebServiceStub stub = new WebServiceStub(0, data);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(stub.port()));
        return stub;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /** Chooses a category in the launcher's dialog and returns the intent that it starts. */
    public static Intent choose(int which) {
        CoCurricularActivity launcher = Robolectric.setupActivity(CoCurricularActivity.class);
        launcher.findViewById(R.id.cocirricular).performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
        return shadowOf(launcher).getNextStartedActivity();
    }
}
