/*
 * Pairs an object id string with a unique name and a resource type code. Only the id string takes
 * part in toString, hashCode and equals, so two wrappers with the same id but different names or
 * types are equal.
 */
package com.ibm.wps.scripting.wire;

/**
 * Wrapper for object identifiers.<br>
 * Equality and hash code are based on the object id string only.
 */

public final class ObjectIDWrapper implements java.io.Serializable
	{
    public static final String COPYRIGHT = Copyright.LONG;

	// Instance Data

	private final String object_id;
	private final String unique_name;
	private final int      resource_type;
			
	public ObjectIDWrapper (String oid, String uname, int rtype)
		{
		this.object_id = oid;
		this.unique_name = uname;
		this.resource_type = rtype;
		}
	
	public final String getUniqueName () {return this.unique_name;}
	public final int getResourceType () {return this.resource_type;}

	public final String toString()
		{return object_id;}
	/**
	 * Throws NullPointerException if the wrapper was built with a null id.
	 */
	public final int hashCode()
		{return object_id.hashCode();}
	public final boolean equals (Object o)
		{
		if (this==o) return true;
		if (o == null || !(o instanceof ObjectIDWrapper)) return false;
		return this.object_id.equals(((ObjectIDWrapper)o).object_id);
		}
	}
