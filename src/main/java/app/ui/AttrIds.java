package app.ui;

/**
 * Hard-coded resource ids; they have to match the ids generated for the app's attributes.
 */
public final class AttrIds {
    // attribute resource ids
    public static final int[] ids = {2130903490, 2130903491};
}
