package com.zaltetro.lib.ui.activity;

import android.app.Activity;

/**
 * The chat screen with the helpdesk.
 */
public class KFChatActivity extends Activity {
}
