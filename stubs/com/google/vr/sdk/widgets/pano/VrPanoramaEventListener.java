// Stand-in for the Google VR SDK's VrPanoramaEventListener (com.google.vr:sdk-panowidget is not served by
// any registry here): the listener a VrPanoramaView reports image loads and display-mode changes to.
package com.google.vr.sdk.widgets.pano;

import com.google.vr.sdk.widgets.common.VrEventListener;

public class VrPanoramaEventListener extends VrEventListener {
}
