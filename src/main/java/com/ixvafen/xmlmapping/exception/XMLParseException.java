/*
 * Abstract checked exception carrying a message and a cause; only concrete subclasses can be
 * thrown.
 */
package com.ixvafen.xmlmapping.exception;

public abstract class XMLParseException extends Exception {
	private static final long serialVersionUID = 2907023560218097771L;

	public XMLParseException(String message, Throwable e) {
		super(message, e);
	}
}
