/*
 * Builds an absolute URL to an alias under the request's context path, prefixed by the protocol,
 * host and port string from RequestResponseUtils, with a docId query parameter.
 */
package com.ibm.pvc.wps.docEditor;

import com.ibm.wps.odc.editors.portletintegration.util.RequestResponseUtils;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

public class Util {
	
	private static int DEFAULT_PROTO_PORT = -1;
	private static int DEFAULT_HTTP_PORT = 80;
	private static int DEFAULT_HTTPS_PORT = 443;
	
	// Builds an absolute URL for the given alias under the context path, carrying the docId parameter.
	public static String createUrl(HttpServletRequest req, String alias, String docId) 
		throws ServletException, IOException {
		
		String urlPrefix = new StringBuffer()
			.append(RequestResponseUtils.getProtocolHostPortPrefix(req))
			.append(req.getContextPath()) 
			.toString();
			
		// For example, context "/app", alias "edit" and docId "42" give the prefix followed by
		// "/app/edit?docId=42".
		return new StringBuffer()
			.append(urlPrefix)
			.append("/")
			.append(alias)
			.append("?docId=")
			.append(docId)
			.toString();
	}
}
