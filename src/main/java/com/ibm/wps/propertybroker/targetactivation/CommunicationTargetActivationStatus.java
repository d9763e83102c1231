package com.ibm.wps.propertybroker.targetactivation;

/**
 * Enum for the action activation status.
 * These values are used in the default action activation implementation 
 *
 */
public enum CommunicationTargetActivationStatus
{
    ACTIVE, 
    INACTIVE,
    /**
     * No status was stored; readers then fall back to the endpoint's initial activation value.
     */
    UNDEFINED;
}
