/*
 * Defines a Pluto Factory whose single method supplies the NamespaceMapper implementation for the
 * legacy portlet layer.
 */
package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.pc.legacy.util.NamespaceMapper;

import org.apache.pluto.factory.Factory;

/**
 * A <code>Factory</code> that provides the implementation of a
 * <code>NamespaceMapper</code>.
 */
public interface NamespaceMapperFactory extends Factory {

	/** Copyright inclusion */
    	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Takes no arguments, so the returned mapper gets no per-portlet or per-request input from the
     * caller.
     */
    public NamespaceMapper getLegacyNamespaceMapper();

}
