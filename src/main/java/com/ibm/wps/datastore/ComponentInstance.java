package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Enumeration;

/** <p> ComponentInstance represents an instance of a layout component or portlet.
 * It may have one other ComponentInstance that acts as its parent and
 * a skin for this ComponentInstance. Children may be attached to this instance.
 */
public interface ComponentInstance extends Resource, CacheHeaderProvider {

    /**
     * The component descriptor is a type string, such as the CD_ constants in
     * ComponentInstanceHome.
     */
    public String getComponentDescriptor();

    public void setComponentDescriptor(String componentDescriptor);

    public ObjectID getPageInstanceObjectID();

    /**
     * Gets the object ID of the parent of a content node.
     */
    public ObjectID getParentObjectID();
    /**
     * Sets the parent of a content node.
     */
    public void setParent(ComponentInstance componentInstance);

    /**
     * Gets the ordinal value of a content node.
     */
    public int getOrdinal();

    /**
     * Sets the ordinal value of a content node.
     */
    public void setOrdinal(int ordinal);

    public ObjectID getReplaceObjectID();

    public void setReplace(ComponentInstance componentInstance);

    /**
     * Returns a Boolean wrapper rather than a boolean; check for null before unboxing.
     */
    public Boolean isDeletable();

    public void setDeletable(Boolean deletable);

    /**
     * Also a Boolean wrapper; check for null before unboxing.
     */
    public Boolean isModifiable();

    public void setModifiable(Boolean modifiable);

    public boolean isActive();

    public void setActive(boolean active);

    /**
     * Gets the width of a component instance.
     */
    public String getWidth();

    public void setWidth(String width);

    /**
     * The skin can be assigned either from a descriptor or directly by object ID.
     */
    public ObjectID getSkinObjectID();

    public void setSkin(SkinDescriptor skinDescriptor);

    public void setSkinObjectID(ObjectID skinObjectID);

    public ObjectID getPortletInstanceObjectID();

    public void setPortletInstance(PortletInstance portletInstance);
    public void setPortletInstance(ObjectID portletInstanceOID);

    public ObjectID getCompositionObjectID();

    /**
     * ComponentInstanceHome defines HORIZONTAL ('H') and VERTICAL ('V') for this value; compare
     * with equals, since it is a boxed Character.
     */
    public Character getOrientation();

    public void setOrientation(Character orientation);

    public Enumeration getParameterNames();

    public void setParameter(String name, String value);

    public String getParameterValue(String name);

    public void removeParameter(String name);

    public void removeParameters();

    public void addMarkup(String markupIdentificator);

    public Collection getMarkups();

    public boolean supportsMarkup(String markupIdentificator);

    public void removeMarkup(String markupIdentificator);

    public void removeMarkups();

}
