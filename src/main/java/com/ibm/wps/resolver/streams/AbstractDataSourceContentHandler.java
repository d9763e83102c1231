/*
 * Passes every DataSourceContentHandler callback unchanged to a single delegate fixed at
 * construction. The class adds no state, checks or ordering of its own, so events reach the
 * delegate in exactly the order and with the exact arguments the caller uses. A subclass overrides
 * the callbacks it wants to change; used as is, an instance behaves exactly like its delegate.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.streams.DataSourceContentHandler;

import java.io.IOException;

/**
 * A subclass that overrides a callback without calling super keeps that event from ever reaching
 * the delegate.
 */
public class AbstractDataSourceContentHandler implements DataSourceContentHandler {
    //Source File Header-------------------------------------------------------
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44,"
        +" (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government"
        +" Users Restricted Rights - Use, duplication or disclosure restricted by"
        +" GSA ADP Schedule Contract with Sample Vendor.";

    //-------------------------------------------------------------------------
    /**
     * Delegate data source content handler.
     */
    private final DataSourceContentHandler delegate;

    //-------------------------------------------------------------------------
    /**
     * Create a data source content handler that delegates to the supplied content handler.
     * @param delegate The delegate content handler.
     */
    public AbstractDataSourceContentHandler(final DataSourceContentHandler delegate) {
        super();

        // Null is not checked, so a null delegate only shows up as a NullPointerException on the
        // first callback.
        this.delegate = delegate;
    }

    //-------------------------------------------------------------------------
    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.streams.DataSourceContentHandler#content(com.ibm.portal.resolver.data.DataSource)
     */
    @Override
    public void content(final DataSource aDataSource) throws IOException {
        // The same data source instance is forwarded; nothing is caught, so an IOException from
        // the delegate reaches the caller unchanged.
        delegate.content(aDataSource);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.streams.DataSourceContentHandler#endContent(com.ibm.portal.resolver.data.DataSource)
     */
    @Override
    public void endContent(final DataSource aDataSource) throws IOException {
        // The pairing of startContent with endContent is left to the caller and the delegate;
        // nothing here verifies it.
        delegate.endContent(aDataSource);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.streams.DataSourceContentHandler#endDataSource(com.ibm.portal.resolver.data.DataSource)
     */
    @Override
    public void endDataSource(final DataSource aDataSource) throws IOException {
        // Like every callback here, it has no effect beyond the delegate call, so the result
        // depends entirely on what the delegate does.
        delegate.endDataSource(aDataSource);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.streams.DataSourceContentHandler#endDocument()
     */
    @Override
    public void endDocument() throws IOException {
        // Nothing is released at the end of a document; the delegate stays bound, so a reused
        // instance keeps sending later documents to the same handler.
        delegate.endDocument();
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.streams.DataSourceContentHandler#endMetaData(com.ibm.portal.resolver.data.DataSource)
     */
    @Override
    public void endMetaData(final DataSource aDataSource) throws IOException {
        delegate.endMetaData(aDataSource);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.streams.DataSourceContentHandler#metaData(com.ibm.portal.resolver.data.DataSource)
     */
    @Override
    public void metaData(final DataSource aDataSource) throws IOException {
        // Metadata events are forwarded as they come, without checking that startMetaData was
        // called first.
        delegate.metaData(aDataSource);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.streams.DataSourceContentHandler#startContent(com.ibm.portal.resolver.data.DataSource)
     */
    @Override
    public void startContent(final DataSource aDataSource) throws IOException {
        delegate.startContent(aDataSource);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.streams.DataSourceContentHandler#startDataSource(com.ibm.portal.resolver.data.DataSource)
     */
    @Override
    public void startDataSource(final DataSource aDataSource) throws IOException {
        delegate.startDataSource(aDataSource);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.streams.DataSourceContentHandler#startDocument()
     */
    @Override
    public void startDocument() throws IOException {
        // No per-document state is reset here, because this class holds none apart from the
        // delegate.
        delegate.startDocument();
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.streams.DataSourceContentHandler#startMetaData(com.ibm.portal.resolver.data.DataSource)
     */
    @Override
    public void startMetaData(final DataSource aDataSource) throws IOException {
        delegate.startMetaData(aDataSource);
    }

    //-------------------------------------------------------------------------
}
