// Stand-in for the vendor's social SDK (not available here): the kind of service that
// UMServiceFactory hands out. Written from the app's callers only.
package com.umeng.socialize.controller;

public enum RequestType {
    SOCIAL
}
