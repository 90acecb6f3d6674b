package unnamed;

import java.io.Serializable;

/**
 * The answer to VKeyApi.reportStaticData.
 */
public class StaticDataResponse extends BaseResult implements Serializable {
}
