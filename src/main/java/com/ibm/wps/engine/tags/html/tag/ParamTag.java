/*
 * Represents an HTML param element: getName returns the constant "param", and five setters forward
 * valuetype, id, name, type and value to the inherited setDynamicAttribute with a null first
 * argument, matching the write methods listed in ParamTagBeanInfo.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

public final class ParamTag extends AbstractStaticElementTag
{
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and "
        + "5655-M44, " + "(C) Copyright Example Vendor 2001, 2011 - " + "All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or "
        + "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public static final String ELEMENT_NAME = "param";

    @Override
    protected final String getName()
    {
        return ELEMENT_NAME;
    }

    /**
     * Unlike the p and pre tags, this one has no aria, event or style setters, so only these five
     * attribute names can be set through named setters.
     */
    public final void attrValuetype(final Object value)
    {
        setDynamicAttribute(null, "valuetype", value);
    }

    public final void attrId(final Object value)
    {
        setDynamicAttribute(null, "id", value);
    }

    public final void attrName(final Object value)
    {
        setDynamicAttribute(null, "name", value);
    }

    public final void attrType(final Object value)
    {
        setDynamicAttribute(null, "type", value);
    }

    public final void attrValue(final Object value)
    {
        setDynamicAttribute(null, "value", value);
    }

} // End of ParamTag class
