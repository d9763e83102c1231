package com.ibm.wps.command.applications;

import com.ibm.wps.pe.mgr.TransformationInfo;

/**
 * This class provides access to transformation information.
 */
public class TransformationInformation
{

    private String name;
	private String description;

    /**
     * Both name and description stay null for instances made this way.
     */
    TransformationInformation()
    {
        description = null;
        name = null;
    }
    
    /**
     * info must be non-null. Name and description are read once, at construction.
     */
    TransformationInformation(TransformationInfo info)
    {
        name = info.getName();
        description = info.getDescription();
    }

    // public methods
    
    /**
     * @return  The transformation description.
     */
    public String getDescription()
    {
        return description;
    }
    
    /**
     * @return  The name of the transformation.
     */
    public String getName()
    {
        return name;
    }
}
