/*
 * Keeps login and client state in private SharedPreferences, and on logout restarts the app at
 * MainActivity. The constructor gets one preferences object and one Editor, and every setter
 * reuses that Editor. Each setter puts one key and commits, and each getter reads straight from
 * the preferences.
 */
package com.selvitro.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.selvitro.MainActivity;

/**
 * Wraps the "selviTro" preferences file that holds login and client state. Each setter calls
 * commit, which writes synchronously, so the value is on disk when the call returns. Getters
 * return "" or false for keys never set and after logout.
 */
public class SessionManager {
    // Shared Preferences
    private SharedPreferences sharedPreferences;
    /**
     * All setters share this one Editor. Each setter commits right after its put, so no edit is
     * left pending between calls.
     */
    private SharedPreferences.Editor editor;
    /**
     * logoutUser starts an activity from this context. FLAG_ACTIVITY_NEW_TASK lets that work even
     * when the context is not an Activity.
     */
    Context context;
    /**
     * This is the name of a preferences file. DatabaseHandler uses the same string for its SQLite
     * database, but the two are separate stores and do not clash.
     */
    private static final String PREF_NAME = "selviTro";
    private static final String CLIENT_ID = "client_id";
    private static final String CLIENT_UID = "client_uid";
    private static final String CLIENT_TYPE = "client_type";
    private static final String CLIENT_NAME = "client_name";
    private static final String SELECTED_CAT = "selected_cat";
    private static final String UID = "uid";
    private static final String MOBILE_NUMBER = "mobile_number";
    private static final String IS_LOGIN = "is_login";

    public SessionManager(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * clear removes every key, including firstTime and is_login, so both getters return false
     * afterwards. CLEAR_TOP removes the activities that sit above an existing MainActivity in the
     * task.
     */
    public void logoutUser() {
        editor.clear();
        editor.commit();
        Intent i = new Intent(context, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public void setClientId(String client_id) {
        editor.putString(CLIENT_ID, client_id);
        editor.commit();
    }

    public String getClientId() {
        return sharedPreferences.getString(CLIENT_ID, "");
    }

    public void setClientuId(String client_uid) {
        editor.putString(CLIENT_UID, client_uid);
        editor.commit();
    }

    public String getClientuId() {
        return sharedPreferences.getString(CLIENT_UID, "");
    }
    public void setClientType(String client_type) {
        editor.putString(CLIENT_TYPE, client_type);
        editor.commit();
    }

    public String getClientType() {
        return sharedPreferences.getString(CLIENT_TYPE, "");
    }

    public void setClientName(String client_name) {
        editor.putString(CLIENT_NAME, client_name);
        editor.commit();
    }

    public String getClientName() {
        return sharedPreferences.getString(CLIENT_NAME, "");
    }
    public void setSelectedCat(String selected_cat) {
        editor.putString(SELECTED_CAT, selected_cat);
        editor.commit();
    }

    public String getSelectedCat() {
        return sharedPreferences.getString(SELECTED_CAT, "");
    }

    /**
     * This key is a literal rather than a constant, so the setter and gettFirstTime must spell it
     * exactly the same way.
     */
    public void setFirstTime(boolean firstTime) {
        editor.putBoolean("firstTime", firstTime);
        editor.commit();
    }

    public boolean gettFirstTime() {
        return sharedPreferences.getBoolean("firstTime", false);
    }
    public void setUid(String uid) {
        editor.putString(UID, uid);
        editor.commit();
    }

    public String getUid() {
        return sharedPreferences.getString(UID, "");
    }
    public void setMobileNumber(String mobile_number) {
        editor.putString(MOBILE_NUMBER, mobile_number);
        editor.commit();
    }

    public String getMobileNumber() {
        return sharedPreferences.getString(MOBILE_NUMBER, "");
    }

    /**
     * logoutUser clears this flag along with the other keys.
     */
    public void setLogin(boolean is_login) {
        editor.putBoolean(IS_LOGIN, is_login);
        editor.commit();
    }

    public boolean getLogin() {
        return sharedPreferences.getBoolean(IS_LOGIN, false);
    }

}
