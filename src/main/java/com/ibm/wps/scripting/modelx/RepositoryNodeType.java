/*
 * Closed set of repository node kinds: ROOT, MODULE, APPLICATION and PORTLET, each a shared
 * instance holding an int code and a display name. Only these four exist because the constructor
 * is private, so identity comparison is valid; fromInt turns a stored code back into its instance.
 */
package com.ibm.wps.scripting.modelx;

/**
 * This is a simple "enumulated type" style class used to
 * identify the types of nodes that can be held in the
 * portlet repository.
 */

public final class RepositoryNodeType 
{
    // Constants for the type numbers.
    public final static int NUM_ROOT = 0;
    public final static int NUM_MODULE = 1;
    public final static int NUM_APPLICATION = 2;
    /**
     * Codes are 0, 1, 2 and 4, with no 3, so fromInt(3) or any other code returns null.
     */
    public final static int NUM_PORTLET = 4;


    /**
     * Display names differ from field names: ROOT prints REPOSITORY and MODULE prints WEBMODULE.
     */
    public final static RepositoryNodeType ROOT
        = new RepositoryNodeType(NUM_ROOT, "REPOSITORY");
    public final static RepositoryNodeType MODULE 
        = new RepositoryNodeType(NUM_MODULE, "WEBMODULE");
    public final static RepositoryNodeType APPLICATION 
        = new RepositoryNodeType(NUM_APPLICATION, "APPLICATION");

    public final static RepositoryNodeType PORTLET 
        = new RepositoryNodeType(NUM_PORTLET, "PORTLET");


    private final int type_number;
    private final String type_name;

    private RepositoryNodeType(int type_number, String type_name)
    {
        this.type_number = type_number;
        this.type_name = type_name;
    }

    public final int intValue()
    {
        return type_number;
    }
    
    public static final RepositoryNodeType fromInt(int t)
    {
        RepositoryNodeType rnt = null;
        switch (t)
        {
        case  NUM_ROOT: rnt = ROOT; break;
        case NUM_MODULE: rnt = MODULE; break;
        case NUM_APPLICATION: rnt = APPLICATION; break;
        case NUM_PORTLET: rnt = PORTLET; break;
        }
        return rnt;
    }

    public final String toString()
    {
        return type_name;
    }
}
