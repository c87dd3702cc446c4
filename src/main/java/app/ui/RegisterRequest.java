/*
 * Volley string request for registration that carries the form fields and turns them into POST
 * parameters in getParams. Volley calls getParams when it builds the body, so every field must be
 * set in the constructor. The host fragment supplies the Context used to read the device id at
 * that point.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.helper.AppState;
import app.helper.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class RegisterRequest extends StringRequest {

    public final String firstName;
    public final String lastName;
    public final String gender;
    public final String address;
    public final String city;
    public final String zoneId;
    public final String postcode;
    public final String street;
    public final String district;
    public final String province;
    public final String birthDate;
    public final String referralCode;
    /**
     * Used only to get a Context for the device id.
     */
    public final BaseFragment host;

    /**
     * Method, URL and listeners go to StringRequest unchanged; the rest are stored for getParams.
     */
    public RegisterRequest(BaseFragment host, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String firstName, String lastName, String gender, String address, String city, String zoneId, String postcode, String street, String district, String province, String birthDate, String referralCode) {
        super(method, url, listener, errorListener);
        this.host = host;
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.address = address;
        this.city = city;
        this.zoneId = zoneId;
        this.postcode = postcode;
        this.street = street;
        this.district = district;
        this.province = province;
        this.birthDate = birthDate;
        this.referralCode = referralCode;
    }

    @Override
    public Map<String, String> getParams()
    {
        // Each key comes from AppState.strings; a new map is built on every call.
        Map<String, String> params = new HashMap<String, String>();
        params.put(AppState.strings[21], firstName);
        params.put(AppState.strings[22], lastName);
        // Gender is compared case-insensitively, so "Male" or "MALE" become "1" and any other
        // value becomes "2"; a null gender throws here.
        params.put(AppState.strings[40], gender.toLowerCase().equals("male") ? "1" : "2");
        params.put(AppState.strings[42], address);
        params.put(AppState.strings[46], city);
        params.put(AppState.strings[18], zoneId);
        params.put(AppState.strings[43], postcode);
        params.put(AppState.strings[44], street);
        params.put(AppState.strings[45], district);
        // The device id is read when the body is built, not when the request is created.
        params.put(AppState.strings[19], AppUtils.getInstance().getDeviceId(host.getContext()));
        params.put(AppState.strings[41], province);
        params.put(AppState.strings[23], birthDate);
        params.put(AppState.strings[27], referralCode);
        return params;
    }

}
