/*
 * Portlet response whose captured output can be read back afterwards as an input stream.
 */
package com.ibm.wps.portlet.filters;

import java.io.IOException;
import java.io.InputStream;

import org.apache.jetspeed.portlet.PortletResponse;

public interface BufferedResponseWrapper extends PortletResponse {
    public InputStream getInputStream() throws IOException;
}
