/*
 * Type-safe set of operation outcomes; the private constructor limits instances to the three
 * constants, so results can be compared with ==.
 */
package com.ibm.workplace.wcm.api;

/**
 * An enumeration of operation result types.
 */
class WCM_ResultType implements ResultType
{
    /**
     * Private constructor
     */
    private WCM_ResultType()
    {
    }

    public static final WCM_ResultType WCM_OPERATION_COMPLETE_SUCCESS = new WCM_ResultType();
    
    public static final WCM_ResultType WCM_OPERATION_SUCCESS_WITH_ERRORS = new WCM_ResultType();
    
    public static final WCM_ResultType WCM_LIBRARYLOCK_COULD_NOT_BE_OBTAINED = new WCM_ResultType();
}
