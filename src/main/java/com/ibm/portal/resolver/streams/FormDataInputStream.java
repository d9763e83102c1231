package com.ibm.portal.resolver.streams;

import java.io.IOException;
import java.nio.charset.Charset;

import javax.mail.internet.ContentDisposition;
import javax.mail.internet.ContentType;

/**
 * Reads a form submission (multipart/form-data) field by field.
 */
public abstract class FormDataInputStream extends MultipartInputStream {

	/**
	 * A field of the form: a parameter or an uploaded file.
	 */
	public abstract static class Entry extends MultipartInputStream.Entry {

		/**
		 * @return the name of the form field
		 */
		public abstract String getName();

		/**
		 * @return the content disposition header of the field, with its name and file name
		 */
		public abstract ContentDisposition getContentDisposition();

		/**
		 * @return the charset the field's text is encoded with
		 */
		public abstract Charset getCharset();
	}

	@Override
	public abstract Entry getNextEntry() throws IOException;

	/**
	 * @return whether the content type is that of a form submission, multipart/form-data
	 */
	public static boolean matches(ContentType contentType) {
		return contentType.match("multipart/form-data");
	}
}
