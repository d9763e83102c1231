/*
 * Holds what was read from one action element as plain properties, plus a map of constant
 * parameters that is filled in place. WSDLExtDeserializer creates the object, sets each attribute
 * that is present and adds constant parameters through getConstantParams. Properties whose
 * attribute is absent keep their field defaults.
 */
package com.ibm.wps.pb.utils.wsdl.extensions;

import java.util.HashMap;
import java.util.Map;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

/**
 * The property broker's action element on a WSDL binding operation
 * (<code>&lt;portlet:action name="..." type="..." caption="..."/&gt;</code>), with the constant
 * parameters given by its <code>constant-parameter</code> children (name, value).
 */
public class ActionExt implements ExtensibilityElement, java.io.Serializable
{
    /**
     * Set by the deserializer to the element's qualified name after parsing.
     */
    private QName elementType;
    private Boolean required;
    private String name;
    private String type;
    private String caption;
    private String description;
    /**
     * Null when the element has no actionNameParameter attribute.
     */
    private String actionNameParameter;
    /**
     * Starts true, so an action is active on startup unless the attribute is given and reads as
     * false.
     */
    private boolean activeOnStartup = true;
    /**
     * Starts false; only an attribute that reads as true turns it on.
     */
    private boolean selectOnMultipleMatch = false;
    /**
     * Final with no setter: parameters are added to this one map, and a repeated name overwrites
     * the earlier value.
     */
    private final Map constantParams = new HashMap();

    public void setElementType(QName elementType)
    {
        this.elementType = elementType;
    }

    public QName getElementType()
    {
        return elementType;
    }

    public void setRequired(Boolean required)
    {
        this.required = required;
    }

    public Boolean getRequired()
    {
        return required;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getCaption()
    {
        return caption;
    }

    public void setCaption(String caption)
    {
        this.caption = caption;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getActionNameParameter()
    {
        return actionNameParameter;
    }

    public void setActionNameParameter(String actionNameParameter)
    {
        this.actionNameParameter = actionNameParameter;
    }

    public boolean getActiveOnStartup()
    {
        return activeOnStartup;
    }

    public void setActiveOnStartup(boolean activeOnStartup)
    {
        this.activeOnStartup = activeOnStartup;
    }

    public boolean getSelectOnMultipleMatch()
    {
        return selectOnMultipleMatch;
    }

    public void setSelectOnMultipleMatch(boolean selectOnMultipleMatch)
    {
        this.selectOnMultipleMatch = selectOnMultipleMatch;
    }

    /** The constant parameters, name to value; empty when the action declares none. */
    public Map getConstantParams()
    {
        // Returns the live map rather than a copy, so changes made through it change the action.
        return constantParams;
    }
}
