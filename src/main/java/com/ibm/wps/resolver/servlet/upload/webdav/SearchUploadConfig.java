/*
 * Upload configuration for the WebDAV SEARCH method, exposed only as SINGLETON. The private
 * constructor adds the SEARCH sink factory and then the common WebDAV entries; it answers 200 and
 * needs no invalidation.
 */
package com.ibm.wps.resolver.servlet.upload.webdav;

import com.ibm.portal.resolver.webdav.data.SearchDataSinkFactory;
import com.ibm.wps.resolver.servlet.upload.UploadConfig;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;

/**
 * SEARCH
 */
public class SearchUploadConfig extends AbstractWebdavUploadConfig {

    /** 
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    public static final UploadConfig SINGLETON = new SearchUploadConfig();
    
    private SearchUploadConfig() {
        add(SearchDataSinkFactory.class);
        addWebdavDefault();
    }

    public String getMethod() {
        return "SEARCH";
    }

    public int getStatus() {
        return 200;
    }

    /**
     * Deserialization returns the shared instance; the empty writeObject means no fields are
     * written.
     */
    private Object readResolve() throws ObjectStreamException { return SINGLETON; }

    private void writeObject(ObjectOutputStream out) throws IOException {}

    public boolean requiresInvalidation() { return false; }
}
