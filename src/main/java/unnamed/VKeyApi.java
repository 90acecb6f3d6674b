/*
 * Declares two remote calls, each bound by its annotation to a method name: one sends static data,
 * the other fetches an app list from a string.
 */
package unnamed;

public interface VKeyApi {
	@ApiMethod(value = "alipay.security.vkeyDFP.staticData.report")
	StaticDataResponse reportStaticData(StaticDataRequest request);

	@ApiMethod(value = "alipay.security.vkeyDFP.appList.get")
	BaseResult getAppList(String content);
}
