/*
 * Carries an HTTP transport failure as an integer status code plus the raw detail text. The
 * exception message itself is a formatted string built by buildMessage.
 */
package unnamed;

public class HttpTransportException extends java.lang.Exception {

  private static final long SERIAL_VERSION_UID = -6320569206365033676L;

  public static final int ERROR_CODE_0 = 0;
  public static final int ERROR_CODE_1 = 1;
  public static final int ERROR_CODE_2 = 2;
  public static final int ERROR_CODE_3 = 3;
  public static final int ERROR_CODE_4 = 4;
  public static final int ERROR_CODE_5 = 5;
  public static final int ERROR_CODE_6 = 6;
  public static final int ERROR_CODE_7 = 7;
  public static final int ERROR_CODE_8 = 8;
  public static final int ERROR_CODE_9 = 9;

  /**
   * 状态码
   */
  private int statusCode;

  /**
   * 详细信息
   */
  private java.lang.String detailMessage;

  /**
   * A null statusCode is stored as ERROR_CODE_0 and is left out of the message; for example, (404,
   * "x") gives the message "Http Transport error[404] : x".
   */
  public HttpTransportException(Integer statusCode, java.lang.String errorMsg) {
    super(buildMessage(statusCode, errorMsg));
    this.statusCode = statusCode != null ? statusCode : ERROR_CODE_0;
    this.detailMessage = errorMsg;
  }

  /**
   * Uses errorMsg unchanged as the message, without the formatted prefix, and sets the code to
   * ERROR_CODE_0.
   */
  public HttpTransportException(java.lang.String errorMsg) {
    super(errorMsg);
    this.statusCode = ERROR_CODE_0;
    this.detailMessage = errorMsg;
  }

  private static java.lang.String buildMessage(Integer code, java.lang.String detailMsg) {
    java.lang.StringBuilder builder = new java.lang.StringBuilder();
    builder.append("Http Transport error");
    if (code != null) {
      builder.append("[").append(code).append("]");
    }
    builder.append(" : ");
    // A null detail still leaves the separator, so (null, null) gives "Http Transport error : ".
    if (detailMsg != null) {
      builder.append(detailMsg);
    }
    return builder.toString();
  }

  public int getStatusCode() {
    return statusCode;
  }

  public java.lang.String getDetailMessage() {
    return detailMessage;
  }

}
