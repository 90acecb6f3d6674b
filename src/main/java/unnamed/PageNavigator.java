/*
 * Declares six navigation calls from a given activity to a target class or intent, with an
 * optional Bundle. BaseActivity2 declares this interface but leaves all six to concrete
 * subclasses.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface PageNavigator {
    void startActivity(Activity currentPage, Class<?> clazz);

    void startActivity(Activity currentPage, Class<?> clazz, Bundle params);

    void startActivity(Activity currentPage, Intent intent);

    void openActivity(Activity currentPage, Class<?> clazz);

    void openActivity(Activity currentPage, Class<?> clazz, Bundle params);

    void openActivity(Activity currentPage, Intent intent);
}
