/*
 * Type-safe enumeration of decoration kinds: two shared instances, THEME and SKIN, each pairing an
 * int code with a display name. The private constructor keeps these the only instances, so callers
 * can compare with ==; fromInt maps a stored code back to its instance and getType classifies a
 * Decoration object.
 */
package com.ibm.wps.scripting.modelx;

import com.ibm.portal.admin.Decoration;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.Theme;

public final class DecorationNodeType
{
    // Constants for the type numbers.
    public final static int NUM_THEME = 1;
    public final static int NUM_SKIN = 2;


    public final static DecorationNodeType THEME
        = new DecorationNodeType(NUM_THEME, "THEME");
    public final static DecorationNodeType SKIN 
        = new DecorationNodeType(NUM_SKIN, "SKIN");

    private final int type_number;
    private final String type_name;

    private DecorationNodeType(int type_number, String type_name)
    {
        this.type_number = type_number;
        this.type_name = type_name;
    }

    public final int intValue()
    {
        return type_number;
    }
    
    /**
     * Returns null for any code other than 1 or 2, e.g. fromInt(0) or fromInt(3).
     */
    public static final DecorationNodeType fromInt(int t)
    {
        DecorationNodeType nt = null;
        switch (t)
        {
        case NUM_THEME: nt = THEME; break;
        case NUM_SKIN: nt = SKIN; break;
        }
        return nt;
    }

    /**
     * Theme is checked before Skin, so an object implementing both is THEME; null or any other
     * Decoration yields null.
     */
    public final static DecorationNodeType getType(Decoration n)
    {
        DecorationNodeType nt = null;
        if (n instanceof Theme) { nt = THEME; }
        else if (n instanceof Skin) { nt = SKIN; }
        return nt;
    }
    
    public final String toString()
    {
        return type_name;
    }
}
