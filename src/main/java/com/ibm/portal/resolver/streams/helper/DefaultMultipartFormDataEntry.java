package com.ibm.portal.resolver.streams.helper;

import javax.mail.internet.ContentDisposition;
import javax.mail.internet.ParseException;

/**
 * The headers of a form field: its content disposition names the field and, for an uploaded
 * file, the file name.
 */
public class DefaultMultipartFormDataEntry extends DefaultMultipartEntry {

	private static final String CONTENT_DISPOSITION = "Content-Disposition";

	/**
	 * @param aName
	 *            the name of the form field
	 */
	public void setContentDisposition(final String aName) throws ParseException {
		setContentDisposition(aName, null);
	}

	/**
	 * @param aName
	 *            the name of the form field
	 * @param aFileName
	 *            the name of the uploaded file, or null for a plain parameter
	 * @throws ParseException
	 *             if the header cannot be formed
	 */
	public void setContentDisposition(final String aName, final String aFileName) throws ParseException {
		final ContentDisposition disposition = new ContentDisposition();
		disposition.setDisposition("form-data");
		disposition.setParameter("name", aName);
		if (aFileName != null) {
			disposition.setParameter("filename", aFileName);
		}
		setHeader(CONTENT_DISPOSITION, disposition.toString());
	}
}
