/*
 * Builds the array of view and transition-name pairs for a shared-element activity transition,
 * adding the system bar backgrounds to the caller's own pairs.
 */
package com.zendenor.insurance.base.helper;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class TransitionHelper {
    /**
     * The status bar background is included only on request; the navigation bar background is
     * added whenever the decor view has one. Result length is the bars found plus the caller's
     * pairs, e.g. both bars and two pairs give 4.
     */
    public static Pair<View, String>[] createSafeTransitionParticipants(@NonNull Activity activity, boolean includeStatusBar,
                                                                        @Nullable Pair... otherParticipants) {
        // Include the system bar backgrounds to avoid system UI glitches.
        View decor = activity.getWindow().getDecorView();
        View statusBar = null;
        if (includeStatusBar) {
            statusBar = decor.findViewById(android.R.id.statusBarBackground);
        }
        View navigationBar = decor.findViewById(android.R.id.navigationBarBackground);

        // Create pair of transition participants.
        List<Pair<View, String>> participants = new ArrayList<>(3);
        addNonNullViewToTransitionParticipants(statusBar, participants);
        addNonNullViewToTransitionParticipants(navigationBar, participants);
        // skip other participants when they are missing or a single null element
        if (otherParticipants != null && !(otherParticipants.length == 1
                && otherParticipants[0] == null)) {
            // Unchecked cast: the raw varargs elements are taken to be Pair<View, String>.
            participants.addAll(Arrays.asList((Pair<View, String>[]) otherParticipants));
        }
        return participants.toArray(new Pair[participants.size()]);
    }

    private static void addNonNullViewToTransitionParticipants(View view, List<Pair<View, String>> participants) {
        if (view == null) {
            return;
        }
        // A view without a transition name is paired with null.
        participants.add(new Pair<>(view, view.getTransitionName()));
    }
}
