/*
 * Collects the eight per-method WebDAV upload configurations into one shared registry.
 * Serialization writes no fields, and deserialization resolves back to SINGLETON.
 */
package com.ibm.wps.resolver.servlet.upload.webdav;

import com.ibm.wps.resolver.servlet.upload.UploadConfigs;
import com.ibm.wps.resolver.servlet.upload.UploadConfigsImpl;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;

public class WebdavUploadConfigsImpl extends UploadConfigsImpl implements Serializable {

    /** 
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;
    
    public static final UploadConfigs SINGLETON = new WebdavUploadConfigsImpl();
    
    /**
     * Entries go in as PROPFIND, PROPPATCH, MKCOL, MOVE, COPY, LOCK, UNLOCK, SEARCH. Each is that
     * method's singleton, so the registry holds the same instances that any direct use of them
     * sees.
     */
    protected WebdavUploadConfigsImpl() {
        add(PropFindUploadConfig.SINGLETON);
        add(PropPatchUploadConfig.SINGLETON);
        add(MkColUploadConfig.SINGLETON);
        add(MoveUploadConfig.SINGLETON);
        add(CopyUploadConfig.SINGLETON);
        add(LockUploadConfig.SINGLETON);
        add(UnlockUploadConfig.SINGLETON);
        add(SearchUploadConfig.SINGLETON);
    }
    
    private void writeObject(ObjectOutputStream out) throws IOException {}
    
    /**
     * Whatever is read back becomes the one shared registry, which the constructor fills again, so
     * nothing needs to be written.
     */
    private Object readResolve() throws ObjectStreamException { return SINGLETON; }
}
