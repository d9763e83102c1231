/* Stand-in for the application server's bean type description
 * (com.ibm.ws.webservices.engine.description.TypeDesc): the bean class, its XML type and fields. */
package com.ibm.ws.webservices.engine.description;

import java.util.ArrayList;
import java.util.List;
import javax.xml.namespace.QName;

public class TypeDesc {
    private final Class javaClass;
    private QName xmlType;
    private final List<FieldDesc> fields = new ArrayList<FieldDesc>();

    public TypeDesc(Class javaClass) {
        this.javaClass = javaClass;
    }

    public Class getJavaClass() {
        return javaClass;
    }

    public QName getXmlType() {
        return xmlType;
    }

    public void setXmlType(QName xmlType) {
        this.xmlType = xmlType;
    }

    public void addFieldDesc(FieldDesc field) {
        fields.add(field);
    }

    public FieldDesc[] getFields() {
        return fields.toArray(new FieldDesc[fields.size()]);
    }
}
