package unnamed;

import org.apache.http.message.BasicHeader;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutionException;

/**
 * One RPC call over the SDK's HTTP transport: the encoded call is sealed by PayloadCodec, posted to
 * the environment's URL through its AsyncExecutor, and the answer is unsealed the same way.
 */
public class HttpRpcCall implements RpcCall {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Environment2 channel;
    private final Method method;
    private final int requestId;
    private final String operation;
    private final byte[] requestBytes;
    private final boolean idempotent;

    public HttpRpcCall(Environment2 channel, Method method, int requestId, String operation,
                       byte[] requestBytes, boolean idempotent) {
        this.channel = channel;
        this.method = method;
        this.requestId = requestId;
        this.operation = operation;
        this.requestBytes = requestBytes;
        this.idempotent = idempotent;
    }

    @Override
    public Object execute() {
        PayloadCodec codec = new PayloadCodec(true);
        EncodedPayload sent = codec.encode(new PayloadPair(operation, new String(requestBytes, UTF8)), true);
        HttpRequest2 target = channel.getRequest();
        HttpRequest request = new HttpRequest(target.getUrl());
        request.setBody(sent.payload);
        request.setContentType("application/octet-stream");
        if (target.getHeaders() != null) {
            request.getHeaders().addAll(target.getHeaders());
        }
        request.addHeader(new BasicHeader("Operation-Type", operation));
        request.addHeader(new BasicHeader("Request-Id", String.valueOf(requestId)));
        request.addHeader(new BasicHeader("Compressed", String.valueOf(sent.compressed)));
        request.addHeader(new BasicHeader("Idempotent", String.valueOf(idempotent)));
        request.addHeader(new BasicHeader("Connection", channel.isKeepAlive() ? "Keep-Alive" : "close"));
        ResponseData response;
        try {
            response = channel.getExecutor().submit(request).get();
        } catch (ExecutionException e) {
            throw new RpcException(RpcException.ErrorCodes.CODE_2, String.valueOf(e.getCause()), e.getCause());
        } catch (InterruptedException e) {
            throw new RpcException(RpcException.ErrorCodes.CODE_13, e);
        }
        boolean compressed = response instanceof HttpResponse && ((HttpResponse) response).getHeaders() != null
                && "true".equals(((HttpResponse) response).getHeaders().get("Compressed"));
        PayloadPair answer = codec.decode(new EncodedPayload(compressed, response.getBytes()));
        if (answer == null || answer.body == null) {
            throw new RpcException(RpcException.ErrorCodes.CODE_10, "empty response to " + method.getName());
        }
        return answer.body.getBytes(UTF8);
    }
}
