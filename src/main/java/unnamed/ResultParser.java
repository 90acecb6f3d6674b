/*
 * Turns a result string of semicolon-separated key={value} items into a map. parseResult starts
 * from a default map that reports canceled, replaces it with the parsed map on success, and keeps
 * the default if parsing throws, passing the error to ErrorLogger2.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ResultParser {
	public static final String RESULT_STATUS = "resultStatus";
	public static final String RESULT = "result";
	public static final String MEMO = "memo";

	public static Map<String, String> parseResult(final String result) {
		Map<String, String> orderMap = defaultResult();

		try {
			// The parsed map replaces the default outright, so keys absent from the input are
			// absent from the result.
			orderMap = parseMap(result);
		} catch (final Throwable e) {
			ErrorLogger2.log(e);
		}

		return orderMap;
	}

	private static Map<String, String> defaultResult() {
		final ResultStatus status = ResultStatus.fromCode(ResultStatus.CANCELED.code);
		final Map<String, String> orderMap = new HashMap<>();
		orderMap.put(RESULT_STATUS, Integer.toString(status.code));
		orderMap.put(MEMO, status.memo);
		orderMap.put(RESULT, "");
		return orderMap;
	}

	private static Map<String, String> parseMap(final String result) {
		Map<String, String> orderMap;
		// Example: "a={1};b={x}" splits into two items, giving a→1 and b→x. An item without "={"
		// makes indexOf return -1 and substring throw, as does a null input, so the caller keeps
		// the default map.
		final String[] items = result.split(";");
		orderMap = new HashMap<>();

		for (String item : items) {
			String key = item.substring(0, item.indexOf("={"));
			final String value = extractValue(item, key);
			orderMap.put(key, value);
		}

		return orderMap;
	}

	private static String extractValue(String content,
									   String key) {
		// The value runs from just after the first "key={" to the last "}" in the item, so braces
		// nested inside the value are kept.
		key = key + "={";
		return content.substring(
				content.indexOf(key) + key.length(),
				content.lastIndexOf("}"));
	}
}
