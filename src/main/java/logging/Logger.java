package logging;

import timber.log.Timber;

/**
 * The project's logging facade over Timber: nothing is written until a tree is planted
 * (DaoApplication plants environment.LogTree).
 */
public final class Logger {
    private Logger() {
    }

    public static void plant(Timber.Tree tree) {
        Timber.plant(tree);
    }

    public static void info(String message) {
        Timber.i(message);
    }

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void log(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void logMessage(String message) {
        Timber.d(message);
    }

    public static void warn(Throwable t) {
        Timber.w(t);
    }

    public static void error(Throwable t) {
        Timber.e(t);
    }
}
