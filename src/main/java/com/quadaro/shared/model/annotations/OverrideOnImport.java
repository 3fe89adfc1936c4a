/*
 * Field annotation that can be read at runtime; override is true when the annotation leaves it
 * out.
 */
package com.quadaro.shared.model.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface OverrideOnImport {
    boolean override() default true;
}
