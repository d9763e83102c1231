package com.ibm.portal.state;

import com.ibm.portal.InvalidatableTreeModel;
import com.ibm.portal.ListModel;
import com.ibm.portal.SearchableTreeModel;

/**
 * A StateModel is a data model that has a number of operations to
 * support storing and retrieving state information.
 * The operations to retrieve state information
 * are for a specified type of state. Defined types are expansion state,
 * portlet window state and portlet state.
 * @ibm-spi
 */
public interface StateModel extends SearchableTreeModel, InvalidatableTreeModel {
   /**
    * A null node selects global state in getState, getDefaultState and supportsType. getStates
    * documents no such case, so do not pass null there. supportsType answers per node and type, so
    * a type supported for one node need not be supported for another, and callers should check it
    * before relying on getState for that pair.
    */
   public static final String COPYRIGHT =
       "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
       "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
       "US Government Users Restricted Rights - Use, duplication or " +
       "disclosure restricted by GSA ADP Schedule Contract with " +
       "IBM Corp.";


    /**
     * Retrieves the state information for state type stored for node.
     * @param node the node for which data is stored, may be null for global state.
     * @param type the type of the state information to be retrieved.
     * @return the state data.
     */
    public Object getState(Object node,StateType type);

    /**
     * Gets the states stored for a node.
     * @param node the node for which data is stored.
     * @return the list of states stored for the node.
     */
    public ListModel getStates(Object node);

    /**
     * Gets the default state information for a certain node.
     * @param node the node for which data is stored, may be null for global state.
     * @param type the type of the state information to be retrieved.
     * @return the default state information.
     */
    public Object getDefaultState(Object node,StateType type);

   /**
     * Determines whether the state information for a certain type is supported by the model.
     * @param node the node for which data is stored, may be null for global state.
     * @param type the type of the state information.
     * @return whether the state type is supported.
     */
    public boolean supportsType(Object node,StateType type);
}
