package com.sobot.chat;

import android.content.Context;
import android.widget.Toast;

import com.sobot.chat.api.model.Information;

/**
 * Stand-in for the Sobot customer-service chat SDK's SobotApi (no registry serves the old SDK).
 * Only the members the app calls. There is no chat service behind it: starting a chat tells the
 * user it is not available.
 */
public class SobotApi {

    public static void initSobotChannel(Context context) {
    }

    public static void startSobotChat(Context context, Information info) {
        Toast.makeText(context, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
    }
}
