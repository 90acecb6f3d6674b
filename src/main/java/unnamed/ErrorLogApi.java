/*
 * Declares a remote call, named by its annotation, that sends error log content as a string and
 * returns a string.
 */
package unnamed;

public interface ErrorLogApi {
	@ApiMethod(value = "alipay.security.errorLog.collect")
	String collectErrorLog(String content);
}
