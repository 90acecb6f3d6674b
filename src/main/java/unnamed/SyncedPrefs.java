package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.util.Map;

public class SyncedPrefs {
	private String prefName = "";
	private String storeDirName = "";
	private boolean storeEnabled = false;
	private boolean externalReadable = false;
	private boolean externalWritable = false;
	private SharedPreferences prefs = null;
	private PrefStore store = null;
	private SharedPreferences.Editor prefsEditor = null;
	private PrefStore.Editor storeEditor = null;
	private Context context = null;
	private FileStore fileStore = null;
	private boolean preferPrefs = false;

	/**
	 * Keeps shared preferences and a copy on external storage in sync.
	 *
	 * @param _preferPrefs - when {@code false} the "t" commit timestamps decide the direction of the
	 *        initial sync, otherwise the "t2" timestamps decide it and commits do not write "t".
	 */
	public SyncedPrefs(Context pContext, String storeDir, String prefsName, boolean enabled, boolean _preferPrefs) {
		storeEnabled = enabled;
		preferPrefs  = _preferPrefs;
		prefName = prefsName;
		storeDirName = storeDir;
		context = pContext;
		// open shared prefs - initialise if necessary
		long psTstamp = 0;
		long st = 0;
		if (null != context) {
			prefs = context.getSharedPreferences(prefsName, 0);
			psTstamp = prefs.getLong("t", 0);
		}
		String extState = null;
		try {
			extState = Environment.getExternalStorageState();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		// create/open store if possible
		if (StringUtils.isEmpty(extState)) {
			externalWritable = false;
			externalReadable = false;
		}
		else {
			if (extState.equals(Environment.MEDIA_MOUNTED)) {
				externalWritable = true;
				externalReadable = true;
			} else if (extState.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
				externalReadable = true;
				externalWritable = false;
			} else {
				externalWritable = false;
				externalReadable = false;
			}
		}
		if ((externalReadable || externalWritable) && null != context && !StringUtils.isEmpty(storeDir)) {
			fileStore = openFileStore(storeDir);
			if (null != fileStore) {
				boolean storeOpened = false;
				try {
					store = fileStore.edit(prefsName, 0);
					st = store.getLong("t", 0);
					storeOpened = true;
				} catch (Exception ex) {
					// store could not be read - skip syncing
					st = 0;
				}
				if (storeOpened && !preferPrefs) {
					// if we need to sync data
					try {
						if (psTstamp > st) {
							// prefs are newer
							// refresh local storage with prefs data
							copyPrefsToStore(prefs, store);
							store = fileStore.edit(prefsName, 0);
						} else if (psTstamp < st) {
							// store data is newer
							// refresh prefs data with store data
							copyStoreToPrefs(store, prefs);
							prefs = context.getSharedPreferences(prefsName, 0);
						} else if (psTstamp == st) {
							// update the store as the default go to
							copyPrefsToStore(prefs, store);
							store = fileStore.edit(prefsName, 0);
						}
					} catch (Exception ex) {
						// ignored
					}
				} else if (storeOpened) {
					// decide on the internal "t2" timestamps, which replace the "t" values from here on
					try {
						psTstamp = prefs.getLong("t2", 0);
						st = store.getLong("t2", 0);
						if (psTstamp < st && psTstamp > 0) {
							// refresh local storage with prefs data
							copyPrefsToStore(prefs, store);
							store = fileStore.edit(prefsName, 0);
						} else if (psTstamp > st && st > 0) {
							// refresh prefs data with store data
							copyStoreToPrefs(store, prefs);
							prefs = context.getSharedPreferences(prefsName, 0);
						} else if (psTstamp == 0 && st > 0) {
							// prefs have no sync timestamp yet - take the store data
							copyStoreToPrefs(store, prefs);
							prefs = context.getSharedPreferences(prefsName, 0);
						} else if (st == 0 && psTstamp > 0) {
							// store has no sync timestamp yet - take the prefs data
							copyPrefsToStore(prefs, store);
							store = fileStore.edit(prefsName, 0);
						} else if (psTstamp == st) {
							// update the store as the default go to
							copyPrefsToStore(prefs, store);
							store = fileStore.edit(prefsName, 0);
						}

					} catch (Exception ex) {
						// ignored
					}
				}
			}
		}
		// stamp both sides with a common "t2" when the timestamps differ or are both missing
		if (psTstamp == st && (psTstamp != 0 || st != 0)) {
			return;
		}
		long ts = System.currentTimeMillis();
		if (!preferPrefs || preferPrefs && psTstamp == 0 && st == 0) {
			if (prefs != null) {
				SharedPreferences.Editor ed = prefs.edit();
				ed.putLong("t2", ts);
				ed.commit();
			}
			try {
				if (null != store) {
					PrefStore.Editor pe = store.edit();
					pe.putLong("t2", ts);
					pe.commit();
				}
			} catch (Exception ex) {
				// ignored
			}
		}
	}

	private FileStore openFileStore(String storeDir) {
		File parent = getStoreDir(storeDir);
		if (null != parent) {
			fileStore = new FileStore(parent.getAbsolutePath());
			return fileStore;
		}
		return null;
	}

	private File getStoreDir(String storeDir) {
		File parent = Environment.getExternalStorageDirectory();
		if (null != parent) {
			File prefsDir = new File(String.format("%s%s%s", parent.getAbsolutePath(),
					File.separator, storeDir));
			if (null != prefsDir && !prefsDir.exists()) {
				prefsDir.mkdirs();
			}
			return prefsDir;
		}
		return null;
	}

	private void copyPrefsToStore(SharedPreferences fromPrefs, PrefStore toStore) {
		if (null != fromPrefs && null != toStore) {
			PrefStore.Editor pe = toStore.edit();
			if (null != pe) {
				pe.clear();
				for(Map.Entry<String, ?> e : fromPrefs.getAll().entrySet()) {
					String key = e.getKey();
					Object value = e.getValue();
					if (value instanceof String) {
						pe.putString(key, (String)value);
					}
					else if (value instanceof Integer){
						pe.putInt(key, (Integer)value);
					}
					else if (value instanceof Long){
						pe.putLong(key, (Long)value);
					}
					else if (value instanceof Float) {
						pe.putFloat(key, (Float)value);
					}
					else if (value instanceof Boolean) {
						pe.putBoolean(key, (Boolean)value);
					}
				}
				pe.commit();
			}
		}
	}

	private void copyStoreToPrefs(PrefStore fromStore, SharedPreferences toPrefs) {
		if (null != fromStore && null != toPrefs) {
			SharedPreferences.Editor pe = toPrefs.edit();
			if (null != pe) {
				pe.clear();
				for(Map.Entry<String, ?> e : fromStore.getAll().entrySet()) {
					String key = e.getKey();
					Object value = e.getValue();
					if (value instanceof String) {
						pe.putString(key, (String)value);
					}
					else if (value instanceof Integer){
						pe.putInt(key, (Integer)value);
					}
					else if (value instanceof Long){
						pe.putLong(key, (Long)value);
					}
					else if (value instanceof Float) {
						pe.putFloat(key, (Float)value);
					}
					else if (value instanceof Boolean) {
						pe.putBoolean(key, (Boolean)value);
					}
				}
				pe.commit();
			}
		}
	}

	private boolean ensureSynced() {
		// commit pending changes when the store reports it is out of sync
		if (null != store) {
			boolean res = store.isSynced();
			if (!res) {
				commit();
			}
			return res;
		}
		return false;
	}

	private void prepareEditor() {
		// must be called before any read or write actions. Can be called often.
		if (null == prefsEditor && null != prefs) {
			prefsEditor = prefs.edit();
		}
		if (externalWritable) {
			if (null == storeEditor && null != store) {
					storeEditor = store.edit();
			}
		}
		ensureSynced();
	}

	public void putString(String key, String value) {
		if (StringUtils.isEmpty(key)) {
			return ;
		}
		if (key.equals("t")) {
			return ;
		}
		prepareEditor();
		if (null != prefsEditor) {
			prefsEditor.putString(key, value);
		}
		if (null != storeEditor) {
			storeEditor.putString(key, value);
		}
	}

	public void remove(String key) {
		if (StringUtils.isEmpty(key)) {
			return ;
		}
		if (key.equals("t")) {
			return ;
		}
		prepareEditor();
		if (null != prefsEditor) {
			prefsEditor.remove(key);
		}
		if (null != storeEditor) {
			storeEditor.remove(key);
		}
	}

	public boolean commit() {
		long ts = System.currentTimeMillis();
		boolean prefRes = true;
		boolean storeRes = true;
		if (null != prefsEditor) {
			// we do not change the prefs values when working with independent preferences
			if (!preferPrefs && null != prefs) {
				prefsEditor.putLong("t", ts);
			}
			prefRes = prefsEditor.commit();
		}
		if (null != prefs && null != context) {
			prefs = context.getSharedPreferences(prefName, 0);
		}
		String extState = null;
		try {
			extState = Environment.getExternalStorageState();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		if (!StringUtils.isEmpty(extState)) {
			if (extState.equals(Environment.MEDIA_MOUNTED)) {
				// check if open store failed
				if (null == store) {
					FileStore openedStore = openFileStore(storeDirName);
					if (null != openedStore) {
						store = openedStore.edit(prefName, 0);
						// this means create and initialise from prefs, unless the store already has a "t2" stamp
						if (!preferPrefs || store.getLong("t2", 0) == 0) {
							copyPrefsToStore(prefs, store);
						} else {
							copyStoreToPrefs(store, prefs);
						}
						storeEditor = store.edit();
					}
				}
				else if (null != storeEditor) {
					if (!storeEditor.commit()) {
						// could not write data
						storeRes = false;
					}
				}
			}
			if (extState.equals(Environment.MEDIA_MOUNTED)
					|| extState.equals(Environment.MEDIA_MOUNTED_READ_ONLY) && null != store
					) {
				// refresh store so that reads are valid after the store writes its data
				try {
					if (null != fileStore) {
						store = fileStore.edit(prefName, 0);
					}
				}
				catch (Exception ex2) {}
			}
		}
		return prefRes & storeRes;
	}

	public String getString(String key) {
		ensureSynced();
		if (null != prefs) {
			String tmp = prefs.getString(key, "");
			if (!StringUtils.isEmpty(tmp)) {
				return tmp;
			}
		}
		if (null != store) {
			return store.getString(key, "");
		}
		return "";
	}

}
