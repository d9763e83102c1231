package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.Identifiable;

/**
 * This represents the use status of a resource. The status indicates that <br>
 * <br>
 * <ul>
 * <li>a resource is being used and the number of time that it is in use</li>
 * <li>a resource is not being used</li>
 * </ul>
 * 
 * The interface has the following: <br>
 * <br>
 * <ul>
 * <li>method to retrieve the use status of the resource as a boolean value named: inUse</li>
 * <li>a method to return the number the time the resource is in use as an int number named: useCount.</li>
 * </ul>
 * 
 * <br>
 * 
 */
public interface UsageStatus extends Identifiable{

    /**
     * @return whether or not the resource is in use
     */
    public boolean isInUse();

    /**
     * @return the use count
     */
    public int getUseCount();

}
