package unnamed;

import java.util.TreeMap;

/**
 * An order reported to analytics, as its named fields (order id, total, currency ...).
 */
public class OrderInfo extends TreeMap<String, Object> {
}
