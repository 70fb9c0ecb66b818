/* Stand-in for the Vungle mediation adapter of Google Mobile Ads, which is not in this project. Only the class is used, as the key of an ad request's extras. */
package com.vungle.mediation;

public class VungleAdapter {
}
