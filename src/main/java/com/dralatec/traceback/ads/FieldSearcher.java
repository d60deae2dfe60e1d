package com.dralatec.traceback.ads;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Searches the objects reachable from a root, level by level, for the first field that a filter
 * accepts.
 */
public final class FieldSearcher {

    /**
     * @param root        the object to start from
     * @param filter      picks the field
     * @param provider    gives the fields of an object; null for its fields and its superclasses'
     * @param packages    the search only goes into objects whose class is in these packages
     * @param depth       how many levels below the root's fields to search
     * @param collections whether to go into the items of collections and the values of maps
     * @return the field, or null
     */
    public final <T> FieldHandle<T> find(Object root, FieldFilter filter, FieldProvider provider, List<String> packages,
                                         int depth, boolean collections) {
        // An identity set, so an overridden equals cannot merge objects. Each object is visited
        // once, which also stops cycles.
        Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        List<FieldHandle> level = new ArrayList<FieldHandle>();
        // The root is level 0 and skips the package check, so its own fields are always read.
        level.add(new ReflectiveValue(Collections.singletonList(root), root, null));
        // With depth 0 only the root's fields are tested. The loop also ends early once a level is
        // empty.
        for (int i = 0; i <= depth && !level.isEmpty(); i++) {
            List<FieldHandle> fields = new ArrayList<FieldHandle>();
            for (FieldHandle handle : level) {
                Object object = handle.getValue();
                // Skips null values, objects already visited and, below the root, classes outside
                // the packages.
                if (object == null || !seen.add(object) || (i > 0 && !ReflectionHelper.isInPackages(object.getClass(), packages))) {
                    continue;
                }
                Field[] declared = provider != null ? provider.getFields(object)
                        : FieldFinder.getFieldsInHierarchy(object.getClass(), true, -1, null);
                for (Field field : declared) {
                    try {
                        // A field that cannot be made accessible is left out rather than ending
                        // the search.
                        field.setAccessible(true);
                    } catch (RuntimeException inaccessible) {
                        continue;
                    }
                    ReflectiveValue<T> fieldHandle = new ReflectiveValue<T>(field, object, handle);
                    // A field is tested before its value is followed, so the nearest match in
                    // breadth order wins.
                    if (filter.matches(fieldHandle)) {
                        return fieldHandle;
                    }
                    fields.add(fieldHandle);
                }
            }
            level = new ArrayList<FieldHandle>();
            for (FieldHandle field : fields) {
                Object value = field.getValue();
                // Each item or map value becomes its own entry for the next level. Map keys are
                // never searched.
                if (collections && value instanceof Collection) {
                    for (Object item : (Collection) value) {
                        level.add(new ReflectiveValue((Collection) value, item, field));
                    }
                } else if (collections && value instanceof Map) {
                    for (Object item : ((Map) value).values()) {
                        level.add(new ReflectiveValue(((Map) value).values(), item, field));
                    }
                } else {
                    // With collections off, a collection or map is searched by its own fields like
                    // any other object.
                    level.add(field);
                }
            }
        }
        return null;
    }
}
