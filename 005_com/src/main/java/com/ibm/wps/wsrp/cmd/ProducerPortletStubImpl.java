/*
 * Wraps one remote portlet's WSRP description together with its producer, and caches localized
 * titles and descriptions keyed by Locale. cacheLocalizedValues, run by the constructor, stores
 * each field's inline text under its language. It then adds the values of the resource that the
 * field names in the producer's service description. Every language seen goes into a set that
 * getLocales exposes, with this object serving as the ListModel over that set.
 */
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
import oasis.names.tc.wsrp.v1.types.ResourceList;
import oasis.names.tc.wsrp.v1.types.ResourceValue;
import oasis.names.tc.wsrp.v1.types.ServiceDescription;

public class ProducerPortletStubImpl implements ProducerPortletStub, ListModel
{
    private ProducerStub producerStub = null;
    private PortletDescription portletDescription = null;
    /**
     * The maps and the locale set are replaced with new ones on every cacheLocalizedValues call,
     * so a repeated call drops earlier contents.
     */
    private Map cachedTitles = null;
    private Map cachedDescriptions = null;
    private Set availableLocales = null;
    
    public ProducerPortletStubImpl(PortletDescription aPortletDescription, ProducerStub aProducerStub)
    {   
        this.portletDescription = aPortletDescription;
        this.producerStub = aProducerStub;
        cacheLocalizedValues();
    }

    public void cacheLocalizedValues() 
    {
        cachedTitles = new HashMap(20);
        cachedDescriptions = new HashMap(20);
        availableLocales = new HashSet(20);
        LocalizedString localStr;
        ServiceDescription serviceDescr = null;
        try
        {
            // If fetching the service description fails in any way, serviceDescr stays null and
            // only the inline description and title are cached.
            serviceDescr = producerStub.getInternalProducer().getServiceDescription(true);
        }
        catch (Exception e) 
        { 
            // don't do anything
        }
        localStr = portletDescription.getDescription();
        if (localStr != null)
        {
            // Resource values are put after the inline value, so one with the same Locale replaces
            // it: inline en Weather followed by a resource value en Weather report leaves Weather
            // report.
            cachedDescriptions.put( LocaleHelper.getLocale(localStr.getLang()), localStr.getValue());
            availableLocales.add( LocaleHelper.getLocale(localStr.getLang()) );
            ResourceList resourceList = serviceDescr != null ? serviceDescr.getResourceList() : null;
            if (resourceList != null)
            {
                Resource[] resources = resourceList.getResources();
                for (int i = 0; resources != null && i<resources.length; i++) 
                {
                    // Matching is by resource name; a description that has no resource name
                    // matches nothing, since equals(null) is false, while each resource must
                    // itself have a name.
                    if(resources[i].getResourceName().equals(localStr.getResourceName()))
                    {
                        ResourceValue[] values=resources[i].getValues();
                        for (int j = 0; j < values.length; j++) 
                        {
                            cachedDescriptions.put(LocaleHelper.getLocale(values[j].getLang()), values[j].getValue());
                            availableLocales.add(LocaleHelper.getLocale(values[j].getLang()));
                        }
                    }
                }

            }
        }
        localStr = portletDescription.getTitle();
        if (localStr != null)
        {
            cachedTitles.put( LocaleHelper.getLocale(localStr.getLang()), localStr.getValue());
            availableLocales.add( LocaleHelper.getLocale(localStr.getLang()) );

            ResourceList resourceList = serviceDescr != null ? serviceDescr.getResourceList() : null;
            if (resourceList != null)
            {
                Resource[] resources = resourceList.getResources();
                for (int i = 0; resources != null && i<resources.length; i++) 
                {
                    if(resources[i].getResourceName().equals(localStr.getResourceName()))
                    {
                        ResourceValue[] values=resources[i].getValues();
                        for (int j = 0; j < values.length; j++) 
                        {
                            cachedTitles.put( LocaleHelper.getLocale(values[j].getLang()), values[j].getValue());
                            availableLocales.add(LocaleHelper.getLocale(values[j].getLang()));
                        }
                    }
                }

            }
        }
    }


    public ProducerStub getProducer()
    {
         return this.producerStub;
    }
    
    public PortletDescription getPortletDescription()
    {
        return this.portletDescription;
    }

    public String getDescription(Locale aLocale) 
    {
        // The lookup uses Locale equality, so a value cached for en_US is not returned for plain
        // en; null means there is no value for exactly that locale.
        return (String) cachedDescriptions.get(aLocale);
    }

    public String getTitle(Locale aLocale) 
    {
        return (String) cachedTitles.get(aLocale);
    }

    /**
     * Gets the available locales for this portlet, collected from the
     * portlet's description and title and their resources in the producer's
     * service description.
     * @return locales the list of available locales for this portlet
     */
    public ListModel getLocales()
    {
        // The returned list reflects the set built by the most recent cacheLocalizedValues call.
        return this;
    }

    /**
     * Iterates over all available locales; used through the ListModel
     * returned by getLocales.
     */
    public Iterator iterator() throws ModelException
    {
        // Each locale appears once and in no fixed order, because the locales are held in a
        // HashSet.
        return availableLocales.iterator();
    }
    
}
