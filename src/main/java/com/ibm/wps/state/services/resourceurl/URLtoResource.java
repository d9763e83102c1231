/*
 * Renders one resource URL on demand. Each write resets the shared ResettableWriter onto the
 * caller's writer, sends the URL context's prefix, the stored path and the context's suffix
 * through it, and then closes it. ResourceURLServiceImpl creates these objects from the finder
 * service's result, with any leading slash removed. write logs I/O errors instead of throwing
 * them, writeCopy and writeDispose propagate them, and toString renders once and caches the text.
 */
package com.ibm.wps.state.services.resourceurl;

import com.ibm.portal.state.DisposableURL;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.UrlContext;
import com.ibm.wps.state.streams.ResettableWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public class URLtoResource implements DisposableURL {
    
    /**
     * Filled by the first toString call and never cleared, so later toString calls return the same
     * text without writing again.
     */
    protected String cache = null;
    /**
     * Reused for every write: it is reset onto each target writer and closed after the URL has
     * been written.
     */
    protected ResettableWriter urlFilter = null;
    protected final UrlContext ctx;
    protected final String themeURL;

    public URLtoResource(String themeURL, final ResettableWriter urlFilter, UrlContext urlContext) {
        this.ctx = urlContext;
        this.themeURL = themeURL;
        this.urlFilter = urlFilter;
    }

    /**
     * 
     * @see java.lang.Object#toString()
     */
    @Override
	public String toString() {
			
       if(cache == null) {
            StringWriter strBuffWrtr = new StringWriter();
            write(strBuffWrtr);
            cache = strBuffWrtr.toString();
       }
      return cache;
    }

    
    /**
     * 
     * @param  writer 
     * @throws IOException 
     */
    private Writer internalWrite(Writer writer) throws IOException {
        
        // start the buffering
        urlFilter.reset(writer);
        
        // Prefix, path and suffix all go through urlFilter rather than straight to the target
        // writer, so the filter sees the complete URL in order.
        ctx.writePrefix(urlFilter, null, Boolean.FALSE);                                     
        urlFilter.write(themeURL);
        ctx.writeSuffix(urlFilter, null, null);
        
        // return the writer for stream filter pattern compliance.

        urlFilter.close();
        return writer;
    }
    
    /**
     * 
     * @see com.ibm.portal.state.DisposableURL#write(java.io.Writer)
     */
    @Override
    public void write(final Writer writer) {
        try {
            internalWrite(writer);
        } catch(IOException e) {
            // An I/O failure is only logged; the caller receives no exception.
            LOGGER.message(100, "writer", null, e);
        }
    }
	

    /**
      *  @see com.ibm.portal.state.DisposableURL#writeCopy(java.io.Writer)
     */
    @Override
    public Writer writeCopy(Writer writer) throws IOException {

          // Same output as write, but an IOException reaches the caller, and the target writer is
          // returned for chaining.
          return internalWrite(writer);
    }

    /**
      *  @see com.ibm.portal.state.DisposableURL#writeDispose(java.io.Writer)
     */
    @Override
    public Writer writeDispose(Writer writer) throws IOException {
        try {
            return internalWrite(writer);
        } finally {
            // dispose runs even when writing fails; it releases nothing, so the object stays
            // usable afterwards.
            dispose();
        }
    }

    /**
     * 
     * @see com.ibm.portal.state.DisposableURL#dispose()
     */
    @Override
    public void dispose() {
        // Nothing to do
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";    

    /**
     * The Logger.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(URLtoResource.class);
    
}
