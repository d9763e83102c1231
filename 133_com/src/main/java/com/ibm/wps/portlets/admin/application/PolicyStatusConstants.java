package com.ibm.wps.portlets.admin.application;

/**
 * Defines constants for policy status values.
 * 
 */
public class PolicyStatusConstants {
    
    /**
     * Holds copyright statement
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    // constants defining status values
    
    /**
     * overall status for an application size policy: all ok
     */
    public static final int CDO_POLICY_SIZE_STATUS_OK = 0;

    /**
    * overall status for an application size policy: alert
    */
    public static final int CDO_POLICY_SIZE_STATUS_ALERT = 1;

    /**
    * overall status for an application size policy: violation
    */
    public static final int CDO_POLICY_SIZE_STATUS_VIOLATION = 2;

    /**
     * overall status for an application size policy: unknown
     */
    public static final int CDO_POLICY_SIZE_STATUS_UNKNOWN = 3;

    /**
     * overall status for an application size policy: undetectable
     */
    public static final int CDO_POLICY_SIZE_STATUS_UNDETECTABLE = 4;
    
    /**
     * overall status for an application size policy: disabled
     */
    public static final int CDO_POLICY_SIZE_STATUS_DISABLED = 5;

    /**
     * overall status for an application access policy: all ok
     */
    public static final int CDO_POLICY_ACCESS_STATUS_OK = 0;

    /**
    * overall status for an application access policy: alert
    */
    public static final int CDO_POLICY_ACCESS_STATUS_ALERT = 1;

    /**
    * overall status for an application access policy: violation
    */
    public static final int CDO_POLICY_ACCESS_STATUS_VIOLATION = 2;

    /**
     * overall status for an application access policy: unknown
     */
    public static final int CDO_POLICY_ACCESS_STATUS_UNKNOWN = 3;

    /**
     * overall status for an application access policy: undetectable
     */
    public static final int CDO_POLICY_ACCESS_STATUS_UNDETECTABLE = 4;
    
    /**
     * overall status for an application access policy: disabled
     */
    public static final int CDO_POLICY_ACCESS_STATUS_DISABLED = 5;

    /**
     * overall status for an application modified policy: all ok
     */
    public static final int CDO_POLICY_MODIFIED_STATUS_OK = 0;

    /**
    * overall status for an application modified policy: alert
    */
    public static final int CDO_POLICY_MODIFIED_STATUS_ALERT = 1;

    /**
    * overall status for an application modified policy: violation
    */
    public static final int CDO_POLICY_MODIFIED_STATUS_VIOLATION = 2;

    /**
     * overall status for an application modified policy: unknown
     */
    public static final int CDO_POLICY_MODIFIED_STATUS_UNKNOWN = 3;

    /**
     * overall status for an application modified policy: undetectable
     */
    public static final int CDO_POLICY_MODIFIED_STATUS_UNDETECTABLE = 4;
    
    /**
     * overall status for an application modified policy: disabled
     */
    public static final int CDO_POLICY_MODIFIED_STATUS_DISABLED = 5;

    /**
     * overall status for an application policy: all ok
     */
    public static final int CDO_POLICY_OVERALL_STATUS_OK = 0;

    /**
    * overall status for an application policy: alert
    */
    public static final int CDO_POLICY_OVERALL_STATUS_ALERT = 1;

    /**
    * overall status for an application policy: not enabled
    */
    public static final int CDO_POLICY_OVERALL_STATUS_NOTENABLED = 2;

    /**
     * overall status for an application policy: unknown
     */
    public static final int CDO_POLICY_OVERALL_STATUS_UNKNOWN = 3;

    /**
     * overall status for an application policy: undetectable
     */
    public static final int CDO_POLICY_OVERALL_STATUS_UNDETECTABLE = 4;

}
