package com.ibm.portal.state.accessors.expansionstates;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.exceptions.MissingUniqueNameException;
import com.ibm.portal.state.accessors.exceptions.UnknownUniqueNameException;

import java.util.Set;

/**
 * The ExpansionStatesAccessorController allows controlled access to the
 * current state of navigation nodes for a given request.
 */
public interface ExpansionStatesAccessorController
    extends ExpansionStatesAccessor
{
    /**
     * Runs expansion state calculation for the specified ListModel object. If the reset
     * argument is set to true, all other expansion states will be reseted. 
     * 
     * @param listModel
     * @param reset 
     */
    void setExpansionState (ListModel listModel, boolean reset);
    
    /**
     * Sets the expansion state for an object.
     * 
     * @param objectID
     *          An objectID for the object the expanded state will be set
     * @param expanded
     *          A boolean indicating whether the object shall be expanded or not.
     * @see ExpansionStatesAccessor#isExpanded(ObjectID)          
     */
    void setExpansionState (ObjectID objectID, boolean expanded);
    
    /**
     * Sets the expansion state for an object.
     * 
     * @param uniqueName
     *          An uniqueName for the object the expanded state will be set
     * @param expanded
     *          A boolean indicating whether the object shall be expanded or not.
     * @see ExpansionStatesAccessor#isExpanded(String)    
     * @see ExpansionStatesAccessor#isExpanded(ObjectID)  
     * @throws MissingUniqueNameException
     *          iff uniqueName is null
     * @throws UnknownUniqueNameException
     *          iff there is no object that has the specified uniqueName         
     */
    void setExpansionState (String uniqueName, boolean expanded)
        throws MissingUniqueNameException, UnknownUniqueNameException;

    /**
     * Sets the toggled state for an object.
     * 
     * @param objectID
     *          an objectID for the object the toggled state will be set
     * @param toggled
     *          a boolean indicating whether the object shall be toggled or not.
     * @see ExpansionStatesAccessor#isToggled(ObjectID)          
     */
    void setToggled(ObjectID objectID, boolean toggled);

    /**
     * Sets the toggled state for an object.
     * 
     * @param uniqueName
     *          an uniqueName for the object the toggled state will be set
     * @param toggled
     *          a boolean indicating whether the object shall be toggled or not.
     * @see ExpansionStatesAccessor#isToggled(String)     
     * @see ExpansionStatesAccessor#isToggled(ObjectID)  
     * @throws MissingUniqueNameException
     *          iff uniqueName is null
     * @throws UnknownUniqueNameException
     *          iff there is no object that has the specified uniqueName         
     */
    void setToggled(String uniqueName, boolean toggled)
        throws MissingUniqueNameException, UnknownUniqueNameException;
        
    /**
     * Returns all toggled navigation nodes for the request that is represented by this
     * accessor. Also see ExpansionStatesAccessor.getToggled, which is identical.
     * 
     * @return
     *          A copy of the internal set of toggled navigation nodes. Modifications
     *          of this set have no side effects on the toggled navigation nodes for the
     *          given request that this accessor is associated with.
     */
    @Override
    Set getToggled ();
}
