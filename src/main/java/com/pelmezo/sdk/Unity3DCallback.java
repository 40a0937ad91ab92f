/*
 * Builds a small JSON envelope and posts it, by method name, to one fixed Unity game object.
 */
package com.pelmezo.sdk;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a result to the game's scripts: UnitySendMessage(GAME_OBJECT, method, {"code":..,"data":..}),
 * where data is null (left out), a String or a JSONObject.
 */
public class Unity3DCallback {

	public static final String GAME_OBJECT = "XGameSDK";

	public static void callback(String method, int code, Object data) {
		JSONObject message = new JSONObject();
		// A JSONException only skips the keys not yet put; the message is still sent.
		try {
			message.put("code", code);
			message.putOpt("data", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Example: callback("Logout", 10, null) sends {"code":10} to the method Logout.
		UnityPlayer.UnitySendMessage(GAME_OBJECT, method, message.toString());
	}
}
