package com.ibm.portal.services.refresh;

import com.ibm.portal.ObjectID;

import java.io.Writer;

/**
 * Service to refresh portal assets (eg. IWidget definitions and Piazza layouts).
 *  
 * <p>** expose privileged API **
 */
public interface RefreshService
{
    /**
     * Interface fields are implicitly public, static and final, and this string is a compile-time
     * constant inlined into the classes that read it. Every method here reports failure through
     * the checked RefreshServiceException, which is abstract, so an implementation must throw a
     * concrete subclass. The String overload of refreshIWidgetDefinition may refresh another
     * version than the one named when that version is absent, so callers cannot rely on the
     * version argument alone to know what was refreshed.
     */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, " +
        "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Refresh the given IWidgetDefinition ID.
     * 
     * @param id the ObjectID of the definition to refresh.  Must not be null.
     * 
     * @throws RefreshServiceException
     */
    public void
    refreshIWidgetDefinition(ObjectID id)
    throws RefreshServiceException;
    
    /**
     * Refresh the given IWidgetDefinition ID.  If the given version is 
     * not found, the service will attempt to find another version matching 
     * the ID.
     * 
     * @param iWidgetDefinitionId the ID of the definition to refresh.  
     * Must not be null.
     * @param version the version of the definition to refresh.
     * 
     * @throws RefreshServiceException
     */
    public void
    refreshIWidgetDefinition(String iWidgetDefinitionId,
                             String version)
    throws RefreshServiceException;
    
    /**
     * The markup for this ID will be refreshed in the cache.
     * 
     * @param id the ID of the resource to refresh.  Must not be
     * null.
     * 
     * @throws RefreshServiceException
     */
    public void
    refreshPageLayout(ObjectID id)
    throws RefreshServiceException;

    
    /**
     * The markup for this layout ID will be refreshed in the cache and
     * the resulting markup will be written to the provided <code>Writer</code>.
     * 
     * If the provided ID is a project ID or workarea ID, the markup
     * for the first default page in that project or workarea will be refreshed.
     * This might not be known immediately (basically, first piazza access must
     * be performed to set this up) so it is possible that implementations might
     * have to do extra work to refresh in this case (and it is possible that the
     * method might fail if the portal cannot properly detect it's own preferences).
     * 
     * If the provided ID is a page ID or a fragment ID, the markup for that
     * page or fragment is refreshed.  This is the more simple case, and
     * is more likely to execute faster and correctly.
     * 
     * This method populates the provided writer with the markup that is
     * freshly obtained from the cache.
     * 
     * @param pageId the ID of the page or fragment to refresh.  If
     * a project or workarea ID is provided,
     * Must not be null.
     * @param writer the writer on which the markup is displayed when
     * it has been refreshed. Must not be null.
     *
     * @throws RefreshServiceException
     */
    public void
    refreshPageLayout(String pageId, Writer writer)
    throws RefreshServiceException;
    
}
