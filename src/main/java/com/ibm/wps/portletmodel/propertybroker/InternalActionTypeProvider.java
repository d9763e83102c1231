/*
 * Gives access to an object's internal ActionType value.
 */
package com.ibm.wps.portletmodel.propertybroker;

public interface InternalActionTypeProvider
{

    public ActionType getInternalActionType();
    
}
