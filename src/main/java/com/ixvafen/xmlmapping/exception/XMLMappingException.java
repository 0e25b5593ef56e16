package com.ixvafen.xmlmapping.exception;

/**
 * Thrown by XmlParser for every failure to read or map a document; the cause is kept.
 */
public class XMLMappingException extends XMLParseException {
	private static final long serialVersionUID = -3605924873401186734L;

	public XMLMappingException(String message, Throwable e) {
		super(message, e);
	}
}
