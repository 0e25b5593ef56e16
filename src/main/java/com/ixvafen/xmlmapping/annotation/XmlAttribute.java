/*
 * Field annotation kept at runtime so reflection can read it, carrying an optional name string for
 * an XML attribute.
 */
package com.ixvafen.xmlmapping.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD) 
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface XmlAttribute {
	
	/** 属性名 */
	String name() default "";
}
