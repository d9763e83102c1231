/*
 * Holds the property names a search can target and builds the query text that limits a search term
 * to one named property. The class keeps no state and runs no search; callers pass a property
 * name, usually one of these constants, with a term to metaDataSearch and get back only a string.
 */
package com.ibm.wps.pdm.util;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;

public class PDMSearchUtil {

	private static final String COPYRIGHT = PDMCopyright.COPYRIGHT;
	
	/**
	 * Each of these names carries the "ibmcm:" prefix, so the prefix ends up inside the brackets
	 * of the query that metaDataSearch builds.
	 */
	public static final String CREATOR = "ibmcm:creator";
	public static final String LANGUAGE = "ibmcm:language";
	public static final String TYPE = "ibmcm:type";
	public static final String COUNTRY_CODE = "ibmcm:countryCode";
	public static final String AUTHOR = "ibmcm:author";
	public static final String LAST_MODIFIER = "ibmcm:lastModifier";
	public static final String TITLE = "ibmcm:title";
	public static final String DESCRIPTION = "ibmcm:description";
	/**
	 * Thirty numbered custom names follow, customMetadata1 through customMetadata30, each passed
	 * to metaDataSearch like any other property name.
	 */
	public static final String CUSTOM_METADATA_1 = "ibmcm:customMetadata1";
	public static final String CUSTOM_METADATA_2 = "ibmcm:customMetadata2";
	public static final String CUSTOM_METADATA_3 = "ibmcm:customMetadata3";
	public static final String CUSTOM_METADATA_4 = "ibmcm:customMetadata4";
	public static final String CUSTOM_METADATA_5 = "ibmcm:customMetadata5";
	public static final String CUSTOM_METADATA_6 = "ibmcm:customMetadata6";
	public static final String CUSTOM_METADATA_7 = "ibmcm:customMetadata7";
	public static final String CUSTOM_METADATA_8 = "ibmcm:customMetadata8";
	public static final String CUSTOM_METADATA_9 = "ibmcm:customMetadata9";
	public static final String CUSTOM_METADATA_10 = "ibmcm:customMetadata10";
	public static final String CUSTOM_METADATA_11 = "ibmcm:customMetadata11";
	public static final String CUSTOM_METADATA_12 = "ibmcm:customMetadata12";
	public static final String CUSTOM_METADATA_13 = "ibmcm:customMetadata13";
	public static final String CUSTOM_METADATA_14 = "ibmcm:customMetadata14";
	public static final String CUSTOM_METADATA_15 = "ibmcm:customMetadata15";
	public static final String CUSTOM_METADATA_16 = "ibmcm:customMetadata16";
	public static final String CUSTOM_METADATA_17 = "ibmcm:customMetadata17";
	public static final String CUSTOM_METADATA_18 = "ibmcm:customMetadata18";
	public static final String CUSTOM_METADATA_19 = "ibmcm:customMetadata19";
	public static final String CUSTOM_METADATA_20 = "ibmcm:customMetadata20";
	public static final String CUSTOM_METADATA_21 = "ibmcm:customMetadata21";
	public static final String CUSTOM_METADATA_22 = "ibmcm:customMetadata22";
	public static final String CUSTOM_METADATA_23 = "ibmcm:customMetadata23";
	public static final String CUSTOM_METADATA_24 = "ibmcm:customMetadata24";
	public static final String CUSTOM_METADATA_25 = "ibmcm:customMetadata25";
	public static final String CUSTOM_METADATA_26 = "ibmcm:customMetadata26";
	public static final String CUSTOM_METADATA_27 = "ibmcm:customMetadata27";
	public static final String CUSTOM_METADATA_28 = "ibmcm:customMetadata28";
	public static final String CUSTOM_METADATA_29 = "ibmcm:customMetadata29";
	public static final String CUSTOM_METADATA_30 = "ibmcm:customMetadata30";
	public static final String LAST_MODIFIED = "lastModified";
	
  private static final Log log = LogFactory.getLog(PDMSearchUtil.class);

	public static String metaDataSearch(String metadata, String searchTerm) 
	{
		// The guard skips building the trace message when entry and exit tracing is off.
		if (log.isEntryExitEnabled())
      log.trace("metaDataSearch", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "metadata = " + metadata + " , searchTerm = " + searchTerm);

  	// The property name sits between "[@" and "]:", and the term follows as given, with no quoting
  	// or escaping; for example, TITLE and "report" give "[@ibmcm:title]:report". A null argument
  	// is joined as the text "null".
  	String queryString = "[@" + metadata + "]:" + searchTerm;
  	
  	if (log.isEntryExitEnabled())
      log.trace("metaDataSearch", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "queryString = " + queryString);
  	
		return queryString;
	}

}
