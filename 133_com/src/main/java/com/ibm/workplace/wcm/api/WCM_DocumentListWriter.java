/*
 * Adapts a DocumentListWriter so it can also be passed where a LibraryDocumentListWriter is
 * expected. Each write call is forwarded unchanged to the wrapped writer, so the start and end
 * nesting the caller produces reaches that writer in the same order.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.services.library.LibraryDocumentListWriter;

import java.io.IOException;
import java.util.Locale;

public class WCM_DocumentListWriter implements LibraryDocumentListWriter, DocumentListWriter
{
    private DocumentListWriter out;

    /**
     * Package-private, so only classes in this package can create the wrapper.
     */
    WCM_DocumentListWriter(DocumentListWriter out)
    {
        this.out = out;
    }

	public void writeEndDocument() throws IOException {
		out.writeEndDocument();
	}

	public void writeEndDocumentList() throws IOException {
		out.writeEndDocumentList();
	}

	public void writeEndProperty() throws IOException {
		out.writeEndProperty();
	}

	public void writeEndType() throws IOException {
		out.writeEndType();
	}

	public void writeStartDocument() throws IOException {
		out.writeStartDocument();
	}

	public void writeStartDocumentList(Locale locale) throws IOException {
		out.writeStartDocumentList(locale);
	}

	public void writeStartProperty() throws IOException {
		out.writeStartProperty();
	}

	public void writeStartType(String type) throws IOException {
		out.writeStartType(type);
	}

	public void writeValue(String value) throws IOException {
		out.writeValue(value);
	}
}
