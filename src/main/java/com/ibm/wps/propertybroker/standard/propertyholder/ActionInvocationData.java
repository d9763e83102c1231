package com.ibm.wps.propertybroker.standard.propertyholder;

/**
 * A property value and the actions that are to be invoked with it.
 */
public interface ActionInvocationData {

    /** Returns the property value to pass to the actions. */
    PropertyValueHolder getPropertyValue();

    /** Returns the actions to invoke. */
    ActionHolder[] getActions();

    /** Sets how often the data was activated. */
    void setActivationCount(int count);

    /** Returns how often the data was activated, -1 if never set. */
    int getActivationCount();
}
