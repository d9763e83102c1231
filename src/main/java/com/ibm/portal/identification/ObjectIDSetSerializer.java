package com.ibm.portal.identification;

import com.ibm.portal.ObjectID;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.util.ObjectIDComparator;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Set;

/**
 * A <i>Serializer</i> between sets of object IDs and arrays of Strings representations.
 * 
 */
public class ObjectIDSetSerializer implements Functional.Serializer<Set<? extends ObjectID>, String[]>, Serializable
{
	/**
	 * Comparator handed to Functional.setSerializer for the object IDs.
	 */
	private static final Comparator<ObjectID> COMPARATOR = ObjectIDComparator.SINGLETON;

	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2015 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Eclipse generated ID.
	 */
	private static final long serialVersionUID = 85L;

	private final Functional.UnaryOperator<? super String[], ? extends Set<? extends ObjectID>> deserializer;
	private final Functional.UnaryOperator<? super Set<? extends ObjectID>, ? extends String[]> serializer;

	/**
	 * Create a new serializer based on a given identification.
	 * 
	 * @param identification identification.
	 */
	public ObjectIDSetSerializer(final Identification identification)
	{
		this(new ObjectIDSerializer(identification));
	}

	/**
	 * Create a new serializer based on a given object ID serializer.
	 * 
	 * @param serializer object ID serializer.
	 */
	public ObjectIDSetSerializer(final Functional.Serializer<ObjectID, String> serializer)
	{
		// The set conversion is built from the per-ID serializer together with COMPARATOR.
		this(Functional.setSerializer(serializer, COMPARATOR), true);
	}

	/**
	 * The unused flag keeps this signature distinct from the public constructor, since both
	 * parameter types erase to Functional.Serializer.
	 */
	private ObjectIDSetSerializer(final Functional.Serializer<Set<? extends ObjectID>, String[]> serializer, boolean internal)
	{
		super();
		assert serializer != null;
		// Both operators are fetched once here, so the getters always return the same instances.
		this.deserializer = serializer.getDeserializer();
		this.serializer = serializer.getSerializer();
	}

	/**
	 * @see Functional.Serializer#getDeserializer()
	 */
	public Functional.UnaryOperator<? super String[], ? extends Set<? extends ObjectID>> getDeserializer()
	{
		return deserializer;
	}

	/**
	 * @see Functional.Serializer#getSerializer()
	 */
	public Functional.UnaryOperator<? super Set<? extends ObjectID>, ? extends String[]> getSerializer()
	{
		return serializer;
	}
}
