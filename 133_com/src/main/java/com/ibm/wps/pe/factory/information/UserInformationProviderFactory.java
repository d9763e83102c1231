package com.ibm.wps.pe.factory.information;

import com.ibm.wps.pe.pc.std.information.UserInformationProvider;

import javax.servlet.http.HttpServletRequest;

import org.apache.pluto.factory.Factory;

/**
 * Factory for the providers of information about a user.
 */
public interface UserInformationProviderFactory extends Factory
{
    /**
     * FactoryAccess loads this interface by its fully qualified name. Each provider is returned
     * for the single request passed in.
     */
    String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

    /**
     * Get a UserInformationProvider implementation.
     * 
     * @param request to process
     * @return a <code>UserInformationProvider</code> object for the passed <code>HttpServletRequest</code> object. 
     */
    UserInformationProvider getUserInfoProvider(HttpServletRequest request);
}
