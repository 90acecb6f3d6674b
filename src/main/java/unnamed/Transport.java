/*
 * Sends an HTTP request and returns the result as the requested type.
 */
package unnamed;

public abstract class Transport {

    public abstract <T> T send(Class<T> expectResultType, HttpRequest2 request);
    
}
