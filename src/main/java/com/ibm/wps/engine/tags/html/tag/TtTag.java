/*
 * Tag handler for the tt element. getName supplies the element name to the inherited
 * AbstractStaticElementTag behaviour. Each attrXxx method stores one HTML or ARIA attribute by
 * passing its argument to the inherited setDynamicAttribute, with null as the first argument and
 * the attribute's literal name as the second. These methods do not follow the setXxx naming
 * pattern, so TtTagBeanInfo maps each attribute name to its method explicitly. The method names
 * here and the strings in that mapping must change together. The class keeps no instance fields;
 * all attribute state lives wherever setDynamicAttribute puts it.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/*
 * "tt" element
 */

public final class TtTag extends AbstractStaticElementTag
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Co. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Co.";

    /**
     * Public, so other code can refer to the element name without an instance. getName returns
     * this same constant.
     */
    public final static String ELEMENT_NAME = "tt";

    /**
     * Returning a constant keeps the name fixed for every instance. Because the method is final, a
     * subclass cannot substitute another element.
     */
    @Override
    protected final String getName()
    {
        return ELEMENT_NAME;
    }
    
    /**
     * The parameter is typed Object, so nothing enforces the boolean that its name suggests. A
     * String, a Boolean or null is handed on exactly as given.
     */
    public final void attrAriaHaspopup( Object haspopupBool )
    {
        // The literal must match the property name registered in TtTagBeanInfo, so that the name a
        // page writes and the name stored here agree.
        setDynamicAttribute( null, "aria-haspopup", haspopupBool );
    }
          
    public final void attrAriaDisabled( Object disabledBool )
    {
        setDynamicAttribute( null, "aria-disabled", disabledBool );
    }
          
    public final void attrAriaLabel( Object label )
    {
        setDynamicAttribute( null, "aria-label", label );
    }
          
    /**
     * Nothing here checks the level or converts it to a number. Any range or type handling is left
     * to the inherited method.
     */
    public final void attrAriaLevel( Object level )
    {
        setDynamicAttribute( null, "aria-level", level );
    }
          
    public final void attrOnmouseout( Object onmouseout )
    {
        setDynamicAttribute( null, "onmouseout", onmouseout );
    }
          
    public final void attrOnmousedown( Object onmousedown )
    {
        setDynamicAttribute( null, "onmousedown", onmousedown );
    }
          
    public final void attrOnmousemove( Object onmousemove )
    {
        setDynamicAttribute( null, "onmousemove", onmousemove );
    }
          
    public final void attrOnmouseover( Object onmouseover )
    {
        setDynamicAttribute( null, "onmouseover", onmouseover );
    }
          
    /**
     * Stored as given, without checking it against aria-setsize. A position outside the set size
     * is not rejected here.
     */
    public final void attrAriaPosinset( Object posinset )
    {
        setDynamicAttribute( null, "aria-posinset", posinset );
    }
          
    public final void attrOnclick( Object onclick )
    {
        setDynamicAttribute( null, "onclick", onclick );
    }
          
    public final void attrOnkeyup( Object onkeyup )
    {
        setDynamicAttribute( null, "onkeyup", onkeyup );
    }
          
    public final void attrOnkeydown( Object onkeydown )
    {
        setDynamicAttribute( null, "onkeydown", onkeydown );
    }
          
    public final void attrOnkeypress( Object onkeypress )
    {
        setDynamicAttribute( null, "onkeypress", onkeypress );
    }
          
    public final void attrAriaSelected( Object selectedBool )
    {
        setDynamicAttribute( null, "aria-selected", selectedBool );
    }
          
    public final void attrAriaPressed( Object pressedBool )
    {
        setDynamicAttribute( null, "aria-pressed", pressedBool );
    }
          
    /**
     * No integer check is done, so for example the String 3 and the Integer 3 both pass through
     * unchanged. Formatting depends on the inherited method.
     */
    public final void attrTabindex( Object index )
    {
        setDynamicAttribute( null, "tabindex", index );
    }
          
    public final void attrAriaBusy( Object busy )
    {
        setDynamicAttribute( null, "aria-busy", busy );
    }
          
    /**
     * As with the other Bool-named parameters, the value is not converted to a Boolean before it
     * is stored.
     */
    public final void attrAriaGrab( Object grabBool )
    {
        setDynamicAttribute( null, "aria-grab", grabBool );
    }
          
    public final void attrAriaLive( Object live )
    {
        setDynamicAttribute( null, "aria-live", live );
    }
          
    public final void attrAriaOwns( Object owns )
    {
        setDynamicAttribute( null, "aria-owns", owns );
    }
          
    public final void attrAriaSort( Object sort )
    {
        setDynamicAttribute( null, "aria-sort", sort );
    }
          
    public final void attrAriaDropeffect( Object dropeffect )
    {
        setDynamicAttribute( null, "aria-dropeffect", dropeffect );
    }
          
    /**
     * Stores the element id like any other attribute. This class does not check it for uniqueness
     * on the page.
     */
    public final void attrId( Object id )
    {
        setDynamicAttribute( null, "id", id );
    }
          
    /**
     * The parameter is called direction, but the stored attribute name is dir, which is the name
     * TtTagBeanInfo registers.
     */
    public final void attrDir( Object direction )
    {
        setDynamicAttribute( null, "dir", direction );
    }
          
    public final void attrLang( Object language )
    {
        setDynamicAttribute( null, "lang", language );
    }
          
    public final void attrRole( Object role )
    {
        setDynamicAttribute( null, "role", role );
    }
          
    /**
     * The parameter is named clazz because class is a Java keyword. The attribute stored is still
     * class.
     */
    public final void attrClass( Object clazz )
    {
        setDynamicAttribute( null, "class", clazz );
    }
          
    /**
     * The style text is forwarded verbatim, with no parsing or merging with earlier values in this
     * class.
     */
    public final void attrStyle( Object style )
    {
        setDynamicAttribute( null, "style", style );
    }
          
    public final void attrTitle( Object title )
    {
        setDynamicAttribute( null, "title", title );
    }
          
    public final void attrAriaMultiline( Object multiline )
    {
        setDynamicAttribute( null, "aria-multiline", multiline );
    }
          
    public final void attrAriaChecked( Object checked )
    {
        setDynamicAttribute( null, "aria-checked", checked );
    }
          
    public final void attrAriaExpanded( Object expanded )
    {
        setDynamicAttribute( null, "aria-expanded", expanded );
    }
          
    public final void attrAriaValuetext( Object valuetext )
    {
        setDynamicAttribute( null, "aria-valuetext", valuetext );
    }
          
    public final void attrAriaLabelledby( Object labelledby )
    {
        setDynamicAttribute( null, "aria-labelledby", labelledby );
    }
          
    public final void attrAriaValuemax( Object valuemax )
    {
        setDynamicAttribute( null, "aria-valuemax", valuemax );
    }
          
    public final void attrAriaValuemin( Object valuemin )
    {
        setDynamicAttribute( null, "aria-valuemin", valuemin );
    }
          
    public final void attrAriaValuenow( Object valuenow )
    {
        setDynamicAttribute( null, "aria-valuenow", valuenow );
    }
          
    public final void attrAriaAutocomplete( Object autocomplete )
    {
        setDynamicAttribute( null, "aria-autocomplete", autocomplete );
    }
          
    public final void attrOndblclick( Object ondblclick )
    {
        setDynamicAttribute( null, "ondblclick", ondblclick );
    }
          
    public final void attrOnmouseup( Object onmouseup )
    {
        setDynamicAttribute( null, "onmouseup", onmouseup );
    }
          
    /**
     * The Java keyword is avoided only in the parameter name. The stored attribute and the
     * registered property are both aria-readonly.
     */
    public final void attrAriaReadonly( Object readonlyBool )
    {
        setDynamicAttribute( null, "aria-readonly", readonlyBool );
    }
          
    public final void attrAriaInvalid( Object invalid )
    {
        setDynamicAttribute( null, "aria-invalid", invalid );
    }
          
    public final void attrAriaSetsize( Object setsize )
    {
        setDynamicAttribute( null, "aria-setsize", setsize );
    }
          
    public final void attrAriaAtomic( Object atomic )
    {
        setDynamicAttribute( null, "aria-atomic", atomic );
    }
          
    public final void attrAriaActivedescendant( Object activedescendant )
    {
        setDynamicAttribute( null, "aria-activedescendant", activedescendant );
    }
          
    public final void attrAriaControls( Object controls )
    {
        setDynamicAttribute( null, "aria-controls", controls );
    }
          
    public final void attrAriaRelevant( Object relevant )
    {
        setDynamicAttribute( null, "aria-relevant", relevant );
    }
          
    public final void attrAriaFlowto( Object flowto )
    {
        setDynamicAttribute( null, "aria-flowto", flowto );
    }
          
    public final void attrAriaHidden( Object hidden )
    {
        setDynamicAttribute( null, "aria-hidden", hidden );
    }
          
    public final void attrAriaRequired( Object required )
    {
        setDynamicAttribute( null, "aria-required", required );
    }
          
    public final void attrAriaDescribedby( Object describedby )
    {
        setDynamicAttribute( null, "aria-describedby", describedby );
    }
          
    /**
     * This is the last setter, and it pairs with the last descriptor in TtTagBeanInfo. The setters
     * appear in the same order as that list, which makes missing entries easy to spot.
     */
    public final void attrAriaMultiselectable( Object multiselectable )
    {
        // If this method were renamed or removed, the matching PropertyDescriptor in TtTagBeanInfo
        // would fail to resolve. That failure would leave all of TtTag's descriptors null.
        setDynamicAttribute( null, "aria-multiselectable", multiselectable );
    }

    
}
