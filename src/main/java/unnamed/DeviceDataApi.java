/*
 * Declares one remote call, mapped by its annotation to a method name, that sends device data and
 * returns a response.
 */
package unnamed;

public interface DeviceDataApi {
	@ApiMethod(value = "alipay.security.device.data.report")
	DeviceDataResponse reportDeviceData(DeviceDataRequest request);
}
