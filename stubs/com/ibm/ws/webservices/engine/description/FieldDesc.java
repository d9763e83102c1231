/* Stand-in for the application server's bean field description
 * (com.ibm.ws.webservices.engine.description.FieldDesc): how a bean property maps to XML. */
package com.ibm.ws.webservices.engine.description;

import javax.xml.namespace.QName;

public class FieldDesc {
    private final boolean element;
    private String fieldName;
    private QName xmlName;
    private QName xmlType;
    private boolean minOccursIs0;

    protected FieldDesc(boolean element) {
        this.element = element;
    }

    public boolean isElement() {
        return element;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public QName getXmlName() {
        return xmlName;
    }

    public void setXmlName(QName xmlName) {
        this.xmlName = xmlName;
    }

    public QName getXmlType() {
        return xmlType;
    }

    public void setXmlType(QName xmlType) {
        this.xmlType = xmlType;
    }

    public boolean isMinOccursIs0() {
        return minOccursIs0;
    }

    public void setMinOccursIs0(boolean minOccursIs0) {
        this.minOccursIs0 = minOccursIs0;
    }
}
