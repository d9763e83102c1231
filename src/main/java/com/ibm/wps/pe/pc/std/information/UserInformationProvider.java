package com.ibm.wps.pe.pc.std.information;

/**
 * Interface to be used from portlet-container code to access user information.
 */
public interface UserInformationProvider extends com.ibm.wsspi.portletcontainer.services.userinformation.UserInformationProvider
{

}
