package com.ibm.wcp.runtime.feedback.lm.util;

/**
 * This is a base class which encapsulates a key value pair.
 * An object which is derived from this class can be stored
 * in a PrimativeKeyTable.
 * 
 */
public abstract class PrimativeHashObject 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    /**
     * The table finds an object by comparing this key by value. Objects whose keys hash to the
     * same slot are chained through next.
     */
    int key;
    /* Next is used only in the event that the hash container 
    	needs to use a key with the same hash. */
    PrimativeHashObject next; 
}
