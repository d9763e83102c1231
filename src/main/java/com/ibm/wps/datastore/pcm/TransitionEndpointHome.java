package com.ibm.wps.datastore.pcm;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

/**
 * Every finder is scoped to one dialog definition. Lookup by name returns a single endpoint.
 * Lookup by portal resource returns a collection, so several endpoints of one dialog may share a
 * resource. create needs the dialog, the portal resource and the name together. LOD_TITLE and
 * LOD_DESCRIPTION are indexes 0 and 1. LOD_N_ENTRIES is their count, 2. These are the same values
 * as in DialogDefinitionHome and TransitionHome.
 */
public interface TransitionEndpointHome extends ResourceHome<TransitionEndpoint>, VirtualPortalShortIDAwareHome {
 
	
  /** Constant that indicates that the FindEntriesModifier should only load the title locale model.*/
  final static int LOD_TITLE         = 0;
  
  /** Constant that indicates that the FindEntriesModifier should only load the description locale model.*/
  final static int LOD_DESCRIPTION   = 1;
  
  /** Maximum number of valid LOD constants. */
  final static int LOD_N_ENTRIES     = 2;

  /**
     * Creates a new Transtion Endpoint.
     * This new entry MUST be associated with a valid dialog.
     * 
     * @param dialogObjectID the dialog object
     * @param portalResourceObjectID The transition endpoint's portal resource
     * @param name the name of the transition endpoint
     */
    public TransitionEndpoint create(ObjectID dialogObjectID, ObjectID portalResourceObjectID, String name);

    /**
     * Locates transition endpoints using the object id of a Dialog to reference.
     * This method will return all known transition endpoints associated
     * with the dialog object. 
     * @param dialogDesId object ID of the dialog definition to search for relevant transition endpoints
     * @return All the valid endpoints for the specified dialog
     * @throws DataBackendException an error retrieving information
     */
    public Collection<TransitionEndpoint> findByDialogDefinition(ObjectID dialogDesId) throws DataBackendException;
   
 
    /**
	 * used to search for dialog transition endpoints using the dialog definition and its name 
	 * @param dialogDesId object ID of the dialog definition to search for relevant transition endpoints
	 * @param name the name of the Endpoint to search for
	 * @return The Transition Endpoint for the dialog with the specified name.
     * @throws DataBackendException an error retrieving information
	 */
    public TransitionEndpoint findByDialogDefinitionAndName(ObjectID dialogDesId, String name)
    throws DataBackendException;

    /**
	 * Used to search for a dialog transition endpoint using a dialog definition and a portal resource id
	 *  
	 * @param dialogDesId the object ID of the dialog description to search for relevant endpoints
	 * @param portalResourceOID object ID of the portal resource
	 * @return The set of endpoints for the dialog with the specified portal resource object id.
     * @throws DataBackendException an error retrieving information
	 */
	public Collection<TransitionEndpoint> findByDialogDefinitionAndPortalResourceObjectID(ObjectID dialogDesId, ObjectID portalResourceOID)
	 throws DataBackendException;
	
}
