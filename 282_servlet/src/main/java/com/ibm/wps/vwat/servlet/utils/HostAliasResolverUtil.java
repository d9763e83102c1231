package com.ibm.wps.vwat.servlet.utils;

import com.ibm.portal.um.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.security.Base64Coder;
import com.ibm.wps.vwat.servlet.ReverseProxyException;
import com.ibm.wps.vwat.servlet.ReverseProxyServlet;
import com.ibm.wps.vwat.servlet.handler.ErrorConstants;
import com.ibm.wps.wab.exception.VirtualWebApplicationException;
import com.ibm.wps.wab.exception.permission.PermissionException;
import com.ibm.wps.wab.model.util.URLToUUIDMapper;
import com.ibm.wps.wab.outbound.model.api.HostConfig;
import com.ibm.wps.wab.outbound.service.api.VWAModelService;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This util class extracts the host/backend url from the request url. The order of searching for the
 * proper host is as follows:
 *   host aliasing
 *   id in the query string (resolved by the uuid mapper if enabled, else base64 decoded)
 *   id in the cookie (resolved by the uuid mapper if enabled, else base64 decoded)
 */
public class HostAliasResolverUtil {
    
    private static final String HOST_COOKIE = "VWAT_ID";

    private static final Logger logger = LogManager
            .getLogManager().getLogger(HostAliasResolverUtil.class);
    /**
     * Checks for the host in request url and returns the actual back end url
     * 1. looks for hostAlias name using the request url eg. alias from https://alias.[zone].[serverHost]:port
     * 2. resolves the hostAlias to its mapped back end host using the host mapping properties
     * 3. If not found, looks for the id in the query string. If found, it resolves it using the mapper when enabled, else decodes it.
     * 4. If not found, looks for the cookie. If found, it resolves it using the mapper when enabled, else decodes it.
     * 5. If nothing is found, returns null
     * 
     * @param request HttpServletRequest
     * @return backEndHostUrl eg. http://backend.example:port, or null
     */

