package com.ibm.portal.state.accessors.portlet;

import java.util.Locale;

/**
 * Type of the target relative to a portlet window.
 */
public enum TargetType
{
    /**
     * The target is a portlet resource.
     */
    PORTLET_RESOURCE("resource"),

    /**
     * The target is a portlet action.
     */
    PORTLET_ACTION("action"),

    /**
     * The target is a portlet render.
     */
    PORTLET_RENDER("render"),

    /**
     * The target is a static resource.
     */
    STATIC_RESOURCE("static_resource");


    private final static String COPYRIGHT = "(C) Copyright Example Corp. All Rights reserved.";

    private final String description;

    /**
     * Precomputed so that case-insensitive lookups only have to convert the argument.
     */
    private final String descriptionUpperCase;


    TargetType(String description)
    {
        this.description = description;
        this.descriptionUpperCase = this.description.toUpperCase(Locale.ENGLISH);
    }


    @Override
    public String toString()
    {
        // Returns the lower-case description, e.g. "static_resource", which findByDescription maps
        // back to the constant.
        return description;
    }


    /**
     * Finds the <code>TargetType</code> with the given description, first exactly, then ignoring case.
     *
     * @param d the description
     *
     * @return the matching type or <code>null</code> if the description is unknown.
     */
    public static TargetType findByDescription(String d)
    {
        if (d == null)
        {
            return null;
        }

        if (PORTLET_ACTION.description.equals(d))
        {
            return PORTLET_ACTION;
        }

        if (PORTLET_RENDER.description.equals(d))
        {
            return PORTLET_RENDER;
        }

        if (PORTLET_RESOURCE.description.equals(d))
        {
            return PORTLET_RESOURCE;
        }

        if (STATIC_RESOURCE.description.equals(d))
        {
            return STATIC_RESOURCE;
        }

        // This is the case-insensitive fallback: "Action" and "ACTION" both become "ACTION" and
        // match PORTLET_ACTION.
        String descrUpperCase = d.toUpperCase(Locale.ENGLISH);

        if (PORTLET_ACTION.descriptionUpperCase.equals(descrUpperCase))
        {
            return PORTLET_ACTION;
        }

        if (PORTLET_RENDER.descriptionUpperCase.equals(descrUpperCase))
        {
            return PORTLET_RENDER;
        }

        if (PORTLET_RESOURCE.descriptionUpperCase.equals(descrUpperCase))
        {
            return PORTLET_RESOURCE;
        }

        if (STATIC_RESOURCE.descriptionUpperCase.equals(descrUpperCase))
        {
            return STATIC_RESOURCE;
        }

        // Unknown descriptions yield null, as does a null argument.
        return null;
    }

}
