package com.ibm.wps.wsrp.cmd;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.command.wsrp.consumer.ProducerPortletStub;
import com.ibm.wps.command.wsrp.consumer.ProducerStub;
import com.ibm.wps.model.exceptions.NlsModelException;
import com.ibm.wps.wsrp.util.LocaleHelper;

import java.io.Serializable;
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

/**
 * Stub for a single portlet offered by a producer. It also serves as the list model
 * of the locales for which localized metadata is available.
 */
public class ProducerPortletStubImpl implements ProducerPortletStub, ListModel, Serializable
{
    /**
     * A reference to the ProducerStub implementation.
     */
    private ProducerStub producerStub = null;

    /**
     * Source of all localized metadata. cacheLocalizedValues reads it without a null check, so it
     * must be set before any title, description, locale or keyword lookup.
     */
    private PortletDescription portletDescription = null;
    
    /**
     * The service description. We keep a reference here so 
     * that we have some access to the resources in the portlet's
     * descriptions.
     */
    private ServiceDescription serviceDescription = null;

    /**
     * A map containing all resources from the ProducerPortletStub's service description mapped to their names
     * (if the ServiceDescription is available).
     */ 
    private transient Map cachedResources = null;
    
    /**
     * The locales available. (same for descriptions, titles, etc.) (transient)
     */
    private transient Set availableLocales = null;
    
    /**
     * Maps Locale to title string. It is transient and built lazily, so a deserialized stub
     * rebuilds it on first lookup.
     */
    private transient Map cachedTitles = null;  
    
    /**
     * Maps Locale to description string. It is created together with cachedTitles and
     * availableLocales in cacheLocalizedValues.
     */
    private transient Map cachedDescriptions = null;
    
    /**
     * The keywords in all languages.
     */
    private transient Map cachedKeywords = null;


    /**
     * Instanciates a new ProducerPortletStubImpl for the provided Producer; this constructor
     * sets the service description to null.
     * 
     * @param aPortletDescription The PortletDescription of this clone.
     * @param aProducerStub The ProducerStub of this clone.
     * 
     * @see oasis.names.tc.wsrp.v1.types.PortletDescription
     * @see com.ibm.wps.command.wsrp.consumer.ProducerPortletStub
     * @see com.ibm.wps.command.wsrp.consumer.ProducerStub
     */
    public ProducerPortletStubImpl(PortletDescription aPortletDescription, ProducerStub aProducerStub)
    {
        this(aPortletDescription, aProducerStub, null);
    }


    /**
     * Instanciates a new ProducerPortletStubImpl for the provided Producer. If you already 
     * have a service description instance, pass it in here but make sure that it actual belongs
     * to the provided producer stub.
     * 
     * @param aPortletDescription The PortletDescription of this clone.
     * @param aProducerStub The ProducerStub of this clone.
     * @param aServiceDescription The ServiceDescription or <code>null</code>
     * 
     * @see oasis.names.tc.wsrp.v1.types.PortletDescription
     * @see com.ibm.wps.command.wsrp.consumer.ProducerPortletStub
     * @see com.ibm.wps.command.wsrp.consumer.ProducerStub
     * @see oasis.names.tc.wsrp.v1.types.ServiceDescription
     * 
     */
    public ProducerPortletStubImpl(PortletDescription aPortletDescription, ProducerStub aProducerStub, ServiceDescription aServiceDescription)
    {
        portletDescription = aPortletDescription;
        producerStub = aProducerStub;
        // May be null. The service description is then fetched from the producer on the first
        // resource lookup.
        serviceDescription = aServiceDescription;
    }

    /**
     * To speed lookups we have to collect all localized attributes and cache them.
     * This may return empty Maps if no localized data could be found for this portlet.
     */
    public void cacheLocalizedValues() 
    {
        LocalizedString ls = null;
        Locale lc = null;
        String value = null;
        
        // Each call replaces the title, description and locale caches. cachedKeywords is not
        // reset, so locales that getKeywords added earlier disappear from availableLocales while
        // the keywords stay cached.
        cachedTitles = new HashMap(20);
        cachedDescriptions = new HashMap(20);
        availableLocales = new HashSet(20);

        // get the portlet title and all available titles in other languages
        ls = this.portletDescription.getTitle();
        if (ls != null) 
        {
            lc = LocaleHelper.getLocale(ls.getLang());            
            value = ls.getValue();
            // The declared value overwrites any entry already stored for the same locale.
            cachedTitles.put(lc, value);            
            this.availableLocales.add(lc);
            
            // support search for language only locales, since usually only these are provided
            String country = lc.getCountry();
            // A country-qualified locale such as en_US is also stored under plain "en", unless
            // "en" already has a value, so a language-only lookup still finds it.
            if(country != null && country.length() > 0)
            {
                Locale loc_lang = new Locale(lc.getLanguage());
                if(!cachedTitles.containsKey(loc_lang))
                {
                    cachedTitles.put(loc_lang, value);
                    availableLocales.add(loc_lang);
                }
            }
            // check for resources, if resource-ids have been set
            String resID = ls.getResourceName();
            if(resID != null)
            {
                // Resource values are put after the declared value, so a resource value for the
                // same locale overwrites it.
                determineResources(resID, this.availableLocales, this.cachedTitles);           
            }
        } 
        
        // get the portlet description and all available descriptions in other languages 
        ls = this.portletDescription.getDescription(); 
        if (ls != null) 
        {
            // we have a value
            lc = LocaleHelper.getLocale(ls.getLang());
            value = ls.getValue();
            cachedDescriptions.put(lc, value);
            this.availableLocales.add(lc);
            
            // support search for language only locales, since usually only these are provided
            String country = lc.getCountry();
            if(country != null && country.length() > 0)
            {
                Locale loc_lang = new Locale(lc.getLanguage());
                if(!cachedDescriptions.containsKey(loc_lang))
                {
                    cachedDescriptions.put(loc_lang, value);
                    availableLocales.add(loc_lang);
                }
            }            
            // check for resources, if resource-ids have been set
            String resID = ls.getResourceName();
            if(resID != null)
            {
                // Same order as for titles: resource values for a locale replace the declared
                // description.
                determineResources(resID, this.availableLocales, this.cachedDescriptions);                         
            }
        }          
    }    
    

