package org.apache.pluto.services.information;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerServices;

/**
 * <p>
 * The static access class for {@link InformationProviderService}.
 * </p>
 * 
 */
public class InformationProviderAccess
{

    static Class informationProviderServiceClass;

    /**
     * Returns {@link StaticInformationProvider} associated with the current
     * portal/server.
     * 
     * @return StaticInformationProvider
     */
    public static StaticInformationProvider getStaticProvider()
    {
	return (getContainerService().getStaticProvider());
    }

    /**
     * Returns {@link DynamicInformationProvider} associated with the request
     * processed by the current container.
     * 
     * @param containerRequest
     * @param containerResponse
     * @return DynamicInformationProvider
     */
    public static DynamicInformationProvider getDynamicProvider(
	    HttpServletRequest containerRequest,
	    HttpServletResponse containerResponse)
    {
	// The request and response are passed through as given; each call does a fresh service lookup.
	return (getContainerService().getDynamicProvider(containerRequest,
		containerResponse));
    }

    private static InformationProviderService getContainerService()
    {
	// The service Class is looked up once and cached in informationProviderServiceClass. Racing
	// first calls may both call loadClass, but both store the same Class object.
	return ((InformationProviderService) PortletContainerServices
		.get(null != informationProviderServiceClass ? informationProviderServiceClass
			: (informationProviderServiceClass = loadClass("org.apache.pluto.services.information.InformationProviderService"))));
    }

    static Class loadClass(String className)
    {
	try
	{
	    return Class.forName(className);
	} catch (ClassNotFoundException e)
	{
	    // Only the message of the ClassNotFoundException is kept; the exception itself is not
	    // chained.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
