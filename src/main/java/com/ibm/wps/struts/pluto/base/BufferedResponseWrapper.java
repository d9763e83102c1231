package com.ibm.wps.struts.pluto.base;

import java.io.IOException;
import java.io.InputStream;

import javax.portlet.RenderResponse;

/** 
 * Buffered Response Wrapper interface. 
 * A Response that buffers in an output stream for easy retrieval
 * at a later date.
 */
public interface BufferedResponseWrapper extends RenderResponse
{   
    /** 
     * Provides an InputStream reading the content of the attached output stream. 
     * @return InputStream
     * @throws IOException if error occurs while getting input stream from response 
     */
    public InputStream getInputStream() throws IOException;

}
