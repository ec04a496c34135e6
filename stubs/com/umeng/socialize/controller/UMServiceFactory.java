// Stand-in for the vendor's social SDK (not available here): hands out the sign-in / share
// service. Written from the app's callers only.
package com.umeng.socialize.controller;

public class UMServiceFactory {

    public static UMSocialService getUMSocialService(String descriptor, RequestType type) {
        return new UMSocialService();
    }
}
