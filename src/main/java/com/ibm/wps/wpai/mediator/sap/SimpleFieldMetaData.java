package com.ibm.wps.wpai.mediator.sap;

import org.eclipse.emf.ecore.EDataType;

/**
 * A representation of a field in a SAP table, eg. PERNR is a representation of the personnel number field of the PA0001
 * IDOC data.
 * <p/>
 *
 */
public interface SimpleFieldMetaData
        extends FieldMetaData {
    /**
     * Returns the string key for the string representation of the SAP table field.
     * <p/>
     *
     * @return String
     */
    public String getFieldName();

    /**
     * Set the string key for the string representation of the SAP table field.
     * <p/>
     *
     * @param value
     */
    public void setFieldName( String value );

    /**
     * Returns the string key for the string representation of the SAP table.
     * <p/>
     *
     * @return String
     */
    public String getTabName();

    /**
     * Set the string key for the string representation of the SAP table.
     * <p/>
     *
     * @param value
     */
    public void setTabName( String value );

    /**
     * Returns the external name of the field, e.g. the location attribute for PERNR in the PA0001 IDOC would be
     * 'employee.personnelNumber'.
     * <p/>
     *
     * @return String
     */
    public String getExternalName();

    /**
     * Set the external name of this field, e.g. the location attribute for PERNR in the PA0001 IDOC would be
     * 'employee.personnelNumber'.
     * <p/>
     *
     * @param value
     */
    public void setExternalName( String value );

    /**
     * Returns the type of the field as a SAP type.
     * <p/>
     *
     * @return int
     */
    public int getSAPType();

    /**
     * Set the type of the field as a SAP type.
     * <p/>
     *
     * @param value
     */
    public void setSAPType( int value );

    /**
     * Returns the type of the field as an EDataType. This is calculated from the sapType attribute and cannot be set
     * directly.
     * <p/>
     *
     * @return EDataType
     */
    public EDataType getFieldType();

    /**
     * Returns true when the field is looked up using a help value.
     * <p/>
     *
     * @return boolean
     */
    public boolean isHelpValue();

    /**
     * Set whether the field is looked up using a help value.
     * <p/>
     *
     * @param value
     */
    public void setHelpValue( boolean value );

    /**
     * Returns a string key to the check table consisting of the table name and the field name. Note that the Check
     * Table is the foreign key table for that value in the field.
     * <p/>
     *
     * @return String
     */
    public String getCheckTable();

    /**
     * Set the string key to the check table consisting of the table name and the field name. Note that the Check Table
     * is the foreign key table for that value in the field.
     * <p/>
     *
     * @param value
     */
    public void setCheckTable( String value );

    /**
     * Returns the name for the help value command used to retrieve the value of this field, eg. the help value command for
     * PERNR field in the EAENT IDOC structure would be 'loadFromEAENTUsingPERNR'.
     * <p/>
     *
     * @return String
     */
    public String getHelpValueCommandHint();

    /**
     * Set the name for the help value command used to retrieve the value of this field, eg. the help value command for PERNR
     * field in the EAENT IDOC structure would be 'loadFromEAENTUsingPERNR'.
     * <p/>
     *
     * @param value
     */
    public void setHelpValueCommandHint( String value );

    /**
     * The default value as a String.
     *
     * @return String
     */
    public String getDefaultValueString();

    /**
     * Set the default value as a String.
     *
     * @param value
     */
    public void setDefaultValueString( String value );

    /**
     * The number of decimals after the decimal point.
     *
     * @return int
     */
    public int getDecimals();

    /**
     * Set the number of decimals after the decimal point.
     *
     * @param value
     */
    public void setDecimals( int value );

    /**
     * The length of the field.
     *
     * @return int
     */
    public int getFieldLength();

    /**
     * Set the length of the field.
     *
     * @param value
     */
    public void setFieldLength( int value );

    /**
     * Returns whether the field is part of the key of the SAP table. This specifies one blocking condition of the WHERE
     * clause.
     * <p/>
     *
     * @return boolean
     */
    public boolean isKey();

    /**
     * Set whether the field is part of the key of the SAP table. This specifies one blocking condition of the WHERE
     * clause.
     * <p/>
     *
     * @param value
     */
    public void setKey( boolean value );

    /**
     * Returns whether the field must be filled out when creating or updating data in SAP.
     * <p/>
     *
     * @return boolean
     */
    public boolean isRequired();

    /**
     * Sets whether the field must be filled out when creating or updating data in SAP.
     * <p/>
     *
     * @param value
     */
    public void setRequired( boolean value );

    /**
     * Returns whether the field cannot be null etc when creating or updating data in SAP.
     * <p/>
     *
     * @return boolean
     */
    public boolean isNotNullEnforced();

    /**
     * Sets whether the field cannot be null etc when creating or updating data in SAP.
     * <p/>
     *
     * @param value
     */
    public void setNotNullEnforced( boolean value );

    /**
     * Active is feature 15, the last of the 16 features SapPackage lists for this class. It comes
     * after the inherited Struct and ParamMetaData (0 and 1) and the thirteen attributes declared
     * above. Inserting a feature before it shifts SIMPLE_FIELD_META_DATA__ACTIVE and the feature
     * count. It is a separate attribute from ParamMetaData's own Active flag,
     * PARAM_META_DATA__ACTIVE.
     */
    public boolean isActive();

    /**
     * Stores the flag read by isActive, feature id 15 in SapPackage.
     */
    public void setActive( boolean value );
}
