/*
 * Declares the factory that turns a URI and its request parameters into the object that answers a
 * WebDAV method. Nine methods return a WebdavDataSource, which supplies a content handler filter
 * for the request body, and these declare SAXException besides IOException and
 * ResolutionException. The GET method returns a plain DataSource and the create and update methods
 * return DataSinks; these three do not declare SAXException.
 */
package com.ibm.portal.resolver.webdav.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.exceptions.ResolutionException;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import org.xml.sax.SAXException;

/**
 * Creates the data sources and sinks that answer the WebDAV methods on a URI. A method returns
 * <code>null</code> when the URI does not support the method.
 */
public interface WebDavDataFactory {

    WebdavDataSource newCopyDataSource(URI uri, String mode, Map<String, String[]> params, String method,
            Context ctx) throws IOException, SAXException, ResolutionException;

    WebdavDataSource newDeleteDataSource(URI uri, String mode, Map<String, String[]> params, String method,
            Context ctx) throws IOException, SAXException, ResolutionException;

    WebdavDataSource newLockDataSource(URI uri, String mode, Map<String, String[]> params, String method,
            Context ctx) throws IOException, SAXException, ResolutionException;

    WebdavDataSource newMkColDataSource(URI uri, String mode, Map<String, String[]> params, String method,
            Context ctx) throws IOException, SAXException, ResolutionException;

    WebdavDataSource newMoveDataSource(URI uri, String mode, Map<String, String[]> params, String method,
            Context ctx) throws IOException, SAXException, ResolutionException;

    WebdavDataSource newPropFindDataSource(URI uri, String mode, Map<String, String[]> params, String method,
            Context ctx) throws IOException, SAXException, ResolutionException;

    WebdavDataSource newPropPatchDataSource(URI uri, String mode, Map<String, String[]> params, String method,
            Context ctx) throws IOException, SAXException, ResolutionException;

    /**
     * Unlike its siblings, it takes a base service URI where they take a mode, and a return media
     * type where they take the method name, so callers cannot pass it the same argument list.
     */
    WebdavDataSource newSearchDataSource(URI uri, String baseServiceURI, Map<String, String[]> params,
            String returnMediaType, Context ctx) throws IOException, SAXException, ResolutionException;

    WebdavDataSource newUnlockDataSource(URI uri, String mode, Map<String, String[]> params, String method,
            Context ctx) throws IOException, SAXException, ResolutionException;

    /**
     * Takes no method name, unlike the sinks and the other sources.
     */
    DataSource newGetDataSource(URI uri, String mode, Map<String, String[]> params, Context ctx)
            throws IOException, ResolutionException;

    DataSink newCreateDataSink(URI uri, String mode, Map<String, String[]> params, String method, Context ctx)
            throws IOException, ResolutionException;

    DataSink newUpdateDataSink(URI uri, String mode, Map<String, String[]> params, String method, Context ctx)
            throws IOException, ResolutionException;
}
