package com.ibm.wps.wpai.mediator.sap;

import org.eclipse.emf.ecore.EObject;

/**
 * Represents a field in the <code>SELECTION</code> parameter of a <code>SAP_GET_HELP_VALUES</code> function.
 */
public interface HVSelectionMetaData extends EObject {

    /**
     * Returns the selection field name.
     *
     * @return the selection field name
     */
    public String getSelectFieldName();

    /**
     * Sets the selection field name.
     *
     * @param selName the selection field name
     */
    public void setSelectFieldName(String selName);

    /**
     * Returns the business object field name.
     *
     * @return the business object field name
     */
    public String getExternalFieldName();

    /**
     * Sets the business object field name.
     *
     * @param busObjParamName the business object field name.
     */
    public void setExternalFieldName(String busObjParamName);


    /**
     * Returns the selection sign.
     *
     * @return the selection sign
     */
    public Sign getSign();

    /**
     * Sets the selection sign.
     *
     * @param sign the selection sign
     */
    public void setSign(Sign sign);


    /**
     * Returns the operator type for the selection field.
     *
     * @return the operator type for the selection field
     */
    public OperatorType getOperatorType();

    /**
     * Sets the operator type for the selection field.
     *
     * @param operatorType the operator type for the selection field
     */
    public void setOperatorType(OperatorType operatorType);

}
