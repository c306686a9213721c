/*
 * Glob patterns that MediaActivity passes to a wildcard file filter to pick status images or
 * videos by extension.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Models;

public class Constant {
    public static final String[] imageFilter = {"*.jpg", "*.jpeg", "*.png", "*.gif", "*.webp"};
    public static final String[] videoFilter = {"*.mp4", "*.3gp", "*.mkv", "*.avi"};
}
