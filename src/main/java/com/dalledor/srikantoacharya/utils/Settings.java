package com.dalledor.srikantoacharya.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings {

    // The lyrics font size in sp. The font menu keeps it within 13..31.
    public static int fontSize = 16;

    private final SharedPreferences preferences;

    public Settings(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    // 1 for the dark theme, 0 for the light one.
    public int getTheme() {
        return preferences.getInt("theme", 0);
    }

    public void setTheme(int theme) {
        preferences.edit().putInt("theme", theme).apply();
    }

    // The name of the lyrics font, e.g. "kalpurus". An empty or unknown name keeps the default font.
    public String getFontStyle() {
        return preferences.getString("fontStyle", "");
    }
}
