package com.ibm.wps.hm.rest.servlet;

import com.ibm.wps.hm.rest.utils.HealthMonitorConstants;
import com.ibm.wps.hm.rest.utils.HealthMonitorUtils;
import com.ibm.ws.ffdc.FFDCFilter;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

public class HealthMonitorServletHelper {

	public final static String COPYRIGHT = "\ufffd Copyright Example Vendor 2008.";
	
	// Used by logging and tracing
	protected static final String CLASS_NAME = HealthMonitorServletHelper.class.getName();
	
	/**
	 * This method will accept a String pathInfo value, which is expected to be the Path portion 
	 * of a request URI with any SCA application context removed and it will strip off the 
	 * "/bpm/hm/v1/" rest operation prefix.  The result will be used for URI validation.
	 * 
	 * @param pathInfo - The full request pathInfo
	 * @return pathInfo - The normalized pathInfo
	 */
	public static String normalizePathInfo(String pathInfo)
	{
		// Only the exact prefix with its trailing slash is stripped. Anything else, including
		// "/bpm/hm/v1" without the slash, is returned unchanged. A null pathInfo throws a
		// NullPointerException here.
		if(pathInfo.startsWith("/bpm/hm/v1/"))
		{
			int prefixLength = "/bpm/hm/v1/".length();
			if(prefixLength >= pathInfo.length())
			{
				// The request URI "/bpm/hm/v1/" maps to the getOperations() method, 
				// so use empty string as the normalized pathInfo value;
				pathInfo = "";
			}
			else
			{
				// Example: "/bpm/hm/v1/health" becomes "health".
				pathInfo = pathInfo.substring("/bpm/hm/v1/".length());
			}
		}
		return pathInfo;
	}
	
	/**
	 * This method will use normalizePathInfo() to accept a String pathInfo value, which is expected 
	 * to be the Path portion of a request URI with any SCA application context removed. It then 
	 * splits apart the portion after "/bpm/hm/v1/" into an array of String URI tokens.  This array 
	 * is used for URI validation.
	 * 
	 * @param pathInfo - The full request pathInfo
	 * @return the URI tokens, or an empty array if there are none
	 */
	public static String[] analyzePathInfo(String pathInfo)
	{
		String[] resourcesPathArray = null;
		
		String resourcesPath = normalizePathInfo(pathInfo);
		
		if((resourcesPath != null) && !(resourcesPath.equals(""))) {
			// StringTokenizer skips empty tokens, so "a//b/" yields ["a", "b"] and a trailing
			// slash adds no token.
			StringTokenizer tokenizer = new StringTokenizer(resourcesPath, "/");
			List<String> resourcesPathList = new ArrayList<String>();
			while (tokenizer.hasMoreTokens()) {
				resourcesPathList.add(tokenizer.nextToken());
			}
			// Converts the ArrayList into String[]
			resourcesPathArray = new String[resourcesPathList.size()];
			resourcesPathArray = resourcesPathList.toArray(resourcesPathArray);
		}
		else { // No tokens were aquired, so initialize to zero length array
			// Callers always get an array, never null.
			resourcesPathArray = new String[0];
		}
		
		return resourcesPathArray;
	}
	
	/**
	 * This method will validate the request URI and return a boolean result.
	 * 
	 * @param pathInfo - The full request pathInfo
	 * @return true if the URI names a known operation
	 */
	public static boolean isURIValid(String pathInfo) {

		return isURIValid(analyzePathInfo(pathInfo));
	}
	
	public static boolean isValidOperationIndex(int operationIndex) {
		return operationIndex >=0 && operationIndex < HealthMonitorConstants.OPERATIONS.length;
	}
	
	/**
	 * Obtain the operation index form the url information.
	 * 
	 * @return - the index of the record in HealthMonitorConstants.OPERATIONS.  -1 is invalid.
	 */
	public static int getOperationIndex(String[] urlTokens) {
		int operationIndex = -1;

		if (urlTokens != null && urlTokens.length != 0 ){
			for (int i=0; i<HealthMonitorConstants.OPERATIONS.length; i++){
				// Only the first token is matched and later tokens are ignored. If OPERATIONS
				// holds duplicates, the lowest index wins.
				if (HealthMonitorConstants.OPERATIONS[i].equals(urlTokens[0]) ){
					operationIndex = i;
					break;
				}
			}
		}
		return operationIndex;
	}
	
	/**
	 * The URI is valid when it consists of exactly one token naming a known operation.
	 */
	public static boolean isURIValid(String[] uriTokens) {
		boolean result = false;
        if (uriTokens == null || uriTokens.length == 0) //handle null case
            return false;
		
		// Unlike getOperationIndex, any extra token makes the URI invalid even when the first one
		// names an operation.
		if (uriTokens.length == 1) {
			for (int i=0; i<HealthMonitorConstants.OPERATIONS.length; i++) {
				if (HealthMonitorConstants.OPERATIONS[i].equals(uriTokens[0]) ){
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	
	
	/* METHODS TO DECIDE ON ACTION */
	public static boolean isGetServerType(int operationIndex) {
		return operationIndex==11;
	}
	
	public static boolean isGetApplications(int operationIndex) {
		return operationIndex==7 || operationIndex==6;
	}
	
	public static boolean isGetReport(int operationIndex) {
		return operationIndex==10;
	}
	
	public static boolean isGetSystemQueue(int operationIndex) {
		return operationIndex==8;
	}
	
	public static boolean isQueryOperationIndex(int operationIndex){
		return operationIndex==15;
	}
	
	/**
	 * Utility method to return input payload from a request as a String
	 */
	public static String getInputPayload(HttpServletRequest request) {

		// Local variables
		final String METHOD_NAME = "getInputPayload";

		HealthMonitorUtils.logEntry(CLASS_NAME, METHOD_NAME);

		String inputPayload = null;
		try {
			StringBuffer requestInputBuffer = new StringBuffer();
			BufferedReader requestBufferedReader = request.getReader();
			String inputLine = null;
			// readLine drops line terminators, so a multi-line body is joined with no separator.
			// An empty body gives "". An IOException gives null.
			while ((inputLine = requestBufferedReader.readLine()) != null) {
				requestInputBuffer.append(inputLine);
			}
			inputPayload = requestInputBuffer.toString();
		} catch (IOException ioe) {
			HealthMonitorUtils.logException(CLASS_NAME, METHOD_NAME + " 140", ioe);
			FFDCFilter.processException(ioe, CLASS_NAME + "." + METHOD_NAME, "140");
		}
		HealthMonitorUtils.logExit(CLASS_NAME, METHOD_NAME + " result: " + inputPayload);
		return inputPayload;
	}	
	
}
