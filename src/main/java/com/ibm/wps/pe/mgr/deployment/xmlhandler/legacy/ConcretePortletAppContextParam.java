package com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy;

/**
 * Adds no state of its own; only the label passed to the superclass toString is specific to this
 * class.
 */
public class ConcretePortletAppContextParam extends ParamObj
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor";

    /**
     * Constructor
     */
    public ConcretePortletAppContextParam()
    {
        super();
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // --> OVERRIDES -------------------------------------------------
    //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Return a human-readable String for this portlet decriptor.
     * 
     * @return a human-readable String for this portlet decriptor.
     */
    public String toString()
    {
        // The label is a literal, so renaming the class does not change the dump.
        return (super.toString("ConcretePortletAppContextParam"));
    }

    /**
     * Constructor.
     * 
     * @param aName
     *            the parameter name.
     * @param aValue
     *            the parameter value.
     */
    public ConcretePortletAppContextParam(String aName, String aValue)
    {
        // The name and value are handed on to the superclass unchanged.
        super(aName,aValue);
    }
}
