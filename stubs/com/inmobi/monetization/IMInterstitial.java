// Stand-in for the InMobi SDK (com.inmobi.monetization.IMInterstitial): an interstitial its listener hears of.
package com.inmobi.monetization;

public class IMInterstitial {
}
