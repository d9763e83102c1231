/*
 * Classifies a LayoutNode as CONTAINER or CONTROL through two shared instances, each holding an
 * int code and a name. The private constructor keeps these the only instances, so == comparison
 * works; fromInt rebuilds an instance from its code, and intValue and toString give the code and
 * name back.
 */
package com.ibm.wps.scripting.modelx;

import com.ibm.portal.content.LayoutContainer;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutNode;

/**
 * A simple reflection type that identifies the type of a LayoutNode.
 */

public final class LayoutNodeType 
{
    // Constants for the type numbers.
    public final static int NUM_CONTAINER = 1;
    public final static int NUM_CONTROL = 2;


    public final static LayoutNodeType CONTAINER
        = new LayoutNodeType(NUM_CONTAINER, "CONTAINER");
    public final static LayoutNodeType CONTROL 
        = new LayoutNodeType(NUM_CONTROL, "CONTROL");

    private final int type_number;
    private final String type_name;

    private LayoutNodeType(int type_number, String type_name)
    {
        this.type_number = type_number;
        this.type_name = type_name;
    }

    public final int intValue()
    {
        return type_number;
    }
    
    /**
     * Codes other than 1 and 2 give null, so callers must check the result.
     */
    public static final LayoutNodeType fromInt(int t)
    {
        LayoutNodeType cnt = null;
        switch (t)
        {
        case NUM_CONTAINER: cnt = CONTAINER; break;
        case NUM_CONTROL: cnt = CONTROL; break;
        }
        return cnt;
    }

    /**
     * LayoutContainer is tested first, so a node implementing both is a CONTAINER; a null node
     * gives null.
     */
    public final static LayoutNodeType getType(LayoutNode n)
    {
        LayoutNodeType cnt = null;
        if (n instanceof LayoutContainer) { cnt = CONTAINER; }
        else if (n instanceof LayoutControl) { cnt = CONTROL; }
        return cnt;
    }
    
    public final String toString()
    {
        return type_name;
    }
}
