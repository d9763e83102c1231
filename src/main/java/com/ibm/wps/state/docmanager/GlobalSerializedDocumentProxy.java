/*
 * Marks an existing serialized document as the global base without copying it. Every call except
 * isGlobalBase is forwarded to the wrapped document, and isGlobalBase always returns true.
 * SerializationManagerImpl.convertToGlobalBase uses this wrapper when a cached document that is
 * not yet global must become the global base.
 */
package com.ibm.wps.state.docmanager;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.dom.DocumentModel;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Wraps an existing serialized document and marks it as the global base.
 *
 */
public class GlobalSerializedDocumentProxy implements SerializedDocument {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5655-R17, and 5655-M44, " +
		"(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected final SerializedDocument delegate;

	public GlobalSerializedDocumentProxy(SerializedDocument delegate) {
		this.delegate = delegate;
	}

	public DocumentModel getModel() {
		return delegate.getModel();
	}

	public ObjectID getObjectID() {
		return delegate.getObjectID();
	}

	public boolean isGlobalBase()
	{
		return true;
	}

	public SerializedURL newURL(HttpServletRequest request, HttpServletResponse response) {
		return delegate.newURL(request, response);
	}

	/**
	 * Forwards unchanged, so the proxy writes exactly the wrapped document's serialized text.
	 */
	public Writer write(Writer device) throws IOException {
		return delegate.write(device);
	}
}
