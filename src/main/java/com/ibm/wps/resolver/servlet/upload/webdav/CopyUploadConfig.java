/*
 * Upload configuration for the WebDAV COPY method, kept as one shared instance. Its private
 * constructor registers the COPY sink factory and then the common WebDAV entries; it answers 201
 * Created and asks for invalidation.
 */
package com.ibm.wps.resolver.servlet.upload.webdav;

import com.ibm.portal.resolver.webdav.data.CopyDataSinkFactory;
import com.ibm.wps.resolver.servlet.upload.UploadConfig;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;

import javax.servlet.http.HttpServletResponse;

/**
 * COPY
 */
public class CopyUploadConfig extends AbstractWebdavUploadConfig {

    /** 
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    public static final UploadConfig SINGLETON = new CopyUploadConfig();
    
    private CopyUploadConfig() {
        add(CopyDataSinkFactory.class);
        addWebdavDefault();
    }

    public String getMethod() {
        return "COPY";
    }

    public int getStatus() {
        return HttpServletResponse.SC_CREATED;
    }

    /**
     * Deserializing yields SINGLETON, not a new object; the empty writeObject writes no fields, so
     * only the class identity travels.
     */
    private Object readResolve() throws ObjectStreamException { return SINGLETON; }

    private void writeObject(ObjectOutputStream out) throws IOException {}
    
    /**
     * True, like MKCOL, MOVE and PROPPATCH.
     */
    public boolean requiresInvalidation() { return true; }
}
