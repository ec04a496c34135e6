// Stand-in for the vendor's social SDK (not available here): what UMSocialService.a().d(...)
// registers for a platform. It holds nothing in the stand-in.
package com.umeng.socialize.sso;

public abstract class PlatformHandler {
}
