/*
 * Supplies java.beans metadata for ITag, with one write-only property descriptor per attrX method
 * of ITag. Each descriptor is keyed by the literal HTML attribute name, including hyphenated ARIA
 * names that setter naming could never produce. The array is built once during class
 * initialization, and every getPropertyDescriptors call returns that same instance. The descriptor
 * list and ITag's methods must stay in step, since a single unmatched name stops the whole array
 * from being built.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class ITagBeanInfo extends SimpleBeanInfo implements Constants
{
	protected static final String COPYRIGHT =
		"Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Inc. 2001, 2011 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

	/**
	 * Computed once when the class initializes. Every later call shares this array, so callers
	 * must not change its slots.
	 */
	private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();
    
	
    /**
     * Returns the complete descriptor array, or null when any single descriptor fails to build.
     */
    private static final PropertyDescriptor[] initPropertyDescriptors()
    {
        // Starts as null, and the array expression is assigned only after every element has been
        // constructed. A failure part-way through therefore never leaves a partly filled array.
        PropertyDescriptor[] pds = null;
        
        try
        {
        	// Each entry passes null as the read method, making the property write-only, and names
        	// an ITag method as the write method. The constructor resolves that name on ITag and
        	// throws IntrospectionException if no one-argument method has it. Entries follow the
        	// order of ITag's methods: aria-haspopup comes first and maps to attrAriaHaspopup, and
        	// aria-multiselectable comes last and maps to attrAriaMultiselectable.
        	pds = new PropertyDescriptor[]
        	{
       	    	new PropertyDescriptor("aria-haspopup", ITag.class, null, "attrAriaHaspopup"),
			
       	    	new PropertyDescriptor("aria-disabled", ITag.class, null, "attrAriaDisabled"),
			
       	    	new PropertyDescriptor("aria-label", ITag.class, null, "attrAriaLabel"),
			
       	    	new PropertyDescriptor("aria-level", ITag.class, null, "attrAriaLevel"),
			
       	    	new PropertyDescriptor("onmouseout", ITag.class, null, "attrOnmouseout"),
			
       	    	new PropertyDescriptor("onmousedown", ITag.class, null, "attrOnmousedown"),
			
       	    	new PropertyDescriptor("onmousemove", ITag.class, null, "attrOnmousemove"),
			
       	    	new PropertyDescriptor("onmouseover", ITag.class, null, "attrOnmouseover"),
			
       	    	new PropertyDescriptor("aria-posinset", ITag.class, null, "attrAriaPosinset"),
			
       	    	new PropertyDescriptor("onclick", ITag.class, null, "attrOnclick"),
			
       	    	new PropertyDescriptor("onkeyup", ITag.class, null, "attrOnkeyup"),
			
       	    	new PropertyDescriptor("onkeydown", ITag.class, null, "attrOnkeydown"),
			
       	    	new PropertyDescriptor("onkeypress", ITag.class, null, "attrOnkeypress"),
			
       	    	new PropertyDescriptor("aria-selected", ITag.class, null, "attrAriaSelected"),
			
       	    	new PropertyDescriptor("aria-pressed", ITag.class, null, "attrAriaPressed"),
			
       	    	new PropertyDescriptor("tabindex", ITag.class, null, "attrTabindex"),
			
       	    	new PropertyDescriptor("aria-busy", ITag.class, null, "attrAriaBusy"),
			
       	    	new PropertyDescriptor("aria-grab", ITag.class, null, "attrAriaGrab"),
			
       	    	new PropertyDescriptor("aria-live", ITag.class, null, "attrAriaLive"),
			
       	    	new PropertyDescriptor("aria-owns", ITag.class, null, "attrAriaOwns"),
			
       	    	new PropertyDescriptor("aria-sort", ITag.class, null, "attrAriaSort"),
			
       	    	new PropertyDescriptor("aria-dropeffect", ITag.class, null, "attrAriaDropeffect"),
			
       	    	new PropertyDescriptor("id", ITag.class, null, "attrId"),
			
       	    	new PropertyDescriptor("dir", ITag.class, null, "attrDir"),
			
       	    	new PropertyDescriptor("lang", ITag.class, null, "attrLang"),
			
       	    	new PropertyDescriptor("role", ITag.class, null, "attrRole"),
			
       	    	new PropertyDescriptor("class", ITag.class, null, "attrClass"),
			
       	    	new PropertyDescriptor("style", ITag.class, null, "attrStyle"),
			
       	    	new PropertyDescriptor("title", ITag.class, null, "attrTitle"),
			
       	    	new PropertyDescriptor("aria-multiline", ITag.class, null, "attrAriaMultiline"),
			
       	    	new PropertyDescriptor("aria-checked", ITag.class, null, "attrAriaChecked"),
			
       	    	new PropertyDescriptor("aria-expanded", ITag.class, null, "attrAriaExpanded"),
			
       	    	new PropertyDescriptor("aria-valuetext", ITag.class, null, "attrAriaValuetext"),
			
       	    	new PropertyDescriptor("aria-labelledby", ITag.class, null, "attrAriaLabelledby"),
			
       	    	new PropertyDescriptor("aria-valuemax", ITag.class, null, "attrAriaValuemax"),
			
       	    	new PropertyDescriptor("aria-valuemin", ITag.class, null, "attrAriaValuemin"),
			
       	    	new PropertyDescriptor("aria-valuenow", ITag.class, null, "attrAriaValuenow"),
			
       	    	new PropertyDescriptor("aria-autocomplete", ITag.class, null, "attrAriaAutocomplete"),
			
       	    	new PropertyDescriptor("ondblclick", ITag.class, null, "attrOndblclick"),
			
       	    	new PropertyDescriptor("onmouseup", ITag.class, null, "attrOnmouseup"),
			
       	    	new PropertyDescriptor("aria-readonly", ITag.class, null, "attrAriaReadonly"),
			
       	    	new PropertyDescriptor("aria-invalid", ITag.class, null, "attrAriaInvalid"),
			
       	    	new PropertyDescriptor("aria-setsize", ITag.class, null, "attrAriaSetsize"),
			
       	    	new PropertyDescriptor("aria-atomic", ITag.class, null, "attrAriaAtomic"),
			
       	    	new PropertyDescriptor("aria-activedescendant", ITag.class, null, "attrAriaActivedescendant"),
			
       	    	new PropertyDescriptor("aria-controls", ITag.class, null, "attrAriaControls"),
			
       	    	new PropertyDescriptor("aria-relevant", ITag.class, null, "attrAriaRelevant"),
			
       	    	new PropertyDescriptor("aria-flowto", ITag.class, null, "attrAriaFlowto"),
			
       	    	new PropertyDescriptor("aria-hidden", ITag.class, null, "attrAriaHidden"),
			
       	    	new PropertyDescriptor("aria-required", ITag.class, null, "attrAriaRequired"),
			
       	    	new PropertyDescriptor("aria-describedby", ITag.class, null, "attrAriaDescribedby"),
			
       	    	new PropertyDescriptor("aria-multiselectable", ITag.class, null, "attrAriaMultiselectable"),
		
       	    };
        }
        catch (IntrospectionException ie)
        {
            // The exception is only logged, and execution reaches the return with pds still null.
            // One failing descriptor therefore drops all of them, not just the bad one.
            ExceptionLogger.logThrowable(ie);
        }
        
        return pds;
    }
	    
    /**
     * A new BeanDescriptor is made on each call, naming ITag as the bean class and null as the
     * customizer class, so no customizer is offered.
     */
    public BeanDescriptor getBeanDescriptor()
    {
        return new BeanDescriptor(ITag.class, null);
    }


    /**
     * Returns the shared array itself, or null if initialization failed. A null result leaves
     * java.beans introspection to plain reflection on ITag, where the attrX names are not
     * recognized as setters.
     */
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        return PROPERTY_DESCRIPTORS;
    }    
}
