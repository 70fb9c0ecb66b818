// Stand-in for the Facebook SDK's LoginManager. No Facebook app here: sign-in uses the account that
// setDeviceAccount gave (a test's own call), and is cancelled when there is none.
package com.facebook.login;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;

public class LoginManager {
    private static LoginManager instance;

    private AccessToken deviceAccount;

    public static LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    public void setDeviceAccount(AccessToken account) {
        deviceAccount = account;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public void logIn(FacebookCallback<LoginResult> callback) {
        if (deviceAccount == null) {
            callback.onCancel();
        } else {
            AccessToken.setCurrentAccessToken(deviceAccount);
            callback.onSuccess(new LoginResult(deviceAccount));
        }
    }
}
