/*
 * Declares a named action element that carries a form, an image, script text and a URL. It can
 * also be categorized, translated, compared, deep-cloned and written as XML. Each setter may
 * reject its value with a UIContextException.
 */
package com.ibm.wps.pdm.ui;

import com.ibm.wps.pdm.exception.UIContextException;

import java.io.Serializable;

public interface ActionElement extends Categorizable, Comparable, DeepCloneable, Referenceable, Serializable, Translatable, XMLSerializable
{
    public String getForm();
    public String getImage();
    public String getJavascript();
    public String getUrl();
    public void setForm(String form) throws UIContextException;
    public void setImage(String image) throws UIContextException;
    public void setJavascript(String javascript) throws UIContextException;
    public void setUrl(String url) throws UIContextException;
}
