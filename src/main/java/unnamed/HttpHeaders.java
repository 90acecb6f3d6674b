package unnamed;

import org.apache.http.HeaderElement;
import org.apache.http.message.BasicHeaderValueParser;
import org.apache.http.message.ParserCursor;
import org.apache.http.util.CharArrayBuffer;

/**
 * Data object holding headers received as part of a HTTP response.
 */
public final class HttpHeaders {

  public static final java.lang.String TRANSFER_ENCODING_HEADER = "transfer-encoding",
          CONTENT_LENGTH_HEADER = "content-length";
  public static final java.lang.String CONTENT_TYPE_HEADER = "content-type";
  public static final java.lang.String CONTENT_ENCODING_HEADER = "content-encoding";
  public static final java.lang.String CONNECTION_HEADER = "connection";
  public static final java.lang.String LOCATION_HEADER = "location",
          PROXY_CONNECTION_HEADER = "proxy-connection",
          WWW_AUTHENTICATE_HEADER = "www-authenticate",
          PROXY_AUTHENTICATE_HEADER = "proxy-authenticate",
          CONTENT_DISPOSITION_HEADER = "content-disposition",
          ACCEPT_RANGES_HEADER = "accept-ranges",
          EXPIRES_HEADER = "expires",
          CACHE_CONTROL_HEADER = "cache-control",
          LAST_MODIFIED_HEADER = "last-modified",
          ETAG_HEADER = "etag",
          SET_COOKIE_HEADER = "set-cookie",
          PRAGMA_HEADER = "pragma",
          REFRESH_HEADER = "refresh",
          X_PERMITTED_CROSS_DOMAIN_POLICIES_HEADER
                  = "x-permitted-cross-domain-policies";
  public static final long LENGTH_ZERO = 0L;
  public static final long LENGTH_UNKNOWN = -1L;
  public static final int CONNECTION_UNKNOWN = 0,
          CONNECTION_CLOSE = 1,
          CONNECTION_KEEP_ALIVE = 2;
  /**
   * Order must match the *_INDEX constants below, because forEachHeader pairs HEADER_NAMES[i] with
   * headerValues[i].
   */
  private static final java.lang.String[] HEADER_NAMES = new java.lang.String[]{TRANSFER_ENCODING_HEADER,
          CONTENT_LENGTH_HEADER, CONTENT_TYPE_HEADER, CONTENT_ENCODING_HEADER,
          CONNECTION_HEADER, LOCATION_HEADER, PROXY_CONNECTION_HEADER,
          WWW_AUTHENTICATE_HEADER, PROXY_AUTHENTICATE_HEADER, CONTENT_DISPOSITION_HEADER,
          ACCEPT_RANGES_HEADER, EXPIRES_HEADER, CACHE_CONTROL_HEADER, LAST_MODIFIED_HEADER,
          ETAG_HEADER, SET_COOKIE_HEADER, PRAGMA_HEADER, REFRESH_HEADER,
          X_PERMITTED_CROSS_DOMAIN_POLICIES_HEADER};

