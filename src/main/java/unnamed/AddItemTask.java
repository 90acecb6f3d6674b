/*
 * Builds an in-app-purchase "addItem" request and posts it to the MessageHub handler as message
 * 102. The item fields go into a nested TreeMap stored under "data". How that map is filled
 * depends on the channel name. Any Throwable is swallowed, so a failed request is dropped
 * silently.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;

import java.util.Map;
import java.util.TreeMap;

class AddItemTask implements Runnable {
    final MessageHub client;
    final ChannelType service;
    final String id;
    final String category;
    final String name;
    final int unitPrice;
    final int count;

    AddItemTask(MessageHub client, ChannelType service, String id, String category, String name, int unitPrice, int count) {
        this.client = client;
        this.service = service;
        this.id = id;
        this.category = category;
        this.name = name;
        this.unitPrice = unitPrice;
        this.count = count;
    }

    @Override
    public void run() {
        try {
            MessageHub.MessageParams params = new MessageHub.MessageParams();
            params.values.put("apiType", 8);
            params.values.put("domain", "iap");
            params.values.put("action", "addItem");
            params.values.put("service", service);
            // A TreeMap keeps the keys sorted, so "data" always iterates in the same key order
            // whichever branch filled it.
            Map data = new TreeMap();
            // For the "APP" channel, null or empty id, category and name are left out of the map
            // entirely. unitPrice and count are always sent. A null service throws here and the
            // request is dropped by the catch below.
            if (service.getName().equals("APP")) {
                if (!TextUtils.isEmpty(id)) {
                    data.put("id", id);
                }
                if (!TextUtils.isEmpty(category)) {
                    data.put("category", category);
                }
                if (!TextUtils.isEmpty(name)) {
                    data.put("name", name);
                }
                data.put("unitPrice", unitPrice);
                data.put("count", count);
            } else {
                data.put("id", id);
                data.put("category", category);
                data.put("name", name);
                data.put("unitPrice", unitPrice);
                data.put("count", count);
            }
            params.values.put("data", data);
            Message.obtain(MessageHub.getHandler(), 102, params).sendToTarget();
        } catch (Throwable ignore) {
        }
    }
}
