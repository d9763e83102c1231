/*
 * Declares the factory contract that hands out a NamespaceMapper, so callers get an instance
 * without naming the implementing class.
 */
package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.pc.legacy.util.NamespaceMapper;

import org.apache.pluto.factory.Factory;

/**
 * Factory to retrieve instances of <code>NamespaceMapper</code> implementations.
 */
public interface NamespaceMapperFactory extends Factory
{
    
        /**
         * Interface fields are implicitly public, static and final, so this licence notice is
         * visible through every implementing class.
         */
        final static String COPYRIGHT ="Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

/**
 * Takes no arguments, so any choice of which mapper to return rests wholly with the
 * implementation.
 */
NamespaceMapper getNamespaceMapper();

}
