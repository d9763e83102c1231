/*
 * Adds rendering details to a display element: an initial state, a render class name and a width
 * held as a string. Like a UI action element, it also carries features, environment flags and
 * permissions, and exposes the object it decorates.
 */
package com.ibm.wps.pdm.ui;

import com.ibm.wps.pdm.exception.UIContextException;

import java.io.Serializable;

public interface UIDisplayElement extends Configurable, Decorator, DisplayElement, EnvironmentConfigurable, Permissible, Serializable
{
    public String getInitialState();
    public String getRenderClass();
    public String getWidth();
    public void setInitialState(String initialState);
    public void setRenderClass(String renderClass) throws UIContextException;
    public void setWidth(String width) throws UIContextException;
}
