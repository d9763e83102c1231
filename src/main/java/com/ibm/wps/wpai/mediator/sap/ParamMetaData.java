package com.ibm.wps.wpai.mediator.sap;

import org.eclipse.emf.ecore.EObject;

/**
 * Represents the mediator meta data for the parameter generated for a SAP function model.
 * <p/>
 * The parameter name is used by the mediator to probe the business object definition and the data
 * objects for the associated values, if any. It is not intended to be used by the user interface. It
 * should be treated as a unique key by the user interface for identifying the parameter field.
 * <p/>
 * In contrast, the external name is the corresponding business object parameter generated on the
 * business object definition by the graphical interface. The graphical interface can use it for
 * generating the mapping and rule schemas. If the user had defined a dummy name, then the external
 * name would be the same as the parameter name.
 * 
 * @see FunctionMetaData
 * @see FieldMetaData
 */
public interface ParamMetaData extends EObject {

    /**
     * Returns the value set by setName. It is kept apart from getParamName, which is the key the
     * mediator uses to probe the business object definition and data objects, so the two are not
     * interchangeable.
     */
    public String getName();

    /**
     * Returns the generated parameter name. The user interface should treat it only as a unique
     * identifier for the parameter field and not interpret it. When the user supplied a dummy
     * name, getExternalName returns this same value. ParamType refers here for the parameter
     * generated on the business object definition.
     */
    public String getParamName();
    /**
     * Sets the parameter name generated for the SAP function model. The parameter name is used by the
     * mediator to probe the business object definition and the data objects for the associated
     * values, if any. It is not intended to be used by the user interface. It should be treated as
     * a unique key by the user interface for identifying the parameter field.
     *
     * @param value the parameter name
     */
    public void setParamName(String value);

    /**
     * Sets the name of the parameter.
     *
     * @param value the name of the parameter
     */
    public void setName(String value);


    /**
     * Returns the parameter type.
     * 
     * @return the parameter type
     */
    public ParamType getParamType();

    /**
     * Sets the parameter type.
     * 
     * @param value the parameter type
     */
    public void setParamType(ParamType value);


    /**
     * Returns the external name corresponding to the parameter name.
     * 
     * @return the external name corresponding to the parameter name
     */
    public String getExternalName();

    /**
     * Sets the external name corresponding to the parameter name. See the class description for details.
     * 
     * @param value the external name corresponding to the parameter name
     */
    public void setExternalName(String value);


    /**
     * Indicates whether the parameter is active in the function model. A parameter can be used in a mapping
     * or in a structure field type mapping if it is active.
     * 
     * @return <code>true</code> if it is active; otherwise returns <code>false</code> if it is not active
     */
    public boolean isActive();

    /**
     * Sets the flag indicating whether the parameter is active in the function model. A parameter can
     * be used in a mapping or in a structure field type mapping if it is active.
     * 
     * @param value <code>true</code> if the parameter is active; otherwise <code>false</code> if it
     * is not active
     */
    public void setActive(boolean value);


    /**
     * Returns the structure meta data for the field corresponding to the parameter meta data. This
     * is used for the definition of the internal structure and is required by the mediator. The
     * user interface should not use this field.
     * 
     * @return the structure meta data for the field corresponding to the parameter meta data
     */
    public FieldMetaData getFieldMetaData();

    /**
     * Sets the structure meta data for the field corresponding to the parameter meta data. See 
     * {@link #getFieldMetaData} for details.
     * 
     * @param value the structure meta data for the field corresponding to the parameter meta data
     */
    public void setFieldMetaData(FieldMetaData value);


    /**
     * Indicates whether the parameter is a required parameter in the function model. A parameter
     * can be used in a mapping or in a structure field type mapping if it is required.
     * 
     * @return <code>true</code> if the parameter is required; otherwise <code>false</code>
     */
    public boolean isRequired();

    /**
     * Sets the flag indicating whether the parameter is required. A parameter can be used in a
     * mapping or in a structure field type mapping if it is required.
     * 
     * @param value <code>true</code> if the parameter is required; otherwise <code>false</code>
     */
    public void setRequired(boolean value);


    /**
     * Returns the human-readable description of the parameter, if any. This is the same as in the
     * standard SAP function tab for the parameter.
     * 
     * @return the human-readable description of the parameter, if any
     */
    public String getDescription();

    /**
     * Sets the human-readable description of the parameter, if any. This is the same as in the
     * standard SAP function tab for the parameter.
     * 
     * @param value the human-readable description of the parameter, if any
     */
    public void setDescription(String value);

}
