package com.ibm.wps.command.applications;

import java.io.Serializable;
import java.util.List;

/**
 * This class provides access to transformation application information.
 */
public class TransformationApplicationInformation implements Serializable
{

    /**
     * Stays null until setTransformations is called, and the getter then returns null.
     */
    private List transformationInfoList = null;
    private String name;

    /**
     * Package-private, so instances are created only by classes in this package.
     */
    TransformationApplicationInformation(String name)
    {
        this.name = name;
    }

    /**
     * The reference is stored, not copied, so later changes to the list show through the getter.
     */
    void setTransformations(List transformations)
    {
        transformationInfoList = transformations;
    }

    // public methods
    
    /**
     * @return  List of transformationInformation objects.
     */
    public List getTransformationInfo()
    {
        return transformationInfoList;
    }
    
    public String getName()
    {
        return name;
    }

}
