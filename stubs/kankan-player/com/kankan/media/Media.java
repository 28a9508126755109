// Stand-in for the KanKan media player's library loader (no registry serves it): there is no native decoder to load.
package com.kankan.media;

import android.content.Context;

public class Media {
    public static void init(Context context) { }
}
