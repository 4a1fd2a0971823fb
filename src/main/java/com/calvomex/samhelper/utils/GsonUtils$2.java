package com.calvomex.samhelper.utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import model.AppItem;

/**
 * This captures ArrayList<AppItem> at runtime so that Gson builds AppItem elements.
 */
class GsonUtils$2 extends TypeToken<ArrayList<AppItem>> {
    public GsonUtils$2() {}
}
