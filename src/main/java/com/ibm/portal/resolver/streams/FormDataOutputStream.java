package com.ibm.portal.resolver.streams;

/**
 * Writes a form submission (multipart/form-data) field by field.
 */
public abstract class FormDataOutputStream extends MultipartOutputStream {
}
