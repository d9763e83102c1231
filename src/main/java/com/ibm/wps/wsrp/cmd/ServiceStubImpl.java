/*
 * Holds a portlet description and its producer stub and returns both unchanged, but carries no
 * localized text: title and description are null for every locale, and the object serves as its
 * own locale list, which is always empty.
 */
package com.ibm.wps.wsrp.cmd;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.wps.command.wsrp.consumer.ProducerStub;
import com.ibm.wps.command.wsrp.consumer.ServiceStub;

import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import oasis.names.tc.wsrp.v1.types.PortletDescription;

/**
 *  This is a stub class that provides a minimal but sufficient set of methods to render the
 * stub objects in the UI. 
 */
public class ServiceStubImpl implements ServiceStub, ListModel
{
	public static final String COPYRIGHT =
		"Licensed Materials - Property of Acme, " +
		"5724-E76 and 5724-E77, " +
		"(C) Copyright Acme Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with Acme Corp.";

	private ProducerStub producerStub = null;
	private PortletDescription portletDescription = null;

    public ServiceStubImpl (PortletDescription aPortletDescription, ProducerStub aProducerStub)
    {
        portletDescription = aPortletDescription;
		producerStub = aProducerStub;	
    }

	public ProducerStub getProducer()
	{
		return producerStub;
	}

	public PortletDescription getPortletDescription()
	{
		return portletDescription;
	}

	public String getDescription(Locale aLocale)
	{
		// Returns null for any locale, null included, since this stub keeps no localized text.
		return null;
	}

	public String getTitle(Locale aLocale)
	{
		return null;
	}

	public ListModel getLocales()
	{
		// Returning this makes the iterator below the locale source, so a caller iterating
		// getLocales sees no locales.
		return this;
	}

	//for ListModel
	public Iterator iterator() throws ModelException
	{
		//return an empty iterator
		return Collections.EMPTY_LIST.iterator();
	}

}
