package com.ibm.wps.pe.pc.std.core;

/**
 * Calls come in pairs: one push when a servlet starts, one pop when it finishes.
 */
public abstract interface ParameterStackRequest
{
    // Purpose:  The methods to manage parameter states during execution of child portlets via servlet include or forward

    public abstract void pushParameterState();
    public abstract void popParameterState();
}
