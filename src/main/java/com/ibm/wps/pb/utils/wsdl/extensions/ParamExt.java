package com.ibm.wps.pb.utils.wsdl.extensions;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

/**
 * The property broker's parameter element on a WSDL binding input or output
 * (<code>&lt;portlet:param name="..." partname="..." boundTo="..." class="..."/&gt;</code>): it maps
 * a part of the operation's message to an action parameter. Absent attributes are null.
 */
public class ParamExt implements ExtensibilityElement, java.io.Serializable
{
    private QName elementType;
    private Boolean required;
    private String paramName;
    private String partName;
    private String boundTo;
    private String caption;
    private String description;
    private String classname;
    private String presentIfNullValue;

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

    public String getParamName()
    {
        return paramName;
    }

    public void setParamName(String paramName)
    {
        this.paramName = paramName;
    }

    public String getPartName()
    {
        return partName;
    }

    public void setPartName(String partName)
    {
        this.partName = partName;
    }

    public String getBoundTo()
    {
        return boundTo;
    }

    public void setBoundTo(String boundTo)
    {
        this.boundTo = boundTo;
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

    public String getClassname()
    {
        return classname;
    }

    public void setClassname(String classname)
    {
        this.classname = classname;
    }

    /** The presentIfNullValue attribute as written ("true" or "false"), null when absent. */
    public String getPresentIfNullValue()
    {
        return presentIfNullValue;
    }

    public void setPresentIfNullValue(String presentIfNullValue)
    {
        this.presentIfNullValue = presentIfNullValue;
    }
}
