package unnamed;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns a value into the JSON tree of an RPC body: strings, numbers and booleans as they are,
 * arrays and collections as lists, maps and beans (their public fields) as maps.
 */
public final class ValueSerializer {
    static final ValueConverter[] CONVERTERS = {new ArrayConverter(), new CollectionConverter()};

    private ValueSerializer() {
    }

    public static Object serialize(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        for (ValueConverter converter : CONVERTERS) {
            if (((TypeMatcher) converter).isSupportedType(value.getClass())) {
                return converter.serialize(value);
            }
        }
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(e.getKey()), serialize(e.getValue()));
            }
            return map;
        }
        try {
            for (Field f : value.getClass().getFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    map.put(f.getName(), serialize(f.get(value)));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        return map;
    }

    /** The JSON text of the value. */
    public static String toJson(Object value) {
        return String.valueOf(JSONObject.wrap(serialize(value)));
    }
}
