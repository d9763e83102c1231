/*
 * Upload configuration for the WebDAV UNLOCK method as one shared instance. Its constructor
 * registers the UNLOCK sink factory ahead of the common WebDAV entries; success is 204 No Content,
 * so no body is expected, and no invalidation is needed.
 */
package com.ibm.wps.resolver.servlet.upload.webdav;

import com.ibm.portal.resolver.webdav.data.UnlockDataSinkFactory;
import com.ibm.wps.resolver.servlet.upload.UploadConfig;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;

import javax.servlet.http.HttpServletResponse;

/**
 * UNLOCK
 */
public class UnlockUploadConfig extends AbstractWebdavUploadConfig {

    /** 
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    public static final UploadConfig SINGLETON = new UnlockUploadConfig();
    
    private UnlockUploadConfig() {
        add(UnlockDataSinkFactory.class);
        addWebdavDefault();
    }

    public String getMethod() {
        return "UNLOCK";
    }

    public int getStatus() {
        return HttpServletResponse.SC_NO_CONTENT;
    }

    /**
     * Reading from a stream resolves to SINGLETON, and writeObject writes no fields.
     */
    private Object readResolve() throws ObjectStreamException { return SINGLETON; }

    private void writeObject(ObjectOutputStream out) throws IOException {}

    /**
     * False, like LOCK, PROPFIND and SEARCH.
     */
    public boolean requiresInvalidation() { return false; }
}
