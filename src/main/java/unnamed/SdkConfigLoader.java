package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK配置加载器
 */
public final class SdkConfigLoader extends BaseConfigLoader {

    /**
     * 获取版本号
     * @return 版本号
     */
    @Override
    protected final String getVersion() {
        return "5.0.0";
    }

    /**
     * 构建SDK配置请求
     *
     * @return 请求 JSON 对象
     * @throws JSONException JSON 构建异常时抛出
     */
    @Override
    protected final JSONObject buildRequestJson() throws JSONException {
        return fetchConfig("sdkConfig", "obtain");
    }

}
