package com.ibm.wps.portletmodel.propertybroker;

import com.ibm.wps.datastore.PBPortletAction;

import java.util.List;

/**
 * Implementation of the InvokableAction interface for portlet model actions
 * with several input parameters.
 * <p/>
 * 
 * 
 */
public class MultipleInputInvokableActionImpl extends InvokableActionImpl {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Input parameters.
     */
    private List <Parameter> inParameterList;


    /**
     * Constructor.
     * 
     * @param pPBPortletAction
     *            the action.
     * @param pInParameterList
     *            the input parameters; the first one is used as the primary input parameter
     * @param pOutputParameters
     *            the output parameters
     * 
     * @throws NullPointerException
     *             if <code>pPBPortletAction</code> or <code>pInParameterList</code> is
     *             <code>null</code>
     */
    public MultipleInputInvokableActionImpl(PBPortletAction pPBPortletAction, List <Parameter> pInParameterList,
            List pOutputParameters) {
        // The first parameter becomes the primary input and sets the ID, data type, hash code and
        // equality. An empty list throws IndexOutOfBoundsException.
        super(pPBPortletAction, pInParameterList.get(0), pOutputParameters);
        inParameterList = pInParameterList;
    }


    /**
     * Returns the input parameters.
     * @return the input parameters
     */
    public List <Parameter> getInParameterList() {
        // Returns the stored list itself, with the primary parameter as its first element.
        return inParameterList;
    }
 
}
