/*
 * Holds 53 public static int values, and DisplayTables copies each one into exactly one slot of
 * ICON_IDS. The fields are not final, but DisplayTables copies the values when it loads, so
 * changing a field afterwards has no effect on ICON_IDS. The fields are declared in ascending
 * order of value while ICON_IDS uses its own order, so a field's position here says nothing about
 * its icon index.
 */
package app.format;

public abstract class ResourceIds {
    /**
     * The lowest value; it lands at ICON_IDS index 45.
     */
    public static int ID_7F06001E = 2131099678;
    public static int ID_7F06001F = 2131099679;
    public static int ID_7F060020 = 2131099680;
    public static int ID_7F060028 = 2131099688;
    public static int ID_7F06002C = 2131099692;
    public static int ID_7F06002D = 2131099693;
    public static int ID_7F06002E = 2131099694;
    public static int ID_7F06002F = 2131099695;
    public static int ID_7F060036 = 2131099702;
    public static int ID_7F06005D = 2131099741;
    public static int ID_7F06005E = 2131099742;
    public static int ID_7F06005F = 2131099743;
    public static int ID_7F060063 = 2131099747;
    public static int ID_7F060064 = 2131099748;
    public static int ID_7F060065 = 2131099749;
    public static int ID_7F060066 = 2131099750;
    public static int ID_7F060067 = 2131099751;
    public static int ID_7F060068 = 2131099752;
    public static int ID_7F060079 = 2131099769;
    public static int ID_7F06007A = 2131099770;
    public static int ID_7F06007B = 2131099771;
    public static int ID_7F060082 = 2131099778;
    public static int ID_7F06008A = 2131099786;
    public static int ID_7F06008B = 2131099787;
    public static int ID_7F06008C = 2131099788;
    public static int ID_7F06008D = 2131099789;
    public static int ID_7F06008E = 2131099790;
    public static int ID_7F06008F = 2131099791;
    public static int ID_7F060090 = 2131099792;
    public static int ID_7F060091 = 2131099793;
    public static int ID_7F060092 = 2131099794;
    public static int ID_7F060094 = 2131099796;
    public static int ID_7F060095 = 2131099797;
    public static int ID_7F060096 = 2131099798;
    public static int ID_7F0600A7 = 2131099815;
    public static int ID_7F0600A8 = 2131099816;
    public static int ID_7F0600A9 = 2131099817;
    public static int ID_7F0600AA = 2131099818;
    public static int ID_7F0600AB = 2131099819;
    public static int ID_7F0600AC = 2131099820;
    public static int ID_7F0600BB = 2131099835;
    public static int ID_7F0600BC = 2131099836;
    public static int ID_7F0600BD = 2131099837;
    public static int ID_7F0600BF = 2131099839;
    public static int ID_7F0600C0 = 2131099840;
    public static int ID_7F0600C1 = 2131099841;
    public static int ID_7F0600D1 = 2131099857;
    public static int ID_7F0600D2 = 2131099858;
    public static int ID_7F0600D3 = 2131099859;
    /**
     * Stored at ICON_IDS index 0, so getIconResId returns it for any out-of-range index.
     */
    public static int ID_7F0600D8 = 2131099864;
    public static int ID_7F0600DB = 2131099867;
    public static int ID_7F0600DC = 2131099868;
    public static int ID_7F0600DD = 2131099869;
}
