package com.ibm.wps.pe.pc.legacy.util;

import com.ibm.portal.ObjectID;

/**
 * Legacy mapper between a portlet's public names and internal names. It adds overloads to the
 * inherited interface that take a namespace as a String or an ObjectID. Several overloads share an
 * arity and differ only in parameter types, for example decode(String, ObjectID, String) and
 * decode(String, String, String), so a call passing a bare null in those positions is ambiguous
 * and needs a cast to compile. The encode(ObjectID, String) and decode(ObjectID, String) used by
 * CookieConverter are not declared here and come from the inherited interface; an implementation
 * must keep them inverse for cookie names to round-trip.
 */
public interface NamespaceMapper extends org.apache.pluto.util.NamespaceMapper {

	/**
	 * Interface fields are implicitly public, static and final, so this constant is visible
	 * through every implementing type.
	 */
	public final static String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Co. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Co.";

	/**
	 * Encode public name into internal name.
	 *
	 * @param publicNamespace  the public namespace
	 * @param publicName       the public name
	 * @return                 the internal name
	 */

	public String encode(String publicNamespace, String publicName);
	
	/**
	 * Encode public name into internal name.
	 *
	 * @param publicNamespace  the public namespace
	 * @param publicName       the public name
	 * @param sourceNamespace  the source namespace
	 * @return                 the internal name
	 */

	public String encode(String publicNamespace, String publicName, String sourceNamespace);
	
	/**
	 * Encode public name into internal name.
	 *
	 * @param publicNamespace  the public namespace
	 * @param parameterMap     the parameter Map
	 * @param publicName       the public name
	 * @return                 the internal name
	 */

	public String encode(String publicNamespace, ObjectID parameterMap, String publicName);
	
	/**
	 * Encode public name into internal name.
	 *
	 * @param publicNamespace  the public namespace
	 * @param publicName       the public name
	 * @param sourceNamespace  the source namespace
	 * @return                 the internal name
	 */

	public String encode(ObjectID publicNamespace, String publicName, String sourceNamespace);

	/**
	 * Decode internal name as public name.
	 *
	 * @param publicNamespace  the public namespace
	 * @param internalName     the internal name
	 * @return                 the public name
	 */
	public String decode(String publicNamespace, String internalName);

	/**
	 * Decode internal name as public name.
	 *
	 * @param publicNamespace  the public namespace
	 * @param paramMap         the parameter Map
	 * @param internalName     the internal name
	 * @return                 the public name
	 */
	public String decode(String publicNamespace, ObjectID paramMap, String internalName);
	
	/**
	 * Decode internal name as public name.
	 *
	 * @param publicNamespace  the public namespace
	 * @param paramMap         the parameter Map
	 * @param internalName     the internal name
	 * @return                 the public name
	 */
	public String decode(ObjectID publicNamespace, ObjectID paramMap, String internalName);	
	
	/**
	 * Decode internal name as public name.
	 *
	 * @param publicNamespace  the public namespace
	 * @param internalName     the internal name
	 * @param portletName      the internal name of the portlet
	 * @return                 the public name
	 */
	public String decode(String publicNamespace, String internalName,String portletName);

	/**
	 * Checks whether the name is within the namespace.
	 * 
	 * @param name             the internal name
	 * @return                 true if internal name is within namespace.
	 */
	public boolean isInNamespace(String name);

	/**
	 * Checks whether the name is within the namespace.
	 * 
	 * @param portletNamespace the internal portlet namespace
	 * @param name             the internal name
	 * @return                 true if internal name is within namespace.
	 */
	public boolean isInNamespace(ObjectID portletNamespace, String name);
	
	/**
	 * Checks whether the name is within the namespace.
	 * 
	 * @param portletNamespace the internal portlet namespace
	 * @param name             the internal name
	 * @return                 true if internal name is within namespace.
	 */
	public boolean isInNamespace(String portletNamespace, String name);

	/**
	 * Checks whether the name is within the portlet window namespace.
	 *
	 * @param portletWindowNamespace the portal page namespace
	 * @param portletNamespace       the name of the portlet to check
	 * @param name       the name of the portlet to check
	 * @return           true if name is within portlet namespace
	 */
	public boolean isInNamespace(ObjectID portletWindowNamespace, ObjectID portletNamespace, String name);

	/**
	 * Checks whether the name is within the portlet namespace.
	 * 
	 * @param portletNamespace the internal portlet namespace
	 * @param localNamespace   the name of the local name
	 * @param name             the internal name
	 * @return                 true if internal name is within namespace.
	 */
	public boolean isInNamespace(String portletNamespace, ObjectID localNamespace, String name);

	/**
	 * Checks whether the name is within the portlet namespace.
	 * 
	 * @param portletNamespace the internal portlet namespace
	 * @param sourceNamespace  the source namespace
	 * @param name             the internal name
	 * @return                 true if internal name is within namespace.
	 */
	public boolean isInNamespace(String portletNamespace, String sourceNamespace, String name);

}
