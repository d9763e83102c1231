/*
 * Adapts raw report output to an EmailAttachment by writing a type code, a file name and a byte
 * array straight into the inherited fields. The int constants supply the type codes.
 */
package com.ibm.sa.external.reports;

import com.ibm.sa.util.net.smtp.EmailAttachment;

import java.io.Serializable;

public class ReportElementExtraData extends EmailAttachment implements Serializable {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// mimetypes
	public static final int TEXT = 0;
	public static final int HTML = 1;
	public static final int CSV = 2;
	public static final int XML = 3;
	public static final int JPEG = 10;
	public static final int GIF = 20;
	public static final int PNG = 30;
	
	/**
	 * The byte array is stored by reference, so later changes the caller makes to it show up in
	 * this attachment.
	 */
	public ReportElementExtraData(int pType, String pFilename, byte[] pData) {
		super();
		type = pType;
		filename = pFilename;
		data = pData;
	}

}
