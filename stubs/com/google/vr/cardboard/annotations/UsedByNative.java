// Stand-in for the Google VR SDK's UsedByNative annotation (com.google.vr:sdk-* is not served by any
// registry here). It only marks members that the SDK's native code reads.
package com.google.vr.cardboard.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface UsedByNative {
}
