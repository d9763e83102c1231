package com.ibm.wps.state.dom.delta;

import com.ibm.wps.state.xml.StateWriter;

import java.nio.charset.Charset;

/**
 * Interface of a <code>StateWriter</code> used by a <code>DeltaDocumentWriter</code>.
 */
public interface DeltaStateWriter extends StateWriter {

	/**
	 * This is used for re-initialization of this writer for re-use.
	 */
	public void reset(DeltaDocument aDocument, Charset aCharset);
}
