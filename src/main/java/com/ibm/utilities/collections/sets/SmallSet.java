package com.ibm.utilities.collections.sets;

/**
 * A set of a few members, backed by a small map. This is the utilities' name of the state's
 * {@link com.ibm.wps.state.utils.collections.SmallSet}, which does the work; the state's delta
 * document clones and the resolver's digest sets use this name, typed by their members.
 *
 * @param <E> the type of the members
 */
public class SmallSet<E>
extends com.ibm.wps.state.utils.collections.SmallSet
{
	/**
	 * Constructor
	 */
	public SmallSet()
	{
		super();
	}

	/**
	 * Constructor
	 * @param initialCapacity
	 */
	public SmallSet(int initialCapacity)
	{
		super(initialCapacity);
	}
}
