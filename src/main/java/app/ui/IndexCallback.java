/*
 * Forwards multipart upload progress to the request state.
 */
package app.ui;

import app.helper.ProgressMultipartEntity;

public class IndexCallback implements ProgressMultipartEntity.ProgressListener {
    public final BaseFragment.RequestState state;

    public IndexCallback(BaseFragment.RequestState rs) {
        state = rs;
    }

    @Override
    public void onProgress(long index) {
        // The long is narrowed to int, so values above Integer.MAX_VALUE wrap: 3000000000 becomes
        // -1294967296.
        state.selectIndex((int) index);
    }
}
