package com.ibm.wps.resolver.webdav.tree.exceptions;

import com.ibm.portal.LocalizedStatus;
import com.ibm.portal.resolver.data.Addressable;
import com.ibm.wps.resolver.webdav.WebdavMessages;
import com.ibm.wps.util.MessageCode;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

/**
 * Summarizes the information about a non existing webdav resource. These may be
 * - an unknown addressing URI
 * - missing tree nodes inside the resource tree ?
 * 
 * The general trigger is a <code>null</code> value returned by the tree model
 * for a certain resoource URI.
 */
public class WebdavResourceNotFoundException extends WebdavTreeModelException 
        implements LocalizedStatus, Addressable {

	/** Copyright statement. */ 
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp." ;
    
    /** The message code describing the HTTP status line. */
    private static final MessageCode MESSAGE_CODE = WebdavMessages.WEBDAV_RESOURCE_NOT_FOUND_2;

    /** The serial version ID. */
    private static final long serialVersionUID = 1L;

    /** The associated resource URI. */
    private final URI uri;
    
    /** The list of passed parameters. */
    private final Map<String, String[]> params;

    /** The corresponding HTTP status line code. */
    private static final int STATUS_CODE = 404;


    /**
     * Constructor.
     * 
     * @param uri the request URI
     * @param params the request parameters
     */
    public WebdavResourceNotFoundException(URI uri, Map<String, String[]> params) {
    	// The message arguments are the URI and then the parameter map. Swapping them changes what
    	// the formatted message shows.
    	super(new Object[] { uri, params }, MESSAGE_CODE);
		this.uri = uri;
    	// Only the map reference is stored, so later changes to the caller's map show up here too.
    	this.params = params;
    }
    

 	/**
	 * Returns the named parameter map that was part of the original request.
	 *  
	 * @return the map containing the request parameters
	 * @see Addressable#getParameters()
	 */
    public Map<String, String[]> getParameters() {
		// Returns the stored map itself, which is null if null was passed to the constructor.
		return this.params;
	}


	/**
     * Returns the value 404, i.e. <em>NOT FOUND</em>.
     * 
     * @see com.ibm.portal.LocalizedStatus#getStatus()
     */
    public int getStatus() {
        // Always 404 NOT FOUND, for any URI or parameter set.
        return STATUS_CODE;
    }

    
    /**
     * Returns the failed URI (i.e., the URI that could not be mapped in the resource tree). 
     * 
     * @return the failed URI
     * @exception URISyntaxException thrown in case the URI was invalid
     * @see Addressable#getURI()
     */
    public URI getURI() throws URISyntaxException {
    	// The declared URISyntaxException only matches Addressable. This body never throws it and
    	// simply returns the stored URI, possibly null.
    	return this.uri;
    } 

}
