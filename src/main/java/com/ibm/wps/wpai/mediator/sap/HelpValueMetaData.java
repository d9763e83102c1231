package com.ibm.wps.wpai.mediator.sap;

import com.ibm.wps.wpai.mediator.sap.impl.SapHelpValuePackageImpl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

/**
 * Represents the meta data for a <code>SAP_GET_HELP_VALUES</code> function.
 * <p/>
 * A <code>SAP_GET_HELP_VALUES</code> command is associated with a parameter of another function. It is
 * specified by the object type, object name, method name and parameter name of the associated function,
 * plus the field name in the parameter which has multiple values. The command is implemented as a
 * <code>SAP_GET_HELP_VALUES</code> function class ({@link SAPHelpValueFunction}).
 * 
 * @see SAPHelpValueFunction
 * @see HelpValueMetaDataHelper
 * @see com.ibm.wps.wpai.mediator.sap.cwfunctions.SAPGetHelpValuesFunction
 */
public interface HelpValueMetaData extends EObject {

    /**
     * This is resolved when the interface itself is initialized, which happens on first read of
     * this field and not when an implementing class loads. An exception from getInstance therefore
     * surfaces as an initializer error at that first read.
     */
    public static final EPackage HELP_VALUE_PACKAGE = SapHelpValuePackageImpl.getInstance().getSapHelpValuePackage();

    /**
     * Returns the business object type of the associated function. It is a string representation
     * of the function name if the associated function is not a <code>BAPI</code>.
     *
     * @return the business object type of the associated function.
     */
    public String getObjectType();

    /**
     * Sets the business object type of the associated function. It is a string representation
     * of the function name if the associated function is not a <code>BAPI</code>.
     *
     * @param value the business object type of the associated function
     */
    public void setObjectType(String value);


    /**
     * Returns the business object name of the associated function. It is an empty string if the associated
     * function is not a <code>BAPI</code>.
     *
     * @return the business object name of the associated function
     */
    public String getObjectName();

    /**
     * Sets the business object name of the associated function. It is an empty string if the associated
     * function is not a <code>BAPI</code>.
     *
     * @param value the business object name of the associated function
     */
    public void setObjectName(String value);


    /**
     * Returns the business object method name of the associated function. It is an empty string if the associated
     * function is not a <code>BAPI</code>.
     *
     * @return the business object method name of the associated function
     */
    public String getMethodName();

    /**
     * Sets the business object method name of the associated function. It is an empty string if the associated
     * function is not a <code>BAPI</code>.
     *
     * @param value the business object method name of the associated function
     */
    public void setMethodName(String value);


    /**
     * Returns the parameter name of the associated function.
     *
     * @return the parameter name of the associated function
     */
    public String getParameter();

    /**
     * Sets the parameter name of the associated function.
     *
     * @param value the parameter name of the associated function
     */
    public void setParameter(String value);


    /**
     * Returns the structure field name of the parameter of the associated function.
     *
     * @return the structure field name of the parameter of the associated function
     */
    public String getField();

    /**
     * Sets the structure field name of the parameter of the associated function.
     *
     * @param value the structure field name of the parameter of the associated function
     */
    public void setField(String value);


    /**
     * Returns the SAP domain name of the structure field.
     *
     * @return the SAP domain name of the structure field
     */
    public String getDomainName();

    /**
     * Sets the SAP domain name of the structure field.
     *
     * @param value the SAP domain name of the structure field
     */
    public void setDomainName(String value);


    /**
     * Returns the SAP data element name of the structure field.
     *
     * @return the SAP data element name of the structure field
     */
    public String getRollName();

    /**
     * Sets the SAP data element name of the structure field.
     *
     * @param value the SAP data element name of the structure field
     */
    public void setRollName(String value);


    /**
     * Returns the help position (starting string offset) of the structure field.
     *
     * @return the help position (starting string offset) of the structure field
     */
    public int getHelpPosition();

    /**
     * Sets the help position (starting string offset) of the structure field.
     *
     * @param value the help position (starting string offset) of the structure field
     */
    public void setHelpPosition(int value);

    /**
     * These are the fields of the SELECTION parameter of SAP_GET_HELP_VALUES, each pairing a
     * selection field name with a business object field, a sign and an operator.
     * HelpValueMetaDataHelper.addSelection appends to this list.
     */
    public EList getSelectionMetaData();
    
    /**
     * These are the result fields of the help value call. Each gives a table and field name plus a
     * line position, offset and length. The offset and length cut the value out of a returned
     * line; for example, offset 10 and length 4 take characters 10 to 13.
     */
    public EList getResultMetaData();

}
