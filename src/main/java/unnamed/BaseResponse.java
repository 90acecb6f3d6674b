package unnamed;

import java.io.Serializable;

/**
 * The field every RPC answer carries: whether the call succeeded.
 */
public class BaseResponse implements Serializable {
    public boolean success;
}
