/*
 * Keeps a static reference to the running application, set at the start of onCreate.
 */
package com.fenralia.haofangtuo;

/**
 * The application class the manifest names, in the AndroidAnnotations generated form: it keeps the
 * running instance for getInstance().
 */
public final class App_ extends App {

    private static App_ INSTANCE_;

    public static App_ getInstance() {
        return INSTANCE_;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate, so code run during App's start-up can already reach
        // getInstance; before onCreate, getInstance returns null.
        INSTANCE_ = this;
        super.onCreate();
    }
}
