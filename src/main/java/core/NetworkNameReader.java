/*
 * Pairs an activity with a NameStore created for it at construction; both are held as Object
 * fields and never replaced.
 */
package core;

import android.app.Activity;

import app.profile.name.NameStore;

/**
 * The screen a form reports to, with the network-name store it reads.
 */
public final class NetworkNameReader {
    public final Object activity;
    public final Object nameStore;

    public NetworkNameReader(Activity activity) {
        this.activity = activity;
        this.nameStore = new NameStore(activity);
    }
}
