/*
 * Wraps an int bit mask, and each getter tests a single bit: 1, 2, 8 or 0x20.
 */
package app.format;

public class FormatFlags {
    private int flags = 0;

    public boolean isTwelveHour() {
        return (this.flags & 1) == 1;
    }

    public boolean isSpacePadding() {
        return (this.flags & 2) == 2;
    }

    public boolean isTwelveTwentyFour() {
        // Tests bit 5, value 32; no other bit affects the result.
        return (this.flags & 0x20) == 32;
    }

    public boolean isAmPm() {
        return (this.flags & 8) == 8;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getValue() {
        return this.flags;
    }

    /**
     * Replaces the whole mask, exactly as setFlags does.
     */
    public void setValue(int value) {
        this.flags = value;
    }

    @Override
    public String toString() {
        // Prints the mask in binary without leading zeros, so flags 9 gives format=1001.
        return "format=" + Integer.toBinaryString(this.flags);
    }
}
