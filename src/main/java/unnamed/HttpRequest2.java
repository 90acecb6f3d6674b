/*
 * Mutable holder for an HTTP request's URL, headers and keep-alive flag, as handed to a transport.
 */
package unnamed;

import java.util.List;

import org.apache.http.Header;

public class HttpRequest2 {

	private String url;

	/**
	 * Stored by reference, so the caller's later changes to the list are seen.
	 */
	private List<Header> headers;

	private boolean keepAlive;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setHeaders(List<Header> headers) {
		this.headers = headers;
	}

	public void setKeepAlive(boolean keepAlive) {
		this.keepAlive = keepAlive;
	}

	public boolean isKeepAlive() {
		return keepAlive;
	}

	public List<Header> getHeaders() {
		return headers;
	}
}