  // Indices into headerValues, matching the order of HEADER_NAMES.
  private static final int CONTENT_ENCODING_INDEX = 3,
          CONTENT_TYPE_INDEX = 2,
          CONTENT_LENGTH_INDEX = 1,
          PROXY_CONNECTION_INDEX = 6,
          LOCATION_INDEX = 5,
          CONNECTION_INDEX = 4,
          WWW_AUTHENTICATE_INDEX = 7,
          PROXY_AUTHENTICATE_INDEX = 8,
          CONTENT_DISPOSITION_INDEX = 9,
          X_PERMITTED_INDEX = 18,
          TRANSFER_ENCODING_INDEX = 0,
          EXPIRES_INDEX = 11,
          CACHE_CONTROL_INDEX = 12,
          LAST_MODIFIED_INDEX = 13,
          ETAG_INDEX = 14,
          SET_COOKIE_INDEX = 15,
          PRAGMA_INDEX = 16,
          REFRESH_INDEX = 17,
          ACCEPT_RANGES_INDEX = 10,
          HEADER_COUNT = 19;
  /**
   * Each value is String.hashCode() of the matching lowercase header name. A switch needs
   * compile-time constants, so any renamed header needs its hash recomputed here.
   */
  private static final int LOCATION_HASH = 1901043637,
          WWW_AUTHENTICATE_HASH = -243037365,
          PROXY_AUTHENTICATE_HASH = -301767724,
          ACCEPT_RANGES_HASH = 1397189435,
          EXPIRES_HASH = -1309235404,
          CACHE_CONTROL_HASH = -208775662,
          LAST_MODIFIED_HASH = 150043680,
          ETAG_HASH = 3123477,
          SET_COOKIE_HASH = 1237214767,
          PRAGMA_HASH = -980228804,
          REFRESH_HASH = 1085444827,
          X_PERMITTED_HASH = -1345594014,
          CONTENT_LENGTH_HASH = -1132779846,
          CONTENT_DISPOSITION_HASH = -1267267485,
          CONTENT_TYPE_HASH = 785670158,
          CONTENT_ENCODING_HASH = 2095084583,
          TRANSFER_ENCODING_HASH = 1274458357,
          CONNECTION_HASH = -775651618,
          PROXY_CONNECTION_HASH = 285929373;
  private java.util.ArrayList<java.lang.String> setCookies
          = new java.util.ArrayList<java.lang.String>(2);
  private java.lang.String[] headerValues = new java.lang.String[HEADER_COUNT];
  private java.util.ArrayList<java.lang.String> extraHeaderNames
          = new java.util.ArrayList<java.lang.String>(4);
  private java.util.ArrayList<java.lang.String> extraHeaderValues
          = new java.util.ArrayList<java.lang.String>(4);
  /**
   * Stays 0 until a transfer-encoding header is parsed; see getTransferLength for the other
   * values.
   */
  private long transferLength = 0L;
  /**
   * LENGTH_UNKNOWN until a content-length header with a parsable number arrives.
   */
  private long contentLength = -1L;
  private int connectionPolicy = CONNECTION_UNKNOWN;

  private void parseConnectionOption(
          CharArrayBuffer buffer,
          int offset
  ) {
    // Close is tested first, so a value holding both tokens yields CONNECTION_CLOSE. A value with
    // neither token leaves the previous policy unchanged.
    if (buffer.substringTrimmed(offset, buffer.length()).regionMatches(true, 0, "Close", 0, "Close".length())) {
      connectionPolicy = CONNECTION_CLOSE;

    } else if (buffer.substringTrimmed(offset, buffer.length()).regionMatches(true, 0, "Keep-Alive", 0, "Keep-Alive".length())) {
      connectionPolicy = CONNECTION_KEEP_ALIVE;
    }
  }

  /**
   * Returns the value of the "WWW-Authenticate" header; null if there is no
   * such header.
   */
  public java.lang.String getWwwAuthenticate() {
    return headerValues[WWW_AUTHENTICATE_INDEX];
  }

  /**
   * Sets the value of the accept ranges header.
   */
  public void setAcceptRanges(java.lang.String value) {
    headerValues[ACCEPT_RANGES_INDEX] = value;
  }

  /**
   * Returns the value of the content type header.
   */
  public java.lang.String getContentType() {
    return headerValues[CONTENT_TYPE_INDEX];
  }

  /**
   * Sets the value of the WWW-Authenticate header.
   */
  public void setWwwAuthenticate(java.lang.String value) {
    headerValues[WWW_AUTHENTICATE_INDEX] = value;
  }

  /**
   * Returns the value of the Proxy-Authenticate header or null if there is no
   * such header value.
   */
  public java.lang.String getProxyAuthenticate() {
    return headerValues[PROXY_AUTHENTICATE_INDEX];
  }

  /**
   * Sets the value of the expires header.
   */
  public void setExpires(java.lang.String value) {
    headerValues[EXPIRES_INDEX] = value;
  }

