/* Stand-in for the Vungle SDK's privacy settings (mediation network), which are not in this project. It keeps the GDPR status given. */
package com.vungle.ads;

public class VunglePrivacySettings {
    private static boolean gdprConsent;
    private static String gdprConsentMessageVersion;

    public static void setGDPRStatus(boolean consent, String consentMessageVersion) {
        gdprConsent = consent;
        gdprConsentMessageVersion = consentMessageVersion;
    }
}
