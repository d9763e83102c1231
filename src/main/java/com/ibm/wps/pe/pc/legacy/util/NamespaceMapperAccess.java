/*
 * Static lookups that fetch the legacy namespace mapper and the response namespace mapper from the
 * Pluto FactoryManager, each obtained from its own factory.
 */
package com.ibm.wps.pe.pc.legacy.util;

import com.ibm.wps.pe.pc.legacy.factory.NamespaceMapperFactory;
import com.ibm.wps.pe.pc.legacy.factory.ResponseNamespaceMapperFactory;
import com.ibm.wps.pe.pc.util.ResponseNamespaceMapper;

import org.apache.pluto.services.factory.FactoryManager;

public class NamespaceMapperAccess {

	private final static String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Co. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Co.";
	
	public static NamespaceMapper getNamespaceMapper() {

		// The factory registered for NamespaceMapper is cast to the legacy factory type, so a
		// factory of any other type fails here with ClassCastException.
		NamespaceMapperFactory factory = (NamespaceMapperFactory)FactoryManager.getFactory(NamespaceMapper.class);
		return factory.getLegacyNamespaceMapper();
	}

	public static ResponseNamespaceMapper getResponseNamespaceMapper() {

		// Unlike getNamespaceMapper, this looks its factory up through getDynamicFactory rather
		// than getFactory.
		ResponseNamespaceMapperFactory factory = (ResponseNamespaceMapperFactory)FactoryManager.getDynamicFactory(ResponseNamespaceMapper.class);
		return factory.getResponseNamespaceMapper();
	}
}
