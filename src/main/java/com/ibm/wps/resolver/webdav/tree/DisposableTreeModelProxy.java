package com.ibm.wps.resolver.webdav.tree;

import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.webdav.data.WebdavURI;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModel;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class simply delegates invocation on the wrapped data source. It
 * provides the ability to dispose the model instance once disposed.
 * 
 */
public class DisposableTreeModelProxy<T> implements DataSource {
    protected final static String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " //$NON-NLS-1$
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    private final static String LOG_CLASS = DisposableTreeModelProxy.class.getName();
    private final static Level LOG_LEVEL = Level.FINER;
    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS); 
    
    /**
     * Whether tracing at <code>LOG_LEVEL</code> was enabled on creation.
     */
    private final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    
    /**
     * The wrapped data source all calls are delegated to.
     */
    private final DataSource dataSource;

    /**
     * This instance is disposed once the data source got disposed too.
     */
    private final WebdavTreeModel<T> model;
    
    /**
     * Created using the URI provided by the wrapped data source as {@link WebdavURI}.
     */
    private final URI uri;
    
    /**
     * @param aDataSource
     *                    the <code>DataSource</code> instance to be proxyfied
     * @param aModel
     *                    the <code>WebdavTreeModel</code> instance to be
     * disposed when this data source will be closed
     */
    public DisposableTreeModelProxy(DataSource aDataSource, WebdavTreeModel<T> aModel) throws URISyntaxException {
        // Dispose closes the wrapped source and then disposes the model. Every other call passes
        // straight through, except getURI.
        super();

        assert aDataSource != null;
        assert aModel != null;
        
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "DisposableTreeModelProxy(aDataSource, aModel)", new Object[]{aDataSource.getClass(), aModel.getClass()}); //$NON-NLS-1$
        
        // Both fields are set before the wrapped source's URI is read on the next line.
        model = aModel;
        dataSource = aDataSource;
        // A null URI stays null. Otherwise it is converted once here, so a URISyntaxException
        // comes from the constructor and never from getURI.
        URI tmp = dataSource.getURI();
        
        // Makes sure it is a valid WebDAV URI instance
        uri = tmp != null ? WebdavURI.newInstance(tmp) : null;

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "DisposableTreeModelProxy(aDataSource, aModel)"); //$NON-NLS-1$
    }
    
    /**
     * Closes the data source and disposes the model.
     * @see com.ibm.portal.resolver.data.DataSource#dispose()
     */
    public void dispose() {
        // This local flag shadows the final field, so dispose uses the level in effect now rather
        // than at creation.
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "dispose()"); //$NON-NLS-1$
        
        // The source is disposed first. If that throws, the model is not disposed.
        dataSource.dispose();
        model.dispose();
        
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "dispose()"); //$NON-NLS-1$
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSource#getContentType()
     */
    public String getContentType() {
        // This passes the call through unchanged, as do the other getters except getURI.
        return dataSource.getContentType();
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSource#getCreated()
     */
    public Date getCreated() {
        return dataSource.getCreated();
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSource#getExpiration()
     */
    public Date getExpiration() {
        return dataSource.getExpiration();
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSource#getLastModified()
     */
    public Date getLastModified() {
        return dataSource.getLastModified();
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSource#getParameters()
     */
    public Map<String, String[]> getParameters() {
        return dataSource.getParameters();
    }

    /**
     * Created using {@link WebdavURI#newInstance(URI)}.
     * @see com.ibm.portal.resolver.data.DataSource#getURI()
     */
    public URI getURI() {
        // Returns the URI converted at construction, or null if the wrapped source had none.
        return uri;
    }
}
