/*
 * Client-side ObjectID backed by an ObjectIDWrapper. Identity, string form and hash all come from
 * the wrapper, and the resource type is converted once from the wrapper's integer code. The static
 * toWrapper helpers go the other way, turning any ObjectID or Identifiable into a wrapper for
 * cache keys.
 */
package com.ibm.wps.scripting.model;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.wps.scripting.wire.ObjectIDWrapper;

public final class ObjectIdentifier
      implements ObjectID
{
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
				"(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
				"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
				"Contract with IBM Corp.";
	
  private final ObjectIDWrapper oid_wrapper;
  private final ResourceType resource_type;




  public ObjectIdentifier( ObjectIDWrapper oiw)
  {
     oid_wrapper = oiw;
     // Resolved eagerly, so the wrapper must be non-null and carry a code that
     // ResourceType.fromInt accepts.
     resource_type = ResourceType.fromInt( oiw.getResourceType());
  }
  
  
  public static final ObjectIdentifier create( String oid, ResourceType rt)
  {
    // The unique name is left null; only the id string and the resource type code are set.
    ObjectIDWrapper oiw = new ObjectIDWrapper( oid, null, rt.intValue());
    return new ObjectIdentifier( oiw);
  }
  

  public final ObjectType getObjectType()
  {
    return getResourceType();
  }

  public final ResourceType getResourceType()
  {
    return resource_type;
  }

  public final String getUniqueName()
  {
    return oid_wrapper.getUniqueName();
  }

  final ObjectIDWrapper getOIDWrapper()
  {
    return oid_wrapper;
  }

  public final String toString()
  {
    return oid_wrapper.toString();
  }
  

  public final boolean equals( Object o)
  {
    if( this == o)
    {
      return true;
    }
    if( (o != null) && (o instanceof ObjectIdentifier))
    {
      // Two identifiers are equal exactly when their wrappers are, and hashCode delegates the same
      // way, keeping the two consistent.
      return oid_wrapper.equals( ((ObjectIdentifier)o).oid_wrapper);
    }
    else
    {
      return false;
    }
  }
  


  public ObjectID getObjectID()
  {
    return this;
  }
  

  public final int hashCode()
  {
    return oid_wrapper.hashCode();
  }
  
  
  public static final ObjectIDWrapper toWrapper( ObjectID oid)
  {
    ObjectIDWrapper oiw = null;
    if( oid instanceof ObjectIdentifier)
    {
      oiw = ((ObjectIdentifier)oid).getOIDWrapper();
    }
    else
    {
      // Any other ObjectID is copied into a new wrapper through its string form, unique name and
      // resource type code.
      oiw = new ObjectIDWrapper( oid.toString(), oid.getUniqueName(), oid.getResourceType().intValue());
    }
    return oiw;
  }
  

  public static final ObjectIDWrapper toWrapper( Identifiable node)
  {
    return toWrapper( node.getObjectID());
  }
  
}
