/*
 * Runtime field annotation for collection fields; elementClass names the type of the collection's
 * items and is Object.class when left unset.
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
public @interface XmlManyElement {
	/**
	 * 标注集合字段中元素的类型
	 */
	Class<?> elementClass() default Object.class;
}
