/*
 * Holds the in-memory state of one component on a page: its descriptor, owning page, parent
 * component, ordinal, orientation, width and flags, plus references to a portlet instance, a
 * shadow component and a skin. The setters that take a resource check that it is stored and raise
 * one dirty flag per reference. setParentObjectID, setShadowObjectID and setSkinObjectID check the
 * resource type instead and leave the flags alone, while setPortletInstance(ObjectID) checks the
 * type and still raises its flag; clean clears all four flags. Parameters and markups live in two
 * dependant maps that the ParameterDO and MarkupDO accessors hand out directly.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.SkinDescriptor;

import java.util.Collection;
import java.util.Enumeration;

/**
 * A token on a page.
 * 
 * This resource represents a Component which is part of a Page.
 */

public class ComponentInstanceImpl extends ResourceImpl implements ComponentInstance,
                                                                   ResourceImpl.ParameterDO,
                                                                   ResourceImpl.MarkupDO
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static final long serialVersionUID = 4182647123437823848L;

    /**
     * Set by the page-based constructor or later through setComponentDescriptor; null when built
     * with the persister-only constructor.
     */
    private String componentDescriptor;

    private ObjectID portletInstanceObjectID;

    /**
     * Each dirty flag marks a reference changed since the last clean(). Only setParent,
     * setReplace, setSkin and both setPortletInstance overloads raise them.
     */
    private boolean portletInstanceObjectID_dirty = false;

    /**
     * Unlike the portlet, parent, shadow and skin references, the page reference has no dirty
     * flag.
     */
    private ObjectID pageInstanceObjectID;

    private ObjectID parentObjectID;

    private boolean parentObjectID_dirty = false;

    /**
     * Null until setOrientation is called.
     */
    private Character orientation;

    /**
     * Defaults to 0 until setOrientation's sibling setOrdinal assigns a value.
     */
    private int ordinal;

    private ObjectID shadowObjectID;

    private boolean shadowObjectID_dirty = false;

    /**
     * This and isModifiable are boxed Booleans, so null, true and false are all possible, and the
     * getters return null until set.
     */
    private Boolean isDeletable;

    private Boolean isModifiable;

    /**
     * Defaults to true, so a new component counts as active unless setActive(false) is called.
     */
    private boolean isActive = true;

    private String width;

    private ObjectID skinDescriptorObjectID;

    private boolean skinDescriptorObjectID_dirty = false;

    // interface ParameterDO
    private ParameterMap parameters = new ParameterMap();

    // interface MarkupDO
    private DependantMap markupData = new DependantMap();

    /**
     * Leaves page, descriptor and every reference null; the home's no-argument create uses this
     * constructor.
     */
    public ComponentInstanceImpl(ComponentInstancePersister persister)
    {
        super(persister);
    }

    public ComponentInstanceImpl(ComponentInstancePersister persister, ObjectID aPageInstanceOID, String aComponentDescriptor)
    {
        super(persister);
        this.pageInstanceObjectID = aPageInstanceOID;
        this.componentDescriptor = aComponentDescriptor;
    }

    public String getComponentDescriptor()
    {
        return componentDescriptor;
    }

    public void setComponentDescriptor(String componentDescriptor)
    {
        this.componentDescriptor = componentDescriptor;
    }

    public ObjectID getPageInstanceObjectID()
    {
        return pageInstanceObjectID;
    }

    public void setPageInstanceObjectID(ObjectID pageInstanceObjectID)
    {
        // The ObjectID must carry the page-instance resource type. Unlike the other ObjectID
        // setters, this one has no null guard before checkResourceType.
        checkResourceType(pageInstanceObjectID, PageInstancePersister.getPersister().theMapping.getResourceType());
        this.pageInstanceObjectID = pageInstanceObjectID;
    }

    public ObjectID getParentObjectID()
    {
        return parentObjectID;
    }

    public void setParentObjectID(ObjectID parentObjectID)
    {
        // A parent must have this component's own resource type, so only a component instance can
        // be a parent; null clears the parent without a check. parentObjectID_dirty is not raised
        // here.
        if(parentObjectID != null)
            checkResourceType(parentObjectID, persister.theMapping.getResourceType());
        this.parentObjectID = parentObjectID;
    }

    public void setParent(ComponentInstance parentComponentInstance)
    {
        // Null detaches the component and still marks the reference dirty; a non-null parent must
        // be stored before its ObjectID is taken.
        if (parentComponentInstance == null)
        {
            parentObjectID = null;
            parentObjectID_dirty = true;
        }
        else
        {
            checkIsStored(parentComponentInstance);
            parentObjectID = parentComponentInstance.getObjectID();
            parentObjectID_dirty = true;
        }
    }

    public int getOrdinal()
    {
        return ordinal;
    }

    public void setOrdinal(int ordinal)
    {
        this.ordinal = ordinal;
    }

    public ObjectID getReplaceObjectID()
    {
        // Reads the same shadowObjectID field that getShadowObjectID returns.
        return shadowObjectID;
    }

    public void setReplace(ComponentInstance aComponentInstance)
    {
        // The replacing component must be stored; its ObjectID becomes the shadow reference and
        // the shadow flag is raised.
        checkIsStored(aComponentInstance);
        this.shadowObjectID = aComponentInstance.getObjectID();
        this.shadowObjectID_dirty = true;
    }

    public Boolean isDeletable()
    {
        return isDeletable;
    }

    public void setDeletable(Boolean deletable)
    {
        this.isDeletable = deletable;
    }

    public Boolean isModifiable()
    {
        return isModifiable;
    }

    public void setModifiable(Boolean modifiable)
    {
        this.isModifiable = modifiable;
    }

    public boolean isActive()
    {
        return isActive;
    }

    public void setActive(boolean active)
    {
        this.isActive = active;
    }

    /**
     * Returns <code>true</code> if the objectID value of the reference is dirty, otherwise
     * <code>false</code>.
     * @return <code>true</code> if the objectID value of the reference is dirty, otherwise
     *         <code>false</code>.
     */
    boolean isPortletInstanceObjectID_dirty()
    {
        return portletInstanceObjectID_dirty;
    }

    /**
     * These readers are package-private, so only classes in this package, such as
     * ComponentInstancePersister, can see the flags.
     */
    boolean isParentObjectID_dirty()
    {
        return parentObjectID_dirty;
    }

    boolean isShadowObjectID_dirty()
    {
        return shadowObjectID_dirty;
    }

    boolean isSkinDescriptorObjectID_dirty()
    {
        return skinDescriptorObjectID_dirty;
    }

    /** The modification time of the component, its cache header. */
    public long getCacheHeaderLastModifiedAsLong()
    {
        return getLastModifiedAsLong();
    }

    public String getWidth()
    {
        return width;
    }

    public void setWidth(String width)
    {
        this.width = width;
    }

    public ObjectID getSkinObjectID()
    {
        return skinDescriptorObjectID;
    }

    public void setSkin(SkinDescriptor skinDescriptor)
    {
        // Null removes the skin and still marks the flag; a non-null skin must be stored before
        // its ObjectID is copied.
        if (skinDescriptor == null)
        {
            skinDescriptorObjectID = null;
            this.skinDescriptorObjectID_dirty = true;
        }
        else
        {
            checkIsStored(skinDescriptor);
            skinDescriptorObjectID = skinDescriptor.getObjectID();
            this.skinDescriptorObjectID_dirty = true;
        }
    }
    
    public void setSkinObjectID(ObjectID skinDescriptorObjectID)
    {
        // Only a non-null ID is type-checked, against the skin-descriptor mapping, and
        // skinDescriptorObjectID_dirty is not changed.
        if(skinDescriptorObjectID != null)
            checkResourceType( skinDescriptorObjectID, SkinDescriptorPersister.getPersister().theMapping.getResourceType() );
        
        this.skinDescriptorObjectID = skinDescriptorObjectID;
    }

    public ObjectID getShadowObjectID()
    {
        return shadowObjectID;
    }

    public void setShadowObjectID(ObjectID shadowObjectID)
    {
        // The shadow must have this component's own resource type; null skips the check, and the
        // shadow flag is not changed.
        if(shadowObjectID != null)
            checkResourceType(shadowObjectID, persister.theMapping.getResourceType());
        this.shadowObjectID = shadowObjectID;
    }

    public ObjectID getPortletInstanceObjectID()
    {
        return portletInstanceObjectID;
    }

    public void setPortletInstance(PortletInstance aPortletInstance)
    {
        // The portlet instance must be stored; its ObjectID is copied and the portlet flag is
        // raised.
        checkIsStored(aPortletInstance);
        portletInstanceObjectID = aPortletInstance.getObjectID();
        portletInstanceObjectID_dirty = true;
    }

    public void setPortletInstance(ObjectID aObjectID)
    {
        // Only a non-null ID is type-checked. Unlike the other ObjectID setters, this overload
        // raises its dirty flag, including when null clears the reference.
        if(aObjectID != null)
            checkResourceType(aObjectID, PortletInstancePersister.getPersister().theMapping.getResourceType());
        portletInstanceObjectID = aObjectID;
        portletInstanceObjectID_dirty = true;
    }

    public ObjectID getCompositionObjectID()
    {
        // The composition of a component is its page instance, so both getters return the same
        // value.
        return getPageInstanceObjectID();
    }

    public Character getOrientation()
    {
        return orientation;
    }

    public void setOrientation(Character newOrientation)
    {
        orientation = newOrientation;
    }

    public Enumeration getParameterNames()
    {
        return parameters.getParameterNames();
    }

    public void setParameter(String name, String value)
    {
        parameters.setParameter(name, value);
    }

    public String getParameterValue(String name)
    {
        // Values are cast to String on read, so a non-String stored in the map would throw
        // ClassCastException here.
        return (String) parameters.getParameterValue(name);
    }

    public void removeParameter(String name)
    {
        parameters.removeParameter(name);
    }

    public void removeParameters()
    {
        parameters.removeParameters();
    }

    public void addMarkup(String aMarkup)
    {
        // Keys are lowercased with the default locale, so "HTML" and "html" end up as one entry,
        // and the value is always Boolean.TRUE. A null markup throws NullPointerException.
        markupData.put(aMarkup.toLowerCase(), Boolean.TRUE);
    }

    /**
     * @return Collection of the markups. Strings in a collection.
     */
    public Collection getMarkups()
    {
        return markupData.getCleanedSelectors();
    }

    public boolean supportsMarkup(String aMarkup)
    {
        // Lowercased the same way as in addMarkup, so the lookup ignores case.
        return markupData.containsKey(aMarkup.toLowerCase());
    }

    public void removeMarkup(String aMarkup)
    {
        // Lowercased too, so removing "HTML" removes an entry added as "html".
        markupData.remove(aMarkup.toLowerCase());
    }

    public void removeMarkups()
    {
        markupData.clear();
    }

    // resets the dirty flags of the references
    public void clean()
    {
        // Only the four reference flags are reset; field values and both maps stay as they are.
        this.portletInstanceObjectID_dirty = false;
        this.parentObjectID_dirty = false;
        this.shadowObjectID_dirty = false;
        this.skinDescriptorObjectID_dirty = false;
    }

    public DependantMap getParameterData()
    {
        // Returns the field itself, so changes made through the returned map change this
        // component.
        return parameters;
    }

    public DependantMap getMarkupData()
    {
        return markupData;
    }

    public void toStringBuffer(StringBuffer buffer)
    {
        // Superclass output comes first, then one tab-indented line per field of this class; the
        // dirty flags are not printed.
        super.toStringBuffer(buffer);
        
        buffer.append("\tcomponentDescriptor: ").append(componentDescriptor);
        newLine(buffer);
        
        buffer.append("\tportletInstanceObjectID: ");
        printOID(portletInstanceObjectID, buffer);
        newLine(buffer);
        
        buffer.append("\tpageInstanceObjectID: ");
        printOID(pageInstanceObjectID, buffer);
        newLine(buffer);
        
        buffer.append("\tparentObjectID: ");
        printOID(parentObjectID, buffer);
        newLine(buffer);
        
        buffer.append("\torientation: ").append(orientation);
        newLine(buffer);
        
        buffer.append("\tordinal: ").append(ordinal);
        newLine(buffer);
        
        buffer.append("\tshadowObjectID: ");
        printOID(shadowObjectID, buffer);
        newLine(buffer);
        
        buffer.append("\tisDeletable: ").append(isDeletable);
        newLine(buffer);
        
        buffer.append("\tisModifiable: ").append(isModifiable);
        newLine(buffer);
        
        buffer.append("\tisActive: ").append(isActive);
        newLine(buffer);
        
        buffer.append("\twidth: ").append(width);
        newLine(buffer);
        
        buffer.append("\tskinDescriptorObjectID: ");
        printOID(skinDescriptorObjectID, buffer);
        newLine(buffer);
        
        buffer.append("\tparameters: ").append(parameters);
        newLine(buffer);
        
        buffer.append("\tmarkupData: ").append(markupData);
        newLine(buffer);
    }

    public boolean equals(Object obj)
    {
        // This also rejects null, since instanceof is false for null.
        if (!(obj instanceof ComponentInstanceImpl))
            return false;
        ComponentInstanceImpl other = (ComponentInstanceImpl) obj;
        // Combines super.equals with every field of this class except the four dirty flags, so two
        // instances that differ only in dirty state compare equal.
        return super.equals(obj) &&
               equal(componentDescriptor, other.componentDescriptor) &&
               equal(portletInstanceObjectID, other.portletInstanceObjectID) &&
               equal(pageInstanceObjectID, other.pageInstanceObjectID) &&
               equal(parentObjectID, other.parentObjectID) &&
               equal(orientation, other.orientation) &&
               ordinal == other.ordinal &&
               equal(shadowObjectID, other.shadowObjectID) &&
               equal(isDeletable, other.isDeletable) &&
               equal(isModifiable, other.isModifiable) &&
               isActive == other.isActive &&
               equal(width, other.width) &&
               equal(skinDescriptorObjectID, other.skinDescriptorObjectID) &&
               equal(parameters, other.parameters) &&
               equal(markupData, other.markupData);
    }
}