    public static String getSchemeHost(HttpServletRequest request){
        logEntry("getSchemeHost");
        String backEndHostUrl = null;
        String requestUrl = request.getRequestURL().toString();
        URL reqUrl = null;
        try {
            reqUrl = new URL(requestUrl);
        } catch (MalformedURLException e) {
            logError("getSchemeHost","Some problem with the request url - "+requestUrl);
        }
        if(reqUrl!=null){
            // first check and resolve hostname and return it
            String encodedServername = reqUrl.getHost();
            logMessage("getSchemeHost","Encoded host is "+encodedServername);
            String hostAlias = encodedServername.split("\\.")[0];
            logMessage("getSchemeHost", "Host alias is "+hostAlias);
            backEndHostUrl = getHostFromMapping(hostAlias);
        }
        if(backEndHostUrl!=null) {
            logMessage("getSchemeHost", "Mapping found");
        }
        else {
            Cookie cookie = getCookie(request, HOST_COOKIE);
            String paramValue = getParamValue(request.getQueryString(), HOST_COOKIE);
            // retrieve url or uuid id to host mapping
            URLToUUIDMapper urlToUUIDMap = URLToUUIDMapper.getInstance();
            if(paramValue!=null){
                logMessage("getSchemeHost","No host maapping found!!!");
                logMessage("getSchemeHost","Resolving from query string:"+paramValue);
                String encodedString = paramValue;
                try {
                    encodedString = URLDecoder.decode(encodedString, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    logMessage("getSchemeHost",e.getLocalizedMessage());
                }
                logMessage("getSchemeHost","Encoded host is "+encodedString);
                if(urlToUUIDMap.isEnabled()){
                    backEndHostUrl = urlToUUIDMap.retrieveURLFromMapUrlId(encodedString);
                }
                else {
                    backEndHostUrl=decode(encodedString);
                }
                logMessage("getSchemeHost","Backend host is "+backEndHostUrl);
                request.setAttribute(HOST_COOKIE, encodedString);
            }
            else if(cookie!=null && !cookie.getValue().trim().equalsIgnoreCase("") && !cookie.getValue().trim().equalsIgnoreCase("null")){
                logMessage("getSchemeHost","Resolving from cookie.");
                String encodedString = null;
                if(urlToUUIDMap.isEnabled()){
                    logMessage("getSchemeHost","Using UUID in cookie");
                    encodedString = cookie.getValue();
                    logMessage("getSchemeHost","UUID is "+encodedString);
                    backEndHostUrl = urlToUUIDMap.retrieveURLFromMapUrlId(encodedString);
                    if(backEndHostUrl!=null)
                        logMessage("getSchemeHost","Backend host is "+backEndHostUrl);
                    else {
                        logMessage("getSchemeHost","Backend host cannot be resolved from mapper");
                    }
                }
                else {
                    logMessage("getSchemeHost","Using encoded URL in cookie");
                    encodedString = cookie.getValue();
                    logMessage("getSchemeHost","Encoded host is "+encodedString);
                    backEndHostUrl=decode(encodedString);
                    logMessage("getSchemeHost","Backend host is "+backEndHostUrl);
                }
            }
        }
        logMessage("getSchemeHost","Backend host is "+backEndHostUrl);
        logExit("getSchemeHost", null);
        return backEndHostUrl;
    }
    
    /**
     * returns the subdomain part of the server name eg. xyz.com
     * @param req HttpServletRequest
     * @return subdomain string xyz.com
     */
    public static String getServerSubDomain(HttpServletRequest req) {
        logEntry("getServerSubDomain");
        String subDomain = null;
        String serverName = req.getServerName();
        logMessage("getServerSubDomain", "intial serverName="+serverName);
        if (serverName.indexOf(".") != -1) {
            subDomain = serverName.substring(serverName.indexOf(".") + 1);
            boolean isHostAliasMapping = isHostAliasMapping(req);

            logMessage("getServerSubDomain", "isHostAliasMapping="+isHostAliasMapping
                    + ", isVirtualHostPresent="+ReverseProxyServlet.isVirtualHostPresent);
            if ((ReverseProxyServlet.isVirtualHostPresent || isHostAliasMapping)
                    && subDomain.indexOf(".") != -1)
                subDomain = subDomain.substring(subDomain.indexOf(".") + 1);
        }
        logExit("getServerSubDomain", subDomain);
        return subDomain;
    }
    
    /**
     * Checks if a host alias mapping is configured for the request host. The query string
     * and the cookie are only checked for logging.
     * @param request HttpServletRequest
     * @return true if the host alias mapping is available
     */
    public static boolean isHostAliasMapping(HttpServletRequest request){
        logEntry("isHostAliasMapping");
        String backEndHostUrl = null;
        // check if host alias mapping is enabled
        boolean isHostAliaseMapping = false;
        logMessage("isHostAliasMapping","checking if host mapping available");
        /*
         * a. if host alias mapping is available, this takes priority over cookie and parameters
         * b. if host alias is not maintained, then the vwat id may be passed as a parameter or
         * maintained in the cookie
         */
        String requestUrl = request.getRequestURL().toString();
        URL reqUrl = null;
        try {
            reqUrl = new URL(requestUrl);
        } catch (MalformedURLException e) {
            logMessage("isHostAliasMapping","Some problem with the request url - "+requestUrl);
        }
        // first check and resolve hostname
        if(reqUrl!=null){
            String encodedServername = reqUrl.getHost();
            logMessage("isHostAliasMapping","Encoded host is "+encodedServername);
            String hostAlias = encodedServername.split("\\.")[0];
            logMessage("isHostAliasMapping", "Host alias is "+hostAlias);
            backEndHostUrl = getHostFromMapping(hostAlias);
        }
        if(backEndHostUrl!=null){
            isHostAliaseMapping = true;
            logMessage("isHostAliasMapping", "Host alias mapping found");
        }
        else {
            logMessage("isHostAliasMapping","No host alias mapping found, checking url param and cookie!!!");
            Cookie cookie = getCookie(request, HOST_COOKIE);
            String paramValue = getParamValue(request.getQueryString(), HOST_COOKIE);
            if(paramValue!=null){
                logMessage("isHostAliasMapping","Resolving from query string.");
            }
            else if(cookie!=null && !cookie.getValue().trim().equalsIgnoreCase("") && !cookie.getValue().trim().equalsIgnoreCase("null")){
                logMessage("isHostAliasMapping","Resolving from cookie.");
            }
        }
        logExit("isHostAliasMapping", isHostAliaseMapping);
        return isHostAliaseMapping;
    }
    
    /**
     * Retrieve CPP Host back end hostConfig object using VWATModelService for a given HTTPServletRequest, HTTPServletResponse, User
     * Checks for the cookie and, if present, retrieves the hostConfig object from the model service
     * using the cookie value as url map id.
     *
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @param executingUser Executing user
     * @param vwaModelService VWAModelService object
     * @return back end HostConfig, or null if there is no cookie or no host was found
     * @throws ReverseProxyException if the host could not be fetched
     */
    public static HostConfig getSchemeHostConfigFromHostCookieAndModelService(HttpServletRequest request, HttpServletResponse response, User executingUser, VWAModelService vwaModelService) throws ReverseProxyException {
        logEntry("getSchemeHostFromHostCookieAndModelService");
        HostConfig backEndHostConfig = null;
        Cookie cookie = getCookie(request, HOST_COOKIE);
        if (cookie!=null && !cookie.getValue().trim().equalsIgnoreCase("") && !cookie.getValue().trim().equalsIgnoreCase("null")){
            logMessage("getSchemeHostFromHostCookieAndModelService", "Resolving from cookie.");
            String urlMapId = cookie.getValue().trim();
            try {
                backEndHostConfig = vwaModelService.getHostByUrlMapId(executingUser, urlMapId);
            } catch (PermissionException e) {
                logErrorOnTraceElseLogWarning("getSchemeHostFromHostCookieAndModelService", "Could not fetch Content Provider Profile Host for urlMapId: "+urlMapId, e);
                throw new ReverseProxyException(request, response, ErrorConstants.ErrorTypes.HOST_ACCESS_DENIED);
            } catch (VirtualWebApplicationException e) {
                logErrorOnTraceElseLogWarning("getSchemeHostFromHostCookieAndModelService", "Could not fetch Content Provider Profile Host for urlMapId: "+urlMapId, e);
                throw new ReverseProxyException(request, response, ErrorConstants.ErrorTypes.HOST_ACCESS_ERROR);
            }
        }
        logMessage("getSchemeHostFromHostCookieAndModelService","Backend hostConfig is "+backEndHostConfig);
        logExit("getSchemeHostFromHostCookieAndModelService", null);
        return backEndHostConfig;
    }
    
    /**
     * Decode the base64 encoded url
     * @param encodedString String
     * @return decoded string or null
     */
    private static String decode(String encodedString) {
        byte[] asBuffer = null;
        String url = null;
        try {
            asBuffer = Base64Coder.base64Decode(encodedString.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            //do nothing
        }
        try {
            url = new String(asBuffer, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            //do nothing
        }
        return url;
    }
    
    /**
     * Decodes the value of query parameter form query string
     * @param queryStr String
     * @param paramName String
     * @return decoded value of the query parameter
     */
    private static String getParamValue(String queryStr, String paramName){
        logEntry("getParamValue");
        logMessage("getParamValue", "queryStr "+queryStr);
        if(queryStr!=null&&queryStr.length()>0){
            String[] keyValueArr = queryStr.split("&");
            for(String keyValue:keyValueArr){
                if(keyValue.indexOf(paramName)!=-1 && keyValue.indexOf("=")!=-1){
                    String paramValue = keyValue.substring(keyValue.indexOf("=")+1);
                    try {
                        paramValue = URLDecoder.decode(paramValue, "UTF-8");
                        return paramValue;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Resolves the actual back end host from the hostAlias name using the host mapping properties
     * @param hostAlias String
     * @return backEndHost string
     */
    private static  String getHostFromMapping(String hostAlias){
        String backEndHost = null;
        backEndHost = ReverseProxyServlet.properties.get(hostAlias);
        return backEndHost;
    }
    
    /**
     * Returns the cookie matching the cookie name from the request cookie array.
     * @param request HttpServletRequest
     * @param cookieName String
     * @return Cookie object
     */
    private static Cookie getCookie(HttpServletRequest request, String cookieName){
        Cookie[] cookies = request.getCookies();
        Cookie targetCookie = null;
        if(cookies!=null){
            for(int i=0;i<cookies.length;i++){
                if(cookies[i].getName().equalsIgnoreCase(cookieName)){
                    return cookies[i];
                }
            }
         }
        return targetCookie;
    }
    
    /**
     * Logs an error with the exception when tracing is enabled, otherwise logs a warning
     * @param methodName String
     * @param message String
     * @param e Exception
     * 
     */
    private static void logErrorOnTraceElseLogWarning(String methodName, String message, Exception e) {
        if(logger.isLogging(112)){
            logger.text(100, methodName, message, e);
        } else {
            logger.text(101,methodName,message);
        }  
    }
    
    /**
     * Logs an error
     * @param methodName String
     * @param message String
     * 
     */
    private static void logError(String methodName,String message) {
        logger.text(100, methodName, message);
    }
    
    /**
     * Logs entry into a method
     * @param methodName String
     */
    private static void logEntry(String methodName) {
        if(logger.isLogging(111))
            logger.entry(111, methodName);
    }
    
    /**
     * Logs exit into a method
     * @param methodName String
     * @param retVal Object return value of method
     */
    private static void logExit(String methodName, Object retVal) {
        if(logger.isLogging(111))
            logger.exit(111, methodName, retVal);
    }
    
    /**
     * Logs a message in a method
     * @param methodName String
     * @param message String
     */
    private static void logMessage(String methodName, String message) {
        if(logger.isLogging(112))
            logger.text(112, methodName, message);
    }

}
