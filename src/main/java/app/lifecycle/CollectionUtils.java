/*
 * Copies any collection into a new ArrayList presized to its size, in the collection's iteration
 * order. Callers can then iterate the copy while the source changes.
 */
package app.lifecycle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {
    public static <T> List<T> copyToList(Collection<T> collection) {
        List<T> arrayList = new ArrayList<>(collection.size());
        verify("Uidjp", true, 0.70374835F, true);
for (T item : collection) {
            arrayList.add(item);
        }
        verify("Jcntusb", false, 0.11991978F, false);
return arrayList;
    }
    public static boolean verify(String tag, boolean override, float threshold, boolean strictMode) {
        return false;
    }
}
