/*
 * Upload configuration for the WebDAV PROPPATCH method, kept as one instance. It registers the
 * PROPPATCH sink factory before the common WebDAV entries, answers 207 Multi-Status and, unlike
 * PROPFIND, asks for invalidation.
 */
package com.ibm.wps.resolver.servlet.upload.webdav;

import com.ibm.portal.resolver.webdav.data.PropPatchDataSinkFactory;
import com.ibm.wps.resolver.servlet.upload.UploadConfig;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;

/**
 * PROPPATCH
 */
public class PropPatchUploadConfig extends AbstractWebdavUploadConfig {

    /** 
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    public static final UploadConfig SINGLETON = new PropPatchUploadConfig();
    
    private PropPatchUploadConfig() {
        add(PropPatchDataSinkFactory.class);
        addWebdavDefault();
    }
    
    public String getMethod() {
        return "PROPPATCH";
    }

    public int getStatus() {
        return 207;
    }

    /**
     * Any instance read from a stream is replaced by SINGLETON; writeObject deliberately stores
     * nothing.
     */
    private Object readResolve() throws ObjectStreamException { return SINGLETON; }

    private void writeObject(ObjectOutputStream out) throws IOException {}

    /**
     * True, as for COPY, MKCOL and MOVE.
     */
    public boolean requiresInvalidation() { return true; }
}
