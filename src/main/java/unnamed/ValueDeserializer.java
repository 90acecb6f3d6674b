package unnamed;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a value of the given type from the JSON tree of an RPC body (the reverse of
 * ValueSerializer).
 */
public final class ValueDeserializer {

    private ValueDeserializer() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object deserialize(Object value, Type type) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        Class<?> raw = TypeToken.get(type).getRawType();
        for (ValueConverter converter : ValueSerializer.CONVERTERS) {
            if (((TypeMatcher) converter).isSupportedType(raw)) {
                return converter.deserialize(value, type);
            }
        }
        if (raw == String.class || raw == Object.class) {
            return raw == String.class ? String.valueOf(value) : value;
        }
        if (raw == boolean.class || raw == Boolean.class) {
            return Boolean.valueOf(String.valueOf(value));
        }
        if (raw == char.class || raw == Character.class) {
            return String.valueOf(value).charAt(0);
        }
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw)) {
            Number n = value instanceof Number ? (Number) value : Double.valueOf(String.valueOf(value));
            if (raw == int.class || raw == Integer.class) return n.intValue();
            if (raw == long.class || raw == Long.class) return n.longValue();
            if (raw == float.class || raw == Float.class) return n.floatValue();
            if (raw == short.class || raw == Short.class) return n.shortValue();
            if (raw == byte.class || raw == Byte.class) return n.byteValue();
            return n.doubleValue();
        }
        if (raw.isEnum()) {
            return Enum.valueOf((Class) raw, String.valueOf(value));
        }
        JSONObject json = (JSONObject) value;
        if (Map.class.isAssignableFrom(raw)) {
            Type valueType = type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getActualTypeArguments()[1] : Object.class;
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, deserialize(json.opt(key), valueType));
            }
            return map;
        }
        try {
            Object bean = raw.newInstance();
            for (Field f : raw.getFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && json.has(f.getName())) {
                    Object v = deserialize(json.opt(f.getName()), f.getGenericType());
                    if (v != null || !f.getType().isPrimitive()) {
                        f.set(bean, v);
                    }
                }
            }
            return bean;
        } catch (Exception e) {
            throw new IllegalArgumentException("create instance error, class " + raw.getName(), e);
        }
    }
}
