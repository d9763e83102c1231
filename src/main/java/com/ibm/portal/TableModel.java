package com.ibm.portal;

import com.ibm.portal.content.CompositionNode;
import com.ibm.portal.content.Direction;

/**
 * The Table Interface allows objects that support the
 * interface to indicate which other nodes are currently
 * set as "next/previous" neighbour.
 */
 
public interface TableModel {
	
	/**
	 * The copyright statement.
	 */
	public static final String COPYRIGHT = 
	   "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
	   "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
	   "US Government Users Restricted Rights - Use, duplication or " +
	   "disclosure restricted by GSA ADP Schedule Contract with " +
	   "IBM Corp.";
	   
	/**
	 * Tells if aC has a neighbour to the direction aDirection it.
	 * If it returns false then there is no object positioned to the direction of aDirection.
	 * If it returns true then there is a neighbour. 
	 * @param aC The current node
	 * @param aDirection The direction of the neighbour
	 * @return If a neighbour has been found 
	 */
	boolean hasNeighbour( CompositionNode aC, Direction aDirection ) throws ModelException;

	/**
	 * Gets the neighbour of aC and returns it
	 * or returns null if no such neighbour exists.
	 * @param aC The current node
	 * @param aDirection The direction of the neighbour
	 * @return The node that is the neighbour or null if no neighbour
	 */
	CompositionNode getNeighbour( CompositionNode aC, Direction aDirection ) throws ModelException;
}
