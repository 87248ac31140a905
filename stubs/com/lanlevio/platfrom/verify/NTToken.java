// Stand-in for the platform core's login token.
package com.lanlevio.platfrom.verify;

public class NTToken {
    private String sdkUserID, sdkUsername;

    public void setSdkUserID(String sdkUserID) { this.sdkUserID = sdkUserID; }
    public void setSdkUsername(String sdkUsername) { this.sdkUsername = sdkUsername; }
    public String getSdkUserID() { return sdkUserID; }
}
