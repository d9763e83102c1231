/*
 * Upload configuration for the WebDAV PROPFIND method as a single shared instance. Its constructor
 * adds the PROPFIND sink factory and then the common WebDAV entries; it answers 207 Multi-Status
 * and needs no invalidation.
 */
package com.ibm.wps.resolver.servlet.upload.webdav;

import com.ibm.portal.resolver.webdav.data.PropFindDataSinkFactory;
import com.ibm.wps.resolver.servlet.upload.UploadConfig;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;

/**
 * PROPFIND
 */
public class PropFindUploadConfig extends AbstractWebdavUploadConfig {

    /** 
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    public static final UploadConfig SINGLETON = new PropFindUploadConfig();
    
    private PropFindUploadConfig() {
        add(PropFindDataSinkFactory.class);
        addWebdavDefault();
    }

    public String getMethod() {
        return "PROPFIND";
    } 

    public int getStatus() {
        // 207 Multi-Status, as a literal because the servlet API defines no constant for it.
        return 207;
    }

    /**
     * Reading back resolves to SINGLETON, and the empty writeObject keeps the stream free of
     * fields.
     */
    private Object readResolve() throws ObjectStreamException { return SINGLETON; }

    private void writeObject(ObjectOutputStream out) throws IOException {}

    public boolean requiresInvalidation() { return false; }
}
