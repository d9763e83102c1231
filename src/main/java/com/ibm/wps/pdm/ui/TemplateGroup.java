/*
 * Maps view names to UI templates and keeps a separate default template. The set of views can be
 * iterated, and only setting the default may throw UIContextException.
 */
package com.ibm.wps.pdm.ui;

import com.ibm.wps.pdm.exception.UIContextException;

import java.io.Serializable;
import java.util.Iterator;

public interface TemplateGroup extends Comparable, DeepCloneable, Referenceable, Serializable, XMLSerializable
{
    public void addUITemplate(String view, UITemplate uiTemplate);
    public UITemplate getDefaultUITemplate();
    public UITemplate getUITemplate(String view);
    public Iterator getViewIterator();
    public void setDefaultUITemplate(UITemplate defaultUITemplate) throws UIContextException;
}
