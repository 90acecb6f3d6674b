package unnamed;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.util.EntityUtils;

import java.util.concurrent.Callable;

/**
 * The work of one request task: posts an HttpRequest (its address through ServerSetting) and
 * returns the HttpResponse; a status other than 200 fails with HttpTransportException.
 */
final class RequestSource implements Callable<ResponseData> {
    private final HttpClient client;
    private final HttpRequest call;

    RequestSource(HttpClient client, HttpRequest call) {
        this.client = client;
        this.call = call;
    }

    AsyncCall getCall() {
        return call;
    }

    @Override
    public ResponseData call() throws Exception {
        long start = System.currentTimeMillis();
        HttpPost post = new HttpPost(ServerSetting.url(call.getUrl()));
        for (Header header : call.getHeaders()) {
            post.addHeader(header);
        }
        if (call.getBody() != null) {
            ByteArrayEntity entity = new ByteArrayEntity(call.getBody());
            entity.setContentType(call.getContentType());
            post.setEntity(entity);
        }
        org.apache.http.HttpResponse answer = client.execute(post);
        int status = answer.getStatusLine().getStatusCode();
        HttpEntity entity = answer.getEntity();
        byte[] bytes = entity == null ? null : EntityUtils.toByteArray(entity);
        if (status != 200) {
            throw new HttpTransportException(status, answer.getStatusLine().getReasonPhrase());
        }
        KeyValueStore headers = new KeyValueStore();
        for (Header header : answer.getAllHeaders()) {
            headers.put(header.getName(), header.getValue());
        }
        String type = entity == null || entity.getContentType() == null ? null : entity.getContentType().getValue();
        HttpResponse response = new HttpResponse(headers, status, type, bytes);
        response.setStartTime(start);
        response.setEndTime(System.currentTimeMillis());
        return response;
    }
}
