/*
 * Base for data sources whose request names a second resource: it reads the Destination request
 * parameter and turns it into a URI, or null when the value is empty.
 */
package com.ibm.wps.resolver.webdav.factory;

import com.ibm.portal.resolver.helper.Parameters;
import com.ibm.wps.util.StringUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class TargetDataSourceImpl extends AbstractWebdavDataSource
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, "
                                                    + "5724-E76, "
                                                    + "5655-R17, "
                                                    + "and 5655-M44, "
                                                    + "(C) Copyright Example Vendor. "
                                                    + "2001, 2009 - "
                                                    + "All Rights reserved. "
                                                    + "US Government Users Restricted Rights - Use, duplication or disclosure "
                                                    + "restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final String LOG_CLASS          = TargetDataSourceImpl.class.getName();

    private static final Level LOG_LEVEL          = Level.FINER;

    private static final Logger LOGGER             = Logger.getLogger(LOG_CLASS);

    /**
     * Static so it works on any parameter map. Example: a Destination of "/dav/fs/b.txt" gives
     * that URI. A value that isStringNonEmpty rejects gives null, and text that is not a valid URI
     * throws URISyntaxException to the caller.
     */
    protected final static URI getDestination(Map<String, String[]> params) throws URISyntaxException
    {
        String lURI = Parameters.getParameter("Destination", params);
        URI result = StringUtils.isStringNonEmpty(lURI) ? new URI(lURI) : null;
        return (result);
    }

    /**
     * Applies the static version to this source's own request parameters.
     */
    protected URI getDestination() throws URISyntaxException
    {
        return (getDestination(getParameters()));
    }
}
