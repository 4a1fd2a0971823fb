package com.calvomex.samhelper.utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.items.ShellItem;

/**
 * This captures ArrayList<ShellItem> at runtime so that Gson builds ShellItem elements.
 */
class ShellItemListToken extends TypeToken<ArrayList<ShellItem>> {
    public ShellItemListToken() {}
}
