/*
 * Provides a base WebDavDataFactory in which all twelve creators return null, whatever URI,
 * parameters, method or context they get. It holds no fields and reads no arguments, so one
 * instance behaves the same for every request. A subclass overrides the creators for the methods
 * its resources support, and any creator it leaves alone keeps reporting its method as unsupported
 * by returning null.
 */
package com.ibm.portal.resolver.webdav.data.helper;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.webdav.data.WebDavDataFactory;
import com.ibm.portal.resolver.webdav.data.WebdavDataSource;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import org.xml.sax.SAXException;

/**
 * A {@link WebDavDataFactory} that supports no method: each method returns <code>null</code>.
 * Implementations extend it and override the methods that they support.
 */
public class DefaultWebDavDataFactory implements WebDavDataFactory {

    /**
     * Declares SAXException along with IOException and ResolutionException although nothing here
     * is thrown, so an override that parses a request body keeps the same signature.
     */
    public WebdavDataSource newCopyDataSource(URI uri, String mode, Map<String, String[]> params, String method,
            Context ctx)
            throws IOException, SAXException, ResolutionException {
        return null;
    }

    public WebdavDataSource newDeleteDataSource(URI uri, String mode, Map<String, String[]> params, String method,
            Context ctx)
            throws IOException, SAXException, ResolutionException {
        return null;
    }

    public WebdavDataSource newLockDataSource(URI uri, String mode, Map<String, String[]> params, String method,
            Context ctx)
            throws IOException, SAXException, ResolutionException {
        return null;
    }

    public WebdavDataSource newMkColDataSource(URI uri, String mode, Map<String, String[]> params, String method,
            Context ctx)
            throws IOException, SAXException, ResolutionException {
        return null;
    }

    public WebdavDataSource newMoveDataSource(URI uri, String mode, Map<String, String[]> params, String method,
            Context ctx)
            throws IOException, SAXException, ResolutionException {
        return null;
    }

    /**
     * Null is returned for every URI, including the root collection, so no PROPFIND is answered
     * until a subclass overrides this.
     */
    public WebdavDataSource newPropFindDataSource(URI uri, String mode, Map<String, String[]> params,
            String method, Context ctx)
            throws IOException, SAXException, ResolutionException {
        return null;
    }

    public WebdavDataSource newPropPatchDataSource(URI uri, String mode, Map<String, String[]> params,
            String method, Context ctx)
            throws IOException, SAXException, ResolutionException {
        return null;
    }

    /**
     * The second and fourth arguments are a base service URI and a return media type rather than a
     * mode and a method name, and both are ignored.
     */
    public WebdavDataSource newSearchDataSource(URI uri, String baseServiceURI, Map<String, String[]> params,
            String returnMediaType, Context ctx)
            throws IOException, SAXException, ResolutionException {
        return null;
    }

    public WebdavDataSource newUnlockDataSource(URI uri, String mode, Map<String, String[]> params, String method,
            Context ctx)
            throws IOException, SAXException, ResolutionException {
        return null;
    }

    /**
     * Returns a plain DataSource, without the filter and error handler of the WebDAV sources, and
     * it is still null.
     */
    public DataSource newGetDataSource(URI uri, String mode, Map<String, String[]> params, Context ctx)
            throws IOException, ResolutionException {
        return null;
    }

    /**
     * Both sink creators ignore the method string like the rest; an override that handles several
     * write methods can branch on it.
     */
    public DataSink newCreateDataSink(URI uri, String mode, Map<String, String[]> params, String method,
            Context ctx)
            throws IOException, ResolutionException {
        return null;
    }

    public DataSink newUpdateDataSink(URI uri, String mode, Map<String, String[]> params, String method,
            Context ctx)
            throws IOException, ResolutionException {
        return null;
    }
}
