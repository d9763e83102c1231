package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Factory for creating and finding action set descriptors.
 * @see ActionSetDescriptor
 */
public interface ActionSetDescriptorHome extends ACResourceHome<ActionSetDescriptor> {
 
// indexes of the localized data entries
static final public int LOD_TITLE        = 0;
/**
 * Index of the description among an action set's localized entries. It must stay distinct from
 * LOD_TITLE and below LOD_N_ENTRIES.
 */
static final public int LOD_DESCRIPTION  = 1;
/**
 * Number of localized entries, one past the last index. With title at 0 and description at 1 this
 * is 2. Adding an entry means index 2 and a count of 3.
 */
static final public int LOD_N_ENTRIES    = 2;

/**
 * Creates an empty ActionSetDescriptor
 * @return new ActionSetDescriptor
 */
public ActionSetDescriptor create();

/**
 * Find the ActionSetDescriptor corresponding to the unique ID
 * @param ID actionsetID
 * @return the corresponding ActionSetDescriptor
 */
public ActionSetDescriptor findByID(long ID) throws DataBackendException;

/**
 * Search an ActionSet that has a unique name.
 *
 * @param uniqueName Name of the ActionSet
 * @return ActionSet that is searched for by using the uniqueName.
 * @exception DataBackendException if the query fails
 */
public ActionSetDescriptor findByUniqueName(String uniqueName) throws DataBackendException;

/**
 * Returns a List of the ActionSetDescriptors applicable to the given object
 * @param oid ObjectID
 * @return a List of the applicable ActionSetDescriptors
 * @exception DataBackendException if the query fails
 */
public List<ActionSetDescriptor> findByApplicability(ObjectID oid) throws DataBackendException;

}
