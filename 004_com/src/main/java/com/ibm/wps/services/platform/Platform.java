package com.ibm.wps.services.platform;

/**
 * <p>
 * This class provides facility that holds platform information


 * </p>
 */
public class Platform {                                            
    /**
     * Looked up once when the class loads; every getIdentifier call delegates to this shared
     * service instance.
     */
    private static final com.ibm.wps.services.platform.PlatformService cService = (com.ibm.wps.services.platform.PlatformService) com.ibm.wps.services.ServiceManager.getService(com.ibm.wps.services.platform.PlatformService.class);
    
    /**
     * Returns current server
     * @return server information
     */
    public static String getIdentifier() {
        return cService.getIdentifier();
    }
}
