package tv.zenlemex.core;

public final class BuildConfig {
    public static final boolean debug = false;
    public static final String applicationId = "tv.zenlemex.core";
    public static final String buildType = "release";
    public static final String flavor = "";
    public static final int versionCode = 765;
    public static final String versionName = "7.6.5";
}
