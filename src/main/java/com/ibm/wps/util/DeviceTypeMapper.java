/*
 * Sorts a request's client into one of the integer device constants by its User-agent header,
 * testing rules in a fixed order: a "Mozilla" or "msie" prefix gives HTML, a "DoCo" prefix gives
 * CHTML, a WAP prefix or substring match gives WML, and anything else gives HTML, so UNKNOWN and
 * VOICE are never returned.
 */
package com.ibm.wps.util;

import javax.servlet.http.HttpServletRequest;

public class DeviceTypeMapper
{
	/**
	 * Copyright  construct.
	 */
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

	public static final int UNKNOWN = 0;
	public static final int HTML = 1;
	public static final int CHTML = 2;
	public static final int WML = 3;
	public static final int VOICE = 4;

	/**
	 * These are matched anywhere in the agent string, and only after every prefix in the list
	 * below has failed.
	 */
	private static final String[] WAP_DEVICES_CONTAINS =
		{ "UP.Browser", "WAP Simulator" };
	private static final String[] WAP_DEVICES_STARTS =
		{
			"UP.",
			"Nokia",
			"Wapalizer",
			"SIE",
			"SIE-IC35",
			"SIE-S35",
			"Ericsson",
			"M3",
			"4thpass",
			"Klondike",
			"WAPman",
			"WapView",
			"WinWAP",
			"YOURWAP",
			"YourWap",
			"Alcatel",
			"SDK/2.1",
			"PHILIPS",
			"Mitsu" };

	public static final int getDeviceType(HttpServletRequest request)
	{
		int ret = UNKNOWN;

		// A request without this header leaves ua null; it is then treated as an empty agent
		// string, which counts as HTML.
		String ua = request.getHeader("User-agent");
		if (ua == null)
			ua = "";

		// Order matters: an agent such as "Mozilla/4.0 (UP.Browser)" is classed HTML, because the
		// Mozilla prefix is checked before the WAP lists.
		if (ua.startsWith("Mozilla") || ua.startsWith("msie"))
			ret = HTML;
		else
			if (ua.startsWith("DoCo"))
				ret = CHTML;
			else
				if (equalsWAPDevice(ua))
					ret = WML;
				else
					ret = HTML;

		return ret;
	}

	/**
	 * Returns true at the first match, so ret stays false only when no entry in either list
	 * matches.
	 */
	private static boolean equalsWAPDevice(String ua)
	{
		boolean ret = false;

		for (int i = 0; i < WAP_DEVICES_STARTS.length; i++)
		{
			if (ua.startsWith(WAP_DEVICES_STARTS[i]))
			{
				return true;
			}
		}

		for (int i = 0; i < WAP_DEVICES_CONTAINS.length; i++)
		{
			if (ua.indexOf(WAP_DEVICES_CONTAINS[i]) != -1)
			{
				return true;
			}
		}

		return ret;
	}
}
