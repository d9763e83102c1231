package com.ibm.wps.command.composition;

import com.ibm.portal.ListModel;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.composition.CompositionMap;
import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.Container;
import com.ibm.wps.composition.elements.Control;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 
 * The Component Stub
 * 
 */
public class ComponentStub implements Serializable
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
		"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with IBM Corp.";
  // Data Members
  private Component         _component= null;
  /**
   * Either field may be null, but not both. Most accessors below dereference _component without a
   * check.
   */
  private CompositionMap    _compositionMap= null;

  // * * * * * * * * * * * I N T E R N A L  M E T H O D S * * * * * * * * * * *

/**
 * Creates a component stub.
 *
 * @param underlyingComponent
 * @param underlyingCompositionMap
 * @throws CommandException If both parameters are null
 */
  public ComponentStub(Component underlyingComponent, CompositionMap underlyingCompositionMap)
      throws CommandException
  { if (underlyingComponent == null && underlyingCompositionMap == null)
    { throw new CommandException(null, "ComponentStub: Parameter contains null reference.");
    }
    this._component= underlyingComponent;
    this._compositionMap= underlyingCompositionMap;
  }
  
  CompositionMap getCompositionMap() 
  { return this._compositionMap;
  }
  
  Component getComponent()
  { return this._component;
  }


  public ObjectKey getObjectKey()
  { return ObjectKey.getObjectKey(this._component.getID());
  }

  /**
   * Returns null for a component without a parent container, such as the top of the tree.
   */
  public ObjectKey getParentKey()
  { Container parent= this._component.getParent();
    if (parent == null)
    { return null;
    }
    return ObjectKey.getObjectKey(parent.getID());
  }

  /**
   * Builds a new stub on each call and shares this stub's composition map. Returns null at the top
   * of the tree.
   */
  public ComponentStub getParent() throws CommandException
  { Container parent= this._component.getParent();
    if (parent == null)
    { return null;
    }
    return new ComponentStub(parent, this._compositionMap);
  }

  /**
   * The CompositionStub constructor rejects a null composition or map, so this throws
   * CommandException when this stub was built without a map.
   */
  public CompositionStub getComposition() throws CommandException
  { return new CompositionStub(this._component.getComposition(), this._compositionMap);
  }

  public ObjectKey getCompositionReference() throws CommandException
  { return ObjectKey.getObjectKey(this._component.getInstance().getCompositionReference());
  }

  /**
   * Returns the name of the instance.
   *
   * @return always <code>null</code>
   */
  public String getName()
  { return null;
  }

  /**
   * Returns the title of the instance.
   *
   * @return always <code>null</code>
   */
  public String getTitle(Locale aLocale)
  { return null;
  }

  /**
   * Returns the localized title of the instance.
   *
   * @return string
   */
  public String determineTitle(Locale aLocale)
  { return this._component.getTitle(aLocale);
  }

  /**
   * Returns the short title of the instance.
   *
   * @return always <code>null</code>
   */
  public String getShortTitle(Locale aLocale)
  {
    return null;
  }

  /**
   * Returns the short title of the instance.
   *
   * @return always <code>null</code>
   */
  public String determineShortTitle(Locale aLocale)
  { return null;
  }

  /**
   * Returns the description of the instance.
   *
   * @return always <code>null</code>
   */
  public String getDescription(Locale aLocale)
  {
    return null;
  }

  /**
   * Returns the localized description of the instance.
   *
   * @return string
   */
  public String determineDescription(Locale aLocale)
  { return this._component.getDescription(aLocale);
  }

  /**
   * Returns the keywords of the instance.
   *
   * @return always <code>null</code>
   */
  public String getKeywords(Locale aLocale)
  { return null;
  }

  /**
   * Returns the keywords of the instance.
   *
   * @return always <code>null</code>
   */
  public String determineKeywords(Locale aLocale)
  { return null;
  }
  
  public String getWidth()
  { return this._component.getWidth();
  }
  
  public boolean getDeletableFlag()
  { return this._component.getDeletableFlag();
  }

  public boolean isDeletable()
  { return this._component.isDeletable();
  }
  
  public boolean getModifiableFlag()
  { return this._component.getModifiableFlag();
  }

  public boolean isModifiable()
  { return this._component.isModifiable();
  }

  /**
   * Always true, whatever the component's own flags.
   */
  public boolean getMovableFlag() {
		// always movable
	return true;
  }

  /**
   * Returns the active flag.
   *
   * @return active flag
   */
  public boolean getActiveFlag()
  { return this._component.getInstance().isActive();
  }

  /**
   * Returns the nestable flag of this instance; <code>true</code> if not set.
   *
   * @return nestable flag
   */
  public boolean getNestableFlag()
  { Boolean value= this._component.getInstance().isNestable();
    // An unset nestable value counts as nestable.
    if (value == null)
    { return true;
    }
    return value.booleanValue();
  }

  /**
   * Returns the ordinal of the component.
   * @return ordinal
   */
  public int getOrdinal()
  { return this._component.getOrdinal();
  }

  /**
   * Return the depth of the component in the tree that contains the component.
   *
   * @return int The depth of the component in the tree.
   */
  public int getTreeDepth()
  { return this._component.getTreeDepth();
  }

  /**
   * Return the key of the theme.
   *
   * @return always <code>null</code>
   */
  public ObjectKey getThemeKey()
  {
    return null;
  }

  /**
   * Determine the key of the theme.
   *
   * @return always <code>null</code>
   */
  public ObjectKey determineThemeKey()
  {
    return null;
  }

  /**
   * Reads the component's own skin id; determineSkinKey below always returns null instead.
   */
  public ObjectKey getSkinKey()
  {
    return ObjectKey.getObjectKey( this._component.getSkinID());
  }

  /**
   * Determine the key of the skin.
   *
   * @return always <code>null</code>
   */
  public ObjectKey determineSkinKey()
  {
    return null;
  }
  
  
  /** 
   * Determines whether some object is equal to this component stub.<br>
   * This implementation checks the property 'ObjectKey'.
   * 
   * @return <code>true</code> if both stubs are evaluated as equal.
   *			Otherwise <code>false</code> is returned.
   */
  public boolean equals(Object aObject)
  { if (!(this.getClass().isInstance(aObject)))
    { return false;
    }
    // Equal when the component object keys match; null or a non-instance argument yields false.
    return this.getObjectKey().equals(((ComponentStub) aObject).getObjectKey());
  }

  /**
   * Returns a hash code based on the property 'ObjectKey', consistent with equals.
   *
   * @return hash code of the object key
   */
  public int hashCode()
  { return this.getObjectKey().hashCode();
  }

  /**
   * Returns the Date the instance was last modified
   *
   * @return date instance
   */
  public Date getLastModified()
  { return (Date) this._component.getInstance().getLastModified().clone();
  }

  /**
   * Returns the date when the instance was created
   *
   * @return date instance
   */
  public Date getCreated()
  { return (Date) this._component.getInstance().getCreated().clone();
  }

  /**
   * Returns an enumeration containing the instance parameter names.
   *
   * @return enumeration of parameter names
   */
  public Enumeration getParameterNames()
  { return this._component.getInstance().getParameterNames();
  }

  /**
   * Returns the value of the specified instance parameter
   *
   * @param name Name of the parameter.
   *
   * @return value of the specified parameter
   * or null if this parameter is not set
   */
  public String getParameterValue(String name)
  { return this._component.getInstance().getParameterValue(name);
  }

  /**
   * Returns the ObjectID of the component descriptor that describes this 
   * instance.
   *
   * @return The ObjectID of the component descriptor that describes this 
   *         instance.
   */
  public ObjectKey getDescriptorObjectKey()
  { return ObjectKey.getObjectKey(this._component.getDescriptor().getObjectID());
  }
  
  /**
   * A new stub on each call. It throws CommandException when the component has no descriptor,
   * because ComponentDescriptorStub rejects null.
   */
  public ComponentDescriptorStub getDescriptorStub() throws CommandException
  { ComponentDescriptorStub stub= new ComponentDescriptorStub( this._component.getDescriptor());
    return stub;
  }
  
  /**
   * Filled lazily on first use by class$ and then reused. Concurrent first calls may each resolve
   * it, but they store the same Class.
   */
  static Class containerClass; // = Container.class
  
  

  /**
   * Returns the number of children below the component.
   * (Returns <code>0</code> if the component is no container.)
   *
   * @return number of children below the component
   */
  public int childListSize()
  { if (!(containerClass == null ? (containerClass= class$("com.ibm.wps.composition.elements.Container")) : containerClass).
        isInstance(this._component))
    { return 0;
    }
    // Non-containers report 0 children, matching the empty list from children().
    return ((Container) this._component).size();
  }
  
  /**
   * Returns a list of stubs for the children of this component.<br>
   * The list is empty if the component is no container.
   *
   * @return children list
   */
  public List children()
  { 
	  // The list is returned empty for a non-container component.
	  List      children= new ArrayList();
    ComponentStub	stub= null;
    if (!(containerClass == null ? (containerClass= class$("com.ibm.wps.composition.elements.Container")) : containerClass).
        isInstance(this._component))
    { return children;
    }
    // If any child stub fails to build, the whole list is replaced by an empty one, so callers
    // never get a partial list.
    try
    { Iterator	iterator= ((Container) this._component).children();
      while (iterator.hasNext())
      { stub= new ComponentStub((Component) iterator.next(), this._compositionMap);
        children.add(stub);
      }
    }
    catch (CommandException exc)
    { // on failure an empty list is returned
      children= new ArrayList();
    }
    return children;
  }
  
  /**
   * Resolved lazily and cached the same way as containerClass.
   */
  static Class controlClass; // = Control.class

  /**
   * Returns the ObjectID of the portlet instance behind this component.<br> 
   * If this is no <code>Control</code> the method returns 
   * <code>null</code>.
   *
   * @return The ObjectID of the portlet instance.
   */
  public ObjectKey getConcretePortletInstanceKey()
  { if (!(controlClass == null ? (controlClass= class$("com.ibm.wps.composition.elements.Control")) : controlClass).
        isInstance(this._component))
    { return null;
    }
    // Only Control components carry a portlet holder; every other component has already returned
    // null above.
    PortletHolder	portletHolder= ((Control) this._component).getPortletHolder(); 
    return ObjectKey.getObjectKey(portletHolder.getPortletInstanceID());
  }

  public ObjectKey getConcretePortletKey()
  { if (!(controlClass == null ? (controlClass= class$("com.ibm.wps.composition.elements.Control")) : controlClass).
        isInstance(this._component))
    { return null;
    }
    // Same Control-only rule as getConcretePortletInstanceKey, but it reads the descriptor id
    // instead.
    PortletHolder	portletHolder= ((Control) this._component).getPortletHolder(); 
    return ObjectKey.getObjectKey(portletHolder.getPortletDescriptorID());
  }


  /**
   * Returns locales of the instance
   *
   * @return always <code>null</code>
   */
  public Enumeration getLocales()
  { return null;
  }

  /**
   * Returns the markups of this component.
   *
   * @return markups of this component
   */
  public ListModel getMarkups()
  { return this._component.getMarkups();
  }

  /**
   * Returns a String representation of the outer Instance.
   */
  public String toString()
  { return this._component.toString();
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
