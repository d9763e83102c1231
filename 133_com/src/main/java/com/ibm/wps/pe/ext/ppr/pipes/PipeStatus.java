package com.ibm.wps.pe.ext.ppr.pipes;

/**
 * Interface for getting status information about a pipe.
 */
public interface PipeStatus {
	/**
	 * The reason passed is CLOSED or CANCELED. PipeStatusImpl reports on every close or cancel
	 * call, so repeated calls report repeatedly.
	 */
	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "+
		"(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "+
		"Contract with Example Vendor.";

	/** pipe was closed */
	static String CLOSED = "closed";
	/** pipe was canceled */
	static String CANCELED = "canceled";
	
	
	/**
	 * Called by a pipe to inform the caller that nCharacters have been processed.
	 * 
	 * @param nCharacters number of characters
	 * @param aReason reason why the pipe quits IO
	 */
    void onCharactersWritten(int nCharacters, String aReason);

}
