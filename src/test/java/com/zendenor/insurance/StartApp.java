package com.zendenor.insurance;

import android.app.Activity;

import com.zendenor.insurance.model.home.HomeFragmentsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command: starts the backend replacement, then the app (FhtMallApplication and
 * the launcher HomeFragmentsActivity) under Robolectric, and prints what the start screen shows.
 * Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
public class StartApp extends AppTestBase {
    @Test
    public void start() {
        System.out.println("backend replacement at " + server.baseUrl());
        Activity activity = Robolectric.buildActivity(HomeFragmentsActivity.class).setup().get();
        waitFor(() -> true);
        System.out.println("==== " + activity.getClass().getSimpleName() + " ====");
        System.out.print(screen(activity.getWindow().getDecorView()));
    }
}