    /**
     * Returns the ProducerStub for which this ProducerPortletStub has been extracted from.
     * 
     * @return The ProducerStub for this ProducerPortletStub.
     * @see com.ibm.wps.command.wsrp.consumer.ProducerStub
     */
    public ProducerStub getProducer()
    {
        return producerStub;
    }
    
    /**
     * Returns the portlet description for this clone. The portlet description is a 
     * special Value Object describing this particular portlet.
     * 
     * @return The portlet description.
     */
    public PortletDescription getPortletDescription()
    {
        return this.portletDescription;
    }
    
    /**
     * Returns the portlet handle for this clone. The portlet handle can be used to identify the 
     * portlet on the producers side and is usually used when referring to the portlet itself
     * (for example binding consumer and provider).
     *  
     * @return The portlet handle.
     * 
     * @see oasis.names.tc.wsrp.v1.types.PortletDescription
     */
    public String getPortletHandle()
    {
        String result = null;
        if(portletDescription != null) result = portletDescription.getPortletHandle();
        
        return result;
    }
    
    /**
     * Returns the description for a particular locale or <code>null</code> if no
     * description can be found.
     */
    public String getDescription(Locale aLocale) 
    {
        // Checking one map is enough, because cacheLocalizedValues creates the titles,
        // descriptions and locales together.
        if(cachedDescriptions == null) cacheLocalizedValues();
        return (String)cachedDescriptions.get(aLocale);
    }   
     
    /**
     * Returns the title for a particular locale or <code>null</code> if no
     * title can be found.
     */
    public String getTitle(Locale aLocale) 
    {
        if(cachedTitles == null) cacheLocalizedValues();

        // Lookup uses exact Locale equality. Asking for en_US misses when only "en" was provided,
        // because aliases only go from country locales to language-only ones.
        return (String)cachedTitles.get(aLocale);
    }
    
    /**
     * Returns the list of supported locales by trying to return the keys to the locales hashmaps
     * assembled while searching for metadata.
     * 
     * @return The list of locales for which we have (hopefully) gained some metadata 
     * ( must have been a string value for a locale).
     */
    public ListModel getLocales()
    {
        // Returns itself. The ListModel iterates the live availableLocales set, so it also shows
        // locales that getKeywords adds later.
        return this;
    }
    
    // ListModel interface
    /**
     * If not happened before, this iterator initiates caching the locale specific
     * metadata into hash maps.
     * return The iterator for the locales available.
     */
    public Iterator iterator() throws ModelException 
    {
        if(availableLocales == null) cacheLocalizedValues();

        if(availableLocales != null)
        {
            // The iterator is over a copy of the HashSet. Locales that getKeywords adds during
            // iteration show up in the next iterator.
            return new HashSet(availableLocales).iterator();
        }
        else
        {
            // Since ListModel can only return an iterator, we cannot return null etc. 
            // So we raise an exception saying no locales are available.
            throw new NlsModelException(WsrpCommandMessages.ERROR_LOCALES_NOT_AVAILABLE_0, new Object[0]);
        }
    }
    


