package com.ibm.wps.logging.ffdc;

import java.util.Collection;

/**
 * Implemented by exceptions that carry FFDC data. The logging handler takes source and probe IDs
 * from the first implementer in a cause chain. It merges the dump objects of every implementer in
 * the chain.
 */
public interface FFDCExceptionExtension
{
    String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Must not return null: the handler passes the result straight to addAll.
     */
    public Collection<? extends Object> getObjectsToDumpInFFDC();

	public String getSourceID();

	public String getProbeID();

	/**
	 * Do we need to clean up the thread local storage on which FFDC provides information?
	 * @return Returns if we should reset FFDC data after logging(true/false),
	 * determined from the value passed to our constructors.
	 */
	public boolean isResetFFDCAfterLogging();
}
