/*
 * Builds fixed lookup tables once, when the class loads: twelve Android typefaces, 53 icon
 * resource IDs, seven size resource IDs and eleven date patterns for DateFormatter. Each accessor
 * takes an index and falls back to a default when the index is out of range, so lookups through
 * them stay inside the tables. The two ID arrays copy int values from ResourceIds and DimensionIds
 * at load time.
 */
package app.format;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class DisplayTables {
    /**
     * A raw list, hence the casts in getTypeface and for DEFAULT_TYPEFACE; it is public, and each
     * lookup checks its current size() rather than a fixed length.
     */
    public static final ArrayList TYPEFACES;
    public static final Typeface DEFAULT_TYPEFACE;
    public static final int[] ICON_IDS;
    public static final int[] SIZE_IDS;
    public static final String[] DATE_FORMAT_STRINGS;

    static {
         TYPEFACES = new ArrayList<>(Arrays.asList(new Typeface[]{
            Typeface.create("sans-serif", Typeface.NORMAL), Typeface.create("sans-serif", Typeface.BOLD), Typeface.create("sans-serif-light", Typeface.NORMAL),
            Typeface.create("sans-serif-thin", Typeface.NORMAL), Typeface.create("sans-serif-condensed", Typeface.NORMAL), Typeface.create("sans-serif-condensed", Typeface.BOLD),
            Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL),
            Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL), Typeface.create(Typeface.MONOSPACE, Typeface.BOLD)}));
        // ICON_IDS is pointed at this array before it is filled, and the writes below still land
        // in ICON_IDS because both names refer to the same array. After the first five entries the
        // IDs come in groups of three: a value, then the one just below it, then the one just
        // above.
        int[] ids = new int[53];

        ICON_IDS = ids;
        ids[0] = ResourceIds.ID_7F0600D8;
        ids[1] = ResourceIds.ID_7F060028;
        ids[2] = ResourceIds.ID_7F060036;
        ids[3] = ResourceIds.ID_7F060082;
        ids[4] = ResourceIds.ID_7F06002F;
        ids[5] = ResourceIds.ID_7F0600C0;
        ids[6] = ResourceIds.ID_7F0600BF;
        ids[7] = ResourceIds.ID_7F0600C1;
        ids[8] = ResourceIds.ID_7F0600AB;
        ids[9] = ResourceIds.ID_7F0600AA;
        ids[10] = ResourceIds.ID_7F0600AC;
        ids[11] = ResourceIds.ID_7F0600BC;
        ids[12] = ResourceIds.ID_7F0600BB;
        ids[13] = ResourceIds.ID_7F0600BD;
        ids[14] = ResourceIds.ID_7F060067;
        ids[15] = ResourceIds.ID_7F060066;
        ids[16] = ResourceIds.ID_7F060068;
        ids[17] = ResourceIds.ID_7F06008B;
        ids[18] = ResourceIds.ID_7F06008A;
        ids[19] = ResourceIds.ID_7F06008C;
        ids[20] = ResourceIds.ID_7F06002D;
        ids[21] = ResourceIds.ID_7F06002C;
        ids[22] = ResourceIds.ID_7F06002E;
        ids[23] = ResourceIds.ID_7F06008E;
        ids[24] = ResourceIds.ID_7F06008D;
        ids[25] = ResourceIds.ID_7F06008F;
        ids[26] = ResourceIds.ID_7F06005E;
        ids[27] = ResourceIds.ID_7F06005D;
        ids[28] = ResourceIds.ID_7F06005F;
        ids[29] = ResourceIds.ID_7F0600D2;
        ids[30] = ResourceIds.ID_7F0600D1;
        ids[31] = ResourceIds.ID_7F0600D3;
        ids[32] = ResourceIds.ID_7F06007A;
        ids[33] = ResourceIds.ID_7F060079;
        ids[34] = ResourceIds.ID_7F06007B;
        ids[35] = ResourceIds.ID_7F060091;
        ids[36] = ResourceIds.ID_7F060090;
        ids[37] = ResourceIds.ID_7F060092;
        ids[38] = ResourceIds.ID_7F060095;
        ids[39] = ResourceIds.ID_7F060094;
        ids[40] = ResourceIds.ID_7F060096;
        ids[41] = ResourceIds.ID_7F0600DC;
        ids[42] = ResourceIds.ID_7F0600DB;
        ids[43] = ResourceIds.ID_7F0600DD;
        ids[44] = ResourceIds.ID_7F06001F;
        ids[45] = ResourceIds.ID_7F06001E;
        ids[46] = ResourceIds.ID_7F060020;
        ids[47] = ResourceIds.ID_7F0600A8;
        ids[48] = ResourceIds.ID_7F0600A7;
        ids[49] = ResourceIds.ID_7F0600A9;
        ids[50] = ResourceIds.ID_7F060064;
        ids[51] = ResourceIds.ID_7F060063;
        ids[52] = ResourceIds.ID_7F060065;
        // Ordered differently from the declarations in DimensionIds, so index 0, the fallback in
        // getSizeResId, is SIZE_7F07008A rather than the lowest value.
        SIZE_IDS = new int[]{DimensionIds.SIZE_7F07008A, DimensionIds.SIZE_7F07008E, DimensionIds.SIZE_7F07008C, DimensionIds.SIZE_7F07008B, DimensionIds.SIZE_7F07008D, DimensionIds.SIZE_7F070089, DimensionIds.SIZE_7F070088};
        // Index 0 is empty to match formatDate's default. The positional specifiers let one
        // argument order fit several layouts; pattern 9, for example, prints its second argument
        // before its first.
        DATE_FORMAT_STRINGS = new String[]{"", "%d", "%1$d%3$s %2$s", "%1$d日(%2$s)",
                "%1$s/%2$d/%3$s", "%1$d/%2$d/%3$s", "%1$d/%2$d/%3$s", "%1$s %2$d%4$s %3$s",
                "%1$d月%2$d日(%3$s)", "%2$d/%1$d/%3$s", "%2$d/%1$s/%3$s"};
        // Must come after TYPEFACES is built, since it reads index 3, the sans-serif-thin normal
        // face, which getTypeface returns for bad indexes.
        DEFAULT_TYPEFACE = (Typeface) TYPEFACES.get(3);
    }

    /**
     * Out-of-range indexes, negative or 53 and above, return the first icon ID instead of
     * throwing.
     */
    public static int getIconResId(int index) {
        int[] ids = ICON_IDS;
        return isIndexInRange(index, ids) ? ids[index] : ids[0];
    }

    /**
     * Returns 2 for anything outside 0 to 10; 0 itself passes through, and formatDate turns it
     * into an empty string.
     */
    public static int clampFormatIndex(int index) {
        return (index < 0 || index >= DATE_FORMAT_STRINGS.length) ? 2 : index;
    }

    /**
     * Falls back to DEFAULT_TYPEFACE, so index 12 or -1 gives the thin face.
     */
    public static Typeface getTypeface(int index) {
        return isTypefaceIndexValid(index) ? (Typeface) TYPEFACES.get(index) : DEFAULT_TYPEFACE;
    }

    /**
     * Indexes outside 0 to 6 give SIZE_IDS[0].
     */
    public static int getSizeResId(int index) {
        int[] ids = SIZE_IDS;
        return isIndexInRange(index, ids) ? ids[index] : ids[0];
    }

    private static boolean isIndexInRange(int index, int[] array) {
        return index >= 0 && index < array.length;
    }

    public static boolean isTypefaceIndexValid(int index) {
        return index >= 0 && index < TYPEFACES.size();
    }
}
