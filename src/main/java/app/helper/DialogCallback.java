package app.helper;

/**
 * The owner that ActivityHome hands to InfoDialogTask and ChoiceDialogTask (AppUtils).
 */
public interface DialogCallback {
}
