/*
 * Overrides the service's e() hook: gets the instance, reads its k() result, and calls b() when
 * that result is null or its c() check against f.c() returns true.
 */
package com.ralnevo.brown;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import e.d.b.i.x;

public class FCMInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void e() {
        FirebaseInstanceId instanceId = FirebaseInstanceId.a();
        x token = instanceId.k();

        if (token == null || token.c(instanceId.f.c())) {
            instanceId.b();
        }
    }

}
