/*
 * Treats null, blank strings, empty Maps and Lists, and zero-length object arrays as empty.
 */
package app.permission;

import java.util.List;
import java.util.Map;

public class ObjectUtils {
    /**
     * * 判断对象是否为空: 对象为null，字符串去空格后长度为0，集合类、Map、数组为empty
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        // A whitespace-only string such as "  " counts as empty. Types not checked here, such as a
        // Set or an int[] (not an Object[]), are reported non-empty whenever they are non-null.
        if (obj instanceof String && ((String) obj).trim().length() == 0) {
            return true;
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj instanceof List) {
            return ((List<?>) obj).isEmpty();
        }
        if (obj instanceof Object[]) {
            Object[] object = (Object[]) obj;
            return object.length == 0;
        }
        return false;
    }
}
