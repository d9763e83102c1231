package com.ibm.portal.propertybroker.property;

/**
 * Maps ActionType objects between the com.ibm.portal and com.ibm.wps implementations.
 *
 */
public class ActionTypeMapper
{
    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
        "5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All " +
        "Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Maps an ActionType object from the com.ibm.wps namespace to an object in the 
     * com.ibm.portal namespace.
     *
     * @param actionType the <code>com.ibm.wps.portletmodel.propertybroker.ActionType</code> object
     * @return the <code>com.ibm.portal.propertybroker.property.ActionType</code> object
     */
    public static ActionType mapActionType(com.ibm.wps.portletmodel.propertybroker.ActionType actionType) {
        // equals is called on the constant, so a null argument throws nothing and falls through to
        // the null return.
        if(com.ibm.wps.portletmodel.propertybroker.ActionType.STANDARD_PORTLET_ACTION.equals(actionType)) {
            return ActionType.STANDARD_PORTLET_ACTION;
        } else if(com.ibm.wps.portletmodel.propertybroker.ActionType.STANDARD_STRUTS_ACTION.equals(actionType)) {
            return ActionType.STANDARD_STRUTS_ACTION;
        } else {
            // Null for null input and for any value with no counterpart here; callers must check
            // the result.
            return null;
        }
    }

    /**
     * Maps an ActionType object from the com.ibm.portal namespace to an object in the 
     * com.ibm.wps namespace.
     *
     * @param actionType the <code>com.ibm.portal.propertybroker.property.ActionType</code> object
     * @return the <code>com.ibm.wps.portletmodel.propertybroker.ActionType</code> object
     */
    public static com.ibm.wps.portletmodel.propertybroker.ActionType mapActionType(ActionType actionType) {
        // ActionType does not override equals, so this is an identity check against the two
        // constants. A null argument also ends in a null return.
        if(ActionType.STANDARD_PORTLET_ACTION.equals(actionType)) {
            return com.ibm.wps.portletmodel.propertybroker.ActionType.STANDARD_PORTLET_ACTION;
        } else if(ActionType.STANDARD_STRUTS_ACTION.equals(actionType)) {
            return com.ibm.wps.portletmodel.propertybroker.ActionType.STANDARD_STRUTS_ACTION;
        } else {
            return null;
        }
    }
}
