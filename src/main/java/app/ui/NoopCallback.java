package app.ui;

/**
 * Has no body, and the fragment passed in is not kept.
 */
public class NoopCallback implements e.d.a.b.i.b_2.a_2 {

    public NoopCallback(StoreMapFragment storeMapFragment) {


    }
}
