/*
 * Identifies a model by an integer type code plus an ordered array of object ids, for passing
 * across the wire as a model selector. Equality needs the same type and the same ids in the same
 * order, and the hash mixes the type with each id's hash.
 */
package com.ibm.wps.scripting.wire;

/**
 * Wrapper for model identifiers. Combines a model type with n object ids.
 */

public final class ModelIDWrapper implements java.io.Serializable
	{
    public static final String COPYRIGHT = Copyright.LONG;
	
	public static final int TYPE_CONTENT        = 1;
	public static final int TYPE_COMPOSITION    = 2;
	public static final int TYPE_SKIN           = 4;
	public static final int TYPE_THEME          = 5;
	public static final int TYPE_MARKUP         = 7;
	public static final int TYPE_URL_MAPPING    = 9;
	public static final int TYPE_LANGUAGE       = 10;
	public static final int TYPE_VIRTUAL_PORTAL = 11;
	public static final int TYPE_REPOSITORY     = 726;
	
	private final int model_type;
	private final ObjectIDWrapper[] object_ids;
	
	public ModelIDWrapper(int mtype, ObjectIDWrapper[] ids)
		{
		this.model_type = mtype;
		// A null array is stored as an empty one, so getOIDCount returns 0 and the loops in
		// hashCode, equals and toString run zero times.
		this.object_ids = ids != null ? ids : new ObjectIDWrapper[0];
		}

	public final int getModelType () {return this.model_type;}
	public final int getOIDCount () {return this.object_ids.length;}
	public final ObjectIDWrapper getOID(int pos) throws ArrayIndexOutOfBoundsException
		{ return this.object_ids[pos]; }
 				
 public final int hashCode()
 	{ 
 	int hc = model_type;
 	// XOR makes the hash independent of id order, and a pair of equal ids cancels out; for
 	// example, type 2 with ids [a, a] hashes to 2.
 	for (int i=0;i<object_ids.length;i++) hc = hc ^ object_ids[i].hashCode();
 	return hc;
 	}
 
 public final boolean equals(Object o)
 	{
 	if (this == o) return true;
 	if (o == null || !(o instanceof ModelIDWrapper)) return false;
 	ModelIDWrapper miw = (ModelIDWrapper)o;
 	boolean same = model_type == miw.model_type 
 				 && object_ids.length == miw.object_ids.length;
 	for (int i=0; same && i<object_ids.length; i++) same = object_ids[i].equals (miw.object_ids[i]);
 	return same;
 	}
 	
 public String toString()
 	{
 	StringBuffer sb = new StringBuffer(100);
 	sb.append ("type=").append (getModelType()).append (", ids=[");
 	for (int i=0; i<object_ids.length; i++) sb.append (object_ids[i]).append (",");
 	sb.append ("]");
 	return sb.toString();
 	}  
	}
