package com.ibm.wps.pe.factory.information;

import com.ibm.wps.pe.pc.std.information.UserInformationProvider;

import javax.servlet.http.HttpServletRequest;

import org.apache.pluto.factory.Factory;

/**
 * Factory interface for user information classes
 */
public interface UserInformationProviderFactory extends Factory {
    
    /**
     * FactoryAccess.getUserInfoProviderService casts the factory registered for this interface to
     * UserInformationProviderService, so implementations must implement both.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * This method returns an implementation of UserInformationProvider to the caller.
     *
     * @return the UserInformationProvider
     */
    UserInformationProvider getUserInfoProvider( HttpServletRequest request );
}
