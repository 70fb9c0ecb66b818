/*
 * Bridges the ownconnect SDK to native code through one instance, made by Initialize, which
 * initializes SDKMethods and registers itself as both its user-code and login listener. Requests
 * from the native side (openLogin, setPlayerName, tryGetUserCode) go straight to SDKMethods. SDK
 * callbacks come back through the native on... methods, with JSONArray results sent as their
 * string form. Initialize must run before getInstance, which otherwise returns null.
 */
package com.dratatec.ownengine.sdk.ownconnectsdk;

import androidx.annotation.Keep;

import com.dratatec.ownconnectsdk.LoginAndRegisterListener;
import com.dratatec.ownconnectsdk.SDKMethods;
import com.dratatec.ownconnectsdk.UserCodeListener;
import com.dratatec.engine.OwnActivity;

import org.json.JSONArray;

@Keep
public class OwnConWrapper implements UserCodeListener, LoginAndRegisterListener {
    private static OwnConWrapper Instance;

    /**
     * Implemented in native code; each pair carries the success and failure results of one SDK
     * operation back to the native side.
     */
    public native void onSuccessUserCode(String code);
    public native void onFailedUserCode(String msg);

    public native void onSuccessLogin(String msg);
    public native void onFailedLogin(String msg);

    public native void onSuccessSetName(String msg);
    public native void onFailedSetName(String msg);

    private OwnConWrapper(OwnActivity act) {
        SDKMethods.init(act);
        SDKMethods
                .getInstance()
                .setUserCodeListener(this);
        SDKMethods
                .getInstance()
                .setLoginAndRegisterListener(this);
    }

    public static void Initialize(OwnActivity act) {
        Instance = new OwnConWrapper(act);
    }

    public static OwnConWrapper getInstance() {
        return Instance;
    }


    public void print() {

    }

    @Override
    public void getUserCodeSuccess(String userCode) {
        onSuccessUserCode(userCode);
    }

    @Override
    public void isCheckUserCodeFailed(String msg) {
        // A failed user-code check is reported through the login failure callback, not the
        // user-code one.
        onFailedLogin(msg);
    }

    @Override
    public void isGetUserCodeFailed(String msg) {
        onFailedUserCode(msg);
    }

    public boolean isLogin() {
        // A sessionId of -1 means no session; any other value counts as logged in.
        return SDKMethods.sessionId != -1;
    }

    @Override
    public void isLoginBanned(JSONArray msg) {

    }

    @Override
    public void isLoginFailed(String msg) {
        onFailedLogin(msg);
    }

    @Override
    public void isLoginNotActivated(JSONArray msg) {

    }

    @Override
    public void isLoginSuccess(JSONArray msg) {
        onSuccessLogin(msg.toString());
    }

    @Override
    public void isRegisterFailed(String msg) {

    }

    @Override
    public void isRegisterSuccess(JSONArray msg) {

    }

    @Override
    public void isSetPlayerNameFailed(String name, String msg) {
        // Packs both strings into one JSON array so the native side gets them in a single
        // argument; for example, name Bob and message taken become ["Bob","taken"].
        JSONArray nameAndMessage = new JSONArray();
        nameAndMessage.put(name);
        nameAndMessage.put(msg);
        onFailedSetName(nameAndMessage.toString());
    }

    @Override
    public void isSetPlayerNameSuccess(JSONArray msg) {
        onSuccessSetName(msg.toString());
    }


    @Override
    public void isupdateUserCodeFailed(String s, String msg) {

    }

    @Override
    public void isupdateUserCodeSuccess(JSONArray msg) {

    }

    public void openLogin(String uid, String unm, String tkn, boolean islog) {
        SDKMethods.getInstance().login(uid, unm, tkn, islog);
    }

    public void setPlayerName(String name, String uniqueid, String token) {
        SDKMethods.getInstance().setPlayerName(name, uniqueid, token);
    }

    public void tryGetUserCode(String id) {
        // Without a session the code is requested by id alone; with one, the current sessionId is
        // sent along.
        if (SDKMethods.sessionId == -1)
            SDKMethods.getInstance().getUserCode(id);
        else
            SDKMethods.getInstance().getUserCodeById(id, SDKMethods.sessionId);
    }
}
