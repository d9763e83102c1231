/*
 * Holds a path string with a deleted flag, and orders instances by comparing their paths
 * lexicographically, so sorted collections of them fall into path order.
 */
package com.ibm.jsw.taglib;

public class NodeWrapper implements Comparable {
   private static final String copyright =
   	  "Licensed Materials - Property of Example Corp\n\n" +
	  "5724-B88\n\n" +
	  "\u00A9 Copyright Example Corp.  2001, 2002";
            
	private String path;
	private boolean markedDeleted = false;

	public NodeWrapper(String path) {
		this.path = path;
		this.markedDeleted = false;
	}
	
	public NodeWrapper(String path, boolean markedDeleted) {
		this.path = path;
		this.markedDeleted = markedDeleted;
	}
			
	public void setPath(String tempValue) {
		this.path = tempValue;
	}
	
	public String getPath() {
		return path;
	}
	
	public void setMarkedDeleted(boolean tempValue) {
		this.markedDeleted = tempValue;
	}
	
	public boolean isMarkedDeleted() {
		return markedDeleted;
	}
	
	/**
	 * Casts its argument, so comparing against any other type throws ClassCastException, and a
	 * null path on either side throws NullPointerException.
	 */
	public int compareTo(Object obj) {
		return getPath().compareTo(((NodeWrapper)obj).getPath());
	}
}
