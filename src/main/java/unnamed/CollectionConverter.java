/*
 * Converts any Collection to a List of serialized elements and rebuilds typed collections from a
 * JSONArray. deserialize resolves the raw class with Gson's TypeToken, picks a concrete collection
 * in createCollection, and then fills it with elements converted through ValueDeserializer using
 * the first type argument. A non-parameterized target type is rejected after the collection is
 * created.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.TreeSet;

public final class CollectionConverter implements TypeMatcher, ValueConverter {

    @Override
    public final Object serialize(Object value) {
        java.util.List<Object> serializedList = new java.util.ArrayList<Object>();
        for (Object elem : (Iterable<?>)value) {
            serializedList.add(ValueSerializer.serialize(elem));
        }
        return serializedList;
    }

    @Override
    public final Object deserialize(Object value, Type classType) {

        if (value.getClass() != org.json.JSONArray.class) {
            return null;
        }
        // TypeToken strips type arguments, so List<String> yields List.class for choosing the
        // implementation.
        Class<?> rawType = com.google.gson.reflect.TypeToken.get(classType).getRawType();
        org.json.JSONArray jsonArr = (org.json.JSONArray)value;
        Collection<Object> target = createCollection(rawType, classType);
        if (classType instanceof ParameterizedType) {
            // Index 0 is the element type, for example String for Set<String>, and it is passed to
            // each element's conversion.
            Type collectionActualType = ((ParameterizedType)classType).getActualTypeArguments()[0];
            final int length = jsonArr.length();
            for (int i = 0; i < length; i++) {
                target.add(ValueDeserializer.deserialize(jsonArr.opt(i), collectionActualType));
            }
        } else {
            // A raw type such as plain List has no element type to convert to, so it is refused.
            throw new IllegalArgumentException("Does not support the implement for generics.");
        }

        return target;
    }

    @SuppressWarnings("rawtypes")
    private static Collection<Object> createCollection(Class<?> rawType, Type classType) {
        // This check must come first: HashSet is itself an AbstractCollection and a Collection, so
        // the HashSet branch below would otherwise claim these two types.
        if (rawType == AbstractCollection.class || rawType == Collection.class) {
            return new java.util.ArrayList<Object>();
        } else if (rawType.isAssignableFrom(HashSet.class)) {
            return new HashSet<Object>();
        } else if (rawType.isAssignableFrom(LinkedHashSet.class)) {
            return new LinkedHashSet<Object>();
        } else if (rawType.isAssignableFrom(TreeSet.class)) {
            return new TreeSet<Object>();
        } else if (rawType.isAssignableFrom(java.util.ArrayList.class)) {
            return new java.util.ArrayList<Object>();
        } else if (rawType.isAssignableFrom(EnumSet.class)) {
            // EnumSet cannot be constructed directly, so an empty set is made for the enum class
            // given as the type argument.
            Type elementType = classType instanceof ParameterizedType ? ((ParameterizedType)classType).getActualTypeArguments()[0] : Object.class;
            return EnumSet.noneOf((Class)elementType);
        } else {
            try {
                // Any other type needs a public no-argument constructor; a failure there is
                // rethrown as IllegalArgumentException naming the class.
                return (Collection<Object>)rawType.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("create instane error, class " + rawType.getName());
            }
        }
    }

    @Override
    public final boolean isSupportedType(Class<?> classType) {
        return Collection.class.isAssignableFrom(classType);
    }
}