  /**
   * Returns the value of the content encoding header.
   */
  public java.lang.String getContentEncoding() {
    return headerValues[CONTENT_ENCODING_INDEX];
  }

  /**
   * Sets the value of the proxy authenticate header.
   */
  public void setProxyAuthenticate(java.lang.String value) {
    headerValues[PROXY_AUTHENTICATE_INDEX] = value;
  }

  /**
   * Returns the value of the expires header.
   */
  public java.lang.String getExpires() {
    return headerValues[EXPIRES_INDEX];
  }

  /**
   * Sets the value of the etag header.
   */
  public void setEtag(java.lang.String value) {
    headerValues[ETAG_INDEX] = value;
  }

  /**
   * Returns a collection of all the cookie header field values.
   */
  public java.util.ArrayList<java.lang.String> getSetCookies() {
    // Returns the live list, so changes made by the caller show up in this object.
    return setCookies;
  }

  /**
   * Returns the value of the pragma header.
   */
  public java.lang.String getPragma() {
    return headerValues[PRAGMA_INDEX];
  }

  /**
   * Returns the value of the accept ranges header.
   */
  public java.lang.String getAcceptRanges() {
    return headerValues[ACCEPT_RANGES_INDEX];
  }

  /**
   * Sets the value of the last modified header.
   */
  public void setLastModified(java.lang.String value) {
    headerValues[LAST_MODIFIED_INDEX] = value;
  }

  /**
   * Returns the value of the x permitted cross domain policies.
   */
  public java.lang.String getXPermittedCrossDomainPolicies() {
    return headerValues[X_PERMITTED_INDEX];
  }

  /**
   * Returns the transfer length derived from the Transfer-Encoding header:
   * -2 when chunked, -1 for any other encoding, 0 if no such header was parsed.
   */
  public long getTransferLength() {
    return transferLength;
  }

  /**
   * Sets the expected content length.
   *
   * @param len corresponding to the value of the Content-Length header.
   */
  public void setContentLength(long len) {
    // Only the numeric field changes. The content-length string that forEachHeader reports keeps
    // its parsed value.
    contentLength = len;
  }

  /**
   * Invokes the callback for each known header that has a value, then for
   * each other header in the order they were parsed.
   *
   * @param callback to be invoked for each header found
   */
  public void forEachHeader(HeaderVisitor callback) {
    // Known headers are visited in HEADER_NAMES order, not in arrival order, and each at most
    // once. A repeated known header shows only its last value (cache-control shows the
    // comma-joined value). For every set-cookie value, use getSetCookies.
    int N = HEADER_COUNT;
    for (int i = 0; i < N; ++i) {
      java.lang.String value = headerValues[i];
      if (value != null) {
        callback.visit(HEADER_NAMES[i], value);
      }
    }

    // extraHeaderNames and extraHeaderValues are parallel lists. They are appended together, so
    // their sizes always match.
    N = extraHeaderNames.size();
    for (int i = 0; i < N; ++i) {
      callback.visit(extraHeaderNames.get(i), extraHeaderValues.get(i));
    }
  }

  /**
   * Sets the value of the Content-Type header.
   */
  public void setContentType(java.lang.String value) {
    headerValues[CONTENT_TYPE_INDEX] = value;
  }

