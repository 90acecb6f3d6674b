/*
 * Method names that HttpClient compares to choose GET or POST building.
 */
package unnamed;

public class HttpMethod {
    public final static String GET = "GET";
    public final static String POST = "POST";
}
