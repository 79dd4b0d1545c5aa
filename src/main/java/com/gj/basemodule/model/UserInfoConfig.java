/*
 * Singleton holding mutable current-user settings; coin starts as "0" and isFemale as false.
 */
package com.gj.basemodule.model;

public class UserInfoConfig {
    private static final UserInfoConfig INSTANCE = new UserInfoConfig();
    public boolean isFemale;
    public String coin = "0";

    public static UserInfoConfig getInstance() {
        return INSTANCE;
    }
}
