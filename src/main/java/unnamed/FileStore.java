package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Preferences kept as files in a folder (one file per name), for SyncedPrefs' copy on external
 * storage. Values keep their types (String, Integer, Long, Float, Boolean); a file holding any other
 * class is refused unread.
 */
public class FileStore {
    private final File dir;
    private static final Set<String> STORED_TYPES = new HashSet<String>(Arrays.asList(
            HashMap.class.getName(), String.class.getName(), Number.class.getName(),
            Integer.class.getName(), Long.class.getName(), Float.class.getName(),
            Boolean.class.getName()));

    public FileStore(String dir) {
        this.dir = new File(dir);
    }

    public PrefStore edit(String name, int mode) {
        return new Store(new File(dir, name + ".prefs"));
    }

    static final class Store implements PrefStore {
        private final File file;
        private final Map<String, Object> values;
        private long loaded;

        @SuppressWarnings("unchecked")
        Store(File file) {
            this.file = file;
            Map<String, Object> read = new HashMap<String, Object>();
            if (file.exists()) {
                try {
                    ObjectInputStream in = new ObjectInputStream(new FileInputStream(file)) {
                        @Override
                        protected Class<?> resolveClass(ObjectStreamClass desc)
                                throws IOException, ClassNotFoundException {
                            if (!STORED_TYPES.contains(desc.getName())) {
                                throw new InvalidClassException(desc.getName(), "not a stored type");
                            }
                            return super.resolveClass(desc);
                        }
                    };
                    try {
                        read = (Map<String, Object>) in.readObject();
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    throw new IllegalStateException("unreadable store " + file, e);
                }
            }
            values = read;
            loaded = file.lastModified();
        }

        @Override
        public long getLong(String key, long def) {
            Object v = values.get(key);
            return v instanceof Long ? (Long) v : def;
        }

        /** False once the file was changed by another store since this one read or wrote it. */
        @Override
        public boolean isSynced() {
            return file.lastModified() == loaded;
        }

        @Override
        public Map<String, ?> getAll() {
            return new HashMap<String, Object>(values);
        }

        @Override
        public String getString(String key, String def) {
            Object v = values.get(key);
            return v instanceof String ? (String) v : def;
        }

        @Override
        public Editor edit() {
            return new StoreEditor();
        }

        final class StoreEditor implements Editor {
            private final Map<String, Object> changes = new HashMap<String, Object>();
            private final Set<String> removed = new HashSet<String>();
            private boolean clear;

            @Override
            public Editor clear() {
                clear = true;
                return this;
            }

            @Override
            public Editor putFloat(String key, float value) {
                changes.put(key, value);
                return this;
            }

            @Override
            public boolean commit() {
                synchronized (Store.this) {
                    if (clear) {
                        values.clear();
                    }
                    for (String key : removed) {
                        values.remove(key);
                    }
                    values.putAll(changes);
                    clear = false;
                    removed.clear();
                    changes.clear();
                    try {
                        file.getParentFile().mkdirs();
                        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
                        try {
                            out.writeObject(new HashMap<String, Object>(values));
                        } finally {
                            out.close();
                        }
                        loaded = file.lastModified();
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                }
            }

            @Override
            public Editor remove(String key) {
                removed.add(key);
                changes.remove(key);
                return this;
            }

            @Override
            public Editor putInt(String key, int value) {
                changes.put(key, value);
                return this;
            }

            @Override
            public Editor putString(String key, String value) {
                changes.put(key, value);
                return this;
            }

            @Override
            public Editor putLong(String key, long l) {
                changes.put(key, l);
                return this;
            }

            @Override
            public Editor putBoolean(String key, boolean b) {
                changes.put(key, b);
                return this;
            }
        }
    }
}
