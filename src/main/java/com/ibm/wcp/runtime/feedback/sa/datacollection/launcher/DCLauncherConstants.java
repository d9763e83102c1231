package com.ibm.wcp.runtime.feedback.sa.datacollection.launcher;

import java.io.File;

/**
 * This is a constants class with all the static final components
 * used in the Data Collector portions for the feedback System.
 */
 
public class DCLauncherConstants {
   

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + 
                                  "5724-E76 and " +
                                  "5724-E77, " +
                                  "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
                                  "US Government Users Restricted Rights - Use, " +
                                  "duplication or disclosure restricted by GSA ADP " +
                                  "Schedule Contract with IBM Corp.";

	/**
	 * Counted in whatever unit the status-check loop uses. The name alone does not fix the unit.
	 */
	public static final int STATUS_CHECK_INTERVAL = 10;

	public static final int EJB_REMOTE_FAIL_THRESHOLD = 5;
    /**
     * This is built once, when the class loads. If server.root is unset, System.getProperty
     * returns null and StringBuffer appends the text "null", so the path then starts with "null".
     */
    public static final String DEFAULT_TEMP_LOCATION = new StringBuffer().append(System.getProperty("server.root")).append(File.separator).append("temp").toString();

	//----------------------------------------------
	//RecordHit return code values
	//----------------------------------------------
	public static final int TOTAL_RETURN_CODES = 14;

	/**
	 * Codes 0 to 3 are non-error outcomes and codes 4 to 13 are errors. The values run from 0 with
	 * no gaps, and TOTAL_RETURN_CODES is the highest code plus one, so a new code takes the next
	 * value and raises the total by one.
	 */
	public static final int RECORD_RC_I_SUCCESS = 0;                //record processed successfully
	public static final int RECORD_RC_I_DUPLICATE = 1;              //duplicate record was found
	public static final int RECORD_RC_I_FILTERED = 2;                //record was filtered
	public static final int RECORD_RC_I_SUCCESS_SESSIONIZATION_OFF = 3; //record processed successfully, 
	                                                            //but sessionization turned off

	//error codes
	public static final int RECORD_RC_E_INVALID_FORMAT = 4;         //invalid format for record
	public static final int RECORD_RC_E_ERROR_FINDING_PARSER = 5;         //parser not found
	public static final int RECORD_RC_E_ERROR_LOADING_PARSER = 6;         //error loading or instantiating parser
	public static final int RECORD_RC_E_ERROR_RUNNING_PARSER = 7;         //error running parser
	public static final int RECORD_RC_E_MISSING_SESSIONIZER = 8;         //sessionization plug-in not found
	public static final int RECORD_RC_E_ERROR_LOADING_SESSIONIZER = 9;   //error loading/instantiating sessionization plug-in
	public static final int RECORD_RC_E_ERROR_RUNNING_SESSIONIZER = 10;   //error during sessionization plug-in
	public static final int RECORD_RC_E_ERROR_ADDING_HIT = 11;   //error adding the hit
	public static final int RECORD_RC_E_REQUIRED_TOKENS_MISSING = 12;   //required token values not specified or tokenException
	/**
	 * This is the highest code, so it must stay equal to TOTAL_RETURN_CODES - 1.
	 */
	public static final int RECORD_RC_E_ERROR_CONTACTING_EJB = 13;   
}
