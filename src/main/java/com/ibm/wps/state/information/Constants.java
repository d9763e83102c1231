package com.ibm.wps.state.information;

import java.util.GregorianCalendar;

public interface Constants {

    /**
     * <p>
     * Property flag to activate use of Pluto's default InformationProvider
     * implementation.
     * </p>
     */
    public static final String PLUTO_INFORMATION_PROVIDER = "org.apache.pluto.services.information.DynamicInformationProvider";

    /**
     * <p>
     * Property flag to activate the IBM InformationProvider
     * implementation.
     * </p>
     */
    public static final String DYNAMIC_PROVIDER = "com.ibm.wps.pe.pc.std.portal.DynamicInformationProviderImpl";

    /**
     * <p>
     * Name of the cache invalidation token parameter.
     * <p>
     */
    public static final String CACHE_INVALIDATION_TOKEN = "ibm.inv";
    
    /**
     * <p>
     * Fixed reference point in time (1 February 2006) in milliseconds.
     * <p>
     */
    public static final long YEAR_OF_THE_TIGER = new GregorianCalendar(2006, 1, 1).getTimeInMillis();
    
    /**
     * <p>
     * The default portlet cache level.
     */
    public static final String DEFAULT_CACHE_LEVEL = "cacheLevelPage";
}
