package com.ibm.wps.wpai.mediator.sap;

import java.util.Map;

import org.eclipse.emf.common.util.EList;

/**
 * This object represents a table in the SAP system. Note that tables are considered nested structures in this meta
 * model.
 * <p/>
 *
 */
public interface StructMetaData
        extends FieldMetaData {
    /**
     * Returns the string key to a SAP Table.
     * <p/>
     *
     * @return String
     */
    public String getTabName();

    /**
     * Returns the custom name that is implemented in the external API.
     * <p/>
     *
     * @return String
     */
    public String getExternalName();

    /**
     * Set the custom name that is implemented in the external API.
     * <p/>
     *
     * @param value
     */
    public void setExternalName( String value );

    /**
     * Set the string key to the SAP table.
     * <p/>
     *
     * @param value
     */
    public void setTabName( String value );

    /**
     * Returns the EList of SimpleFieldMetaData objects contained by this table
     * <p/>
     *
     * @return EList
     */
    public EList getFields();

    /**
     * The map has no feature id in SapPackage, so it is not part of the modeled state. Only the
     * Fields list (feature 3) is.
     */
    public Map getFieldsMap();
}
