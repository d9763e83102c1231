/*
 * Template that can be decorated and change-checked, tagged with a version number and the id of
 * its UI context.
 */
package com.ibm.wps.pdm.ui;

import java.io.Serializable;

public interface UITemplate extends Changeable, Decorator, Serializable, Template
{
    public int getVersion();
    public void setVersion(int version);
    public String getUIContextId();
    public void setUIContextId(String uiContextId);
}
