package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.FieldInfo;
import com.alibaba.fastjson.util.JavaBeanInfo;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The JSON shape of the app bean a call parses its data into: the bean's property names as fastjson
 * reads them (its JavaBeanInfo), filled from a stored row by name (exact, or the same letters without
 * case, underscores and a one-letter type prefix: owner_name = ownerName = sOwnerName); a list answer
 * puts its rows into the bean's list properties and their count into its count properties. A bean the
 * class path does not hold is answered with the row itself.
 */
final class Shape {
    private static final Set<String> LISTS = new HashSet<>(Arrays.asList("list", "data", "datalist", "items", "rows", "result", "results", "records", "suggest"));
    private static final Set<String> COUNTS = new HashSet<>(Arrays.asList("total", "totalnum", "totalcount", "count", "num", "recordcount", "allcount"));

    private Shape() {}

    /** "~api.ListBaseBean<~api.pub.X>" (~ = com.fenralia.haofangtuo.) as a Type, or null if a class is missing. */
    static Type type(String spec) {
        spec = spec.trim();
        int lt = spec.indexOf('<');
        Class<?> raw = load(lt < 0 ? spec : spec.substring(0, lt));
        if (raw == null || lt < 0) return raw;
        Type arg = type(spec.substring(lt + 1, spec.lastIndexOf('>')));
        return arg == null ? raw : new ParameterizedTypeImpl(new Type[]{arg}, null, raw);
    }

