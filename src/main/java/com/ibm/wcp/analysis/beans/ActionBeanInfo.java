/*
 * Describes the Action bean to JavaBeans tooling as a bean descriptor named Action. It adds two
 * read-only property descriptors whose getter names point at Action's getActionNames and
 * getActionCount methods.
 */
package com.ibm.wcp.analysis.beans;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class ActionBeanInfo
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
    "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
	private static final String copyright = 
		"Licensed Materials - Property of IBM\n\n"+
		"5724-B88\n\n"+
		"\u00a9 Copyright IBM Corp.  2001, 2002";

	public BeanDescriptor getBeanDescriptor()
	{
		BeanDescriptor aDescriptor = new BeanDescriptor(  Action.class );
		
		// The display name, programmatic name and short description all use the same text.
		aDescriptor.setDisplayName("Action");
		aDescriptor.setName("Action");
		aDescriptor.setShortDescription("Action");
   		return aDescriptor;
   	}

	public PropertyDescriptor  []  getPropertyDescriptors()
	{
		// The array always has two entries in this order, but either entry can be null when
		// building its descriptor fails.
		PropertyDescriptor[] propertyDescriptors = {
				getActionNamesPropertyDescriptor(),
				getActionCountPropertyDescriptor()
			};
		return propertyDescriptors;
	}

	/**
	 * A null setter name makes the property read-only. If PropertyDescriptor rejects the getter,
	 * the stack trace is printed and null is returned in place of a descriptor.
	 */
	protected PropertyDescriptor getActionNamesPropertyDescriptor()
	{
		PropertyDescriptor aPropertyDescriptor = null;
		try
		{
			aPropertyDescriptor = new PropertyDescriptor("ActionNames", Action.class, "getActionNames", null);
			aPropertyDescriptor.setDisplayName("ActionNames");
			aPropertyDescriptor.setName("ActionNames");
			aPropertyDescriptor.setShortDescription("ActionNames");
		}
		catch (IntrospectionException e)
		{
			// Should never get here
			e.printStackTrace();
		}
		return aPropertyDescriptor;
	}

	/**
	 * This builds the second descriptor the same way, with getActionCount as the getter, and
	 * returns null on failure.
	 */
	protected PropertyDescriptor getActionCountPropertyDescriptor()
	{
		PropertyDescriptor aPropertyDescriptor = null;
		try
		{
			aPropertyDescriptor = new PropertyDescriptor("ActionCount", Action.class, "getActionCount", null);
			aPropertyDescriptor.setDisplayName("ActionCount");
			aPropertyDescriptor.setName("ActionCount");
			aPropertyDescriptor.setShortDescription("ActionCount");
		}
		catch (IntrospectionException e)
		{
			// Should never get here
			e.printStackTrace();
		}
		return aPropertyDescriptor;
	}

}
