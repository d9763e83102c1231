package com.ibm.wps.pe.mgr;

/**
 * Provides operations for getting and setting the name and description of a transformation.
 */
public interface TransformationInfo {

    /**
     * Returns the name of the transformation.
     * 
     * @return the name of the transformation.
     */
    String getName();

    /**
     * Sets the name of the transformation.
     * 
     * @param name of the transformation.
     */
    void setName(String name);

    /**
     * Returns the description of the transformation.
     * 
     * @return the description of the transformation.
     */
    String getDescription();

    /**
     * Sets the description of the transformation.
     * 
     * @param description of the transformation.
     */
    void setDescription(String description);
}
