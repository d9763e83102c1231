/*
 * Holds a database connection, schema, properties, a date range, an offset, a locale, two
 * prefixes, two Vectors and a success flag in public fields. It moves the whole holder in and out
 * of an HTTP session under the single attribute name ATTRIBUTES. getAttributes and setAttributes
 * swallow every exception and report failure only as null or false.
 */
package com.ibm.sa.external.reports;

import com.ibm.sa.admin.reports.ReportConstants;

import java.sql.Connection;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpSession;

public class ReportElementParameters  {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public Connection dbConnection = null;
	public String schema = null; 
	public Properties parms = null;
	public Date start = null;
	public Date end = null;
	public long tzoffset = 0;
	public Locale locale = null;
	public String elementPrefix = null;
	/**
	 * The prefix starts as an empty string and both Vectors start empty rather than null, so
	 * callers can add to extraData and exceptions without creating them first.
	 */
	public String extraDataPrefix = "";
	public Vector extraData = new Vector();
	public Vector exceptions = new Vector();
	public boolean success = false;
	
    /**
     * Session key shared by getAttributes and setAttributes; it is public and non-final, so
     * reassigning it changes where both methods look.
     */
    public static String ATTRIBUTES = ReportConstants.cReportElementParms;
	
	public String toString() {
		// The text spans several lines joined with the platform line separator, and the
		// connection, properties and Vectors print through their own toString.
		return new String("ReportElementParameters: dbConnection={"+dbConnection+"} schema="+schema+System.getProperty("line.separator")+
			"  start="+start+" end="+end+" tzoffset="+tzoffset+" Locale="+locale+System.getProperty("line.separator")+
			"  elementPrefix="+elementPrefix+" extraDataPrefix="+extraDataPrefix+System.getProperty("line.separator")+
			"  parms={"+parms+"}"+System.getProperty("line.separator")+
			"  extraData={"+extraData+"}"+System.getProperty("line.separator")+
			"  exceptions={"+exceptions+"}"+System.getProperty("line.separator")+
			"  success="+success);
	}
	
	/**
	 * Returns null when nothing is stored, when the session is invalidated, when the session
	 * itself is null, or when the stored value has another type and the cast throws
	 * ClassCastException.
	 */
	public static ReportElementParameters getAttributes(HttpSession pHttpSession) {
        ReportElementParameters mReportElementParameters = null;
        try {
            mReportElementParameters = (ReportElementParameters) pHttpSession.getAttribute(ATTRIBUTES);
        } catch (IllegalStateException e) {
            // Invalidated session should be ignored
        } catch (Exception e) {
            // error means not found... just return null
        }
        return mReportElementParameters;
	}
	
	/**
	 * Returns true only if setAttribute completed; an invalidated or null session yields false
	 * instead of an exception. Passing a null holder removes the attribute, as
	 * HttpSession.setAttribute defines.
	 */
	public static boolean setAttributes(HttpSession pHttpSession, ReportElementParameters pReportElementParameters) {
        ReportElementParameters mReportElementParameters = null;
        boolean mSuccess = false;
        try {
            pHttpSession.setAttribute(ATTRIBUTES, pReportElementParameters);
            mSuccess = true;
        } catch (IllegalStateException e) {
             // Invalidated session should be ignored
        } catch (Exception e) {
             // error means failure...just return false
        }
        return mSuccess;
	}
	
}
