package unnamed;

/**
 * ApiRequest under the name some screens use: NetRequest.create(..) builds an ApiRequest.
 */
public class NetRequest<T> extends ApiRequest<T> {
    protected NetRequest(int type, String url) {
        super(type, url);
    }
}
