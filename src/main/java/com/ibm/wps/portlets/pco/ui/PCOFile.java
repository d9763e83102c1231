/*
 * Pairs a content element with its content format name; the constructor sets both, and null values
 * are stored as given.
 */
package com.ibm.wps.portlets.pco.ui;

import com.ibm.wps.portlets.pco.ui.requestparser.ContentElement;

public class PCOFile {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved."; //$NON-NLS-1$

	/**
	 * Package-private, unlike the public contentFormat, so only code in this package can read the
	 * element.
	 */
	ContentElement content = null;
	public String	contentFormat = ""; //$NON-NLS-1$
	public PCOFile(ContentElement _content, String _contentFormat){
		content = _content;
		contentFormat = _contentFormat;
	}

}
