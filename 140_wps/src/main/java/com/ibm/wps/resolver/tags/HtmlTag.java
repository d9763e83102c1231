package com.ibm.wps.resolver.tags;

import java.io.Writer;

/**
 * 
 * Tag for writing out HTML. 
 *
 */
public abstract class HtmlTag extends AbstractXmlTag {
      
    /**
     * Gets writer, which in case of HTML is the page context's out stream
     * 
     * @return writer.
     */
    protected Writer getWriter() {        
        // HTML goes directly to the page context's current out writer.
        return pageContext.getOut();
    }
    
}
