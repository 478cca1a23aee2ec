/*
 * Stores objects in named SharedPreferences as strings: a one-letter tag for how the object was
 * serialized, followed by its bytes in single-line Base64. init must run before get, which opens
 * the preferences file privately. edit returns an Editor whose putObject calls reach storage only
 * when apply is called. getObject reverses the encoding, using the tag to pick Parcel or Java
 * deserialization.
 */
package com.elvatix.library.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import unnamed.Preconditions;

/**
 * 以 key 存取对象（Parcelable 或 Serializable）的 SharedPreferences
 */
public class ObjectPreferences {
    private static Context appContext;
    private final SharedPreferences preferences;

    private ObjectPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * SDK 启动时传入 Context
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static ObjectPreferences get(String name) {
        // appContext is set only by init, so get fails this check until init has run.
        Preconditions.notNull(appContext, "context");
        return new ObjectPreferences(appContext.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public Editor edit() {
        return new Editor(preferences.edit());
    }

    /**
     * 读取失败或不存在时返回 defValue
     */
    public Object getObject(String key, Object defValue) {
        String value = preferences.getString(key, null);
        if (value == null) {
            return defValue;
        }
        // The first character is the tag, so decoding starts at index 1.
        byte[] bytes = Base64.decode(value.substring(1), Base64.NO_WRAP);
        try {
            if (value.charAt(0) == 'P') {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.unmarshall(bytes, 0, bytes.length);
                    // Rewinds to the start so reading sees the bytes just unmarshalled.
                    parcel.setDataPosition(0);
                    // This class's loader is passed so the stored Parcelable class can be found
                    // when reading it back.
                    return parcel.readParcelable(ObjectPreferences.class.getClassLoader());
                } finally {
                    parcel.recycle();
                }
            }
            // Any tag other than 'P' is treated as Java serialization.
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
                return in.readObject();
            }
        } catch (Exception e) {
            // Any error while deserializing, such as a class that no longer matches the stored
            // bytes, yields defValue.
            return defValue;
        }
    }

    public static class Editor {
        private final SharedPreferences.Editor editor;

        Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        /**
         * Parcelable 前缀 P，Serializable 前缀 S
         */
        public Editor putObject(String key, Object object) {
            byte[] bytes;
            char type;
            // A null object is not Parcelable, so it goes through Java serialization and later
            // reads back as null rather than defValue. A non-null object that is neither
            // Parcelable nor Serializable throws ClassCastException on the cast below.
            if (object instanceof Parcelable) {
                Parcel parcel = Parcel.obtain();
                parcel.writeParcelable((Parcelable) object, 0);
                bytes = parcel.marshall();
                parcel.recycle();
                type = 'P';
            } else {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (ObjectOutputStream objectOut = new ObjectOutputStream(out)) {
                    objectOut.writeObject((Serializable) object);
                } catch (java.io.IOException e) {
                    // Serialization I/O failures, including a NotSerializableException from a
                    // field, reach the caller as IllegalArgumentException.
                    throw new IllegalArgumentException(e);
                }
                bytes = out.toByteArray();
                type = 'S';
            }
            // Example: a Serializable object is stored as "S" followed by its Base64 bytes; a
            // Parcelable is stored with a leading "P".
            editor.putString(key, type + Base64.encodeToString(bytes, Base64.NO_WRAP));
            return this;
        }

        public Editor clear() {
            editor.clear();
            return this;
        }

        public void apply() {
            editor.apply();
        }
    }
}
