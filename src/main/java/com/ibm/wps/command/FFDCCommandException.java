/*
 * A command exception that also carries what FFDC logging reads through FFDCExceptionExtension: a
 * source ID, a probe ID, objects to dump and a reset flag. The constructor stores these as given,
 * and the getters hand them back unchanged.
 */
package com.ibm.wps.command;

import com.ibm.wps.logging.ffdc.FFDCExceptionExtension;
import com.ibm.wps.util.MessageCode;

import java.util.Collection;
import java.util.List;

public class FFDCCommandException extends CommandException implements FFDCExceptionExtension
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private List <Object> stuffToDump = null;
    private String sourceID = null;
    private String probeID = null;
    private boolean _resetFFDCAfterLogging = true;

	private static final long serialVersionUID = 800L;


    public FFDCCommandException(MessageCode msg, Object[] params, String sourceID, String probeID, List <Object> objectsToDump)
    {
    	super(msg, params);

    	this.sourceID = sourceID;
    	this.probeID = probeID;
    	this.stuffToDump = objectsToDump;

    	// No other code assigns this flag, so isResetFFDCAfterLogging always returns true.
    	_resetFFDCAfterLogging = true;
    }

	/**
	 * Returns the caller's list itself, not a copy, so later changes to that list show here; null
	 * if null was passed.
	 */
	public Collection<Object> getObjectsToDumpInFFDC() {
		return this.stuffToDump;
	}

	public String getSourceID() {
		return this.sourceID;
	}

	public String getProbeID() {
		return this.probeID;
	}

	public boolean isResetFFDCAfterLogging() {
		return _resetFFDCAfterLogging;
	}


}
