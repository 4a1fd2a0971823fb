/*
 * Gson type token for List<String>, so JSON arrays are parsed with String elements.
 */
package app.dialog.actions;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class StringListType extends TypeToken<List<String>> {}
