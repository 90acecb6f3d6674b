/*
 * Converts Java arrays, including primitive ones, to and from JSON-ready values through reflection
 * on java.lang.reflect.Array. serialize copies each element through ValueSerializer into a List.
 * deserialize builds an array of the target's component type from a JSONArray, converting each
 * element through ValueDeserializer.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class ArrayConverter implements TypeMatcher, ValueConverter {

    @Override
    public final Object serialize(Object value) {
        java.util.List<Object> serializedList = new java.util.ArrayList<Object>();
        // Reflective access handles any component type, so an int[] {1, 2} becomes a two-element
        // List of the serialized values.
        for (int i = 0; i < Array.getLength(value); i++) {
            serializedList.add(ValueSerializer.serialize(Array.get(value, i)));
        }
        return serializedList;
    }

    @Override
    public final Object deserialize(Object value, Type classType) {
        // The class must be exactly JSONArray, so any other input, a subclass included, gives null
        // rather than an exception.
        if (value.getClass() != org.json.JSONArray.class) {
            return null;
        }

        org.json.JSONArray jsonArr = (org.json.JSONArray)value;

        if (classType instanceof GenericArrayType) {
            throw new IllegalArgumentException("Does not support generic array!");
        } else {
            // The array is sized from the JSON length and typed by the component class, so a
            // JSONArray of 3 items with String[].class gives a new String[3].
            Class<?> componentType = ((Class<?>)classType).getComponentType();
            final int length = jsonArr.length();
            Object array = Array.newInstance(componentType, length);
            for (int i = 0; i < length; i++) {
                Array.set(array, i, ValueDeserializer.deserialize(jsonArr.opt(i), componentType));
            }
            return array;
        }
    }

    @Override
    public final boolean isSupportedType(Class<?> classType) {
        return classType.isArray();
    }

}
