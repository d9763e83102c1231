/*
 * Declares creation of a StateWriter for a charset and a DocumentModel, which may throw
 * IOException.
 */
package com.ibm.wps.state.xml;

import com.ibm.portal.state.dom.DocumentModel;

import java.io.IOException;
import java.nio.charset.Charset;

public interface StateWriterFactory {

    StateWriter newStateWriter(Charset charset, DocumentModel document)  throws IOException; 

}
