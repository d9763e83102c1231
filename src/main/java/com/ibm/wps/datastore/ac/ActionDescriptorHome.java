package com.ibm.wps.datastore.ac;

import com.ibm.wps.util.DataBackendException;

/**
 * Factory for creating and finding action descriptors.
 * @see ActionDescriptor
 */
public interface ActionDescriptorHome extends ACResourceHome<ActionDescriptor> {

// indexes of the localized data entries
static final public int LOD_TITLE                   = 0;
/**
 * Index of the description among an action's localized entries. It must differ from LOD_TITLE.
 */
static final public int LOD_DESCRIPTION             = 1;
/**
 * One past the highest index: title 0 and description 1 give 2. A new entry would take index 2 and
 * raise this to 3.
 */
static final public int LOD_N_ENTRIES               = 2;

/**
 * Implicitly public static final, like the indexes above.
 */
static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Creates an action descriptor and returns it.
     * @return new action
     */
    public ActionDescriptor create();
    
    /**
     * Find an action by its name.
     * @param actionName unique name of the action
     * @return the corresponding action, null if no action was found
     */
    public ActionDescriptor findByName(String actionName) throws DataBackendException;
    
    /**
     * Find the ActionDescriptor corresponding to the unique ActionID
     * @param actionID the ID for the action
     * @return the corresponding ActionDescriptor
     */
    public ActionDescriptor findByID(long actionID) throws DataBackendException;
}
