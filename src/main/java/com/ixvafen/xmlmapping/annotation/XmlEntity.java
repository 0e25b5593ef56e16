/*
 * Class-level annotation kept at runtime, carrying an optional XML element name that reflection
 * can read from the annotated type.
 */
package com.ixvafen.xmlmapping.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface XmlEntity {
	
	/**
	 * XML 元素名
	 */
	String name() default "";
}
