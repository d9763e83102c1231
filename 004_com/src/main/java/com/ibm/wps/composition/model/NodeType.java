/*
 * Fixed set of node kinds; each is a shared constant that wraps an integer code from 0 to 4.
 * equals and toString work on that code, so two instances holding the same code compare equal.
 */
package com.ibm.wps.composition.model;

public class NodeType {
  
  private static final String COPYRIGHT =
      (
          "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
              + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
              + "Schedule Contract with Example Corp.");
  
  private int iType;

	
	public static final NodeType DEFAULT		= new NodeType(0);	
	public static final NodeType COMPOSITION_REF		= new NodeType(1);	
	public static final NodeType PORTLET_REF		= new NodeType(2);	
	public static final NodeType PORTLETMENU	 = new NodeType(3);	
	public static final NodeType URL_REF = new NodeType(4);

		
	/**
	 * Protected, so new codes can be created only from this class, its subclasses or the same
	 * package.
	 */
	protected NodeType(int aType) {
		iType = aType;
	}
	
	public int getType() {
		return iType;	
	}
	
	public boolean equals(NodeType aObject) {
		if(aObject == null) {
			return false;
		}
			
		if(this.iType == aObject.getType()) {
			return true;	
		} else {
			return false;	
		}					
	}
	
	public String toString() {
		return Integer.toString(iType);
	}

	
}
