/*
 * Seven public static int values that are copied once into DisplayTables.SIZE_IDS when that class
 * loads, so reassigning them later does not reach that array.
 */
package app.format;

public abstract class DimensionIds {
    public static int SIZE_7F070088 = 2131165320;
    public static int SIZE_7F070089 = 2131165321;
    public static int SIZE_7F07008A = 2131165322;
    public static int SIZE_7F07008B = 2131165323;
    public static int SIZE_7F07008C = 2131165324;
    public static int SIZE_7F07008D = 2131165325;
    public static int SIZE_7F07008E = 2131165326;
}
