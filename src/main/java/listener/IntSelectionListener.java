package listener;

/**
 * Implemented by the screen that shows the style dialogs: a dialog reports the value picked for
 * (dialogId, itemId), the same numbers it was created with.
 */
public interface IntSelectionListener {
    void onIntItemSelected(int dialogId, int itemId, int selected);
}
