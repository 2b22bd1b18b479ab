/*
 * Stores any Serializable object in one private preferences file. The object is turned into bytes
 * with ObjectOutputStream and then into a Base64 string; readObject reverses both steps. A key
 * written by saveObject must be read with readObject, because the stored string is not the
 * object's own text.
 */
package com.dw.zhwmuser.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps Serializable objects in SharedPreferences, Java-serialized and Base64-encoded.
 */
public class SharedPreferencesUtils {

    /**
     * saveObject, readObject and clearData all share this one file, so keys must be unique across
     * every caller.
     */
    private static final String NAME = "zhwmuser";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * value must be Serializable; a value that can't be written is logged and not stored.
     */
    public static void saveObject(Context context, String key, Object value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the stream and so flushes its buffered data into bytes before
        // toByteArray is read below.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            MLog.e(SharedPreferencesUtils.class, "saveObject " + key + ": " + e);
            // Returning here leaves any earlier value under key unchanged rather than overwriting
            // it.
            return;
        }
        // apply writes to disk in the background but updates the in-memory copy at once, so a
        // readObject right after sees the new value.
        prefs(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
    }

    /**
     * The stored object, or null when nothing is stored under key or it can't be read back.
     */
    public static Object readObject(Context context, String key) {
        String text = prefs(context).getString(key, null);
        if (text == null) {
            return null;
        }
        // Base64.decode throws IllegalArgumentException on malformed text; that is caught below
        // along with the stream errors.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            // A class that changed or disappeared since saving shows up as an IOException such as
            // InvalidClassException, or as ClassNotFoundException. The caller gets null instead of
            // a crash.
            MLog.e(SharedPreferencesUtils.class, "readObject " + key + ": " + e);
            return null;
        }
    }

    public static void clearData(Context context, String key) {
        // Removing a key that was never stored does nothing.
        prefs(context).edit().remove(key).apply();
    }
}
