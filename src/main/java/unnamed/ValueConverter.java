package unnamed;

import java.lang.reflect.Type;

/**
 * Converts a value to the JSON tree of the RPC body and back.
 */
public interface ValueConverter {

    Object serialize(Object value);

    Object deserialize(Object value, Type classType);
}
