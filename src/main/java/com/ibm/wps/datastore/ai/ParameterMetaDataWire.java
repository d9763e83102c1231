package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

import javax.xml.namespace.QName;

/**
 * Wires an ApplicationParameter to a meta data entry of a target Application.
 */
public interface ParameterMetaDataWire extends Resource {
    /**
     * Public clone, so wires can be copied through the interface. The result must be cast to
     * ParameterMetaDataWire.
     */
    public Object clone();
    /**
     * @return ObjectID of the ApplicationParameter that is the source of the wire
     */
    public abstract ObjectID getSourceParameterObjectID();

    /**
     * @return ObjectID of the Application that receives this metaData
     */
    public abstract ObjectID getTargetApplicationObjectID();

    /**
     *
     * @return QName of the meta data that associates the target Application with an external resource
     */
    public abstract QName getTargetApplicationMetaDataQName();

    /**
     * @return scope of this wire, such as ParameterMetaDataWireHome.SCOPE_CREATE
     */
    public abstract int getScope();
}
