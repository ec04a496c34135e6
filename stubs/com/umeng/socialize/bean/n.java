// Stand-in for the vendor's social SDK (not available here): a signed-in account.
package com.umeng.socialize.bean;

public class n {
    public final Account c;

    public n(String uid, String nickname, String avatarUrl) {
        c = new Account(uid, nickname, avatarUrl);
    }

    public static class Account {
        private final String uid;
        private final String nickname;
        private final String avatarUrl;

        Account(String uid, String nickname, String avatarUrl) {
            this.uid = uid;
            this.nickname = nickname;
            this.avatarUrl = avatarUrl;
        }

        /** The uid. */
        public String f() {
            return uid;
        }

        /** The avatar url. */
        public String e() {
            return avatarUrl;
        }

        /** The nickname. */
        public String c() {
            return nickname;
        }
    }
}
