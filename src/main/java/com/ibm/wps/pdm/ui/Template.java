/*
 * Defines a named template that holds UI action elements and UI display elements, plus four
 * Boolean switches: navigable, searchable, single-select and sortable. Each element kind has two
 * iterators, a plain one and one that also takes a view number, the portlet environment and the
 * request. Elements are added as objects but removed by name, and only the switch setters declare
 * UIContextException.
 */
package com.ibm.wps.pdm.ui;

import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.exception.UIContextException;

import java.io.Serializable;
import java.util.Iterator;

import org.apache.jetspeed.portlet.PortletRequest;

public interface Template extends Comparable, DeepCloneable, Referenceable, Serializable, XMLSerializable
{
    public void addUIActionElement(UIActionElement actionElement);
    public void addUIDisplayElement(UIDisplayElement displayElement);
    public Iterator getUIActionElementIterator();
    /**
     * This overload takes a view number, the environment and the request, so its result can depend
     * on the view and on the caller.
     */
    public Iterator getUIActionElementIterator(int view, PDMPortletEnvironment environment, PortletRequest request);
    public Iterator getUIDisplayElementIterator();
    public Iterator getUIDisplayElementIterator(int view, PDMPortletEnvironment environment, PortletRequest request);
    public Boolean isNavigable();
    public Boolean isSearchable();
    public Boolean isSingleSelect();
    public Boolean isSortable();
    /**
     * Removal is keyed by a name string, while adding takes the element object itself.
     */
    public void removeUIActionElement(String name);
    public void removeUIDisplayElement(String name);
    public void setNavigable(Boolean navigable) throws UIContextException;
    public void setSearchable(Boolean searchable) throws UIContextException;
    public void setSingleSelect(Boolean single) throws UIContextException;
    public void setSortable(Boolean sortable) throws UIContextException;
}
