/*
 * Parses an XML stream with the JDK DOM parser, builds instances of an annotated class by
 * reflection, and stores them in a module. parse selects the entity elements and reads each one's
 * id. map fills a new object from one element's attributes and child elements, and calls itself
 * for nested types. Both use children to find elements by tag.
 */
package com.ixvafen.xmlmapping;

import java.io.InputStream;
import java.io.Serializable;
import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.ixvafen.xmlmapping.annotation.XmlAttribute;
import com.ixvafen.xmlmapping.annotation.XmlElement;
import com.ixvafen.xmlmapping.annotation.XmlEntity;
import com.ixvafen.xmlmapping.annotation.XmlIdKey;
import com.ixvafen.xmlmapping.annotation.XmlManyElement;
import com.ixvafen.xmlmapping.exception.XMLMappingException;
import com.ixvafen.xmlmapping.exception.XMLParseException;

/**
 * 读取 XML, 按注解映射为对象, 存入 XmlDataModule
 */
public class XmlParser {

	/** 清空 module 后存入每个实体: 以 @XmlIdKey 的值为ID, 无值时以类为ID */
	public static <T> void parse(InputStream in, Class<T> entityClass, XmlDataModule<T> module) throws XMLParseException {
		Element root;
		try {
			// Any parser or I/O error, including malformed XML, is rethrown as XMLMappingException
			// before the module is cleared, so its old contents stay.
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		} catch (Exception e) {
			throw new XMLMappingException("Cannot read XML", e);
		}
		Field idField = null;
		// The loop does not stop at the first match, so if several fields carry @XmlIdKey, the
		// last one returned by getDeclaredFields is used.
		for (Field field : entityClass.getDeclaredFields()) {
			if (field.isAnnotationPresent(XmlIdKey.class)) {
				idField = field;
				idField.setAccessible(true);
			}
		}
		String name = entityName(entityClass);
		module.clear();
		try {
			// If the root element itself has the entity name, it is the only entity and is found
			// as the document's child. Otherwise only direct children of the root with that name
			// are mapped, e.g. each <user> under <users>.
			for (Element element : children(name.equals(root.getTagName()) ? root.getOwnerDocument() : root, name)) {
				T dataObject = map(element, entityClass);
				// A primitive id such as int is boxed and is never null, so an element without the
				// id attribute is stored under key 0.
				Object id = idField == null ? null : idField.get(dataObject);
				if (id == null) {
					module.insert(dataObject);
				} else {
					module.insert((Serializable) id, dataObject);
				}
			}
		} catch (IllegalAccessException e) {
			throw new XMLMappingException("Cannot read id of " + entityClass.getName(), e);
		}
	}

	/** XML 元素名: @XmlEntity 的 name, 为空时用类名 */
	private static String entityName(Class<?> type) {
		XmlEntity entity = type.getAnnotation(XmlEntity.class);
		return entity == null || entity.name().isEmpty() ? type.getSimpleName() : entity.name();
	}

	private static List<Element> children(Node parent, String name) {
		List<Element> elements = new ArrayList<Element>();
		// Keeps direct child elements whose tag matches, in document order. Text nodes and other
		// tags are skipped, and no match gives an empty list.
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && name.equals(((Element) node).getTagName())) {
				elements.add((Element) node);
			}
		}
		return elements;
	}

	private static <E> E map(Element element, Class<E> type) throws XMLParseException {
		try {
			Constructor<E> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			E dataObject = constructor.newInstance();
			for (Field field : type.getDeclaredFields()) {
				field.setAccessible(true);
				XmlAttribute attribute = field.getAnnotation(XmlAttribute.class);
				XmlIdKey idKey = field.getAnnotation(XmlIdKey.class);
				XmlManyElement many = field.getAnnotation(XmlManyElement.class);
				if (attribute != null || idKey != null) {
					String name = attribute != null ? attribute.name() : idKey.name();
					name = name.isEmpty() ? field.getName() : name;
					// A missing attribute leaves the field at its initial value.
					if (element.hasAttribute(name)) {
						Object value = element.getAttribute(name);
						// 基本类型按包装类的 valueOf(String) 转换
						if (field.getType() != String.class) {
							// wrap() turns a primitive into its wrapper class, so int becomes
							// Integer and Integer.valueOf("7") gives 7. A value such as "x", or a
							// type without valueOf(String), fails and is wrapped below.
							value = MethodType.methodType(field.getType()).wrap().returnType().getMethod("valueOf", String.class).invoke(null, value);
						}
						field.set(dataObject, value);
					}
				} else if (field.isAnnotationPresent(XmlElement.class)) {
					List<Element> found = children(element, entityName(field.getType()));
					if (!found.isEmpty()) {
						field.set(dataObject, map(found.get(0), field.getType()));
					}
				} else if (many != null) {
					List<Object> list = new ArrayList<Object>();
					for (Element child : children(element, entityName(many.elementClass()))) {
						list.add(map(child, many.elementClass()));
					}
					// The list is assigned even when no child matches, so the field becomes an
					// empty list rather than staying null.
					field.set(dataObject, list);
				}
			}
			return dataObject;
		} catch (ReflectiveOperationException | RuntimeException e) {
			throw new XMLMappingException("Cannot map <" + element.getTagName() + "> to " + type.getName(), e);
		}
	}
}
