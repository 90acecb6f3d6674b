/*
 * Holds one HTTP call: target url, header list, form parameters, content type (form-urlencoded
 * unless changed), raw body bytes and an aborted flag that other code can set. Setters replace
 * whole collections, while addHeader and addParam grow them. Equality and hashing look only at url
 * and body, so requests that differ just in headers or parameters compare equal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class HttpRequest extends AsyncCall {

    private String url;
    private ArrayList<Header> headers;
    private Map<String, String> params;
    private String contentType;
    private byte[] body;
    private boolean aborted;

    public HttpRequest(String url) {
        super();
        this.url = url;
        headers = new ArrayList<Header>();
        params = new HashMap<String, String>();
        contentType = "application/x-www-form-urlencoded";
    }

    public ArrayList<Header> getHeaders() {
        return headers;
    }

    public boolean isAborted() {
        return aborted;
    }
    
    /**
     * Stores the given collections by reference; headers must be non-null if addHeader will be
     * used, while a null params map is tolerated by addParam and getParam.
     */
    public HttpRequest(String url, byte[] body, ArrayList<Header> headers,
			HashMap<String, String> params) {
		super();
		this.url = url;
		this.body = body;
		this.headers = headers;
		this.params = params;

		// Set default content type
		contentType = "application/x-www-form-urlencoded";
	}
    
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		HttpRequest other = (HttpRequest) obj;
		// Bodies are compared element by element, and a null body matches only another null body.
		if (body == null) {
			if (other.body != null)
				return false;
		} else if (!Arrays.equals(body, other.body))
			return false;
		if (url == null) {
			if (other.url != null)
				return false;
		} else if (!url.equals(other.url))
			return false;
		return true;
	}	

    /**
     * Only the body bytes and the url feed the hash, matching the fields compared in equals.
     */
    public int hashCode() {
        final int prime = 31;
        // Starting from 0, a null body and a null url give 0, and a url alone gives
        // url.hashCode(), since Arrays.hashCode(null) is 0 and 31*0 adds nothing.
        int result = 0;
        result = prime
                * result
                + Arrays.hashCode(body);
        result = prime * result + ((url == null) ? 0 : url.hashCode());
        return result;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the value just stored, so the new url can be used inline.
     */
    public String setUrl(String url) {
        this.url = url;
		return url;
    }

    public void addParam(String key, String source) {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        params.put(key, source);
    }

    public void setHeaders(ArrayList<Header> headers) {
        this.headers = headers;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void addHeader(Header header) {
        this.headers.add(header);
    }

    public void setAborted(boolean aborted) {
        this.aborted = aborted;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public String getContentType() {
        return contentType;
    }

    public String getParam(String key) {
        if (params == null) {
            return null;
        }
        return params.get(key);
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public byte[] getBody() {
        return body;
    }

    @Override
    public String toString() {
        return String.format("Url : %s,HttpHeader: %s", getUrl(), getHeaders());
    }
    
    public String getCacheKey(){
    	return getUrl()+Integer.toHexString(getBody().hashCode());
    }
}