  /**
   * Parses a HTTP header.
   */
  public void parseHeaderLine(CharArrayBuffer buffer) {
    // A line with no colon, or with an empty name before it, is dropped without error.
    int pos = buffer.indexOf(':');
    if (pos == -1) {
      return;
    }

    final java.lang.String rawKey = buffer.substringTrimmed(0, pos);
    final java.lang.String key = rawKey.toLowerCase(java.util.Locale.ROOT);
    if (key.length() == 0) {
      return;
    }

    // The value is trimmed. Start still points just past the colon in the raw buffer, for the
    // parsers below that read the buffer directly.
    int start = pos + 1;
    java.lang.String value = buffer.substringTrimmed(start, buffer.length());

    // Put the header in the arrays
    switch (key.hashCode()) {
      case LOCATION_HASH:
        if (key.equals(LOCATION_HEADER)) {
          headerValues[LOCATION_INDEX] = value;
          return;
        }
        break;
      case WWW_AUTHENTICATE_HASH:
        if (key.equals(WWW_AUTHENTICATE_HEADER)) {
          headerValues[WWW_AUTHENTICATE_INDEX] = value;
          return;
        }
        break;
      case PROXY_AUTHENTICATE_HASH:
        if (key.equals(PROXY_AUTHENTICATE_HEADER)) {
          headerValues[PROXY_AUTHENTICATE_INDEX] = value;
          return;
        }
        break;
      case ACCEPT_RANGES_HASH:
        if (key.equals(ACCEPT_RANGES_HEADER)) {
          headerValues[ACCEPT_RANGES_INDEX] = value;
          return;
        }
        break;
      case EXPIRES_HASH:
        if (key.equals(EXPIRES_HEADER)) {
          headerValues[EXPIRES_INDEX] = value;
          return;
        }
        break;
      case CACHE_CONTROL_HASH:
        if (key.equals(CACHE_CONTROL_HEADER)) {
          // Repeated cache-control lines are joined with commas: "no-cache" then "max-age=0" gives
          // "no-cache,max-age=0". An empty earlier value is replaced, not joined.
          if (headerValues[CACHE_CONTROL_INDEX] != null
                  && ((headerValues[CACHE_CONTROL_INDEX]).length()) > 0) {
            headerValues[CACHE_CONTROL_INDEX] += "," + value;

          } else {
            headerValues[CACHE_CONTROL_INDEX] = value;
          }
          return;
        }
        break;
      case LAST_MODIFIED_HASH:
        if (key.equals(LAST_MODIFIED_HEADER)) {
          headerValues[LAST_MODIFIED_INDEX] = value;
          return;
        }
        break;
      case ETAG_HASH:
        if (key.equals(ETAG_HEADER)) {
          headerValues[ETAG_INDEX] = value;
          return;
        }
        break;
      case SET_COOKIE_HASH:
        if (key.equals(SET_COOKIE_HEADER)) {
          // headerValues keeps only the latest cookie for forEachHeader, while setCookies keeps
          // every one in order.
          headerValues[SET_COOKIE_INDEX] = value;
          setCookies.add(value);
          return;
        }
        break;
      case PRAGMA_HASH:
        if (key.equals(PRAGMA_HEADER)) {
          headerValues[PRAGMA_INDEX] = value;
          return;
        }
        break;
      case REFRESH_HASH:
        if (key.equals(REFRESH_HEADER)) {
          headerValues[REFRESH_INDEX] = value;
          return;
        }
        break;
      case X_PERMITTED_HASH:
        if (key.equals(X_PERMITTED_CROSS_DOMAIN_POLICIES_HEADER)) {
          headerValues[X_PERMITTED_INDEX] = value;
          return;
        }
        break;
      case CONTENT_LENGTH_HASH:
        if (key.equals(CONTENT_LENGTH_HEADER)) {
          headerValues[CONTENT_LENGTH_INDEX] = value;
          try {
            // Long.parseLong accepts a sign, so "-5" is stored as -5. An unparsable value keeps
            // the previous contentLength, but the raw string is still recorded.
            contentLength = Long.parseLong(value);

          } catch (NumberFormatException e) {
            // no content length
          }
          return;
        }
        break;
      case CONTENT_DISPOSITION_HASH:
        if (key.equals(CONTENT_DISPOSITION_HEADER)) {
          headerValues[CONTENT_DISPOSITION_INDEX] = value;
          return;
        }
        break;
      case CONTENT_TYPE_HASH:
        if (key.equals(CONTENT_TYPE_HEADER)) {
          headerValues[CONTENT_TYPE_INDEX] = value;
          return;
        }
        break;
      case CONTENT_ENCODING_HASH:
        if (key.equals(CONTENT_ENCODING_HEADER)) {
          headerValues[CONTENT_ENCODING_INDEX] = value;
          return;
        }
        break;
      case TRANSFER_ENCODING_HASH:
        if (key.equals(TRANSFER_ENCODING_HEADER)) {
          headerValues[TRANSFER_ENCODING_INDEX] = value;
          // The elements are parsed from the raw buffer after the colon, not from the trimmed
          // value string.
          HeaderElement[] values = BasicHeaderValueParser.DEFAULT.parseElements(buffer, new ParserCursor(start, buffer.length()));
          int n = values.length;
          // -2 when the last encoding is chunked (and the value is not
          // "identity"), otherwise the length is unknown.
          if (!"identity".equalsIgnoreCase(value)
                  && n > 0
                  && "chunked".equalsIgnoreCase(values[n - 1].getName())) {
            // "gzip, chunked" gives -2 because chunked comes last. "chunked, gzip" and a plain
            // "identity" both give LENGTH_UNKNOWN.
            transferLength = -2L;

          } else {
            transferLength = LENGTH_UNKNOWN;
          }
          return;
        }
        break;
      case CONNECTION_HASH:
        if (key.equals(CONNECTION_HEADER)) {
          headerValues[CONNECTION_INDEX] = value;
          // connection and proxy-connection write the same connectionPolicy, so whichever is
          // parsed last decides it.
          parseConnectionOption(buffer, start);
          return;
        }
        break;
      case PROXY_CONNECTION_HASH:
        if (key.equals(PROXY_CONNECTION_HEADER)) {
          headerValues[PROXY_CONNECTION_INDEX] = value;
          parseConnectionOption(buffer, start);
          return;
        }
        break;
      default:
        // Unknown header
        extraHeaderNames.add(rawKey);
        extraHeaderValues.add(value);
        break;
    }
  }

