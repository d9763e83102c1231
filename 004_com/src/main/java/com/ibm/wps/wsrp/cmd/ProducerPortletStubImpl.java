package com.ibm.wps.wsrp.cmd;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.wps.command.wsrp.consumer.ProducerPortletStub;
import com.ibm.wps.command.wsrp.consumer.ProducerStub;
import com.ibm.wps.wsrp.util.LocaleHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import oasis.names.tc.wsrp.v1.types.LocalizedString;
import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types.Resource;
import oasis.names.tc.wsrp.v1.types.ResourceValue;
import oasis.names.tc.wsrp.v1.types.ServiceDescription;

/**
 *  This is a stub class that provides a minimal but sufficient set of methods to render the
 * stub objects in the UI. 
 */
public class ProducerPortletStubImpl implements ProducerPortletStub, ListModel
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Acme, " +
		"5724-E76 and 5724-E77, " +
		"(C) Copyright Acme Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with Acme Corp.";

	private ProducerStub producerStub = null;
	private PortletDescription portletDescription = null;
    	// cache all titles and descriptions
    	private Map cachedTitles = null;
	private Map cachedDescriptions = null;
    	// cache available locales
    	private Set availableLocales = null;
	
    /**
     * Localized values are cached once here, so later lookups never contact the producer.
     */
    public ProducerPortletStubImpl (PortletDescription aPortletDescription, ProducerStub aProducerStub)
    {
        portletDescription = aPortletDescription;
		producerStub = aProducerStub;	

    	cacheLocalizedValues();
    }

	/**
	 * Builds locale-to-text maps for the description and title. The inline value goes in first,
	 * and resource values for the same locale then overwrite it. availableLocales gets the
	 * description locales and the title locales, inline and from resources.
	 * Calling this again replaces all three collections.
	 */
	public void cacheLocalizedValues()
    {
    	cachedTitles = new HashMap(20);
        cachedDescriptions = new HashMap(20);    
    	// cache available locales
    	availableLocales = new HashSet(20);
    	
    	ServiceDescription serviceDescr = null;
    	try
    	{
    		// Any failure here is swallowed, and only the inline description and title are cached.
    		serviceDescr = producerStub.getInternalProducer().getServiceDescription(true);
    	}
    	catch (Exception e)
    	{
    		//keep serviceDescr null
    	}
    	
    	LocalizedString localStr = portletDescription.getDescription();
    	if (localStr != null)
    	{

    		cachedDescriptions.put (LocaleHelper.getLocale(localStr.getLang()), localStr.getValue());
    		// cache available locale
    		availableLocales.add (LocaleHelper.getLocale(localStr.getLang()));
    		
    		if (serviceDescr != null && serviceDescr.getResourceList() != null)
    		{
    		Resource[] resources = serviceDescr.getResourceList().getResources();
    		for (int i=0; i<resources.length; i++)
    		{
    			// Matched by resource name; every matching resource contributes, and a later value
    			// for the same locale replaces an earlier one.
    			if (resources[i].getResourceName().equals(localStr.getResourceName()))
    			{
    				ResourceValue[] values = resources[i].getValues();
    				for (int j = 0; j < values.length; j++)
    				{
    					cachedDescriptions.put (LocaleHelper.getLocale(values[j].getLang()), values[j].getValue());
    					// cache available locale
    		    		availableLocales.add (LocaleHelper.getLocale(values[j].getLang()));
    				}
    			}
    		}
    		}
    	}

    	localStr = portletDescription.getTitle();
    	if (localStr != null)
    	{
    		cachedTitles.put (LocaleHelper.getLocale(localStr.getLang()), localStr.getValue());
    		// cache available locale
    		availableLocales.add (LocaleHelper.getLocale(localStr.getLang()));

    		if (serviceDescr != null && serviceDescr.getResourceList() != null)
    		{
    		Resource[] resources = serviceDescr.getResourceList().getResources();
    		for (int i=0; i<resources.length; i++)
    		{
    			if (resources[i].getResourceName().equals(localStr.getResourceName()))
    			{
    				ResourceValue[] values = resources[i].getValues();
    				for (int j = 0; j < values.length; j++)
    				{
    					cachedTitles.put (LocaleHelper.getLocale(values[j].getLang()), values[j].getValue());
    					// cache available locale
    		    		availableLocales.add (LocaleHelper.getLocale(values[j].getLang()));
    				}
    			}
    		}
    		}
    	}
    }
    
	public ProducerStub getProducer()
	{
		return producerStub;
	}

	public PortletDescription getPortletDescription()
	{
		return portletDescription;
	}

	/**
	 * Exact Locale key lookup with no fallback; an uncached locale yields null.
	 */
	public String getDescription(Locale aLocale)
	{
		return (String)cachedDescriptions.get(aLocale);
	}

	public String getTitle(Locale aLocale)
	{
		return (String)cachedTitles.get(aLocale);
	}

	/**
	 * This object serves as its own ListModel, iterating the locales cached at construction.
	 */
	public ListModel getLocales()
	{
		// return enclosed ListModel - iterator will use cached available locales
		return this;
	}

	//for ListModel
	public Iterator iterator() throws ModelException
	{
		return availableLocales.iterator();
	}
}
