/*
 * Marker annotation with no members that applies only to fields and is kept at runtime for
 * reflective lookup.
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
public @interface XmlElement {
}
