package com.ibm.wps.app.cai;

import com.ibm.portal.Localized;
import com.ibm.wps.app.cai.guid.GUID;
import com.ibm.wps.app.exceptions.CompositeApplicationException;

import java.util.Collection;

/**
 * This interface represents a single component belonging to a CompositeApplication. A BusinessComponent implements Localized
 * to allow the returning of portlet "supportedLocales" information. Implementers must provide necessary try, catch, throw to 
 * prevent runtime exceptions that will hose the chain
 * 
 *
 */
public interface BusinessComponent extends Localized
	{

	/**
	 * @return this component's display name. Must not be null, must not be empty.
	 */
	public String getName();

	/**
	 * @return this component's unique ID. Must not be null.
	 */
	public GUID getId();

	/**
	 * @return the ID of this component as a string. This should be in the 
	 * general form: "/myComponentID" since this ID will be treated as a file
	 * system path and relative here.
	 * 
	 * Once initialized, composite application has to provide immutable IDs for the components.
	 * There should be a getter for the components ID that, once initialized, MUST be immutable.
	 * IDs should be used to ensure the uniqueness and identity of the component.  
	 * 
	 */
	public String getBusinessComponentId();

	/**
	 * @return the Collection of Community ComponentRole resources
	 * defined for this component (naturally the default role Should
	 * always exist).
	 * 
	 * Roles must be resources (IDs)
	 * 
	 */
	public Collection getRoles();

	/**
	 * 
	 * @return object representing the runtime implementation of this component. Must not be null.
	 * @throws CompositeApplicationException 
	 */
	public Object getHandler() throws CompositeApplicationException	;
	
	/**
	 * @return get handler reference , indicates if a handler is set.
	 */
	public String getHandlerReference();

	}
