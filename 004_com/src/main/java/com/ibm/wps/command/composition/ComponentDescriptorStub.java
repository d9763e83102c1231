package com.ibm.wps.command.composition;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.datastore.ComponentDescriptor;

import java.io.Serializable;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

/**
 * 
 * The Component Descriptor Stub is a representation of the Component Descriptor 
 * which can be transfered to the customization user interface. <br>
 */
public class ComponentDescriptorStub implements Serializable
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
		"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with IBM Corp.";
  /**
   * Never null after construction, because the constructor rejects null, so the getters below
   * dereference it without checks.
   */
  private ComponentDescriptor _descriptor = null;


// * * * * * * * * * * * * P U B L I C   M E T H O D S * * * * * * * * * * * *


	/**
	 * Creates a Component Descriptor Stub object, based on a ComponentDescriptor
	 * object.
	 * 
	 * @param	underlyingComponentDescriptor	ComponentDescriptor to stub
	 * @throws CommandException if the parameter is null
	 */
	public ComponentDescriptorStub( ComponentDescriptor underlyingComponentDescriptor)
		throws CommandException
	{ if (underlyingComponentDescriptor == null)
	  { throw new CommandException(null,
	                               "ComponentDescriptorStub: Parameter contains null reference.");
	  }
	  _descriptor= underlyingComponentDescriptor;
	}

	/**
	 * Returns the Component Descriptor
	 */
	ComponentDescriptor getDescriptor( ) 
	{ return _descriptor;
	}


	/** 
	 * Determines whether some object is equal to this component descriptor 
	 * stub.<br>
	 * This implementation checks the property 'ObjectKey'.
	 * 
	 * @return <code>true</code> if both stubs are evaluated as equal.
	 *			Otherwise <code>false</code> is returned.
	 */
	public boolean equals(Object aObject)
	{ if (!(this.getClass().isInstance(aObject)))
	  { return false;
	  }
	  // Equality compares only the descriptor object keys, so two stubs wrapping different
	  // descriptor objects with the same id are equal. A null argument fails the isInstance test
	  // and yields false.
	  return this.getObjectKey().equals(((ComponentDescriptorStub) aObject).getObjectKey());
	}

	/**
	 * Returns a hash code consistent with {@link #equals(Object)}, based on the
	 * property 'ObjectKey'.
	 */
	public int hashCode()
	{ return this.getObjectKey().hashCode();
	}

	/**
	 * Returns the object key of the descriptor.
	 */
	public ObjectKey getObjectKey()
	{ return ObjectKey.getObjectKey( _descriptor.getObjectID() );
	}

	/**
	 * Get the name of the descriptor.
	 * 
	 * @return always <code>null</code>
	 */
	public String getName()
	{ return null;
	}

	/**
	 * Get the class name of the component descriptor.
	 * 
	 * @return descriptor class name
	 */
	public String getClassName()
	{ return _descriptor.getClassName();
	}

	/**
	 * Get the Active flag of the Descriptor.
	 * 
	 * @return the flag of the Descriptor
	 */
	public boolean getDescriptorActiveFlag()
	{ return _descriptor.isActive();
	}

	/**
	 * Get the Hidden flag of the Descriptor.
	 * 
	 * @return the flag of the Descriptor
	 */
	public boolean getDescriptorHiddenFlag()
	{ return _descriptor.isHidden();
	}


	/**
	 * Return the small icon for this component
	 * 
	 * @return the URL of the small icon
	 */
	public String getSmallIconURL() {
		// Passed straight through from the descriptor with no copy or default; it may be null if
		// the descriptor has no icon.
		return _descriptor.getSmallIconURL();
	}

	/**
	 * Return the large icon for this component
	 * 
	 * @return the URL of the large icon
	 */
	public String getLargeIconURL() {
		return _descriptor.getLargeIconURL();
	}

	/**
	 * Returns the Date the Descriptor was last modified
	 */
	public Date getDescriptorLastModified()
	{ return (Date) _descriptor.getLastModified().clone();
	}

	/**
	 * Returns the date the Descriptor was created
	 */
	public Date getDescriptorCreated()
	{ return (Date) _descriptor.getCreated().clone();
	}


	/**
	 * Returns the title of this Descriptor.
	 *
	 * @return always <code>null</code>
	 */
	public String getTitle(Locale aLocale)
	{ return null;
	}

	/**
	 * Return locales of the Descriptor
	 *
	 * @return always <code>null</code>
	 */
	public Enumeration getLocales()
	{ return null;
	}

	/**
	 * Returns 0 for every markup, including null.
	 */
	public int getModeIDs(String aMarkup) {
		return 0;
	}
	/**
	 * Return the markups that this Descriptor supports.
	 *
	 * @return always <code>null</code>
	 */
	public Enumeration getMarkups()
	{ return null;
	}
	
	/**
	 * Returns the Descriptor parameter names.
	 *
	 * @return always <code>null</code>
	 */
	public Enumeration getDescriptorParameterNames()
	{ return null;
	}

	/**
	 * Returns the value of the specified Descriptor parameter
	 *
	 * @param	name	name of the parameter.
	 *
	 * @return always <code>null</code>
	 */
	public String getDescriptorParameterValue(String name)
	{ return null;
	}



	/**
	 * Returns a String representation of the outer Descriptor.
	 */
	public String toString()
	{ return _descriptor.toString();
	}
}
