package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收银台配置加载器
 */
public final class CashierFallbackLoader extends BaseConfigLoader {

    @Override
    protected final JSONObject buildRequestJson() throws JSONException {
        return fetchConfig("cashier", "main");
    }

}
