// Stand-in for the InMobi SDK (com.inmobi.monetization.IMBanner): a banner its listener hears of.
package com.inmobi.monetization;

public class IMBanner {
}
