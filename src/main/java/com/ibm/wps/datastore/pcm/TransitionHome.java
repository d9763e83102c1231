package com.ibm.wps.datastore.pcm;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

import javax.xml.namespace.QName;

/**
 * Every finder is scoped to one dialog definition. Transitions can be narrowed by their source
 * endpoint, given either by name or by object ID, and further by the source event. By name and
 * event a collection is returned. By object ID and event only a single transition is returned.
 * create takes the dialog, both endpoints and both events in one call. LOD_TITLE and
 * LOD_DESCRIPTION are indexes 0 and 1, and LOD_N_ENTRIES is their count, 2. These are the same
 * values as in DialogDefinitionHome and TransitionEndpointHome.
 */
public interface TransitionHome extends ResourceHome<Transition>, VirtualPortalShortIDAwareHome {
     
	/** Constant that indicates that the FindEntriesModifier should only load the title locale model.*/
	final static int LOD_TITLE         = 0;
  
	/** Constant that indicates that the FindEntriesModifier should only load the description locale model.*/
	final static int LOD_DESCRIPTION   = 1;
    
	/** Maximum number of valid LOD constants. */
	final static int LOD_N_ENTRIES     = 2;

    /**
	 * used to create a new transition
	 * @param dialogDesOID The object id of the dialog description
	 * @param sourceEndpointOID The source endpoint ObjectId
	 * @param sourceEvent The source event QName
	 * @param targetEndpointOID The target endpoint ObjectId
	 * @param targetEvent The target event QName
     */
    public Transition create(ObjectID dialogDesOID, ObjectID sourceEndpointOID, QName sourceEvent, ObjectID targetEndpointOID, QName targetEvent);

	/**
	 * Used to search for dialog transitions using a dialog description.
	 *  
	 * @param dialogDesOID the object ID of the dialog description to search for relevant transitions
     * @throws DataBackendException an error retrieving information
	 */
	public Collection<Transition> findByDialogDefinition(ObjectID dialogDesOID)
	 throws DataBackendException;
	
	
	/**
	 * used to search for dialog transitions using a dialog descruption and a source endpoint name 
	 *
	 * @param dialogDesOID the id of the dialog to search for relevant transitions
	 * @param sourceName the source name of the transitions that match
     * @throws DataBackendException an error retrieving information	 
	 */
	public Collection<Transition> findByDialogDefinitionAndTransitionSourceName(ObjectID dialogDesOID, String sourceName)
	 throws DataBackendException;

	
	 /**
	 * used to search for dialog transitions using a dialog definition and a source endpoint id 
	 * @param dialogDesOID the object ID of the dialog description to search for relevant transitions
	 * @param sourceObjectID The object ID of the source endpoint
     * @throws DataBackendException an error retrieving information	 
	 */
	public Collection<Transition> findByDialogDefinitionAndTransitionSourceObjectID(ObjectID dialogDesOID, ObjectID sourceObjectID)
		throws DataBackendException;

	/**
	 * Used to search for dialog transitions using a dialog definition, a source endpoint name, and source event name.
	 * 
	 * @param dialogDesOID the object id of the dialog description to search for relevant transition
	 * @param sourceName the name of the source endpoint to search for
	 * @param sourceEvent the QName of the source event to searhc for
     * @throws DataBackendException an error retrieving information	 
	 */
	public Collection<Transition> findByDialogDefinitionAndTransitionSourceNameAndEvent(ObjectID dialogDesOID, String sourceName, QName sourceEvent)
	 throws DataBackendException;

	/**
	 * Used to search for a dialog transition source event using a dialog reference, the source endpoint 
	 * object id reference, and the source event QName.
	 * 
	 * @param dialogDesOID the object id of the dialog description to search for relevant transition
	 * @param sourceObjectID the object id of the source endpoint
	 * @param sourceEvent the QName of the source event to searhc for
     * @throws DataBackendException an error retrieving information	 
	 */
	public Transition findByDialogDefinitionAndTransitionSourceObjectIDAndEvent(ObjectID dialogDesOID, ObjectID sourceObjectID, QName sourceEvent)
	 throws DataBackendException;

}
