package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * This is the Tag Handler for the &lt;head&gt; tag.
 */
public final class HeadTag extends AbstractStaticElementTag {
	protected static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Systems Inc. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems Inc.";

    /**
     * This element's name
     */
    public static final String ELEMENT_NAME = "head";

    /**
     * Sole constructor.
     */
    public HeadTag() {
        // JSP containers create tag handlers through a public no-argument constructor, so this
        // constructor has to stay public and parameterless.
        super();
    }

    /**
     * @see com.ibm.wps.engine.tags.html.AbstractStaticElementTag#getName()
     */
    @Override
    protected final String getName() {
        // This overrides the element-name hook of AbstractStaticElementTag and always yields
        // "head".
        return ELEMENT_NAME;
    }

    /**
     * Sets the <code>profile</code> attribute.
     * 
     * @param value
     *            The value of the attribute.
     */
    public final void attrProfile(final Object value) {
        // The first argument is the namespace, and null sets "profile" without one. The literal
        // must equal the descriptor name in HeadTagBeanInfo, and the method name must equal that
        // descriptor's write-method name.
        this.setDynamicAttribute(null, "profile", value);
    }

    /**
     * Sets the <code>id</code> attribute.
     * 
     * @param value
     *            The value of the attribute.
     */
    public final void attrId(final Object value) {
        // As with "profile", the literal and the method name are bound by name to a descriptor in
        // HeadTagBeanInfo.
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
}
