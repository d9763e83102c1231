/*
 * Declares one node in a tree of components on a page, as ComponentInstanceHome's parent, sibling,
 * child and ancestor queries show. The node belongs to a page instance and refers to a parent, a
 * component it replaces, a skin and a portlet instance by ObjectID. It keeps an ordinal, width,
 * orientation and flags. Setters take the related objects, while getters return only their
 * ObjectIDs. String parameters and a set of markup names complete its state.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Enumeration;

public interface ComponentInstance extends Resource {
    String getComponentDescriptor();

    ObjectID getPageInstanceObjectID();

    ObjectID getParentObjectID();
    void setParent(ComponentInstance componentInstance);
    int getOrdinal();
    void setOrdinal(int ordinal);
    ObjectID getReplaceObjectID();
    void setReplace(ComponentInstance replaceComponentInstance);
    /**
     * Deletable and modifiable are object Booleans, so unlike the primitive active flag they can
     * also be null.
     */
    Boolean isDeletable();
    void setDeletable(Boolean deletable);
    Boolean isModifiable();
    void setModifiable(Boolean modifiable);
    boolean isActive();
    void setActive(boolean active);
    String getWidth();
    void setWidth(String width);
    ObjectID getSkinObjectID();
    void setSkin(SkinDescriptor skinDescriptor);

    ObjectID getPortletInstanceObjectID();
    void setPortletInstance(PortletInstance portletInstance);
    /**
     * Overload for when only the portlet instance's ObjectID is at hand.
     */
    void setPortletInstance(ObjectID portletInstanceObjectID);

    ObjectID getCompositionObjectID();

    /**
     * ComponentInstanceHome declares HORIZONTAL and VERTICAL Character constants, 'H' and 'V', of
     * the same type.
     */
    Character getOrientation();
    void setOrientation(Character orientation);

    Enumeration getParameterNames();
    void setParameter(String name, String value);
    String getParameterValue(String name);
    void removeParameter(String name);
    void removeParameters();

    void addMarkup(String markupName);
    Collection getMarkups();
    boolean supportsMarkup(String markup);
    void removeMarkup(String markupName);
    void removeMarkups();
}
