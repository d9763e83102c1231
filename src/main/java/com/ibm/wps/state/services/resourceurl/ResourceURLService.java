package com.ibm.wps.state.services.resourceurl;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Decoration;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.accessors.exceptions.IconNotFoundException;
import com.ibm.portal.state.accessors.exceptions.InvalidResourceTypeException;
import com.ibm.portal.state.accessors.exceptions.ResourceNotFoundException;
import com.ibm.portal.state.accessors.url.PortalResources;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.Service;
import com.ibm.wps.state.accessors.url.UrlContext;
import com.ibm.wps.state.streams.ResettableWriter;

import java.util.Locale;

import javax.ccpp.Profile;

/**
 * <p>
 * <font color="red"><b>Title:</b></font><br>
 * ResourceURLService </p> <p>
 * <b><font color="red">Description:</font></b><br>
 * Service for URL rewritting support for resources.</p>
 */
public abstract class ResourceURLService extends Service {
    
    /**
     * Create a url wrapped resource for the specific resource name.
     * @param resourceName The resource name
     * @param resourceType The resource type
     * @param profile The CCPP profile to use for content negotiation
     * @param locale The current locale information
     * @param theme The theme or other decoration the resource belongs to
     * @param acceptHeader The HTTP accept header from the current client request
     * @param writer the holder object that wraps all necessary data to convert the url
     * @param urlContext the URL context to construct the url with
     * @return A Disposable URL that will provide the proper pointer to the requested resource.
     * @exception ResourceNotFoundException Thrown when the requested resource cannot be found
     */
    public abstract DisposableURL getResourceURL( String resourceName,
                                                         PortalResources.Type resourceType,
                                                         Profile profile, 
                                                         Locale locale,
                                                         Decoration theme,
                                                         String acceptHeader,
                                                         ResettableWriter writer,
                                                         UrlContext urlContext)
    	throws ResourceNotFoundException, InvalidResourceTypeException, ModelException; 

    /**
     * Create a url wrapped icon for the specific resource name.
     * @param resourceName The icon name
     * @param resourceType The resource type
     * @param iconState The state of the icon to select a variant of the icon
     * @param profile The CCPP profile to use for content negotiation
     * @param locale The client locale object for negotiate content
     * @param theme The theme or other decoration the resource belongs to
     * @param acceptHeader The HTTP Accept header from the current client request
     * @param writer the holder object that wraps all necessary data to convert the url
     * @param urlContext the URL context to construct the url with
     * @return A Disposable URL that will provide the proper pointer to the requested resource.
     * @exception IconNotFoundException Thrown when the requested icon cannot be found
     */
    public abstract DisposableURL getResourceURL( String resourceName, 
                                                         PortalResources.Type resourceType, 
                                                         PortalResources.State iconState, 
                                                         Profile profile, 
                                                         Locale locale,
                                                         Decoration theme,
                                                         String acceptHeader,
                                                         ResettableWriter writer,
                                                         UrlContext urlContext)
    	throws IconNotFoundException, ModelException;
    
    /**
     * The Logger.
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ResourceURLService.class);

    protected static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
}
