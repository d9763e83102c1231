package com.ibm.wps.pe.pc.legacy;

/*
 * This class holds shared constants
 */
@Deprecated
public class ActionConstants
{
    /**
     * This is the prefix for the action namespace.
     */
    public static final String SIMPLE_ACTION_NAMESPACE = "sa.";

    /**
     * Private constructor to prevent instantiation
     */
    private ActionConstants()
    {}
}
