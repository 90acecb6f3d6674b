/*
 * Unchecked error raised by RPC calls, carrying an integer code, the bare message and, once set,
 * the operation name. Constructors taking a code and a message build the exception text with
 * buildMessage, the plain-message form uses code 0, and the cause-only form takes its text from
 * the cause and leaves the message null. RpcInvoker sets the operation when a call fails.
 */
package unnamed;

public class RpcException extends RuntimeException {

    private static final long SERIAL_VERSION_UID = -2875437994101380406L;

    private int code;

    private String operation;

    private String errorMessage;

    /**
     * Code values grouped in ranges: 0 to 16, then blocks in the 1000s through 6000s, plus 6666;
     * the names carry only the number.
     */
    public interface ErrorCodes {
        public static final int CODE_0 = 0;
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_4 = 4;
        public static final int CODE_5 = 5;
        public static final int CODE_6 = 6;
        public static final int CODE_7 = 7;
        public static final int CODE_8 = 8;
        public static final int CODE_9 = 9;
        public static final int CODE_10 = 10;
        public static final int CODE_11 = 11;
        public static final int CODE_12 = 12;
        public static final int CODE_13 = 13;
        public static final int CODE_14 = 14;
        public static final int CODE_15 = 15;
        public static final int CODE_16 = 16;
        
        public static final int CODE_1000 = 1000;
        public static final int CODE_1001 = 1001;
        public static final int CODE_1002 = 1002;
        
        public static final int CODE_2000 = 2000;
        
        public static final int CODE_3000 = 3000;
        public static final int CODE_3001 = 3001;
        public static final int CODE_3002 = 3002;
        
        public static final int CODE_4001 = 4001;
        public static final int CODE_4002 = 4002;
        public static final int CODE_4003 = 4003;
        
        public static final int CODE_5000 = 5000;
        
        public static final int CODE_6000 = 6000;
        public static final int CODE_6001 = 6001;
        public static final int CODE_6002 = 6002;
        public static final int CODE_6003 = 6003;
        public static final int CODE_6004 = 6004;
        public static final int CODE_6005 = 6005;
        
        public static final int CODE_6666 = 6666;
    }

    /**
     * errorCode is unboxed, so a null code throws NullPointerException here even though
     * buildMessage accepts null.
     */
    public RpcException(Integer errorCode, String errorMessage) {
        super(buildMessage(errorCode, errorMessage));
        this.code = errorCode.intValue();
        this.errorMessage = errorMessage;
    }

    public RpcException(Integer errorCode, String errorMessage, Throwable cause) {
        super(buildMessage(errorCode, errorMessage), cause);
        this.code = errorCode.intValue();
        this.errorMessage = errorMessage;
    }

    public RpcException(Integer errorCode, Throwable cause) {
        super(cause);
        this.code = errorCode.intValue();
    }

    public RpcException(String errorMessage) {
        super(errorMessage);
        this.code = 0;
        this.errorMessage = errorMessage;
    }

    /**
     * Builds prefix, bracketed code if present, separator, then message if present; code 1001 with
     * message "busy" gives "RPCException: [1001] : busy", and both null give "RPCException:  : ".
     */
    protected static String buildMessage(Integer errorCode, String errorMessage) {
        StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.append("RPCException: ");
        if (errorCode != null) {
            messageBuilder.append("[").append(errorCode).append("]");
        }
        messageBuilder.append(" : ");
        if (errorMessage != null) {
            messageBuilder.append(errorMessage);
        }
        return messageBuilder.toString();
    }

    /**
     * Null until setOperation is called.
     */
    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Zero when the exception was built from a plain message.
     */
    public int getCode() {
        return code;
    }
}
