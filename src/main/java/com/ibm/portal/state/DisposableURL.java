/*
 * A URL that is also Disposable and writes itself in two ways, writeCopy and writeDispose. The two
 * default overloads add optional XML escaping on top of them. With escaping off they delegate
 * straight through. With escaping on they write the URL into a buffer and pass that text through
 * URLUtils.writeEscapedXML into the caller's writer.
 */
package com.ibm.portal.state;

import com.ibm.portal.Disposable;
import com.ibm.portal.URL;
import com.ibm.portal.state.exceptions.DocumentModelException;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.PostProcessorException;

import com.ibm.wps.state.utils.URLUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public interface DisposableURL
    extends URL, Disposable
{
    public String toString();

    public Writer writeCopy(Writer writer)
        throws IOException, OutputMediatorException, PostProcessorException,
               DocumentModelException;

    public Writer writeDispose(Writer writer)
        throws IOException, OutputMediatorException, PostProcessorException;

    /**
     * As {@link #writeCopy(Writer)}; with <code>escapeXML</code> the characters that XML markup
     * reserves are written as entities.
     */
    public default Writer writeCopy(Writer writer, boolean escapeXML)
        throws IOException, OutputMediatorException, PostProcessorException,
               DocumentModelException {
        // False means the plain overload writes directly and its returned writer is passed back.
        if (!escapeXML) {
            return writeCopy(writer);
        }
        // The URL is buffered first because escaping works on the finished string. The buffer
        // returned by writeCopy is ignored and the caller's writer is returned. If writeCopy
        // throws, nothing reaches the caller's writer.
        final StringWriter url = new StringWriter();
        writeCopy(url);
        URLUtils.writeEscapedXML(writer, url.toString());
        return writer;
    }

    /**
     * As {@link #writeDispose(Writer)}; with <code>escapeXML</code> the characters that XML markup
     * reserves are written as entities.
     */
    public default Writer writeDispose(Writer writer, boolean escapeXML)
        throws IOException, OutputMediatorException, PostProcessorException {
        if (!escapeXML) {
            return writeDispose(writer);
        }
        // Same buffering as writeCopy: escape the whole URL, then return the caller's writer.
        final StringWriter url = new StringWriter();
        writeDispose(url);
        URLUtils.writeEscapedXML(writer, url.toString());
        return writer;
    }
}
