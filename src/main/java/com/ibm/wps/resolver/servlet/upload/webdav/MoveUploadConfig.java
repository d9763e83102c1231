/*
 * Upload configuration for the WebDAV MOVE method, available only through SINGLETON. It registers
 * the MOVE sink factory ahead of the common WebDAV entries, answers 201 Created and requests
 * invalidation.
 */
package com.ibm.wps.resolver.servlet.upload.webdav;

import com.ibm.portal.resolver.webdav.data.MoveDataSinkFactory;
import com.ibm.wps.resolver.servlet.upload.UploadConfig;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;

import javax.servlet.http.HttpServletResponse;

/**
 * MOVE
 */
public class MoveUploadConfig extends AbstractWebdavUploadConfig {

    /** 
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    public static final UploadConfig SINGLETON = new MoveUploadConfig();
    
    private MoveUploadConfig() {
        add(MoveDataSinkFactory.class);
        addWebdavDefault();
    }
    
    public String getMethod() {
        return "MOVE";
    }

    public int getStatus() {
        return HttpServletResponse.SC_CREATED;
    }

    /**
     * A serialized form carries no fields, and this swaps whatever is read back for the one shared
     * instance.
     */
    private Object readResolve() throws ObjectStreamException { return SINGLETON; }

    private void writeObject(ObjectOutputStream out) throws IOException {}

    /**
     * True, matching COPY, MKCOL and PROPPATCH.
     */
    public boolean requiresInvalidation() { return true; }
}
