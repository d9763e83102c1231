/*
 * Gives static access to step-up authentication. Each public method forwards its arguments
 * unchanged to one shared StepUpConfigService and returns its result, so all behaviour and every
 * checked exception come from that service. The service is fetched from ServiceManager once, when
 * the class initializes, and every later call reaches the same instance. Callers can use the
 * facade without holding a service reference, but it adds no checks, caching or state of its own.
 */
package com.ibm.wps.services.sua;

import com.ibm.portal.ObjectID;
import com.ibm.portal.auth.FilterChainContext;
import com.ibm.portal.auth.stepup.AuthLevelConfig;
import com.ibm.portal.auth.stepup.AuthLevelVerifier;
import com.ibm.portal.auth.stepup.StepUpAuthHandler;
import com.ibm.wps.auth.sua.RequiredAuthLevelProvider;
import com.ibm.wps.auth.sua.exceptions.SUAAdminException;
import com.ibm.wps.auth.sua.exceptions.SUASystemException;
import com.ibm.wps.services.ServiceManager;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class StepUpConfig {
    
    /**
     * Resolved once during class initialization and shared by every method below; being final, it
     * cannot be swapped afterwards.
     */
    private static final StepUpConfigService cService = (StepUpConfigService)ServiceManager.getService(StepUpConfigService.class);
    
    /**
     * Step-up Authentication (SUA) Services
     */
    public static boolean isSUAEnabled() {
        return cService.isSUAEnabled();
    }
    /**
     * Passes the candidate auth level names straight through; the raw List signature fixes no
     * element type, and SUASystemException from the service reaches the caller.
     */
    public static int getDefaultAuthLevelStrength(List pAvailableAuthLevelNames) throws SUASystemException {
        return cService.getDefaultAuthLevelStrength(pAvailableAuthLevelNames);
    }
    /**
     * Forwards the resource ID and the level name in the same order; SUAAdminException from the
     * service is not caught here.
     */
    public static boolean checkAuthLevelForResource(ObjectID pResourceObjectID, String pCurrentAuthLevelName) throws SUAAdminException {
        return cService.checkAuthLevelForResource(pResourceObjectID, pCurrentAuthLevelName);
    }
    public static boolean isAuthLevelIdentifiedEnabled() {
        return cService.isAuthLevelIdentifiedEnabled();
    }
    public static String getCurrentAuthLevelName(HttpServletRequest pRequest) {
        return cService.getCurrentAuthLevelName(pRequest);
    }
    /**
     * The exception is written with its full package because it would otherwise clash with
     * java.lang.SecurityException, which is visible without an import.
     */
    public static boolean isFormAuthenticated(HttpServletRequest request, HttpServletResponse response) throws com.ibm.portal.security.exceptions.SecurityException {
        return cService.isFormAuthenticated(request, response);
    }
    /**
     * Unlike the lookups around it, this one writes: it assigns a level to a resource through the
     * service and returns nothing, so failures arrive only as SUAAdminException.
     */
    public static void setAuthLevelForResource(AuthLevelConfig pAuthLevel, ObjectID pResourceObjectID) throws SUAAdminException {
        cService.setAuthLevelForResource(pAuthLevel, pResourceObjectID);
    }
    public static AuthLevelConfig getAuthLevelByName(String pAuthLevelName) {
        return cService.getAuthLevelByName(pAuthLevelName);
    }
    public static AuthLevelConfig getAuthLevelByStrength(int pStrength) {
        return cService.getAuthLevelByStrength(pStrength);
    }
    public static AuthLevelConfig getAuthLevelByResource(ObjectID pResourceObjectID) throws SUAAdminException {
        return cService.getAuthLevelByResource(pResourceObjectID);
    }
    public static List getAllAuthLevels() {
        return cService.getAllAuthLevels();
    }
    /**
     * Neighbouring levels are found from an integer strength, not a name; the service decides what
     * lies before the weakest or after the strongest level.
     */
    public static AuthLevelConfig getPreviousAuthLevel(int pStrength) {
        return cService.getPreviousAuthLevel(pStrength);
    }
    public static AuthLevelConfig getNextAuthLevel(int pStrength) {
        return cService.getNextAuthLevel(pStrength);
    }
    public static RequiredAuthLevelProvider getRequiredAuthLevelProvider() {
        return cService.getRequiredAuthLevelProvider();
    }
    /**
     * Verifier and handler are both chosen by strength, so callers that start from a level name
     * need that level's strength first.
     */
    public static AuthLevelVerifier getAuthLevelVerifier(int pStrength) {
        return cService.getAuthLevelVerifier(pStrength);
    }
    public static StepUpAuthHandler getStepUpAuthHandler(int pStrength) {
        return cService.getStepUpAuthHandler(pStrength);
    }
    public static AuthLevelConfig getUnspecifiedPageOverrideAuthLevel() {
        return cService.getUnspecifiedPageOverrideAuthLevel();
    }
    public static AuthLevelConfig getUnspecifiedPortletOverrideAuthLevel() {
        return cService.getUnspecifiedPortletOverrideAuthLevel();
    }
    /**
     * Takes both request and response and returns nothing; it declares no checked exception, so
     * any failure can only be unchecked.
     */
    public static void cleanupSUAState(HttpServletRequest pRequest,
                                       HttpServletResponse pResponse) {
        cService.cleanupSUAState(pRequest, pResponse);
    }
    public static String[] getRedirectDomainWhitelist() {
        return cService.getRedirectDomainWhitelist();
    }
    /**
     * Two overloads: this one passes no request URL, the next adds pRequestURL; both return the
     * service's boolean unchanged.
     */
    public static boolean requestImmediateSUARedirect(HttpServletRequest request, HttpServletResponse response,
                                                      FilterChainContext pFlowContext) throws com.ibm.portal.security.exceptions.SecurityException {
        return cService.requestImmediateSUARedirect(request, response, pFlowContext);
    }
    public static boolean requestImmediateSUARedirect(HttpServletRequest request, HttpServletResponse response,
                                                      FilterChainContext pFlowContext,
                                                      String pRequestURL) throws com.ibm.portal.security.exceptions.SecurityException {
        return cService.requestImmediateSUARedirect(request, response, pFlowContext, pRequestURL);
    }
    public static String getSUARedirectURL(HttpServletRequest pRequest, 
                                            HttpServletResponse pResponse) throws com.ibm.portal.security.exceptions.SecurityException {
        return cService.getSUARedirectURL(pRequest, pResponse);
    }
    /**
     * Same overload pattern as requestImmediateSUARedirect, with and without an explicit request
     * URL.
     */
    public static boolean testSUARedirectState(HttpServletRequest pRequest, 
                                               HttpServletResponse pResponse) throws com.ibm.portal.security.exceptions.SecurityException {
        return cService.testSUARedirectState(pRequest, pResponse);
    }
    public static boolean testSUARedirectState(HttpServletRequest pRequest, 
                                               HttpServletResponse pResponse,
                                               String pRequestURL) throws com.ibm.portal.security.exceptions.SecurityException {
        return cService.testSUARedirectState(pRequest, pResponse, pRequestURL);
    }
    public static String get_SUACookieDomain() {
        return cService.get_SUACookieDomain();
    }    

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and " +
            "5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or " +
            "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
