/*
 * Adds a result code and a message string to the base response fields, serializable for transport.
 */
package unnamed;

import java.io.Serializable;

public class BaseResult extends BaseResponse implements Serializable {
	public String resultCode;
	public String message;
}
