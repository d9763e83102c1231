/*
 * Renders the HTML small element. Each attr method forwards one fixed attribute name and the
 * caller's value to the inherited setDynamicAttribute, passing null as the first argument. getName
 * returns the element name "small". SmallTagBeanInfo maps each hyphenated attribute name, which
 * cannot be a Java property name, to one of these methods, so the name string inside each method
 * and the descriptor entry that points at it must agree. The class keeps no instance state, only
 * static constants, so whatever an attribute call stores lives behind setDynamicAttribute.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * This tag implements the HTML &lt;small&gt; tag. The following attributes are supported, each of them
 * passed on with setDynamicAttribute(String, String, Object):
 * <ul>
 * <li>lang</li>
 * <li>class</li>
 * <li>style</li>
 * <li>title</li>
 * <li>id</li>
 * <li>dir</li>
 * <li>role</li>
 * <li>tabindex</li>
 * <li>client side scripting events, like 'onclick', 'onmouseover' etc.</li>
 * <li>the ARIA attributes, like 'aria-label', 'aria-hidden' etc.</li>
 * </ul>
 */
public final class SmallTag extends AbstractStaticElementTag
{
    protected static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp., "
                    + "5724-E76, 5655-R17, and 5655-M44, "
                    + "(C) Copyright Example Corp. 2001, 2011 - All Rights reserved. "
                    + "US Government Users Restricted Rights - Use,"
                    + " duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Analogous to the HTML 'small' element name.
     */
    protected final String getName()
    {
        // The literal must stay equal to ELEMENT_NAME below; the two are written separately, so
        // renaming the element means changing both.
        return "small"; //$NON-NLS-1$
    }

    /** Name of this HTML element */
    public final static String ELEMENT_NAME = "small"; //$NON-NLS-1$

    /**
     * SmallTagBeanInfo registers this method, by its exact name, as the write method of the
     * property "aria-haspopup", so renaming it makes that descriptor fail to build.
     */
    public final void attrAriaHaspopup( Object value )
    {
        // The value is forwarded untouched as an Object, with no conversion, null check or
        // validation of ARIA tokens here, so a null or the string "true" reaches
        // setDynamicAttribute exactly as given.
        setDynamicAttribute( null, "aria-haspopup", value );
    }

    public final void attrAriaDisabled( Object value )
    {
        setDynamicAttribute( null, "aria-disabled", value );
    }

    public final void attrAriaLabel( Object value )
    {
        setDynamicAttribute( null, "aria-label", value );
    }

    public final void attrAriaLevel( Object value )
    {
        setDynamicAttribute( null, "aria-level", value );
    }

    /**
     * Event-handler attributes such as onmouseout take script text as their value; this method
     * neither inspects nor escapes it.
     */
    public final void attrOnmouseout( Object value )
    {
        setDynamicAttribute( null, "onmouseout", value );
    }

    public final void attrOnmousedown( Object value )
    {
        setDynamicAttribute( null, "onmousedown", value );
    }

    public final void attrOnmousemove( Object value )
    {
        setDynamicAttribute( null, "onmousemove", value );
    }

    public final void attrOnmouseover( Object value )
    {
        setDynamicAttribute( null, "onmouseover", value );
    }

    public final void attrAriaPosinset( Object value )
    {
        setDynamicAttribute( null, "aria-posinset", value );
    }

    public final void attrOnclick( Object value )
    {
        setDynamicAttribute( null, "onclick", value );
    }

    public final void attrOnkeyup( Object value )
    {
        setDynamicAttribute( null, "onkeyup", value );
    }

    public final void attrOnkeydown( Object value )
    {
        setDynamicAttribute( null, "onkeydown", value );
    }

    public final void attrOnkeypress( Object value )
    {
        setDynamicAttribute( null, "onkeypress", value );
    }

    public final void attrAriaSelected( Object value )
    {
        setDynamicAttribute( null, "aria-selected", value );
    }

    public final void attrAriaPressed( Object value )
    {
        setDynamicAttribute( null, "aria-pressed", value );
    }

    /**
     * tabindex is accepted as any Object, so an Integer 3 and the String "3" both pass through
     * unchanged; no range check is made here.
     */
    public final void attrTabindex( Object value )
    {
        setDynamicAttribute( null, "tabindex", value );
    }

    public final void attrAriaBusy( Object value )
    {
        setDynamicAttribute( null, "aria-busy", value );
    }

    public final void attrAriaGrab( Object value )
    {
        setDynamicAttribute( null, "aria-grab", value );
    }

    public final void attrAriaLive( Object value )
    {
        setDynamicAttribute( null, "aria-live", value );
    }

