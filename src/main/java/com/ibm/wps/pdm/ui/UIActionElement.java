/*
 * Action element that can be decorated and also carries features, environment flags, permissions
 * and an initial state string.
 */
package com.ibm.wps.pdm.ui;

import java.io.Serializable;

public interface UIActionElement extends ActionElement, Configurable, Decorator, EnvironmentConfigurable, Permissible, Serializable
{
    public String getInitialState();
    public void setInitialState(String initialState);
}
