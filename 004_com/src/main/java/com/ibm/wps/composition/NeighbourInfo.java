package com.ibm.wps.composition;

import com.ibm.wps.composition.elements.Component;

/**
 *	Keeps information about the neighbourhood of a Component object.
 */
public class NeighbourInfo {
    /**
     * Records the parent and the four neighbours of one component. Every link starts as null and
     * stays null until set, so callers must handle a missing neighbour.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private Component iParent;
	private Component iLeftNeighbour = null;
	private Component iRightNeighbour = null;
	private Component iUpNeighbour = null;
	private Component iDownNeighbour = null;	
	
	/**
	 *	Constructs one NeighbourInfo object.
	 */
	public NeighbourInfo() {
		// A new object has no parent until setParent() is called.
		iParent = null;
	}

	 /**
	  *	Returns the left neighbouring component of the component this NeighbourInfo
	  *  object belongs to.
	  */
	 public Component getLeftNeighbour() {
		return iLeftNeighbour;
	 }

	 /**
	  *	Sets the left neighbour of the component this NeighbourInfo object belongs 
	  *  to.
	  */
	 public void setLeftNeighbour(Component aComponent) {
		iLeftNeighbour = aComponent;
	 }

	 /**
	  *	Returns the right neighbouring component of the component this NeighbourInfo
	  *  object belongs to.
	  */
	 public Component getRightNeighbour() {
		return iRightNeighbour;
	 }

	 /**
	  *	Sets the right neighbour of the component this NeighbourInfo object belongs 
	  *  to.
	  */
	 public void setRightNeighbour(Component aComponent) {
		iRightNeighbour = aComponent;
	 }

	 /**
	  *	Returns the upper neighbouring component of the component this NeighbourInfo
	  *  object belongs to.
	  */
	 public Component getUpperNeighbour() {
		return iUpNeighbour;
	 }

	 /**
	  *	Sets the upper neighbour of the component this NeighbourInfo object belongs 
	  *  to.
	  */
	 public void setUpperNeighbour(Component aComponent) {
		iUpNeighbour = aComponent;
	 }

	 /**
	  *	Returns the lower neighbouring component of the component this NeighbourInfo
	  *  object belongs to.
	  */
	 public Component getLowerNeighbour() {
		return iDownNeighbour;
	 }

	 /**
	  *	Sets the lower neighbour of the component this NeighbourInfo object belongs 
	  *  to.
	  */
	 public void setLowerNeighbour(Component aComponent) {
		iDownNeighbour = aComponent;
	 }

	 /**
	  *	Returns the parent component of the component this NeighbourInfo object belongs 
	  *  to.
	  */
	 public Component getParent() {
		return iParent;
	 }

	 /**
	  *	Sets the parent component of the component this NeighbourInfo object belongs to.
	  *  @param aComponent a Component object.
	  */
	 public void setParent(Component aComponent) {
		iParent = aComponent;
	 }

	 /**
	  *	Returns a string representation of this NeighbourInfo object, showing the parent 
	  *  and the neighbouring components.
	  */
	 public String toString() {
		// Unset links print as "null". The order is parent, right, left, up, down, for example
		// "Parent: null, R: null, L: null, U: null, D: null" for a new object.
		StringBuffer result = new StringBuffer();
		result.append("Parent: "); result.append(getParent());
		result.append(", R: "); result.append(getRightNeighbour());
		result.append(", L: "); result.append(getLeftNeighbour());
		result.append(", U: "); result.append(getUpperNeighbour());
		result.append(", D: "); result.append(getLowerNeighbour());
		return result.toString();
	 }
}
