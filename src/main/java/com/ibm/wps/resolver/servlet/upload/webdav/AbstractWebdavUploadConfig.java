/*
 * Base for the WebDAV upload configurations, giving each one the shared WebDAV factory type plus
 * the inherited defaults.
 */
package com.ibm.wps.resolver.servlet.upload.webdav;

import com.ibm.portal.resolver.webdav.data.WebdavDataSinkFactory;
import com.ibm.wps.resolver.servlet.upload.AbstractUploadConfig;

/**
 * Base class for the WebDAV upload configurations
 */
public abstract class AbstractWebdavUploadConfig extends AbstractUploadConfig {

    /** 
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    public static final Class<WebdavDataSinkFactory> WEBDAV_BASE_CLASS = WebdavDataSinkFactory.class; 

    /**
     * Subclasses call this after adding their own factory, so that factory is added before the
     * WebDAV base type and the defaults.
     */
    protected final void addWebdavDefault() {
        add(WEBDAV_BASE_CLASS);
        addDefault();
    }
}
