/*
 * Defines a fixed set of channel instances, each a subclass with a name, a numeric code and its
 * own string lookups. Each constructor records its name in a shared list. fromKey maps a name back
 * to its instance, and registeredValues runs the recorded names through fromKey to rebuild the
 * instances in creation order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChannelType {
	public static final ChannelType app;
	private static final String MP_KEY;
	private static final String JSON_KEY;

	static {
		MP_KEY = "MP";
		JSON_KEY = "JSON";
		PB_KEY = "PB";
	}

	private static volatile List registeredKeys;
	public static final ChannelType env;
	public static final ChannelType push;
	private static final String PB_KEY;
	public static final ChannelType sms;
	private static final ChannelType appSql;
	private String name;
	private int code;
	private static final ChannelType[] values;

	static {
		// This must run before the instances below are built, because each constructor adds its
		// name here. Without it, register would fail inside its catch and record nothing.
		registeredKeys = new ArrayList();
		app = new AppChannelType("APP", 0);
		env = new EnvChannelType("ENV", 2);
		push = new PushChannelType("PUSH", 4);
		sms = new SmsChannelType("SMS", 5);
		appSql = new AppSqlChannelType("APP_SQL", 7);

		values = (new ChannelType[] { app, env, push, sms, appSql });
	}

	protected ChannelType(String name, int code) {
		this.name = name;
		this.code = code;
		register(name);
	}

	// Records the name of every constructed instance once, so it can be resolved later.
	private void register(String key) {
		try {
			if (!Codec.isEmpty(key))
				if (!registeredKeys.contains(key))
					registeredKeys.add(key);
			return;
		} catch (Throwable throwable) {
			return;
		}
	}

	/**
	 * Compares the key against each instance's name in turn. An unknown key gives null, and a null
	 * key throws.
	 */
	public static ChannelType fromKey(String key) {
		if (key.equals(app.getName()))
			return app;
		if (key.equals(env.getName()))
			return env;
		if (key.equals(push.getName()))
			return push;
		if (key.equals(sms.getName()))
			return sms;
		if (key.equals(appSql.getName()))
			return appSql;
		return null;
	}

	public abstract String app();

	public abstract String json();

	public abstract String mp();

	public abstract String pb();

	public abstract String sms();

	public static ChannelType[] values() {
		// Returns a copy, so callers cannot replace entries in the shared array.
		return Arrays.copyOf(values, values.length);
	}

	public String getName() {
		return name;
	}

	public int getCode() {
		return code;
	}

	public static ArrayList registeredValues() {
		ArrayList list;
		list = new ArrayList();
		// Any failure silently ends the loop, returning only the entries added so far.
		try {
			for (int i = 0; i < registeredKeys.size(); i++) {
				String key = (String) registeredKeys.get(i);
				list.add(fromKey(key));
			}
		} catch (Throwable throwable) {
		}
		return list;
	}

}
