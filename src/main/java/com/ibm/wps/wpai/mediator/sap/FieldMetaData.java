package com.ibm.wps.wpai.mediator.sap;

import org.eclipse.emf.ecore.EObject;

/**
 * Represents the abstract meta data for a field. See {@link ParamMetaData} or
 * {@link StructMetaData} for the associated parameter mediator meta data.
 * 
 * @see FunctionMetaData
 * @see StructMetaData
 * @see ParamMetaData
 */

public interface FieldMetaData extends EObject {

    /**
     * Returns the meta data for the struct that corresponds to the field.
     * 
     * @return the meta data for the struct that corresponds to the field
     */
    public StructMetaData getStruct();

    /**
     * Sets the meta data for the struct that corresponds to the field.
     * 
     * @param value the meta data for the struct that corresponds to the field
     */
    public void setStruct(StructMetaData value);

    /**
     * Returns the meta data associated with the parameter that corresponds to the field.
     * 
     * @return the meta data associated with the parameter that corresponds to the field
     */
    public ParamMetaData getParamMetaData();

    /**
     * Sets the meta data associated with the parameter that corresponds to the field.
     * 
     * @param value the meta data associated with the parameter that corresponds to the field
     */
    public void setParamMetaData(ParamMetaData value);

}
