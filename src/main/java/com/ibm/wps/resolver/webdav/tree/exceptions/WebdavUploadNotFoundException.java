/*
 * Signals that a request carried no expected file upload body, keeping the form data stream that
 * was read so callers can reach it through the getter, and reporting HTTP status 415 through the
 * localized status interface.
 */
package com.ibm.wps.resolver.webdav.tree.exceptions;

import com.ibm.portal.LocalizedStatus;
import com.ibm.portal.resolver.streams.FormDataInputStream;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.webdav.WebdavMessages;
import com.ibm.wps.util.MessageCode;

/**
 * it transports upload related information about the fact that the 
 * expected file upload body is missing.
 */
public class WebdavUploadNotFoundException 
        extends WebdavTreeModelException implements LocalizedStatus, Constants {

	/** The serial version ID. */
	private static final long serialVersionUID = 615L;
	
	/** C'right. */
	protected static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2009 - "
			+ "All Rights reserved. US Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract "
			+ "with IBM Corp.";
	
	private static final MessageCode MSG_CODE = 
		WebdavMessages.WEBDAV_FORM_UPLOAD_MISSING_0;
	
	private final FormDataInputStream fis;

	public WebdavUploadNotFoundException(FormDataInputStream in) {
		// No message arguments are passed, so the message comes from the code alone.
		super(new Object[] { }, MSG_CODE);
		this.fis = in;
	}

	/**
	 * 415 is the HTTP status Unsupported Media Type.
	 */
	public int getStatus() {
		return 415;
	}

	/**
	 * Returns the same stream reference given to the constructor, which may be null if null was
	 * passed.
	 */
	public FormDataInputStream getFormDataInputStream() {
		return this.fis;
	}

}
