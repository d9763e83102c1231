/*
 * Holds the integer codes for policy status in four groups: size, access, modified and overall.
 * Codes in different groups share the same values, so a bare number has meaning only alongside the
 * group it came from. The size, access and modified groups use the same six codes, 0 to 5, in the
 * same order. The overall group has five codes, 0 to 4, and has no violation or disabled code.
 */
package com.ibm.wps.portlets.admin.application;

/**
 * holder class for all policy status data
 */
public class PolicyStatusConstants {
	  private static final String COPYRIGHT =
	        "Licensed Materials - Property of Northwind, 5724-E76, 5655-R17, and 5655-M44, " +
	        "(C) Copyright Northwind Ltd. 2001, 2008 - All Rights reserved. " +
	        "US Government Users Restricted Rights - Use, duplication or disclosure " +
	        "restricted by GSA ADP Schedule Contract with Northwind Ltd.";
		
		/**
		 * Policy size status constants
		 */	
		public final static int CDO_POLICY_SIZE_STATUS_OK = 0;
		public final static int CDO_POLICY_SIZE_STATUS_ALERT = 1;
		public final static int CDO_POLICY_SIZE_STATUS_VIOLATION = 2;
		public final static int CDO_POLICY_SIZE_STATUS_UNKNOWN = 3;
		public final static int CDO_POLICY_SIZE_STATUS_UNDETECTABLE = 4;
		/**
		 * 5 is the highest size code; the access and modified groups end on the same value.
		 */
		public final static int CDO_POLICY_SIZE_STATUS_DISABLED = 5;
		
		/**
		 * Policy access behaviour status constants
		 */	
		public final static int CDO_POLICY_ACCESS_STATUS_OK = 0;
		public final static int CDO_POLICY_ACCESS_STATUS_ALERT = 1;
		public final static int CDO_POLICY_ACCESS_STATUS_VIOLATION = 2;
		public final static int CDO_POLICY_ACCESS_STATUS_UNKNOWN = 3;
		public final static int CDO_POLICY_ACCESS_STATUS_UNDETECTABLE = 4;
		public final static int CDO_POLICY_ACCESS_STATUS_DISABLED = 5;
		/**
		 * Policy modified behavior status constants
		 */	
		public final static int CDO_POLICY_MODIFIED_STATUS_OK = 0;
		public final static int CDO_POLICY_MODIFIED_STATUS_ALERT = 1;
		public final static int CDO_POLICY_MODIFIED_STATUS_VIOLATION = 2;
		public final static int CDO_POLICY_MODIFIED_STATUS_UNKNOWN = 3;
		public final static int CDO_POLICY_MODIFIED_STATUS_UNDETECTABLE = 4;
		public final static int CDO_POLICY_MODIFIED_STATUS_DISABLED = 5;
		
		/**
		 * Policy overall behavior status constants
		 */
		 public final static int CDO_POLICY_OVERALL_STATUS_OK = 0;
		 public final static int CDO_POLICY_OVERALL_STATUS_ALERT = 1;
		 /**
		  * Overall uses 2 for not enabled, while size, access and modified use 2 for violation, so
		  * an overall code must not be compared by number with the others.
		  */
		 public final static int CDO_POLICY_OVERALL_STATUS_NOTENABLED = 2;
		 public final static int CDO_POLICY_OVERALL_STATUS_UNKNOWN = 3;
		 public final static int CDO_POLICY_OVERALL_STATUS_UNDETECTABLE = 4;		
}