    /**
     * Gets the keywords set for a particular locale. Note that this portlet may supply
     * the metadata in more than one language, or just in a default language. Anyway, this method
     * will return null if there are no keywords specified.
     * 
     * @param aLocale A valid locale.
     * @return A string of keywords in the requested locale.
     */
    public String getKeywords(Locale aLocale) 
    {
        String keywords = null;
        String value = null;
        
        // Locales must be built first, because keyword locales are added to that same set.
        if( availableLocales == null) cacheLocalizedValues();
        
        // cachedKeywords stays null when the portlet declares no keywords, so the keyword array is
        // read again on every such call.
        if(cachedKeywords == null)
        {
            LocalizedString[] localizedStrings = this.portletDescription.getKeywords();
            Locale locale = null;
            if(localizedStrings != null)
            {
                cachedKeywords = new HashMap(20);
                for(int i=0; i<localizedStrings.length; i++)
                {
                    // there might be null values at the end
                    if(localizedStrings[i] != null)
                    {
                        locale = LocaleHelper.getLocale(localizedStrings[i].getLang());
                        value = localizedStrings[i].getValue();
                        // A later entry for the same locale replaces an earlier one.
                        cachedKeywords.put(locale, value);
                        
                        // add to locales map
                        this.availableLocales.add(locale);
                        
                        // support search for language only locales, since usually only these are provided
                        String country = locale.getCountry();
                        if(country != null && country.length() > 0)
                        {
                            Locale loc_lang = new Locale(locale.getLanguage());
                            if(!cachedKeywords.containsKey(loc_lang))
                            {
                                cachedKeywords.put(loc_lang, value);
                                availableLocales.add(loc_lang);
                            }
                        }
                        
                        // check for resources, if resource-ids have been set
                        String resID = localizedStrings[i].getResourceName();
                        if(resID != null)
                        {
                            determineResources(resID, availableLocales, cachedKeywords);    
                        }
                    }
                }
            }
        } // if cachedKeywords == null
        
        // if we have something now, get the proper keywords
        if(cachedKeywords != null)
        {
            // A null locale returns null without a map lookup.
            if(aLocale != null && availableLocales.contains(aLocale))
            {
                keywords = (String)cachedKeywords.get(aLocale);
            }            
        }
        return keywords;
    }
    
    /**
     * Creates a map of type "String=resourceName"-->"ResourceValue[]". The use of this map is in resolving ResourceValue objects 
     * used by resources in the description of a service.
     */
    private void createResourceMap()
    {
        // The producer is only asked when no service description was passed to the constructor.
        if(serviceDescription == null)
        {
            cacheServiceDescription();
        }

        if(serviceDescription != null)
        {
            ResourceList resourceList = serviceDescription.getResourceList();
            if(resourceList != null)
            {
                Resource[] resources = resourceList.getResources();
                if(resources != null)
                {
                    // Without a resource list or resource array, cachedResources stays null. The
                    // build, including any producer fetch, is then tried again on the next
                    // resource lookup.
                    cachedResources = new HashMap(resources.length);
                    for(int i=0; i<resources.length;i++)
                    {
                        // With duplicate resource names, the later resource's values win. A
                        // resource with null values is treated by determineResources as unknown.
                        cachedResources.put(resources[i].getResourceName(), resources[i].getValues());
                    }
                }
            }
        }
    }
    
    /**
     * Retrieves the service description from the producer; failures are ignored.
     */
    private void cacheServiceDescription()
    {
        try
        {
            // Any exception leaves serviceDescription null, so lookups end up without resource
            // values instead of failing.
            this.serviceDescription = producerStub.getInternalProducer().getServiceDescription(true);
        }
        catch(Exception e)
        {
            // unable to do whatever with this, so omit
        }
    }
    
    /**
     * Responsible for all the resource handling as described in the specification. We need to get all ResourceValue objects
     * containing the actual descriptions and titles of the portlet and add them (localized) to the cache.
     * @param resID The name of the resource to resolve.
     * @param locales The set of locales to add the locale of the resource value.
     * @param localeResourceMap The map instance to put the result into (mapping Locale's to Strings values for the resource).
     */
    private void determineResources(String resID, Set locales, Map localeResourceMap)
    {
        // just call once
        if(cachedResources == null)
        {
            createResourceMap();
        }
        if(cachedResources != null)
        {
            // right now we have some resources available
            ResourceValue[] values = (ResourceValue[]) cachedResources.get(resID);
            Locale locale = null;
            String value = null;
            if(values != null)
            {
                ResourceValue currRV = null;
                for(int i=0; i<values.length;i++)
                {
                    currRV = values[i];
                    locale = LocaleHelper.getLocale(currRV.getLang());
                    value = values[i].getValue();
                    // Values for the same locale overwrite each other in array order, and they
                    // also overwrite declared values.
                    localeResourceMap.put(locale, value);
                    locales.add(locale);
                    
                    // support search for language only locales, since usually only these are provided
                    String country = locale.getCountry();
                    if(country != null && country.length() > 0)
                    {
                        Locale loc_lang = new Locale(locale.getLanguage());
                        if(!localeResourceMap.containsKey(loc_lang))
                        {
                            localeResourceMap.put(loc_lang, value);
                            // The language-only alias goes into the availableLocales field rather
                            // than the locales parameter. Every caller passes that field, so both
                            // are the same set.
                            availableLocales.add(loc_lang);
                        }
                    }
                    
                } // for rvs
            }// if rvs != null
        }
    }
}
