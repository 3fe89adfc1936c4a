/*
 * Builds a notification from a string map of message data. validJson returns null unless the
 * title, message and type keys are all present; otherwise it constructs the notification with an
 * id from NotificationCounter. getIcon picks a drawable id from the type string, and the getters
 * return the values copied from the map.
 */
package com.quadaro.shared.model;

import android.content.Context;

import com.google.gson.annotations.Expose;

import app.drawables.DrawableIds;
import app.util.NotificationCounter;

import java.util.Map;

/**
 * Represents a notification built from a message data map
 */
public class Notification {

	// constants
	private static final String KEY_TITLE = "title";
	private static final String KEY_MESSAGE = "message";
	private static final String KEY_TYPE = "type";
	private static final String KEY_TARGET_URL = "target_url";

	public static final String TYPE_TASK_ASSIGN = "task_assign";
	public static final String TYPE_COMMENT_MENTION = "comment_mention";
	public static final String TYPE_COMMENT_POST = "comment_post";
	public static final String TYPE_PUSH_TEST = "push_test";
	public static final String TYPE_TASK_STATUS_COMPLETE = "task_status_complete";
	public static final String TYPE_TASK_STATUS_TRASH = "task_status_trash";
	public static final String TYPE_COMMENT_LIKE = "comment_like";

	@Expose private int id;
	@Expose private String title;
	@Expose private String message;
	@Expose private String type;
	@Expose private String targetUrl;

	public static Notification validJson(Map<String, String> map, Context context) {
		// Only key presence is checked. target_url is not required, and map.get leaves targetUrl
		// null when the key is missing.
		if (!map.containsKey(KEY_TITLE) || !map.containsKey(KEY_MESSAGE) || !map.containsKey(KEY_TYPE)) {
			return null;
		}

		return new Notification(map, context);
	}


	public int getIcon () {
		// Switching on a null type throws NullPointerException. Any unknown type falls back to the
		// like icon, and push_test shares the complete icon.
		switch (type) {
			case TYPE_TASK_ASSIGN:
				return DrawableIds.icon_notification_21_assign;
			case TYPE_COMMENT_MENTION:
				return DrawableIds.icon_notification_21_mention;
			case TYPE_COMMENT_LIKE:
				return DrawableIds.icon_notification_21_like;
			case TYPE_COMMENT_POST:
				return DrawableIds.icon_notification_21_comment;
			case TYPE_PUSH_TEST:
			case TYPE_TASK_STATUS_COMPLETE:
				return DrawableIds.icon_notification_21_complete;
			case TYPE_TASK_STATUS_TRASH:
				return DrawableIds.icon_notification_21_trash;
			default:
				return DrawableIds.icon_notification_21_like;
		}
	}



	public int getId() {
		return id;
	}

	public String getMessage() {
		return message;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public Notification() {
	}

	public Notification(Map<String, String> map, Context context) {
		// The id comes from NotificationCounter rather than from the map; the no-argument
		// constructor leaves it 0.
		this.id = new NotificationCounter(context).nextNotificationId();

		this.title = map.get(KEY_TITLE);
		this.message = map.get(KEY_MESSAGE);
		this.type = map.get(KEY_TYPE);
		this.targetUrl = map.get(KEY_TARGET_URL);
	}

	@Override
	public String toString() {
		return "Notification{" +
				"id=" + id +
				", title=" + title +
				", message=" + message +
				", targetUrl=" + targetUrl +
				", type=" + type +
				'}';
	}
}
