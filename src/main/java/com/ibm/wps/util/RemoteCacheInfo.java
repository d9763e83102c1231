package com.ibm.wps.util;

import java.util.Set;

/**
 * This class returns the settings of remote page caching. The remote cache indicates to external reverse proxies whether the current
 * page is cacheable and if, how long it should be cached.
 */
public abstract class RemoteCacheInfo {
	private final static String COPYRIGHT =
	    "Licensed Materials - Property of Example Corp. - All Rights reserved.";


	/** @return the HTTP header scope value */
	public abstract String getHTTPHeaderScope();

	/** @return the expiry */	
	public abstract long getExpiry();

	/** @return the values of the HTTP Vary header */
	public abstract Set getVaryHeader();

	/** adds the given values to the HTTP Vary header */
	public abstract Set addToVaryHeader(Set theVaryHeaders);
	
	/**
	 * @return true, if the current page should be cacheable by the <b>remote proxy</b>.
	 */
	public abstract boolean isCacheable(); 


	/*
	 * 	public static Constants
	 */
		
	public static final String KEY_SCOPE = "portlet.remote-cache-scope";

	/**
	 * A fixed enumeration: the constructor is private, so SHARED and NON_SHARED are the only
	 * instances and can be compared with ==.
	 */
	public static class Scope {	
	
		/**
		 * Indicates that a page is shared between users and can be cached publicly.
		 */
		public final static Scope SHARED =  new Scope("public", 20);

		/**
		 * Indicates that a page is not shared between users and must be cached privately.
 		 * For example, personalized pages or Web application pages.
		 */
		public final static Scope NON_SHARED = new Scope("private", 10);
		
		/**
		 * Indicates that a page is shared between users and can be cached publicly.
 		 * This is the string that can be used for configuration.
		 */
		public final static String SHARED_STRING = "SHARED";
		
		/**
		 * Indicates that a page is not shared between users and can be cached privately.
		 * This is the string that can be used for configuration.
		 */
		public final static String NON_SHARED_STRING = "NON_SHARED";
		
		/** defines the HTTP Header scope value, "public" or "private" */
		private String httpValue;
		private final int orderNumber;

		/** creates a enumeration value of this class */
		private Scope(String aValue, int anOrderNumber) {
			this.httpValue=aValue;
			this.orderNumber=anOrderNumber;
		}
		
		public String getHTTPHeaderScope() {
			return httpValue;
		}

		public int getOrderNumber() {
			return orderNumber;
		}

	};

	/**
	 * Parses a string representation of the scope string and returns the Scope-
	 * instance representing this value. The value is case-sensitive.
	 * @return null, if no scope can be found, otherwise the appropriate scope value.
	 */ 
	public static Scope getScopeValueOf(String aStringRep) {
		Scope retval = null;
		
		// aStringRep must not be null. Matching is case-sensitive, so "shared" yields null.
		if ( aStringRep.equals(Scope.SHARED_STRING) ) {
			retval = Scope.SHARED;
		} else if ( aStringRep.equals(Scope.NON_SHARED_STRING ) ) {
			retval = Scope.NON_SHARED;
		}		
		
		return retval;
	} // getScopeValueOf


	/**
	 *  FUNCTIONS FOR MERGING THE VALUES OF THE PARAMETER OBJECT INTO THIS ONE.
	 
	 */
	/**
	 * merges the scope of this object with the given parameter object. If this parameter is more secure, this object will have its
	 * value set to the parameters one.
	 */
	public abstract Scope minScope(Scope other);

	/**
	 * merges the expiry of this object with the given parameter object. If this parameter is more secure, this object will have its
	 * value set to the parameters one.
	 */
	public abstract long minExpiry(long otherExpiry);

	/** as minExpiry(long), naming the source of the expiry */
	public abstract long minExpiry(long otherExpiry, Object source);

	/**
	 * returns the lower boundaries of the default expiry-time and the parameter expiry-time as a defintion of how long a page
	 * can be cachewd on a remote node. 
	 */
	public abstract long minGlobalDefaultExpiry();

	/** as minGlobalDefaultExpiry(), naming the source of the expiry */
	public abstract long minGlobalDefaultExpiry(Object source);

	/**
	 * returns the higher boundaries of the default scope and the parameter scope.  
	 */
	public abstract Scope minGlobalDefaultScope();
}
