/*
 * Wraps a panorama widget view: when the base view asks for a renderer it builds a
 * VrPanoramaRenderer, keeps it in a field, and later forwards bitmap loads to it along with
 * options and the current event listener. loadImageFromBitmap dereferences renderer, so it must
 * run only after createRenderer has assigned it. setEventListener updates both the base view and
 * the local field, so later loads use the newest listener.
 */
package com.google.vr.sdk.widgets.pano;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.vr.cardboard.annotations.UsedByNative;
import com.google.vr.sdk.widgets.common.VrWidgetRenderer;
import com.google.vr.sdk.widgets.common.VrWidgetView;

public class VrPanoramaView
  extends VrWidgetView
{
  public static final String TAG = VrPanoramaView.class.getSimpleName();
  public VrPanoramaEventListener eventListener = new VrPanoramaEventListener();
  public VrPanoramaRenderer renderer;
  
  public VrPanoramaView(Context paramContext)
  {
    super(paramContext);
  }
  
  @Override
  public VrPanoramaRenderer createRenderer(Context paramContext, VrWidgetRenderer.GLThreadScheduler paramGLThreadScheduler, float paramFloat1, float paramFloat2, int paramInt)
  {
    this.renderer = new VrPanoramaRenderer(getContext(), paramGLThreadScheduler, paramFloat1, paramFloat2, paramInt);
    return this.renderer;
  }
  
  public void loadImageFromBitmap(Bitmap paramBitmap, Options paramOptions)
  {
    // Null options are replaced by defaults (inputType 1), while supplied options are validated in
    // place, so the caller's own object may have its inputType rewritten.
    if (paramOptions == null) {
      paramOptions = new Options();
    } else {
      paramOptions.validate();
    }
    renderer.loadImageFromBitmap(paramBitmap, paramOptions, eventListener);
  }
  
  public void setEventListener(VrPanoramaEventListener paramVrPanoramaEventListener)
  {
    super.setEventListener(paramVrPanoramaEventListener);
    // Kept here because loadImageFromBitmap passes this field, not the base view's listener, to
    // the renderer.
    eventListener = paramVrPanoramaEventListener;
  }
  
  @UsedByNative
  public static class Options
  {
    public static final int TYPE_MONO = 1;
    @UsedByNative
    public int inputType = 1;
    
    // Falls back to the default input type when the value is out of range
    public void validate()
    {
      // Only 1 and 2 pass; for example 0 or 3 is reset to 1.
      if ((inputType <= 0) || (inputType >= 3))
      {
        String str = VrPanoramaView.TAG;
        inputType = 1;
      }
    }
  }
}
