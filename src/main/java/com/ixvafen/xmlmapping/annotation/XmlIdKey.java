/*
 * Runtime field annotation with an optional name string. Its members match XmlAttribute, so only
 * the annotation type tells the two apart.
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
public @interface XmlIdKey {
	
	/** 属性名 */
	String name() default "";
}
