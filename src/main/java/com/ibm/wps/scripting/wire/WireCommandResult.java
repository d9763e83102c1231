package com.ibm.wps.scripting.wire;

/**
 * Container command results wire-enabled encapsulation.<br>
 */

public final class WireCommandResult
	{

    /**
     * Holds no data.
     */
    public WireCommandResult()
			{
			}
	}
