package com.ibm.wps.pb.utils.wsdl.extensions;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

/**
 * The property broker's binding element (<code>&lt;portlet:binding style="..."/&gt;</code>) on a
 * WSDL binding: it marks the binding as a property broker binding and names its style.
 */
public class BindingExt implements ExtensibilityElement, java.io.Serializable
{
    private QName elementType;
    private Boolean required;
    private String style = "default";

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

    /** The binding style, "default" when the element names none. */
    public String getStyle()
    {
        return style;
    }

    public void setStyle(String style)
    {
        this.style = style;
    }
}
