package com.ibm.portal.resolver.webdav.data;

import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.webdav.WebdavContentHandlerFilter;

import java.io.IOException;

import org.xml.sax.ErrorHandler;

/**
 * The answer to a WebDAV method: the filter that writes the answer from the events of the request
 * body, and the handler of the errors found in that body.
 */
public interface WebdavDataSource extends DataSource {

    /**
     * Returns the filter of the request body.
     * 
     * @return the filter, or <code>null</code> if this source answers nothing
     */
    WebdavContentHandlerFilter getWebdavContentHandlerFilter() throws ResolutionException, IOException;

    ErrorHandler getErrorHandler();
}