    public final void attrAriaOwns( Object value )
    {
        setDynamicAttribute( null, "aria-owns", value );
    }

    public final void attrAriaSort( Object value )
    {
        setDynamicAttribute( null, "aria-sort", value );
    }

    public final void attrAriaDropeffect( Object value )
    {
        setDynamicAttribute( null, "aria-dropeffect", value );
    }

    /**
     * No uniqueness or emptiness check is made on the id value at this point.
     */
    public final void attrId( Object value )
    {
        setDynamicAttribute( null, "id", value );
    }

    public final void attrDir( Object value )
    {
        setDynamicAttribute( null, "dir", value );
    }

    public final void attrLang( Object value )
    {
        setDynamicAttribute( null, "lang", value );
    }

    public final void attrRole( Object value )
    {
        setDynamicAttribute( null, "role", value );
    }

    /**
     * "class" is a Java reserved word, so a plain bean setter could not carry this name; the
     * descriptor in SmallTagBeanInfo links the property "class" to attrClass instead.
     */
    public final void attrClass( Object value )
    {
        setDynamicAttribute( null, "class", value );
    }

    public final void attrStyle( Object value )
    {
        setDynamicAttribute( null, "style", value );
    }

    public final void attrTitle( Object value )
    {
        setDynamicAttribute( null, "title", value );
    }

    public final void attrAriaMultiline( Object value )
    {
        setDynamicAttribute( null, "aria-multiline", value );
    }

    public final void attrAriaChecked( Object value )
    {
        setDynamicAttribute( null, "aria-checked", value );
    }

    public final void attrAriaExpanded( Object value )
    {
        setDynamicAttribute( null, "aria-expanded", value );
    }

    public final void attrAriaValuetext( Object value )
    {
        setDynamicAttribute( null, "aria-valuetext", value );
    }

    public final void attrAriaLabelledby( Object value )
    {
        setDynamicAttribute( null, "aria-labelledby", value );
    }

    public final void attrAriaValuemax( Object value )
    {
        setDynamicAttribute( null, "aria-valuemax", value );
    }

    public final void attrAriaValuemin( Object value )
    {
        setDynamicAttribute( null, "aria-valuemin", value );
    }

    public final void attrAriaValuenow( Object value )
    {
        setDynamicAttribute( null, "aria-valuenow", value );
    }

    public final void attrAriaAutocomplete( Object value )
    {
        setDynamicAttribute( null, "aria-autocomplete", value );
    }

    public final void attrOndblclick( Object value )
    {
        setDynamicAttribute( null, "ondblclick", value );
    }

    public final void attrOnmouseup( Object value )
    {
        setDynamicAttribute( null, "onmouseup", value );
    }

    public final void attrAriaReadonly( Object value )
    {
        setDynamicAttribute( null, "aria-readonly", value );
    }

    public final void attrAriaInvalid( Object value )
    {
        setDynamicAttribute( null, "aria-invalid", value );
    }

    public final void attrAriaSetsize( Object value )
    {
        setDynamicAttribute( null, "aria-setsize", value );
    }

    public final void attrAriaAtomic( Object value )
    {
        setDynamicAttribute( null, "aria-atomic", value );
    }

    /**
     * Method names come from the attribute name by dropping each hyphen and capitalising the first
     * letter of each part: aria plus activedescendant gives attrAriaActivedescendant. A new
     * attribute should follow the same rule and also get an entry in SmallTagBeanInfo.
     */
    public final void attrAriaActivedescendant( Object value )
    {
        setDynamicAttribute( null, "aria-activedescendant", value );
    }

    public final void attrAriaControls( Object value )
    {
        setDynamicAttribute( null, "aria-controls", value );
    }

    public final void attrAriaRelevant( Object value )
    {
        setDynamicAttribute( null, "aria-relevant", value );
    }

    public final void attrAriaFlowto( Object value )
    {
        setDynamicAttribute( null, "aria-flowto", value );
    }

    public final void attrAriaHidden( Object value )
    {
        setDynamicAttribute( null, "aria-hidden", value );
    }

    public final void attrAriaRequired( Object value )
    {
        setDynamicAttribute( null, "aria-required", value );
    }

    public final void attrAriaDescribedby( Object value )
    {
        setDynamicAttribute( null, "aria-describedby", value );
    }

    /**
     * These methods return nothing and keep no copy of the value, so what happens when the same
     * attribute is set twice is decided by setDynamicAttribute, not here.
     */
    public final void attrAriaMultiselectable( Object value )
    {
        setDynamicAttribute( null, "aria-multiselectable", value );
    }

}
