/*
 * Stand-in for LitePal's @Column (LitePal is served by no registry here): the column options the
 * app's tables use.
 */
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    boolean unique() default false;

    boolean ignore() default false;

    boolean index() default false;

    String defaultValue() default "";
}
