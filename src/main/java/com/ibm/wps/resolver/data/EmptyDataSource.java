package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.DataSource;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.state.utils.collections.Collections;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.Map;

/**
 * Data source that exposes the empty string as content. This is necessary since
 * even though a pseudo URI maybe configured we must still be able construct one
 * in the case when none is provided - for instance during a create action.
 * 
 * 
 */
public class EmptyDataSource
    implements DataSource, Constants
{

    /**
     * Field COPYRIGHT
     */
    private static final String  COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * The singleton instance.
     */
    public static final DataSource SINGLETON= new EmptyDataSource();

    /** 
     * @see com.ibm.portal.resolver.data.DataSource#getContentType()
     */
    @Override
    public String getContentType()
    {
        // The content type is fixed and does not depend on any state; this class has no fields, so
        // one shared instance serves all callers.
        return "application/octet-stream";
    }

    /** 
     * @see com.ibm.portal.resolver.data.DataSource#getExpiration()
     */
    @Override
    public Date getExpiration()
    {
        // Expiration, URI, created and last-modified are all null here, so callers must treat null
        // as absent.
        return null;
    }

    /** 
     * @see com.ibm.portal.resolver.data.DataSource#getParameters()
     */
    @Override
    @SuppressWarnings("unchecked")
    public Map<String,String[]> getParameters()
    {
        // The empty map comes from the project's own Collections helper, not java.util.
        return Collections.getEmptyMap();
    }

    /** 
     * @see com.ibm.portal.resolver.data.DataSource#getURI()
     */
    @Override
    public URI getURI() throws URISyntaxException
    {
        // URISyntaxException is declared by the interface but never thrown here.
        return null;
    }

    /** 
     * @see com.ibm.portal.resolver.data.DataSource#getCreated()
     */
    @Override
    public Date getCreated()
    {
        // Not for this source
        return null;
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSource#getLastModified()
     */
    @Override
    public Date getLastModified()
    {
        // Not for this source
        return null;
    }

    /** 
     * @see com.ibm.portal.resolver.data.DataSource#dispose()
     */
    @Override
    public void dispose()
    {
        // nothing to do
    }

}
