/*
 * Declares remote calls that get an app list and get it again, both sending the same request type
 * and returning a result with a finished flag.
 */
package unnamed;

public interface VKeyAppListApi {
	@ApiMethod(value = "alipay.security.vkeyDFP.appListCmd.get")
	AppListResult getAppList(AppListRequest request);

	@ApiMethod(value = "alipay.security.vkeyDFP.appListCmd.reGet")
	AppListResult reGetAppList(AppListRequest request);
}
