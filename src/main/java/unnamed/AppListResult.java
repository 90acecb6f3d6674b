/*
 * Result of the app-list command calls, adding a finished flag, false by default, to the inherited
 * result fields.
 */
package unnamed;

import java.io.Serializable;

public class AppListResult extends BaseResult implements Serializable {
	public boolean finished = false;
}
