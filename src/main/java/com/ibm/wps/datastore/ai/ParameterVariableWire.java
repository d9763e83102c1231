package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

/**
 * Wire from an ApplicationParameter to a BusinessComponentVariable that receives the parameter's
 * value.
 */
public interface ParameterVariableWire extends Resource {

    /**
     * Public clone, so wires can be copied through the interface. The result must be cast to
     * ParameterVariableWire.
     */
    public Object clone();
    /**
     * @return ObjectID of the ApplicationParameter that is the source of the wire
     */
    public abstract ObjectID getSourceParameterObjectID();
    
    /**
     * @return ObjectID of the BusinessComponentVariable receiving the parameter's value
     */
    public abstract ObjectID getTargetBC_VariableObjectID();
    
    /**
     * Scope code as a plain int. ParameterMetaDataWireHome.SCOPE_CREATE (101) is the only scope
     * constant declared.
     */
    public abstract int getScope();
    
}
