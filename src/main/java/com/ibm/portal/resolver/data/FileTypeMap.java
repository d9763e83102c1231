package com.ibm.portal.resolver.data;

/**
 * Maps file names and content to MIME types.
 */
public abstract class FileTypeMap extends javax.activation.FileTypeMap {

	/**
	 * Maps the files of a type to a MIME type.
	 */
	public abstract void add(String filetype, String mimetype);

	/**
	 * @return the MIME type that stands for the given one, for instance the one of an alias
	 */
	public abstract String canonicalize(String mimetype);

	public abstract String getContentType(byte[] data);

	public abstract String getContentType(byte[] buffer, int offset, int length);
}
