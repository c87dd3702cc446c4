// Stand-in for the Google VR SDK's VrEventListener (com.google.vr:sdk-common is not served by any registry
// here): the callbacks a VR widget reports to. Each does nothing until overridden.
package com.google.vr.sdk.widgets.common;

public class VrEventListener {
    public void onLoadSuccess() {
    }

    public void onLoadError(String errorMessage) {
    }

    public void onDisplayModeChanged(int newDisplayMode) {
    }
}
