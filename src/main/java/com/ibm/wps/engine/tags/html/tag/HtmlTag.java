package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * This is the Tag Handler for the &lt;html&gt; tag.
 */
public final class HtmlTag extends AbstractStaticElementTag {
	protected static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Systems Inc. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems Inc.";

    /**
     * This element's name
     */
    public static final String ELEMENT_NAME = "html";

    /**
     * Sole constructor.
     */
    public HtmlTag() {
        // JSP containers create tag handlers through a public no-argument constructor, so this
        // constructor must stay.
        super();
    }

    /**
     * @see com.ibm.wps.engine.tags.html.AbstractStaticElementTag#getName()
     */
    @Override
    protected final String getName() {
        // This overrides the element-name hook of AbstractStaticElementTag and always yields
        // "html".
        return ELEMENT_NAME;
    }

    /**
     * Sets the <code>id</code> attribute.
     * 
     * @param value
     *            The value of the attribute.
     */
    public final void attrId(final Object value) {
        this.setDynamicAttribute(null, "id", value);
    }

    /**
     * Sets the <code>dir</code> attribute.
     * 
     * @param value
     *            The value of the attribute.
     */
    public final void attrDir(final Object value) {
        this.setDynamicAttribute(null, "dir", value);
    }

    /**
     * Sets the <code>lang</code> attribute.
     * 
     * @param value
     *            The value of the attribute.
     */
    public final void attrLang(final Object value) {
        this.setDynamicAttribute(null, "lang", value);
    }

    /**
     * Sets the <code>xmlns</code> attribute.
     * 
     * @param value
     *            The value of the attribute.
     */
    public final void attrXmlns(final Object value) {
        // "xmlns" is set like any other attribute, with a null namespace argument. This class does
        // nothing to treat it as a namespace declaration.
        this.setDynamicAttribute(null, "xmlns", value);
    }
}
