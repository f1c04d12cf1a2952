package version;

/**
 * Compares version codes of the watch app and the phone app. The last digit of a code names the
 * device (watch 20006001, phone 20006000 are the same release), so it is left out.
 */
public final class VersionChecker {

    private VersionChecker() {
    }

    /** True when versionCode is a later release than otherVersionCode. */
    public static boolean isNewer(int versionCode, int otherVersionCode) {
        return versionCode / 10 > otherVersionCode / 10;
    }
}