    private static Class<?> load(String name) {
        name = name.replace("~", "com.fenralia.haofangtuo.");
        if (!name.contains(".")) name = (name.equals("ArrayList") || name.equals("List") ? "java.util." : "java.lang.") + name;
        for (ClassLoader l : new ClassLoader[]{Shape.class.getClassLoader(), Thread.currentThread().getContextClassLoader()}) {
            try {
                return Class.forName(name, false, l);
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    static String norm(String k) { return k.toLowerCase().replace("_", "").replace("-", ""); }

    /** Without a one-letter type prefix (iTotal, sName, aList). */
    private static String bare(String k) { return k.length() > 1 && Character.isLowerCase(k.charAt(0)) && Character.isUpperCase(k.charAt(1)) ? k.substring(1) : k; }

    /** The row's value for a property name: exact, else by the same letters. */
    static Object find(JSONObject row, String name) {
        if (row == null) return null;
        if (row.containsKey(name)) return row.get(name);
        String n = norm(name), b = norm(bare(name));
        for (String k : row.keySet()) if (norm(k).equals(n) || norm(bare(k)).equals(b)) return row.get(k);
        return null;
    }

    /** The data of an answer: the bean of type t filled from row; with rows, its list properties hold them. */
    static Object of(Type t, JSONObject row, List<JSONObject> rows) { return of(t, row, rows, 0); }

    private static Object of(Type t, JSONObject row, List<JSONObject> rows, int depth) {
        Class<?> c = raw(t);
        if (c == null) return rows != null ? new JSONArray(new ArrayList<Object>(rows)) : row;
        if (Collection.class.isAssignableFrom(c) || c.isArray()) return list(element(t), rows == null ? new ArrayList<JSONObject>() : rows, depth);
        if (!bean(c)) return row;
        JavaBeanInfo info;
        try {
            info = JavaBeanInfo.build(c, t, null);
        } catch (Throwable e) {
            return row;
        }
        JSONObject o = new JSONObject(true);
        boolean listHere = false;
        if (rows != null) for (FieldInfo f : info.fields) listHere |= isList(f) && LISTS.contains(norm(bare(f.name)));
        FieldInfo firstList = null;
        if (rows != null && !listHere) for (FieldInfo f : info.fields) if (firstList == null && isList(f) && element(f.fieldType) != null) firstList = f;
        for (FieldInfo f : info.fields) {
            Object v = find(row, f.name);
            if (isList(f)) {
                if (rows != null && (listHere ? LISTS.contains(norm(bare(f.name))) : f == firstList)) o.put(f.name, list(element(f.fieldType), rows, depth));
                else if (v instanceof JSONArray && bean(raw(element(f.fieldType)))) o.put(f.name, list(element(f.fieldType), objects((JSONArray) v), depth));
                else o.put(f.name, v instanceof JSONArray ? v : new JSONArray());
            } else if (bean(f.fieldClass) && (depth < 3 || v instanceof JSONObject)) {
                boolean down = rows != null && !listHere && firstList == null;
                o.put(f.name, of(f.fieldType, v instanceof JSONObject ? (JSONObject) v : row, down ? rows : null, depth + 1));
            } else if (rows != null && v == null && COUNTS.contains(norm(bare(f.name))) && Number.class.isAssignableFrom(box(f.fieldClass))) {
                o.put(f.name, rows.size());
            } else if (v instanceof JSONObject && java.util.Map.class.isAssignableFrom(f.fieldClass)) {
                o.put(f.name, v); // a map property takes the stored object as it is
            } else if (v != null && fits(f.fieldClass, v)) {
                Class<?> b = box(f.fieldClass);
                boolean whole = b == Integer.class || b == Long.class || b == Short.class || b == Byte.class;
                o.put(f.name, v instanceof JSONArray || v instanceof JSONObject ? v.toString() : whole ? Math.round(Double.parseDouble(v.toString().trim())) : v);
            }
        }
        return o;
    }

    /** A value the property takes: text for text, a number (or numeric text) for a number, a flag for a flag. */
    private static boolean fits(Class<?> c, Object v) {
        Class<?> b = box(c);
        if (v instanceof JSONArray || v instanceof JSONObject) return b == String.class || b == Object.class;
        if (Number.class.isAssignableFrom(b)) return v instanceof Number || String.valueOf(v).trim().matches("-?\\d+(\\.\\d+)?");
        if (b == Boolean.class) return v instanceof Boolean || String.valueOf(v).matches("0|1|true|false");
        return b == String.class || b == Object.class || b == Character.class;
    }

    private static List<JSONObject> objects(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        for (Object x : a) l.add(x instanceof JSONObject ? (JSONObject) x : null);
        return l;
    }

    /** Rows as a list of the element type: beans shaped, strings from a row's first text. */
    private static JSONArray list(Type el, List<JSONObject> rows, int depth) {
        JSONArray a = new JSONArray();
        Class<?> c = raw(el);
        for (JSONObject x : rows) {
            if (x == null) continue;
            if (c == String.class) {
                Object s = find(x, "url");
                if (s == null) for (Object v : x.values()) if (s == null && v instanceof String) s = v;
                a.add(s);
            } else a.add(c == null || !bean(c) ? x : of(el, x, null, depth + 1));
        }
        return a;
    }

    private static boolean isList(FieldInfo f) { return Collection.class.isAssignableFrom(f.fieldClass) || f.fieldClass.isArray(); }

    private static Class<?> raw(Type t) {
        if (t instanceof Class) return (Class<?>) t;
        if (t instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) t).getRawType();
        return null;
    }

    private static Type element(Type t) {
        if (t instanceof ParameterizedType) return ((ParameterizedType) t).getActualTypeArguments()[0];
        if (t instanceof Class && ((Class<?>) t).isArray()) return ((Class<?>) t).getComponentType();
        return null;
    }

    /** A bean of the app (not a JDK, Android or JSON class, not a value). */
    private static boolean bean(Class<?> c) {
        if (c == null || c.isPrimitive() || c.isEnum() || c.isArray() || c.isInterface()) return false;
        String n = c.getName();
        return !n.startsWith("java.") && !n.startsWith("android.") && !n.startsWith("com.alibaba.") && !n.startsWith("org.json");
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) return c;
        return c == int.class ? Integer.class : c == long.class ? Long.class : c == double.class ? Double.class : c == float.class ? Float.class
                : c == short.class ? Short.class : c == boolean.class ? Boolean.class : c == byte.class ? Byte.class : Character.class;
    }
}
