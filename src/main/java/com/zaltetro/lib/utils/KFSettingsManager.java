package com.zaltetro.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The visitor's name on the helpdesk and what is known of the agents, kept in preferences.
 */
public class KFSettingsManager {
    private final SharedPreferences mPreferences;

    private KFSettingsManager(Context context) {
        // The private preferences file "zaltetro", shared by every instance.
        mPreferences = context.getApplicationContext().getSharedPreferences("zaltetro", Context.MODE_PRIVATE);
    }

    public static KFSettingsManager getSettingsManager(Context context) {
        return new KFSettingsManager(context);
    }

    public String getUsername() {
        // This is KFConstants.VISITOR until setUsername stores a name.
        return mPreferences.getString("username", KFConstants.VISITOR);
    }

    public void setUsername(String username) {
        // apply() writes to disk in the background, but reads see the new value at once.
        mPreferences.edit().putString("username", username).apply();
    }

    public String getAgentavatar(String agentname) {
        // Empty when no avatar is stored for that agent.
        return mPreferences.getString("avatar:" + agentname, "");
    }

    /** The agent's nickname: the name part of its address until the helpdesk tells another. */
    public String getAgentnickname(String agentname) {
        // "agent7@helpdesk" gives "agent7", and a null agentname gives "". A stored nickname takes
        // precedence over both.
        String name = agentname == null ? "" : agentname.split("@")[0];
        return mPreferences.getString("nickname:" + agentname, name);
    }
}
