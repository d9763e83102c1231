/*
 * Declares an identifiable view of an application that exposes its application descriptor and its
 * web module descriptor, plus a flag telling whether the web module has been created.
 */
package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.Identifiable;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;

/**
 * ApplicationStub represents an application together with
 * its application and web module descriptors.
 */
public interface ApplicationStub extends Identifiable
{
	public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public boolean hasWebModuleCreated();
	
	public WebModuleDescriptor getWebModuleDescriptor();
 
	public ApplicationDescriptor getApplicationDescriptor();
}
