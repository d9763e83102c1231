/*
 * Declares a disposable, identifiable writer that emits state to a Writer, reporting SAX or I/O
 * failures.
 */
package com.ibm.wps.state.xml;

import com.ibm.portal.Disposable;
import com.ibm.portal.Identifiable;

import java.io.IOException;
import java.io.Writer;

import org.xml.sax.SAXException;

public interface StateWriter extends Disposable, Identifiable {
    void write(Writer out) throws SAXException, IOException;
}
