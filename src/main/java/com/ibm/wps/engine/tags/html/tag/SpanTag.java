/*
 * Renders the HTML span element; getName and ELEMENT_NAME both give "span". Each attr method
 * passes one fixed attribute name, the caller's value unchanged, and null as the first argument to
 * the inherited setDynamicAttribute. The attribute set and method bodies match those of SmallTag
 * one for one, so an attribute added to one class is not picked up by the other. The class holds
 * no instance fields; its only fields are static constants, and all attribute state is handled
 * behind setDynamicAttribute.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * This tag implements the HTML &lt;span&gt; tag. The following attributes are supported, each of them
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
public final class SpanTag extends AbstractStaticElementTag
{
    protected static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp., "
                    + "5724-E76, 5655-R17, and 5655-M44, "
                    + "(C) Copyright Example Corp. 2001, 2011 - All Rights reserved. "
                    + "US Government Users Restricted Rights - Use,"
                    + " duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Analogous to the HTML 'span' element name.
     */
    protected final String getName()
    {
        // Keep in step with ELEMENT_NAME; both are plain literals and nothing ties them together.
        return "span"; //$NON-NLS-1$
    }

    /** Name of this HTML element */
    public final static String ELEMENT_NAME = "span"; //$NON-NLS-1$

    /**
     * Hyphenated attribute names are not valid Java identifiers, so each attribute gets an
     * attr-prefixed method in place of a standard setter.
     */
    public final void attrAriaHaspopup( Object value )
    {
        // The first argument is null in every method of this class; only the attribute name varies
        // between methods.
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

    /**
     * The script text for onclick is passed as is; this method adds no quoting or escaping.
     */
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
     * No type or range check is made: a negative number, a String or null all go straight through.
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
     * Passes the id through without checking that it is unique on the page or non-empty.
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
     * Named attrClass because "class" is reserved in Java, while the attribute string keeps the
     * HTML spelling.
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

    /**
     * In this name, "aria-labelledby" splits at the hyphen into aria and labelledby, and each part
     * is capitalised after the attr prefix, giving attrAriaLabelledby. Only the first letter of
     * each part is raised, which is why the name is not attrAriaLabelledBy.
     */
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
     * The value is kept only as far as setDynamicAttribute keeps it. These methods hold no copy,
     * so a second call with a different value is resolved there.
     */
    public final void attrAriaMultiselectable( Object value )
    {
        setDynamicAttribute( null, "aria-multiselectable", value );
    }
}
