// Stand-in for the ad SDK's more-apps entry (com.lezzd.lib.moreexchange.data.AppData).
package com.lezzd.lib.moreexchange.data;

public class AppData {
    public String action;
}
