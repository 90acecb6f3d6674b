package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收银台配置加载器
 */
public final class CashierJsonLoader extends BaseConfigLoader {

    /**
     * 构建收银台主请求
     *
     * @return 请求 JSON 对象
     * @throws JSONException JSON 构建异常时抛出
     */
    @Override
    protected final JSONObject buildRequestJson() throws JSONException {
        return fetchConfig("cashier", "main");
    }

}
