package com.ibm.wps.datastore.ac;

import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

/**
 * Query all the action descriptions
 * 
 */
public interface ActionDescriptorHome extends ResourceHome<ActionDescriptor> {
	/**
	 * Implicitly public static final, so implementing classes inherit this constant.
	 */
	String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Use with LOD.
	 */

	public static final int LOD_TITLE = 0;

	/**
	 * LOD_TITLE and LOD_DESCRIPTION are the indices 0 and 1.
	 */
	public static final int LOD_DESCRIPTION = 1;

	/**
	 * Set to 2, one past the highest index above, which is the number of entries. If an index is
	 * added, keep this one past the highest.
	 */
	public static final int LOD_N_ENTRIES = 2;

    /**
     * Create an unsaved action descriptor.
	 * @category creator-finder
     * @return an unsaved ActionDescriptor resource that has just been created
     */
    public ActionDescriptor create();

    /**
     * Find an action description by its action unique name.
	 * @category creator-finder
	 * @param name
	 * @return <code>ActionDescriptor</code> representing the requested action
	 * @throws DataBackendException
     */
    public ActionDescriptor findByName(String name) throws DataBackendException;
    
	/**
	 * Find an action description by its ID.
	 * 
	 * @category creator-finder
	 * @param id   The ID of the ActionDescriptor to load
	 * @return     The loaded ActionDescriptor
	 * @throws DataBackendException
	 */
	public ActionDescriptor findByID(long id)	throws DataBackendException;
}
