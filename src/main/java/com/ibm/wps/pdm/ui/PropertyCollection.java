/*
 * Names a collection and its scope, and names which property of each entry supplies the label and
 * which supplies the value. It can be cloned and written as XML, and every setter may throw
 * UIContextException.
 */
package com.ibm.wps.pdm.ui;

import com.ibm.wps.pdm.exception.UIContextException;

import java.io.Serializable;

public interface PropertyCollection extends DeepCloneable, Serializable, XMLSerializable
{
    public String getLabelProperty();
    public String getName();
    public String getScope();
    public String getValueProperty();
    public void setLabelProperty(String labelProperty) throws UIContextException;
    public void setName(String name) throws UIContextException;
    public void setScope(String scope) throws UIContextException;
    public void setValueProperty(String valueProperty) throws UIContextException;
}
