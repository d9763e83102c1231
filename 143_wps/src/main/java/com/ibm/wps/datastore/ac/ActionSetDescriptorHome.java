package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Query all the action descriptions
 */
public interface ActionSetDescriptorHome extends ResourceHome<ActionSetDescriptor> {

	/**
	 * Use with LOD.
	 */

	public static final int LOD_TITLE = 0;

	/**
	 * Same index values as ActionDescriptorHome: title 0, description 1.
	 */
	public static final int LOD_DESCRIPTION = 1;

	/**
	 * Set to 2, one past the highest index, so it matches the number of entries. Keep it one past
	 * the highest if an index is added.
	 */
	public static final int LOD_N_ENTRIES = 2;

    /**
     * Create an unsaved action set descriptor.
     * @return an unsaved ActionSetDescriptor resource that has just been created
     */
    public ActionSetDescriptor create();
	

	/**
	 * Find an action description by its ID.
	 * 
	 * @param id  The ID of the ActionSetDescriptor to load
	 */
	public ActionSetDescriptor findByID(long id) throws DataBackendException;

    /**
     * Find an action description by its unique name.
     */
    public ActionSetDescriptor findByUniqueName(String name) throws DataBackendException;
    
    /**
     * Find the action sets that apply to any resource type that a resource of given objectid is an 
     * instance of. This is typically used by UIs to determine what operations are applicable to an instance.
     * @param resource
     * @return list with objects of type {@link ActionSetDescriptor}
     * @throws DataBackendException
     */
    public List<ActionSetDescriptor> findByApplicability(ObjectID resource) throws DataBackendException;
    
}
