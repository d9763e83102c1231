/*
 * Describes SmallTag to java.beans introspection so that hyphenated HTML attribute names such as
 * aria-label can be set as bean properties. When the class initialises, it builds a static array
 * of write-only property descriptors once. Each descriptor pairs an attribute name with the attr
 * method on SmallTag that forwards it, with one entry for each such method. getPropertyDescriptors
 * hands out that array, and getBeanDescriptor names SmallTag with no customizer. If any descriptor
 * fails to build, the array field stays null for the life of the class.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * This class defines the BeanInfo descriptor for the SmallTag class
 */
public class SmallTagBeanInfo extends SimpleBeanInfo implements Constants
    
{
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., " //$NON-NLS-1$
        + "5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
        + "(C) Copyright Example Corp. 2001, 2011 - All Rights reserved. " //$NON-NLS-1$
        + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
        + " duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Filled once during static initialisation. The same array instance is returned on every
     * getPropertyDescriptors call, so any caller that writes into it changes what later callers
     * see.
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();
    
    /**
     * Builds all descriptors in a single array expression, so either every one of them is created
     * or, on the first IntrospectionException, none are.
     */
    private static final PropertyDescriptor[] initPropertyDescriptors()
    {
    	try 
        {
        	// Each entry has a null read method and a named write method, and the
        	// PropertyDescriptor constructor looks that name up on SmallTag, throwing
        	// IntrospectionException if it is absent. For example "aria-label" resolves to
        	// attrAriaLabel(Object), so setting property aria-label calls
        	// setDynamicAttribute(null, "aria-label", value). Adding an attribute needs both a
        	// method on SmallTag and an entry here.
        	return new PropertyDescriptor[] {
                    new PropertyDescriptor( "aria-haspopup", SmallTag.class, null, "attrAriaHaspopup" ),
                    new PropertyDescriptor( "aria-disabled", SmallTag.class, null, "attrAriaDisabled" ),
                    new PropertyDescriptor( "aria-label", SmallTag.class, null, "attrAriaLabel" ),
                    new PropertyDescriptor( "aria-level", SmallTag.class, null, "attrAriaLevel" ),
                    new PropertyDescriptor( "onmouseout", SmallTag.class, null, "attrOnmouseout" ),
                    new PropertyDescriptor( "onmousedown", SmallTag.class, null, "attrOnmousedown" ),
                    new PropertyDescriptor( "onmousemove", SmallTag.class, null, "attrOnmousemove" ),
                    new PropertyDescriptor( "onmouseover", SmallTag.class, null, "attrOnmouseover" ),
                    new PropertyDescriptor( "aria-posinset", SmallTag.class, null, "attrAriaPosinset" ),
                    new PropertyDescriptor( "onclick", SmallTag.class, null, "attrOnclick" ),
                    new PropertyDescriptor( "onkeyup", SmallTag.class, null, "attrOnkeyup" ),
                    new PropertyDescriptor( "onkeydown", SmallTag.class, null, "attrOnkeydown" ),
                    new PropertyDescriptor( "onkeypress", SmallTag.class, null, "attrOnkeypress" ),
                    new PropertyDescriptor( "aria-selected", SmallTag.class, null, "attrAriaSelected" ),
                    new PropertyDescriptor( "aria-pressed", SmallTag.class, null, "attrAriaPressed" ),
                    new PropertyDescriptor( "tabindex", SmallTag.class, null, "attrTabindex" ),
                    new PropertyDescriptor( "aria-busy", SmallTag.class, null, "attrAriaBusy" ),
                    new PropertyDescriptor( "aria-grab", SmallTag.class, null, "attrAriaGrab" ),
                    new PropertyDescriptor( "aria-live", SmallTag.class, null, "attrAriaLive" ),
                    new PropertyDescriptor( "aria-owns", SmallTag.class, null, "attrAriaOwns" ),
                    new PropertyDescriptor( "aria-sort", SmallTag.class, null, "attrAriaSort" ),
                    new PropertyDescriptor( "aria-dropeffect", SmallTag.class, null, "attrAriaDropeffect" ),
                    new PropertyDescriptor( "id", SmallTag.class, null, "attrId" ),
                    new PropertyDescriptor( "dir", SmallTag.class, null, "attrDir" ),
                    new PropertyDescriptor( "lang", SmallTag.class, null, "attrLang" ),
                    new PropertyDescriptor( "role", SmallTag.class, null, "attrRole" ),
                    new PropertyDescriptor( "class", SmallTag.class, null, "attrClass" ),
                    new PropertyDescriptor( "style", SmallTag.class, null, "attrStyle" ),
                    new PropertyDescriptor( "title", SmallTag.class, null, "attrTitle" ),
                    new PropertyDescriptor( "aria-multiline", SmallTag.class, null, "attrAriaMultiline" ),
                    new PropertyDescriptor( "aria-checked", SmallTag.class, null, "attrAriaChecked" ),
                    new PropertyDescriptor( "aria-expanded", SmallTag.class, null, "attrAriaExpanded" ),
                    new PropertyDescriptor( "aria-valuetext", SmallTag.class, null, "attrAriaValuetext" ),
                    new PropertyDescriptor( "aria-labelledby", SmallTag.class, null, "attrAriaLabelledby" ),
                    new PropertyDescriptor( "aria-valuemax", SmallTag.class, null, "attrAriaValuemax" ),
                    new PropertyDescriptor( "aria-valuemin", SmallTag.class, null, "attrAriaValuemin" ),
                    new PropertyDescriptor( "aria-valuenow", SmallTag.class, null, "attrAriaValuenow" ),
                    new PropertyDescriptor( "aria-autocomplete", SmallTag.class, null, "attrAriaAutocomplete" ),
                    new PropertyDescriptor( "ondblclick", SmallTag.class, null, "attrOndblclick" ),
                    new PropertyDescriptor( "onmouseup", SmallTag.class, null, "attrOnmouseup" ),
                    new PropertyDescriptor( "aria-readonly", SmallTag.class, null, "attrAriaReadonly" ),
                    new PropertyDescriptor( "aria-invalid", SmallTag.class, null, "attrAriaInvalid" ),
                    new PropertyDescriptor( "aria-setsize", SmallTag.class, null, "attrAriaSetsize" ),
                    new PropertyDescriptor( "aria-atomic", SmallTag.class, null, "attrAriaAtomic" ),
                    new PropertyDescriptor( "aria-activedescendant", SmallTag.class, null, "attrAriaActivedescendant" ),
                    new PropertyDescriptor( "aria-controls", SmallTag.class, null, "attrAriaControls" ),
                    new PropertyDescriptor( "aria-relevant", SmallTag.class, null, "attrAriaRelevant" ),
                    new PropertyDescriptor( "aria-flowto", SmallTag.class, null, "attrAriaFlowto" ),
                    new PropertyDescriptor( "aria-hidden", SmallTag.class, null, "attrAriaHidden" ),
                    new PropertyDescriptor( "aria-required", SmallTag.class, null, "attrAriaRequired" ),
                    new PropertyDescriptor( "aria-describedby", SmallTag.class, null, "attrAriaDescribedby" ),
                    new PropertyDescriptor( "aria-multiselectable", SmallTag.class, null, "attrAriaMultiselectable" ),
        		};
        } 
        catch ( IntrospectionException e )
        {
        	// The failure is only logged, not rethrown, so class initialisation still completes.
        	ExceptionLogger.logThrowable(e);
        }
        
        // Reached only after the exception is logged. PROPERTY_DESCRIPTORS then stays null and
        // getPropertyDescriptors returns null, which the Introspector treats as a request for
        // automatic analysis. That analysis would not recognise the attr-prefixed methods as
        // setters.
        return null;
    }
    /**
     * Gets the BeanDescriptor for the SmallTag tag.
     * @return The BeanDescriptor for the SmallTag tag.
     */
    public BeanDescriptor getBeanDescriptor()
    {
        // A new descriptor is created on each call; the null second argument means SmallTag has no
        // customizer class.
        return new BeanDescriptor(SmallTag.class, null);
    }
    /**
     * Fetches the property descriptors for the SmallTag tag.
     * @return The property descriptors mapping each HTML attribute name to its write method on SmallTag,
     * or <code>null</code> if they could not be created.
     */
    public PropertyDescriptor[] getPropertyDescriptors()
    {
    	// Returns the shared static array, or null if initPropertyDescriptors failed.
    	return PROPERTY_DESCRIPTORS;
    }

}
