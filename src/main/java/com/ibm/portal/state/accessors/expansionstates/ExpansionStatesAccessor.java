package com.ibm.portal.state.accessors.expansionstates;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.Accessor;
import com.ibm.portal.state.accessors.exceptions.MissingUniqueNameException;
import com.ibm.portal.state.accessors.exceptions.UnknownUniqueNameException;

import java.util.Set;

/**
 * The ExpansionStatesAccessor allows access to the current state of
 * navigation nodes with respect to the request that is represented by
 * this accessor.
 */
public interface ExpansionStatesAccessor
    extends Accessor
{
    /**
     * Determines whether or not the specified navigation node is expanded
     * <p>
     * Navigation nodes are expanded iff the toggle state of any of their ancestors
     * in the navigation hierarchy is set. The node itself is considered being its
     * own ascendant.
     *
     * @param objectID
     *          the node identifier
     * @return
     *          true if the node is expanded, else false
     */
    boolean isExpanded(ObjectID objectID);
    
    /**
     * Determines whether or not the specified navigation node is expanded
     * <p>
     * Navigation nodes are expanded iff the toggle state of any of their ancestors
     * in the navigation hierarchy is set. The node itself is considered being its
     * own ascendant.
     *
     * @param uniqueName
     *          the unique name for the node
     * @return
     *          true if the node is expanded, else false
     * @throws MissingUniqueNameException
     *          iff uniqueName is null
     * @throws UnknownUniqueNameException
     *          iff there is no object that has the specified uniqueName
     */
    boolean isExpanded(String uniqueName)
        throws MissingUniqueNameException, UnknownUniqueNameException;

    /**
     * Returns whether a navigation node is toggled with respect to the request that is
     * represented by this accessor. The toggle state is used to decide whether or not
     * its direct children should be displayed.
     * 
     * @param objectID
     *          a reference to the object the toggle state is queried for
     *          
     * @return
     *          true if the toggle state is set for the object, else false
     */  
    boolean isToggled(ObjectID objectID);

    /**
     * Returns whether a navigation node is toggled with respect to the request that is
     * represented by this accessor. The toggle state is used to decide whether or not
     * its direct children should be displayed.
     * 
     * @param uniqueName
     *          the unique name of the object the toggle state is queried for
     *          
     * @return
     *          true if the toggle state is set for the object, else false
     * @throws MissingUniqueNameException
     *          iff uniqueName is null
     * @throws UnknownUniqueNameException
     *          iff there is no object that has the specified uniqueName
     */  
    boolean isToggled(String uniqueName)
        throws MissingUniqueNameException, UnknownUniqueNameException;

    /**
     * Returns all toggled navigation nodes for the request that is represented by this
     * accessor.
     * 
     * @return
     *          A copy of the internal set of toggled navigation nodes. Modifications
     *          of this set have no side effects on the toggled navigation nodes for the
     *          given request that this accessor is associated with.
     */
    Set getToggled ();
}
