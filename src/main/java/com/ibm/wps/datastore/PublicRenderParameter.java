/*
 * Persisted Resource that ties a string identifier and a servlet descriptor's ObjectID to a
 * modifiable collection of XML qualified names.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;

import javax.xml.namespace.QName;

public interface PublicRenderParameter extends Resource {

    public String getIdentifier();
    public ObjectID getServletDescriptorObjectID();
    public Collection<QName> getQNames();
    public void addQName(QName qName);
    public void removeQName(QName qName);

}
