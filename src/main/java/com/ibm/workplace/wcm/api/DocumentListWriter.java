package com.ibm.workplace.wcm.api;

import java.io.IOException;
import java.util.Locale;

/**
 * Receives a document list (types, documents and their property values) in order, to write it
 * out in some format.
 */
public interface DocumentListWriter
{
    public void writeStartDocumentList(Locale locale) throws IOException;

    public void writeEndDocumentList() throws IOException;

    public void writeStartType(String type) throws IOException;

    public void writeEndType() throws IOException;

    public void writeStartDocument() throws IOException;

    public void writeEndDocument() throws IOException;

    public void writeStartProperty() throws IOException;

    public void writeEndProperty() throws IOException;

    public void writeValue(String value) throws IOException;
}
