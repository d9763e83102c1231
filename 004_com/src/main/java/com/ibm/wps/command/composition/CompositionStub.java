package com.ibm.wps.command.composition;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.CompositionMap;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.RootContainer;
import com.ibm.wps.composition.filters.AdminContext;

import java.io.Serializable;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

/**
 * 
 * The Composition Stub is a representation of a Composition which can be 
 * transfered to the customization user interface. <br>
 */
public class CompositionStub implements Serializable
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
		"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with IBM Corp.";
  
  // Data Members
  private Composition	_composition= null;
  /**
   * Both fields are non-null after construction, because the constructor rejects either being
   * null.
   */
  private CompositionMap	_compositionMap= null;



// * * * * * * * * * * * * P U B L I C   M E T H O D S * * * * * * * * * * * *


	/**
	 * Creates a composition stub object, based on a composition.
	 * 
	 * @param	underlyingComposition	Composition.
	 * @param	underlyingCompositionMap	Composition map.
	 * @throws CommandException if one of the parameters is null
	 */
	CompositionStub(Composition underlyingComposition, CompositionMap	underlyingCompositionMap)
		throws CommandException
	{ if ((underlyingComposition == null) || (underlyingCompositionMap == null))
	  { throw new CommandException(null,
	                               "CompositionStub: Parameter contains null reference.");
    }
    this._composition= underlyingComposition;
    this._compositionMap= underlyingCompositionMap;
  }
	
  CompositionMap getCompositionMap()
  { return this._compositionMap;
  }
  
  Composition getComposition()
  { return this._composition;
  }

	
  /** 
   * Determines whether some object is equal to this composition stub.<br>
   * This method checks, whether the composition of this stub is equal to 
   * the composition of the other stub object.
   * 
   * @return <code>true</code> if both stubs are evaluated as equal. 
   *		<code>false</code> is also returned if the other object is no 
   *			composition stub.
   */
  public boolean equals(Object aObject)
  { boolean	result= false;
    // Equality delegates to Composition.equals. A null or non-stub argument yields false.
    if (aObject instanceof CompositionStub)
    { result= this._composition.equals(((CompositionStub) aObject).getComposition());
    }
		return (result);
	}

	/**
	 * Returns the name of the composition.
	 * 
	 * @return always <code>null</code>
	 */
	public String getName() {
		return null;
	}

	/**
	 * Return the PageInstance ObjectID of this Composition
	 * 
	 * @return ObjectID - of Composition Page Instance
	 */
	public ObjectKey getObjectKey() {
		return ObjectKey.getObjectKey(this._composition.getID());
	}

	/**
	 * Gets the objectKey of the parent composition.
	 */
	public ObjectKey getParentObjectID()
	{ return ObjectKey.getObjectKey(this._composition.getInstance().getParentObjectID());
	}

	/**
	 * Gets the skin key of the composition.
	 */
	public ObjectKey getSkinKey() {
		return ObjectKey.getObjectKey( this._composition.getSkinID());
	}

	/**
	 * Gets the parent composition
	 * 
	 */
	public CompositionStub getParent() throws CommandException {
		Composition compositionParent= this._composition.getParent();
		// A top-level composition has no parent, so this returns null rather than a stub.
		if (compositionParent == null) {
			return null;
		}
		return new CompositionStub(compositionParent, this._compositionMap);
	}

	/**
	 * Gets the root parent composition, or itself if it is root composition
	 * 
	 */
	public CompositionStub getRootComposition() throws CommandException {
		Composition rootParentComposition= this._composition.getRootComposition();
		// Falls back to this composition, so the result is never null.
		if (rootParentComposition == null) {
			rootParentComposition= this._composition;
		}
		return new CompositionStub(rootParentComposition, this._compositionMap);
	}

	/**
	 * Gets the composition title for given locale
	 * @param aLocale
	 * 
	 * @return the composition title
	 */
	public String getTitle(Locale aLocale)
	{ return this._composition.getInstance().getTitle(aLocale);
	}

	/**
	 * Gets the composition title for given locale
	 * with fall back to root parent composition
	 * 
	 * @param aLocale
	 * @return the composition title
	 */
	public String determineTitle(Locale aLocale) {
		// Goes through the composition rather than the instance; getTitle above reads the instance
		// only.
		return this._composition.getTitle(aLocale);
	}

	/**
	 * Gets the composition description for a given locale
	 * @param aLocale
	 * 
	 * @return the composition description
	 */
	public String getDescription(Locale aLocale)
	{ return this._composition.getInstance().getDescription(aLocale);
	}
	
	/**
	 * Gets the description for given locale
	 * with fall back to root parent composition
	 * 
	 * @param aLocale
	 * @return String
	 */
	public String determineDescription(Locale aLocale) {
		return this._composition.getDescription(aLocale);
	}

	/**
	 * @return the hash code of the composition
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Uses the composition's hash code, so it matches equals, which also compares
		// compositions.
		return this._composition.hashCode();
	}
	/**
	 * Return an enumeration of markups that this Instance supports.
	 * 
	 * @return enumeration of markups that this instance supports
	 */
	public Enumeration getMarkups()
	{ return this._composition.getInstance().getMarkups();
	}
	
	/**
	 * Returns locales of the instance
	 * 
	 * @return enumerated locales of the instance
	 */
	public Enumeration getLocales()
	{ return this._composition.getInstance().getLocales();
	}

	/**
	 * Return the list of attributes (parameter) names
	 * @return enumeration of parameter names
	 */
	public Enumeration getAttributesNames()
	{ return this._composition.getInstance().getParameterNames();
	}
	
	/**
	 * Returns the value of the specified parameter
	 * @param name Parameter name
	 * @return Value of the parameter, or null.
	 */
	public String getAttributesValue(String name)
	{ return this._composition.getInstance().getParameterValue(name);
	}
	
	/**
	 * Returns the owner identifier of the outer instance.
	 * @return always <code>null</code>
	 */
	public String getOwnerID()
	{ return null;
	}
	
	/**
	 * Return Last-modified Date Set
	 * 
	 * @return Date Last Modified
	 */
	public Date getLastModified()
	{ return (Date) this._composition.getInstance().getLastModified().clone();
	}
	 
	/**
	 * Return Creation Date
	 * 
	 * @return Date Created
	 */
	public Date getCreated()
	{ return (Date) this._composition.getInstance().getCreated().clone();
	}
	
	/** 
	 * Returns the active flag of the composition instance.<br>
	 * This is a value stored in the instance.
	 */ 
	public boolean isActive()
	{ return this._composition.getInstance().isActive();
	}
	
	/**
	 * Returns the implicit flag of the composition instance.<br>
	 * This is a value stored in the instance.
	 */ 
	public boolean isImplicit()
	{ return this._composition.getInstance().isImplicit();
	}
	
	/**
	 * Returns the explicit flag of the composition instance.<br>
	 * This is a value stored in the instance.
	 */ 
	public boolean isExplicit()
	{ return this._composition.getInstance().isExplicit();
	}
	
	/**
	 * Returns the system flag of the composition instance.<br>
	 * This is a value stored in the instance.
	 */ 
	public boolean isSystem()
	{ return this._composition.getInstance().isSystem();
	}

	/**
	 * Checks, if a composition instance supports a markup.
	 * @param aMarkup
	 * @return <code>true</code>, if the markup is supported.
	 */
	public boolean supportsMarkup(String aMarkup)
	{ return this._composition.getInstance().supportsMarkup(aMarkup);
	}
	
	/**
	 * A null result from getComposition().getComponent does not throw here. ComponentStub rejects
	 * only a null component paired with a null map, and this map is never null.
	 */
	public ComponentStub getComponent(ObjectKey aObjectKey) throws CommandException
	{ return new ComponentStub(this._composition.getComponent(aObjectKey), this._compositionMap);
	}

	/**
	 * The aggregation root is always evaluated in the admin context.
	 */
	public ComponentStub getAggregationRoot() throws CommandException
	{ return new ComponentStub(this._composition.getAggregationRoot(AdminContext.getInstance()),
    this._compositionMap);
	}
  
  /**
   * Resolved lazily on first use and cached like the class fields in ComponentStub.
   */
  static Class rootContainerClass; // = RootContainer.class

	/**
	 * Returns null when the aggregation root is not a RootContainer or when it has no child.
	 */
	public ComponentStub getRootComponent() throws CommandException
	{ if (!(rootContainerClass == null ? (rootContainerClass= class$("com.ibm.wps.composition.elements.RootContainer")) : rootContainerClass).
        isInstance(this._composition.getAggregationRoot(AdminContext.getInstance())))
    { return null;
		}
		
	// The cast relies on this second getAggregationRoot call returning the same kind of object as
	// the one checked above.
	RootContainer rootContainer= (RootContainer)
			this._composition.getAggregationRoot(AdminContext.getInstance());
		Component compRoot= rootContainer.getChild();
		if (compRoot == null)
		{ return null;
		}

		return new ComponentStub(compRoot, this._compositionMap);
	}

	/**
	 * Returns a String representation of the outer Composition.
	 */
	public String toString()
	{ return this._composition.toString();
	}

	/**
	 * Reads the stored flag from the composition instance, not from its parents.
	 */
	public boolean getAllPortletsAllowed()
	{ return this._composition.getInstance().allPortletsAllowed();
	}

  // -------------- helper methods -------------------------
  static Class class$(String className)
  { try
    { return Class.forName(className);
    }
    catch (ClassNotFoundException exc)
    { throw new NoClassDefFoundError(exc.getMessage());
    }
  }


}
