/*
 * Declares an identifiable document that exposes its DocumentModel, can be serialized to a Writer,
 * and produces SerializedURL objects.
 */
package com.ibm.wps.state.docmanager;

import com.ibm.portal.Identifiable;
import com.ibm.portal.state.dom.DocumentModel;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface SerializedDocument extends Identifiable {
	/**
	 * @return <code>true</code> if this document is the global base document.
	 */
	public boolean isGlobalBase();

	DocumentModel getModel();

	/**
	 * Output goes to the caller's Writer and a Writer is returned; I/O failures propagate as
	 * IOException.
	 */
	Writer write(Writer aOut) throws IOException;

	SerializedURL newURL(HttpServletRequest aRequest, HttpServletResponse aResponse);
}
