/*
 * Declares a Pluto-based factory whose single no-argument method yields the legacy namespace
 * mapper.
 */
package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.pc.legacy.util.NamespaceMapper;

import org.apache.pluto.factory.Factory;

public interface NamespaceMapperFactory extends Factory {
    
    public final static java.lang.String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Because it takes no parameters, it cannot vary the mapper by portlet or request.
     */
    public NamespaceMapper getLegacyNamespaceMapper();

}
