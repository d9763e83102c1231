package com.ibm.wps.model.serializers;

import com.ibm.portal.admin.MarkupList;

import java.io.IOException;
import java.io.Writer;

/**
 * TODO: Text Markup does not respect Locale!
 */
public interface HTMLMarkupModelSerializer {

    /**
     * Serializes a markup list to writer
     * 
     * @param markupList
     *            markup list
     * @param writer
     *            the place where the output is written to
     * @throws IOException
     *             any exception
     * 
     */
    public void write(MarkupList markupList, Writer writer)
            throws IOException;

}
