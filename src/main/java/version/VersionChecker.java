package version;

/**
 * Compares version codes of the watch app and the phone app. The last digit of a code names the
 * device (watch 20006001, phone 20006000 are the same release), so it is left out.
 */
public final class VersionChecker {

    private VersionChecker() {
    }

    /** True when version code a is a later release than version code b. */
    public static boolean isNewer(int a, int b) {
        return a / 10 > b / 10;
    }
}
