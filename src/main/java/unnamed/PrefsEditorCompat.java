/*
 * Commits an editor with apply(), which writes asynchronously; a null editor is ignored.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.SharedPreferences;

public class PrefsEditorCompat
{
  @TargetApi(9)
  public static void applyPreferences(SharedPreferences.Editor prefs)
  {
    if (prefs != null)
    {
      prefs.apply();
    }
  }
}
