/*
 * A runtime-kept field annotation read by ViewInjector: value is the view id, and click asks that
 * the field's owner be set as the view's click listener.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectView {
    int value();
    boolean click() default false;
}
