// Stand-in for the Firebase Realtime Database's snapshot (not served here): values are read back as
// the real client gives them (whole numbers as Long, objects as maps or as beans with public fields).
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> type) {
        return convert(value, type);
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String part : DatabaseReference.parts(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return new DataSnapshot(DatabaseReference.lastPart(path), node);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        // Keys sort as plain strings here, so '10' comes before '9'. Firebase orders keys that
        // parse as integers first, in numeric order.
        Map<String, Object> copy = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            copy.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }

    /**
     * Turns a written value into the tree's own form: maps, Long, Double, Boolean and String.
     */
    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        // A whole Double such as 2.0 stays a Double here, while Firebase reads whole numbers back
        // as Long.
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        Map<String, Object> tree = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toTree(entry.getValue());
                if (child != null) tree.put(String.valueOf(entry.getKey()), child);
            }
        } else {
            // Only public fields are read and written in this stub. Firebase's class mapper also
            // uses getters and setters.
            for (Field field : value.getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                try {
                    Object child = toTree(field.get(value));
                    if (child != null) tree.put(field.getName(), child);
                } catch (IllegalAccessException e) {
                    throw new DatabaseException(e.getMessage());
                }
            }
        }
        return tree.isEmpty() ? null : tree;
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(Object value, Class<T> type) {
        if (value == null) return null;
        if (type == Integer.class || type == int.class) return (T) Integer.valueOf(((Number) value).intValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(((Number) value).longValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(((Number) value).doubleValue());
        if (type == boolean.class || type.isInstance(value)) return (T) value;
        if (!(value instanceof Map)) {
            throw new DatabaseException("Can't convert " + value.getClass().getSimpleName() + " to " + type.getName());
        }
        try {
            T bean = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                try {
                    Field field = type.getField((String) entry.getKey());
                    field.set(bean, convert(entry.getValue(), field.getType()));
                } catch (NoSuchFieldException ignored) {
                    // The real client skips properties the class does not have.
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException(e.getMessage());
        }
    }
}
