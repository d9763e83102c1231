/*
 * Adapts a portlet response to the URL rewriter interface, so rendering code has each URL encoded
 * by the portlet container through encodeURL.
 */
package com.ibm.wps.pdm.odcbf;

import com.ibm.odcb.jrender.misc.URLRewriter;

import org.apache.jetspeed.portlet.PortletResponse;

public class PortletURLRewriter implements URLRewriter
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
	protected PortletResponse _PR;

	public PortletURLRewriter(PortletResponse PR)
	{
		_PR=PR;
	}

	public String Rewrite(String Url)
	{
		return _PR.encodeURL(Url);
	}
}
