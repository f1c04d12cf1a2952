/*
 * Holds a single public, non-final static int value.
 */
package app.format;

public abstract class MiscIds {
    public static int ID_7F08009E = 2131230878;
}
