/*
 * Base class for MIME bodies that keeps a content type; subclasses say whether the body is
 * multipart, and the copy constructor reuses the other body's ContentType object.
 */
package com.ibm.sdcommons.net.impl.mime;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

abstract public class AbstractMimeBody implements Serializable, MimeBody {

    private static final Log Debug = LogFactory.getLog(AbstractMimeBody.class);
   
    private ContentType fContentType;

    protected AbstractMimeBody(ContentType aType) {
        fContentType = aType;
    }
    
   /**
    * copy constructor
    */
    protected AbstractMimeBody(AbstractMimeBody aOther) {
        // Assigns the reference only, so both bodies share one ContentType instance.
        this.fContentType = aOther.fContentType;
        
    }
    
    /** 
     * Dumps attributes for debugging.
     */
    public String toString() {
        StringBuffer res = new StringBuffer();
        res.append("[ AbstractMimeBody [ ");
        res.append("<content-type> [ ");
        // A null content type is appended as the text "null".
        res.append(fContentType);
        res.append("]");
        res.append(" ] ]");
        return res.toString();
    }
    
    public abstract boolean isMultipart();

    public ContentType getContentType() {
        return fContentType;
    }
    
}
