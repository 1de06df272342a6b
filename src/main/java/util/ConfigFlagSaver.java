package util;

import java.util.HashMap;

/** Small helpers that DataBinderMapperImpl uses to build its messages and its tag-to-layout map. */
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
}
