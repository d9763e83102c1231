package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * An object whose access should be controlled by the access controller.
 */
public interface ProtectedResource extends ACResource, ProtectedResourceRO {
   
  /**
   * This value specifies what actions are inherited on top of the current parent's actions.
   */
  public long getInheritanceFlags(); 
  /**
   * Inheritance and propagation flags are 64-bit longs, the same width as the action masks on
   * ActionSetDescriptor.
   */
  public void setInheritanceFlags(long inheritanceFlags);
    
  /**
   * This value specifies what action sets propagate from a node to its child nodes.
   */
  public long getPropagationFlags(); 
  public void setPropagationFlags(long propagationFlags);
    
  /**
   * Specifies if the resource is externalized. The externalOID specifies the OID of 
   * the external party.
   */
  public boolean isExternalized();
  public void setExternalized(boolean isExternalized);
    
  /**
   * Boolean specifying if the real resource should be kept 
   * private or public.
   */
  public boolean isPrivate();
  public void setPrivate(boolean isPrivate);
  
  /**
   * Resource type represented by this resource. Useful to decide what type of operations
   * should be performed on this resource.
   */
  public ResourceType getResourceType();

  /**
   * The name of the resource.
   */
  public void   setName(String name);
  /**
   * getName, getParentOID, getOwnerOID and getExternalOID restate the read-only accessors of
   * ProtectedResourceRO and ProtectedResourceBaseRO. This interface adds the setters.
   */
  public String getName();
  
  public void setParentOID(ObjectID parentOID);
  public ObjectID getParentOID();
    
  public void setOwnerOID(ObjectID ownerOID);
  public ObjectID getOwnerOID();

  public void setExternalOID(ObjectID externalOID);
  public ObjectID getExternalOID();

  /**
   * Removes the resource even if child nodes exist.
   */
  public void forcedDelete() throws DataBackendException, ConcurrentModificationException;
}
