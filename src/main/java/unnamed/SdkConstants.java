/*
 * Holds the SDK version string, the SDK key and the apiType codes.
 */
package unnamed;

public final class SdkConstants
{
    private static final String CHANNEL_SUFFIX=" gp";

    public static final int MAJOR_VERSION=4;

    /**
     * The concatenation yields "4.0.9 gp".
     */
    public static final String VERSION_NAME=MAJOR_VERSION+".0.9"+CHANNEL_SUFFIX;

    public static final String SDK_KEY="YOUR_SDK_KEY";

    public static final int API_TYPE_ACCOUNT=9;

    public static final int API_TYPE_NONE=0;
}
