/*
 * Final class with a single public static field of its own type.
 */
package app.ui;

public final class SingletonHolder {
    public static SingletonHolder instance;
}
