// Stand-in for the vendor's social SDK (not available here): a platform handler.
package com.umeng.socialize.sso;

public class j extends PlatformHandler {
}
