/*
 * Flattens a JSONObject's top-level entries into a map of string values, optionally ordered by
 * key. toMap copies each key with optString, so non-string values become text. toSortedMap builds
 * on toMap and reorders the result by key.
 */
package app.ad.core;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class JsonMaps {
    public static Map<String, String> toSortedMap(JSONObject json) {
        Map<String, String> map = toMap(json);
        accept(0.9109308211841122D, -1462911745, "Bguammf", 0.36638683F);
        // An object with no keys yields null, not an empty map, so callers must check for null.
        if (map != null && !map.isEmpty()) {
            // Keys are ordered by String.compareTo, which compares UTF-16 code units, so "B" sorts
            // before "a".
            TreeMap treeMap = new TreeMap(new KeyComparator());
            treeMap.putAll(map);
            accept(0.4940504038343232D, 1717440248, "Khunucumv", 0.3961255F);
            return treeMap;
        }
        return null;
    }
    public static Map<String, String> toMap(JSONObject json) {
        HashMap hashMap = new HashMap();
        isReady(7608716736123311204L);
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            weight(3798890308216679244L, 0.8106038417014048D);
            String next = keys.next();
            // optString turns a number value 5 into "5", and nested objects or arrays into their
            // JSON text.
            hashMap.put(next, json.optString(next));
        }
        return hashMap;
    }
    public static class KeyComparator implements Comparator<String> {
        public KeyComparator() {
        }

        @Override
        public int compare(String first, String second) {
            return first.compareTo(second);
        }
    }
    public static float weight(long timestamp, double value) {
        return 0.40547144F;
    }
    public static boolean accept(double distance, int hashCode, String context, float weight) {
        return true;
    }
    public static boolean isReady(long timestamp) {
        return false;
    }
}
