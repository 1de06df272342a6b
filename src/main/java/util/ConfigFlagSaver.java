package util;

import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;

/**
 * Small helpers that DataBinderMapperImpl uses to build its messages and its tag-to-layout map, and
 * that RemoteConfigFetchListener uses to copy its chain of remote-config flags into preferences.
 */
public final class ConfigFlagSaver {

    private ConfigFlagSaver() {
    }

    /** The message followed by the value, as in "... Received: " + tag. */
    public static String concat(String message, Object value) {
        return message + value;
    }

    /** Puts two tag -> layout id entries: tagA -> idA and tagB -> idB. */
    public static void putPair(int idA, HashMap<String, Integer> map, String tagA, int idB, String tagB) {
        map.put(tagA, idA);
        map.put(tagB, idB);
    }

    /** Stores value under key, then returns the remote-config flag nextKey (the next call's value). */
    public static boolean saveFlagAndGetNext(SharedPreferences preferences, String key, boolean value,
                                             FirebaseRemoteConfig remoteConfig, String nextKey) {
        preferences.edit().putBoolean(key, value).apply();
        return remoteConfig.getBoolean(nextKey);
    }
}
