/*
 * Builds an in-app-purchase "currencyPurchase" request and posts it to the MessageHub handler as
 * message 102. The seven order fields are stored, without any filtering, in a TreeMap under
 * "data". Any Throwable is swallowed, so a failed request is dropped silently.
 */
package unnamed;

import android.os.Message;

import java.util.Map;
import java.util.TreeMap;

class CurrencyPurchaseTask implements Runnable {
    final MessageHub client;
    final ChannelType service;
    final String accountId;
    final String orderId;
    final int amount;
    final String currencyType;
    final String payType;
    final String itemId;
    final int itemCount;

    CurrencyPurchaseTask(MessageHub client, ChannelType service, String accountId, String orderId, int amount, String currencyType, String payType, String itemId, int itemCount) {
        this.client = client;
        this.service = service;
        this.accountId = accountId;
        this.orderId = orderId;
        this.amount = amount;
        this.currencyType = currencyType;
        this.payType = payType;
        this.itemId = itemId;
        this.itemCount = itemCount;
    }

    @Override
    public void run() {
        try {
            MessageHub.MessageParams params = new MessageHub.MessageParams();
            params.values.put("apiType", 8);
            params.values.put("service", service);
            params.values.put("domain", "iap");
            params.values.put("action", "currencyPurchase");
            // Every field is put in this map, including null strings, because a TreeMap allows
            // null values. The key order is lexicographic: accountId, amount, currencyType,
            // itemCount, itemId, orderId, payType. "itemCount" sorts before "itemId" because 'C'
            // comes before 'I'.
            Map data = new TreeMap();
            data.put("accountId", accountId);
            data.put("orderId", orderId);
            // amount and itemCount are autoboxed to Integer. They are sent as given, without any
            // range check.
            data.put("amount", amount);
            data.put("currencyType", currencyType);
            data.put("payType", payType);
            data.put("itemId", itemId);
            data.put("itemCount", itemCount);
            params.values.put("data", data);
            Message.obtain(MessageHub.getHandler(), 102, params).sendToTarget();
        } catch (Throwable ignore) {
        }
    }
}
