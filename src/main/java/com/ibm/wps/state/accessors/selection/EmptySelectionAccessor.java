/*
 * Serves views without a selection context with a stateless accessor whose every query answers
 * with nothing: null for the selection, for the selection URI and for both mapping lookups, and an
 * empty map for parameters. One shared SINGLETON instance is enough because no call reads or
 * changes any state, and dispose has nothing to release. None of the declared exceptions is ever
 * thrown.
 */
package com.ibm.wps.state.accessors.selection;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.exceptions.InvalidSelectionNodeIdException;
import com.ibm.portal.state.accessors.exceptions.MissingUniqueNameException;
import com.ibm.portal.state.accessors.exceptions.SelectionMappingInvalidException;
import com.ibm.portal.state.accessors.exceptions.UnknownUniqueNameException;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.net.URI;
import java.util.Collections;
import java.util.Map;

/**
 * Implementation of the selection accessors for
 * views that do not have a selection context.
 */
public class EmptySelectionAccessor
	implements SelectionAccessor
{
     private static final String
         COPYRIGHT =
         "Licensed Materials - Property of Example Vendor, " +
         "5724-E76, 5655-R17, and 5655-M44, " +
         "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
         "US Government Users Restricted Rights - Use, duplication " +
         "or disclosure restricted by GSA ADP Schedule Contract with " +
         "Example Vendor.";

    /**
     * Logger.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            EmptySelectionAccessor.class);

    /**
     * Singleton.
     */
    public static final SelectionAccessor SINGLETON
		= new EmptySelectionAccessor();

    /**
     * Constructor.
     */
    protected EmptySelectionAccessor()
    {
    }

    /**
     * @see com.ibm.portal.state.accessors.selection.SelectionAccessor#getSelection()
     */
    public ObjectID getSelection()
    {
        // A null result means there is no selection.
        return null;
    }

    /**
     * Returns no selection mapping.
     */
    public ObjectID getSelectionMapping(ObjectID source) throws SelectionMappingInvalidException
    {
        // No source has a mapping, so the argument is ignored, even when it is null.
        return null;
    }

    /**
     * Returns no selection mapping.
     */
    public ObjectID getSelectionMapping(String source) throws SelectionMappingInvalidException, MissingUniqueNameException, UnknownUniqueNameException
    	{
        // The unique name is ignored, so unknown or null names raise no MissingUniqueNameException
        // or UnknownUniqueNameException.
        return null;
    }

    /**
     * map containing our parameters.
     */
    protected static final Map EMPTY_PARAMS = Collections.EMPTY_MAP;
    
    /**
     * Returns the selection parameters, which are always empty.
     */
    public Map getParameters()
    {    
        // Collections.EMPTY_MAP is shared and immutable; a put on it throws
        // UnsupportedOperationException.
        return EMPTY_PARAMS;
    }
    
    /**
     * Returns no selection URI.
     */
	public URI getSelectionURI() throws InvalidSelectionNodeIdException
	{
		// No externalized selection exists, so no InvalidSelectionNodeIdException is thrown.
		return null;
	}
	
    /**
     * @see com.ibm.portal.state.accessors.selection.SelectionAccessor#dispose()
     */
    public void dispose() {
    	
    }
    

}
