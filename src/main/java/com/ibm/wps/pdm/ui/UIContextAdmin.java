/*
 * Exposes only iterators over a context's contents. These cover categories, portlet mappings, and
 * both the plain and the UI forms of action elements, display elements, templates and template
 * groups; the factory builds the UI forms from the plain ones.
 */
package com.ibm.wps.pdm.ui;

import java.io.Serializable;
import java.util.Iterator;

public interface UIContextAdmin extends Serializable
{
    public Iterator getActionElementIterator();
    public Iterator getCategoryIterator();
    public Iterator getDisplayElementIterator();
    public Iterator getPortletMappingIterator();
    public Iterator getTemplateGroupIterator();
    public Iterator getTemplateIterator();
    public Iterator getUIActionElementIterator();
    public Iterator getUIDisplayElementIterator();
    public Iterator getUITemplateGroupIterator();
    public Iterator getUITemplateIterator();
}
