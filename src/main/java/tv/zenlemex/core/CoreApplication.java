/*
 * Publishes the running Application in a static field once onCreate runs; it is null before that.
 */
package tv.zenlemex.core;

import android.app.Application;

public class CoreApplication extends Application {
    public static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
