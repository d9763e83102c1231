package com.ibm.wps.state.outputmediators;

import com.ibm.wps.state.xml.XMLWriter;

import java.io.IOException;

/**
 * Title:        UrlOutputFactory
 */
public interface UrlOutputFactory {
    /**
     * @exception IOException
     */
    public XMLWriter getWriter() throws IOException;
}
