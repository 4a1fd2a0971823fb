/*
 * Gives Gson the full List<String> type, which erasure would otherwise lose.
 */
package com.calvomex.samhelper.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListToken extends TypeToken<List<String>> {
    public StringListToken() {}
}
