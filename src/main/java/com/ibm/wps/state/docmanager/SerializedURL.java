/*
 * Declares a Disposable URL with protected and secure flags and a writeDispose method that writes
 * to a caller's Writer.
 */
package com.ibm.wps.state.docmanager;

import com.ibm.portal.Disposable;
import com.ibm.portal.URL;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.PostProcessorException;

import java.io.IOException;
import java.io.Writer;

public interface SerializedURL extends URL, Disposable {
	/**
	 * Takes the Boolean wrapper rather than boolean, so null is an accepted argument.
	 */
	void setProtected(final Boolean bFlag);

	void setSecure(final Boolean bFlag);

	Writer writeDispose(final Writer aOut) throws IOException, OutputMediatorException, PostProcessorException;

	String toString();
}
