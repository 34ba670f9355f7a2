/*
 * Runtime-retained method annotation carrying one optional string alias that reflection can read.
 */
package app.resources;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Method Alias Annotation
 */
@Documented
@Target(
	ElementType.METHOD
)
@Retention(
	RetentionPolicy.RUNTIME
)
public @interface MethodAlias
{
	String value() default "";
}