  /**
   * Returns the connection policy.
   */
  public int getConnectionPolicy() {
    return connectionPolicy;
  }

  /**
   * Sets the value of the location header.
   */
  public void setLocation(java.lang.String value) {
    headerValues[LOCATION_INDEX] = value;
  }

  /**
   * Returns the value of the content length header.
   */
  public long getContentLength() {
    return contentLength;
  }

  /**
   * Sets the value of the content encoding header.
   */
  public void setContentEncoding(java.lang.String value) {
    headerValues[CONTENT_ENCODING_INDEX] = value;
  }

  /**
   * Returns the value of the etag header.
   */
  public java.lang.String getEtag() {
    return headerValues[ETAG_INDEX];
  }

  /**
   * Returns the value of the content disposition header.
   */
  public java.lang.String getContentDisposition() {
    return headerValues[CONTENT_DISPOSITION_INDEX];
  }

  /**
   * Sets the value of the cache control header.
   */
  public void setCacheControl(java.lang.String value) {
    headerValues[CACHE_CONTROL_INDEX] = value;
  }

  /**
   * Returns the value of the cache control header.
   */
  public java.lang.String getCacheControl() {
    return headerValues[CACHE_CONTROL_INDEX];
  }

  /**
   * Sets the value of the x permitted cross domain policies.
   */
  public void setXPermittedCrossDomainPolicies(java.lang.String value) {
    headerValues[X_PERMITTED_INDEX] = value;
  }

  /**
   * Returns the value of the Refresh header.
   */
  public java.lang.String getRefresh() {
    return headerValues[REFRESH_INDEX];
  }

  /**
   * Returns the value of the location header.
   */
  public java.lang.String getLocation() {
    return headerValues[LOCATION_INDEX];
  }

  /**
   * Sets the value of the content disposition header.
   */
  public void setContentDisposition(java.lang.String value) {
    headerValues[CONTENT_DISPOSITION_INDEX] = value;
  }

  /**
   * Returns the value of the last modified header.
   */
  public java.lang.String getLastModified() {
    return headerValues[LAST_MODIFIED_INDEX];
  }

  /**
   * Used with {@link #forEachHeader(HeaderVisitor)} to allow callbacks on
   * each header found.
   */
  public interface HeaderVisitor {

    /**
     * Invoked with a name-value pair of a header.
     */
    void visit(java.lang.String name, java.lang.String value);
  }

}
