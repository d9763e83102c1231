package com.ibm.wps.propertybroker.common.utils.objectid;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;

import java.io.Serializable;

/**
 * <b>ObjectIDWrapper</b> is an ObjectID that carries a unique name.
 * It can be subclassed; this class itself does not support resource types.
 */
public class ObjectIDWrapper implements ObjectID, Serializable
{
   private String uniqueName = null;

    /**
     * Returns the Object type that this ObjectID represents.
     */
    public ObjectType getObjectType()
    {
        return getResourceType();
    }

	public ResourceType getResourceType()
	{
        if (this instanceof ObjectIDWrapper) {
            throw new java.lang.UnsupportedOperationException("ObjectIDWrapper does not support getResourceType()");
        }
        return null;
	}

   public String getUniqueName()
   {
      return uniqueName;
   }
   public void setUniqueName(String uniqueName)
   {
      this.uniqueName = uniqueName;
   }

   public ObjectID getObjectID() {
      return this;
   }

}
