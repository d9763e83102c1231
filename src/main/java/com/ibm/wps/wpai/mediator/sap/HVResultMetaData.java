package com.ibm.wps.wpai.mediator.sap;

import org.eclipse.emf.ecore.EObject;

/**
 * Represents the result fields of a SAP_GET_HELP_VALUES function.
 */
public interface HVResultMetaData extends EObject {

    /**
     * Returns the table name.
     *
     * @return the table name
     */
    public String getTabName();

    /**
     * Sets the table name.
     *
     * @param tab the table name
     */
    public void setTabName(String tab);


    /**
     * Returns the field name.
     *
     * @return the field name
     */
    public String getFieldName();

    /**
     * Sets the field name.
     *
     * @param fn the field name
     */
    public void setFieldName(String fn);


    /**
     * Returns the field text.
     *
     * @return the field text
     */
    public String getFieldText();

    /**
     * Sets the field text.
     *
     * @param ft the field text
     */
    public void setFieldText(String ft);


    /**
     * Returns the line position in the table for the given field.
     *
     * @return the line position in the table for the given field
     */
    public int getPosition();

    /**
     * Sets the line position in the table for the given field.
     *
     * @param position the line position in the table for the given field
     */
    public void setPosition(int position);


    /**
     * Returns the offset for the field value in a string.
     *
     * @return the offset for the field value in a string
     */
    public int getOffset();

    /**
     * Sets the offset for the field value in a string.
     *
     * @param offset the offset for the field value in a string
     */
    public void setOffset(int offset);


    /**
     * Returns the length of the field.
     *
     * @return the length of the field
     */
    public int getLength();

    /**
     * Sets the length of the field.
     *
     * @param length the length of the field
     */
    public void setLength(int length);

}
