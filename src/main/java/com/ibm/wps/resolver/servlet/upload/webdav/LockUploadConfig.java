/*
 * Upload configuration for the WebDAV LOCK method, held as one shared instance. It registers the
 * LOCK sink factory before the common WebDAV entries, answers 200 and needs no invalidation.
 */
package com.ibm.wps.resolver.servlet.upload.webdav;

import com.ibm.portal.resolver.webdav.data.LockDataSinkFactory;
import com.ibm.wps.resolver.servlet.upload.UploadConfig;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;

/**
 * LOCK
 */
public class LockUploadConfig extends AbstractWebdavUploadConfig {

    /** 
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    public static final UploadConfig SINGLETON = new LockUploadConfig();
    
    private LockUploadConfig() {
        add(LockDataSinkFactory.class);
        addWebdavDefault();
    }

    public String getMethod() {
        return "LOCK";
    }

    public int getStatus() {
        return 200;
    }

    /**
     * Serialization writes nothing, and reading maps back to SINGLETON, so identity comparisons
     * still hold after a round trip.
     */
    private Object readResolve() throws ObjectStreamException { return SINGLETON; }

    private void writeObject(ObjectOutputStream out) throws IOException {}

    public boolean requiresInvalidation() { return false; }
}
