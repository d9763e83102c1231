/*
 * Declares helper operations that assign, fill in, populate and sync multivalued properties on
 * IMVResource instances. Most operations come as overload pairs, one with a ResourceContext
 * argument and one without. init takes a data-row table, a name column index and an ICmcontent
 * content manager. The joined-property methods take a RequestContext and declare Exception.
 */
package com.ibm.websphere.personalization.resources;

import com.ibm.websphere.personalization.RequestContext;

import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

/**
 * This interface is the implementation API for multivalues.
 */

public interface IMultiValueUtils {
	/**
	 * The copyright statement.
	 */
	public static final String COPYRIGHT =  "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
		"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users" +
		" Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Example Corp.";

	public Enumeration convertSQLtoMultiValue(String sql);

	public abstract void assignMultiValueProperty
		(IMVResource resource, String propertyName, Vector values);

	public abstract void assignMultiValueProperty
		(IMVResource resource, String propertyName, Vector values, ResourceContext context);

	public abstract void fillinMultiValueProperties
		(IMVResource resource);
	
	public abstract void fillinMultiValueProperties
		(IMVResource resource, ResourceContext context);

	public void fillinMultiValueProperty
		(IMVResource resource, String propertyName);

	public void fillinMultiValueProperty
		(IMVResource resource, String propertyName, ResourceContext context);
	
	/**
	 * The nameCol argument is a column index into the dataRow table passed with it.
	 */
	public abstract void init
		(Object dataRow[][], int nameCol, ICmcontent contentmgr);

	public abstract void populateJoinedProperties
		(IMVResource resource, RequestContext context)
		throws Exception;

	public abstract void populateJoinedProperty
		(IMVResource resource, String propertyName, RequestContext context)
		throws Exception;

	/**
	 * Unlike the populate methods, this takes the new values as a List for one named property.
	 */
	public abstract void syncJoinedProperty
		(IMVResource resource, String sPropName, List values, RequestContext context)
		throws Exception;
}
