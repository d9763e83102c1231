/*
 * Upload configuration for the WebDAV MKCOL method as one shared instance. The private constructor
 * adds the MKCOL sink factory first, then the common WebDAV entries; success is 201 Created, and
 * invalidation is required.
 */
package com.ibm.wps.resolver.servlet.upload.webdav;

import com.ibm.portal.resolver.webdav.data.MkColDataSinkFactory;
import com.ibm.wps.resolver.servlet.upload.UploadConfig;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;

import javax.servlet.http.HttpServletResponse;

/**
 * MKCOL
 */
public class MkColUploadConfig extends AbstractWebdavUploadConfig {

    /** 
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    public static final UploadConfig SINGLETON = new MkColUploadConfig();
    
    private MkColUploadConfig() {
        add(MkColDataSinkFactory.class);
        addWebdavDefault();
    }

    public String getMethod() {
        return "MKCOL";
    }

    public int getStatus() {
        return HttpServletResponse.SC_CREATED;
    }

    /**
     * Any deserialized copy is replaced by SINGLETON; with the empty writeObject no state is
     * stored, since the constructor rebuilds it all.
     */
    private Object readResolve() throws ObjectStreamException { return SINGLETON; }

    private void writeObject(ObjectOutputStream out) throws IOException {}

    /**
     * True, as for COPY, MOVE and PROPPATCH.
     */
    public boolean requiresInvalidation() { return true; }
}
