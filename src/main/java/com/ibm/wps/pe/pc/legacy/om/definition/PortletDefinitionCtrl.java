/*
 * Pluto Controller for a portlet definition whose only added operation is store, which may throw
 * an IOException that callers must handle.
 */
package com.ibm.wps.pe.pc.legacy.om.definition;

import java.io.IOException;

import org.apache.pluto.om.Controller;

public interface PortletDefinitionCtrl extends Controller {

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public void store() throws IOException;
}
