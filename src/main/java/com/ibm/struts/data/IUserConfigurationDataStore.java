package com.ibm.struts.data;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Stores a user's configuration data (named serializable values) for the portlet that the request
 * belongs to. The portlet puts its store into the servlet context under KEY.
 */
public interface IUserConfigurationDataStore
{
	public static final String KEY = "com.ibm.struts.data.IUserConfigurationDataStore";

	public void put(HttpServletRequest request, Map data) throws IOException;

	public Map get(HttpServletRequest request) throws IOException;
}
