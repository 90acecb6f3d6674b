/*
 * Carries one completed HTTP exchange: the header store, status code and content type fixed at
 * construction, and the payload placed in the inherited bytes field. Timing and error details are
 * filled in afterwards through setters; start and end times stay 0 and the error message stays
 * null until a caller sets them.
 */
package unnamed;

public class HttpResponse extends ResponseData {

    private KeyValueStore headers;

    private int statusCode;

    private String errorMessage;

    private String contentType;

    private long startTime;

    private long endTime;

    public HttpResponse(KeyValueStore headers, int statusCode, String contentType,byte[] bytes) {
        this.headers = headers;
        this.statusCode = statusCode;
        this.contentType = contentType;
        this.bytes = bytes;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setHeaders(KeyValueStore headers) {
        this.headers = headers;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getContentType() {
        return contentType;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public KeyValueStore getHeaders() {
        return headers;
    }
}
