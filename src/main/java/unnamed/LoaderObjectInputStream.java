/*
 * An ObjectInputStream that looks classes up in a given ClassLoader first, so deserialized objects
 * can be of classes only that loader can see.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

final class LoaderObjectInputStream extends ObjectInputStream {
    final ClassLoader loader;

    LoaderObjectInputStream(InputStream in, ClassLoader loader) throws IOException {
        super(in);
        this.loader = loader;
    }

    @Override
    public Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        Class clazz;
        try {
            // Passing false finds the class without initializing it. On ClassNotFoundException the
            // stream's default resolution is tried instead.
            clazz = Class.forName(desc.getName(), false, loader);
        } catch (ClassNotFoundException e) {
            return super.resolveClass(desc);
        }
        if (clazz == null) return super.resolveClass(desc);
        return clazz;
    }
}
