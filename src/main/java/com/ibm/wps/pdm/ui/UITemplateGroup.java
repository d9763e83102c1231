/*
 * Template group with the same version and context-id tags as UITemplate, plus features.
 */
package com.ibm.wps.pdm.ui;

import java.io.Serializable;

public interface UITemplateGroup extends Changeable, Configurable, Decorator, Serializable, TemplateGroup
{
    public int getVersion();
    public void setVersion(int version);
    public String getUIContextId();
    public void setUIContextId(String uiContextId);
}
