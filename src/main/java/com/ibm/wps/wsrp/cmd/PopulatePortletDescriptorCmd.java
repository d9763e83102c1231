/*
 * Registers a portlet offered by a remote WSRP producer as a local portlet backed by a proxy
 * servlet. The caller sets the user, producer stub, application, web module and WSRP portlet
 * description, then calls execute. Execute reads the producer's resource list, builds and stores a
 * shared servlet descriptor whose class is the proxy portlet, then fills a portlet descriptor from
 * the description, stores it and protects it under the application. Localized strings come from
 * the description and, when a string names a resource, from that resource's values in the
 * producer's resource list.
 */
package com.ibm.wps.wsrp.cmd;

import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.command.wsrp.consumer.ProducerStub;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.localizer.LocalizerService;
import com.ibm.wps.services.registry.MarkupRegistry;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.services.registry.ServletRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.WindowStateConverter;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.util.LocaleHelper;
import com.ibm.wps.wsrp.util.Modes;
import com.ibm.wps.wsrp.util.WindowStates;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import oasis.names.tc.wsrp.v1.types.LocalizedString;
import oasis.names.tc.wsrp.v1.types.MarkupType;
import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types.Resource;
import oasis.names.tc.wsrp.v1.types.ResourceList;
import oasis.names.tc.wsrp.v1.types.ResourceValue;

public class PopulatePortletDescriptorCmd extends AbstractCommand
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp. - All Rights reserved.";

  /**
   * Acting user: passed to the protected-resource command and to the servlet-created event.
   */
  private User user;
	private ApplicationDescriptor ad;
	private ProducerStub producerStub;
  private WebModuleDescriptor wd;
  private PortletDescription portDesc;
	/**
	 * Result of the last execute; cleared by reset and read through getPortlet.
	 */
	private PortletDescriptor pd;
  /**
   * These handles are resolved once at class load.
   */
  private static final PortletAdministrationEventListener portletAdminEvent = (PortletAdministrationEventListener) EventBroker.getTrigger(PortletAdministrationEventListener.class);
  private static final PortletDescriptorHome pDescHome = (PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null);
  private static final ServletDescriptorHome servDescHome = (ServletDescriptorHome) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class, null);
  private static final Logger logger = LogManager.getLogManager().getLogger(PopulatePortletDescriptorCmd.class);
  
  public void setUser(User user)
  {
  	this.user = user;
  }

	public void setProducer(ProducerStub p)
	{
		this.producerStub = p;
	}

  public void setApplication(ApplicationDescriptor ad)
  {
    this.ad = ad;
  }
  public void setWebModule(WebModuleDescriptor wd)
  {
    this.wd = wd;
  }
  public void setPortletDescription(PortletDescription pd)
  {
    this.portDesc = pd;
  }

  /**
   * Drops the previous result so getPortlet returns null until the next successful execute.
   */
  public void reset()
  {
    this.pd = null;
    super.reset();
  }
  
  public PortletDescriptor getPortlet()
  {
    return this.pd;
  }
  
  /**
   * Checks none of the setters; execute dereferences the producer, web module, application and
   * description, so all of them must be set first.
   */
  public boolean isReadyToCallExecute()
  {
    return true;
  }
  
	/**
	 * Status 1 marks success and is set only after the descriptor is stored and protected; the
	 * finally block turns any other outcome into 2, including failures raised through
	 * throwCommandFailedException.
	 */
	public void execute() throws CommandException
	{
    if (logger.isLogging(111))
      logger.entry(111, "execute");
		try
		{
      if (logger.isLogging(111))
        logger.text(111, "execute", "producer="+this.producerStub);
			// The resource list holds the localized values that descriptions, titles and keywords
			// can refer to by resource name.
			ResourceList resourceList = this.producerStub.getInternalProducer().getServiceDescription().getResourceList();
      this.pd = populatePortletDescriptor(this.wd, this.ad, this.portDesc, resourceList);
      // The portlet descriptor must be stored before its object ID is handed to the access-control
      // command as the protected resource.
      this.pd.store();
      CreateProtectedResourceCommand cprc = new CreateProtectedResourceCommand();
      // The application is the parent, so the new portlet is protected as a child of the
      // application that owns it.
      cprc.setParent(this.ad.getObjectID());
      cprc.setResource(this.pd.getObjectID());
      cprc.setUser(this.user);
      cprc.execute();
			this.commandStatus = 1;
      // Refreshed only after storage and protection, so the registry picks up the completed
      // portlet.
      PortletRegistry.getInstance().refreshPortlets();
		}
    catch (WSRPException wsrpex)
    {
      // Each caught exception type maps to its own message key: producer errors become an
      // integration failure, a concurrent change becomes an update failure and backend errors
      // become an access failure.
      throwCommandFailedException(WsrpCommandMessages.ERROR_INTEGRATE_PORTLET_0,wsrpex);
    }
    catch (ConcurrentModificationException extex)
    {
      throwCommandFailedException(WsrpCommandMessages.ERROR_DATABASE_UPDATE_0,extex);
    }
    catch (DataBackendException extex)
    {
      throwCommandFailedException(WsrpCommandMessages.ERROR_DATABASE_ACCESS_0,extex);
    }
		finally
		{
			if(this.commandStatus != 1)
				this.commandStatus = 2;
      if (logger.isLogging(111))
        logger.exit(111, "execute", commandStatus);
		}

	}

  /**
   * Creates the proxy servlet in the web module, stores it, announces it, then builds the portlet
   * descriptor on top of it; the returned descriptor is not yet stored.
   */
  private PortletDescriptor populatePortletDescriptor(WebModuleDescriptor wd, ApplicationDescriptor ad, PortletDescription pDesc, ResourceList resourceList) throws CommandException
  {
    if (logger.isLogging(111))
      logger.entry(111, "populatePortletDescriptor(WebModuleDescriptor)",new Object[]{wd, ad, pDesc, resourceList});
    ServletDescriptor sd = servDescHome.create(wd);
		// Servlet name preference is display name, then short title, then title; a display name
		// "Weather" gives "Remote_WeatherServlet", and a description with none of the three gives
		// "Remote_No titleServlet".
		String name = "No title";
		if(pDesc.getDisplayName()!=null)
			name = pDesc.getDisplayName().getValue();
		else if(pDesc.getShortTitle()!=null)
			name = pDesc.getShortTitle().getValue();
		else if(pDesc.getTitle()!=null)
			name = pDesc.getTitle().getValue();
		
    sd.setServletName("Remote_" + name + "Servlet");
    sd.setActive(true);
    sd.setShared(true);
    // Every registered remote portlet runs through this proxy portlet class; the WSRP details
    // travel in the portlet preferences set later.
    sd.setClassName("com.ibm.wps.wsrp.consumer.std.impl.ProxyPortlet");
    sd.setReferenceID(null);
    sd.setListeners(0);
    sd.setRemoteCacheDynamic(false);
    sd.setRemoteCacheScopePrivate(true);
    sd.setExpires(-1);
    sd.setMajorVersion(new Integer(1));
    sd.setMinorVersion(new Integer(0));
    sd.setInitParameter("wsrp.context.root", "true");

    MarkupType[] types = pDesc.getMarkupTypes();
    if (logger.isLogging(111))
      logger.text(111, "populatePortletDescriptor(WebModuleDescriptor)", "<--pdesc.getMarkupTypes,# elems="+types.length);
    // Declared outside the loop so the mask keeps growing across markup types, and the last
    // setWindowStates call carries the combined mask.
    int windowState = 0;
    for (int i=0 ; i < types.length ; i++)
    {
      MarkupType type = types[i];
      String mimeType = type.getMimeType();
      if (logger.isLogging(111))
        logger.text(111, "populatePortletDescriptor(WebModuleDescriptor)", "mimeType="+mimeType);
      String[] modes = type.getModes();
      Modes wsrpMode = null;
      // Modes that Modes.fromString does not recognize return null and are skipped; each
      // recognized mode is registered for this mime type under its JSR portlet mode name.
      for (int y=0 ; y < modes.length; y++)
      {
        wsrpMode = Modes.fromString(modes[y]);
        if (null != wsrpMode)
          sd.setMode(mimeType,Modes.getJsrPortletModeFromWsrpMode(wsrpMode).toString());
      }
      
      String[] windowStates = type.getWindowStates();
      // The states of all markup types are OR'ed into one mask; each recognized state ORs in its
      // bit pattern, so two states give the OR of their two patterns.
      for (int j=0 ; j < windowStates.length ; j++)
        windowState |= WindowStateConverter.getBitPatternByDescription(WindowStates.getPortletStateFromWsrpState(WindowStates.fromString(windowStates[j])).toString());
      sd.setWindowStates(windowState);
    }
    
    try
		{
      // The first store assigns the object ID that the mapping below is built from, so the second
      // store is needed to save that mapping.
      sd.store();

      // Give the servlet a distinguished mapping and web.xml name derived from its object ID
      String distinguishedProxyPortletName = "proxyportlet"+sd.getObjectID().toString();
      sd.setServletMapping(distinguishedProxyPortletName);
      sd.setServletWebXMLName(distinguishedProxyPortletName);
      sd.store(); 
      
      if (logger.isLogging(111))
        logger.text(111, "populatePortletDescriptor(WebModuleDescriptor)", "sd="+sd);
			// Listeners are told about the servlet only after it has been stored with its final
			// mapping.
			portletAdminEvent.created(this.user,sd.getObjectID());
			ServletRegistry.getInstance().refreshServlets(); 
		}
		catch(ConcurrentModificationException extex)
		{
			throwCommandFailedException(WsrpCommandMessages.ERROR_DATABASE_UPDATE_0,extex);
		}
		catch(DataBackendException extex)
		{
			throwCommandFailedException(WsrpCommandMessages.ERROR_DATABASE_ACCESS_0,extex);
		}

    // The new portlet descriptor is bound to the stored servlet and the owning application, then
    // filled from the WSRP description.
    PortletDescriptor portletDesc = pDescHome.create(sd, ad);
    PortletDescriptor rc = populatePortletDescriptor(portletDesc, pDesc,resourceList);
    if (logger.isLogging(111))
      logger.exit(111, "populatePortletDescriptor(WebModuleDescriptor)", rc);
    return rc;
  }

  /**
   * Fills an existing portlet descriptor from a WSRP description: default locale, name, localized
   * texts, keywords, producer handle and preferences; nothing here stores it.
   */
  private PortletDescriptor populatePortletDescriptor(PortletDescriptor pd, PortletDescription pDesc, ResourceList resourceList) throws CommandException
  {
    if (logger.isLogging(111))
      logger.entry(111, "populatePortletDescriptor(PortletDescriptor,PortletDescription,ResourceList)",new Object[]{pd, pDesc, resourceList});
    //if there is no default locale we'll take some fallback to find one
    String defaultLocStr = null; 
    // The default locale comes from the language of the first present field in this order:
    // description, short title, title, display name, first keyword, first locale of the first
    // markup type; a present field whose language is null still ends the search.
    if (pDesc.getDescription() != null)
    {
      defaultLocStr = pDesc.getDescription().getLang();
    }
    else if(pDesc.getShortTitle() != null)
    {
      defaultLocStr = pDesc.getShortTitle().getLang();
    }
    else if(pDesc.getTitle() != null)
    {
      defaultLocStr = pDesc.getTitle().getLang();
    }
    else if(pDesc.getDisplayName() != null)
    {
      defaultLocStr =  pDesc.getDisplayName().getLang();
    }
    else if (pDesc.getKeywords() != null && pDesc.getKeywords().length > 0 && pDesc.getKeywords(0) != null)
    {
      defaultLocStr = pDesc.getKeywords(0).getLang();
    }
    else 
    {
      MarkupType[] types = pDesc.getMarkupTypes();
      String[] locales = types[0].getLocales();
      if (locales != null && locales.length > 0)
        defaultLocStr = locales[0];
    }
    //if there is really no default locale we pick the one from the server
    if (null == defaultLocStr)
    {
      if (logger.isLogging(111))
        logger.text(111, "populatePortletDescriptor(PortletDescriptor,PortletDescription,ResourceList)", "using default locale");
      // Used when every source above gave no language, so the descriptor always gets the portal's
      // default locale rather than none.
      defaultLocStr = ((LocalizerService) ServiceManager.getService(LocalizerService.class)).getDefault().toString();
    }
    if (logger.isLogging(111))
      logger.text(111, "populatePortletDescriptor(PortletDescriptor,PortletDescription,ResourceList)", "defaultLocStr="+defaultLocStr);
    Locale defaultLocale = LocaleHelper.getLocale(defaultLocStr);
    if (logger.isLogging(111))
      logger.text(111, "populatePortletDescriptor(PortletDescriptor,PortletDescription,ResourceList)", "defaultLocale="+defaultLocale);
    pd.setActive(true);
    pd.setDefaultLocale(defaultLocale);
    // Portlet name preference is display name, then title, then short title, which differs from
    // the servlet name order; a title "News" gives "RP:[News]".
    StringBuffer name = new StringBuffer("RP:[");
    if(pDesc.getDisplayName()!=null)
    {
      name.append(pDesc.getDisplayName().getValue());
    }
    else if(pDesc.getTitle()!=null)
    {
      name.append(pDesc.getTitle().getValue());
    }
    else if(pDesc.getShortTitle()!=null)
    {
      name.append(pDesc.getShortTitle().getValue());
    }
    else
    {
      Date date = new Date(System.currentTimeMillis());
      // Clears the "RP:[" prefix, so the fallback name is "wsrp_no_name_", the handle, a dot, then
      // the month (zero-based), day of month and years since 1900, a dash and hours, minutes and
      // seconds; the closing "]" is still appended below.
      name.setLength(0);
      name.append("wsrp_no_name_");
      name.append(pDesc.getPortletHandle());
      name.append(".");
      name.append(date.getMonth());
      name.append(date.getDate());
      name.append(date.getYear());
      name.append("-");
      name.append(date.getHours());
      name.append(date.getMinutes());
      name.append(date.getSeconds());
    }
    name.append("]");
    pd.setPortletName(name.toString());
    
    if(pDesc.getDescription()!=null)
    {
      // The text from the description is stored under its own language first; resource values for
      // the same language then replace it, and other languages are added.
      pd.setDescription(LocaleHelper.getLocale(pDesc.getDescription().getLang()), pDesc.getDescription().getValue());

      String resourceName = pDesc.getDescription().getResourceName();
      if(resourceList != null && resourceName != null)
      {
        Resource resource = findResourceByName(resourceList, resourceName);
        if(resource != null)
        {
          ResourceValue[] rValues = resource.getValues();
          for(int i=0; i<rValues.length; i++)
          {
          	pd.setDescription(LocaleHelper.getLocale(rValues[i].getLang()), rValues[i].getValue());
          }
        }
      }
    }

    if(pDesc.getTitle()!=null)
    {
      // Titles, including those from resource values, are wrapped in "RP:[...]" to mark them as
      // remote; descriptions and short titles are stored unwrapped.
      pd.setTitle(LocaleHelper.getLocale(pDesc.getTitle().getLang()), "RP:[" + pDesc.getTitle().getValue() + "]"); 

      String resourceName = pDesc.getTitle().getResourceName();
      if(resourceList != null && resourceName != null)
      {
        Resource resource = findResourceByName(resourceList, resourceName);
        if(resource != null)
        {
          ResourceValue[] rValues = resource.getValues();
          for(int i=0; i<rValues.length; i++)
          {
          	pd.setTitle(LocaleHelper.getLocale(rValues[i].getLang()), "RP:[" + rValues[i].getValue() + "]");
          }
        }
      }
    }

    if(pDesc.getShortTitle()!=null)
    {
      pd.setShortTitle(LocaleHelper.getLocale(pDesc.getShortTitle().getLang()), pDesc.getShortTitle().getValue());

      String resourceName = pDesc.getShortTitle().getResourceName();
      if(resourceList != null && resourceName != null)
      {
        Resource resource = findResourceByName(resourceList, resourceName);
        if(resource != null)
        {
          ResourceValue[] rValues = resource.getValues();
          for(int i=0; i<rValues.length; i++)
          {
          	pd.setShortTitle(LocaleHelper.getLocale(rValues[i].getLang()), rValues[i].getValue());
          }
        }
      }
    }

    if(pDesc.getKeywords()!=null)
    {
      LocalizedString[] keywords = pDesc.getKeywords();
      for(int i=0; i<keywords.length; i++)
      {
        LocalizedString keyword = keywords[i];
        Locale locale = LocaleHelper.getLocale(keyword.getLang());
        // Keywords for one locale accumulate in a single comma-separated string: keywords "news"
        // then "sports" in English give "news, sports".
        String exKeywords = pd.getKeywords(locale);
        if(exKeywords == null)
        {
          pd.setKeywords(locale, keyword.getValue());
        }
        else
        {
          StringBuffer buffer = new StringBuffer(exKeywords);
          buffer.append(", ");
          buffer.append(keyword.getValue());
          pd.setKeywords(locale, buffer.toString());
        }
	
        String resourceName = keyword.getResourceName();
        if(resourceList != null && resourceName != null)
        {
          Resource resource = findResourceByName(resourceList, resourceName);
          if(resource != null)
          {
            ResourceValue[] values = resource.getValues();
            for(int ii=0; ii<values.length; ii++)
            {
              // Resource values for a keyword are appended to whatever is already stored for their
              // language, rather than replacing it.
              locale = LocaleHelper.getLocale(values[ii].getLang());
              StringBuffer buffer = new StringBuffer();
              if(pd.getKeywords(locale) != null)
              {
                buffer.append(pd.getKeywords(locale));
                buffer.append(", ");
              }
              buffer.append(values[ii].getValue());
              pd.setKeywords(locale, buffer.toString());
            }
          }
        }
      }
    }
    
    // Links the local portlet to the producer's portlet handle.
    pd.setWscHandle(pDesc.getPortletHandle());

    //preferences (implicit defaults)
    //parallel render = true
    Collection list = new ArrayList(1);
    list.add(Boolean.TRUE.toString());
    pd.setPreference( "parallel", list );

    Boolean b = null;
    
    list = new ArrayList(1);
    b = pDesc.getUsesMethodGet();
    // A flag the producer leaves unset is stored as "false" rather than omitted, so every one of
    // these preferences is always present.
    if(b==null) b = Boolean.FALSE;
    list.add(b.toString());
    pd.setPreference( "wsrp.portlet.usesMethodGet", list );
    
    list = new ArrayList(1);
    b = pDesc.getDefaultMarkupSecure();
    if(b==null) b = Boolean.FALSE;
    list.add(b.toString());
    pd.setPreference( "wsrp.portlet.defaultMarkupSecure", list );
    
    list = new ArrayList(1);
    b = pDesc.getOnlySecure();
    if(b==null) b = Boolean.FALSE;
    list.add(b.toString());
    pd.setPreference( "wsrp.portlet.onlySecure", list );
    
    list = new ArrayList(1);
    b = pDesc.getUserContextStoredInSession();
    if(b==null) b = Boolean.FALSE;
    list.add(b.toString());
    pd.setPreference( "wsrp.portlet.userContextStoredInSession", list );
    
    list = new ArrayList(1);
    b = pDesc.getTemplatesStoredInSession();
    if(b==null) b = Boolean.FALSE;
    list.add(b.toString());
    pd.setPreference( "wsrp.portlet.templatesStoredInSession", list );
    
    list = new ArrayList(1);
    b = pDesc.getHasUserSpecificState();
    if(b==null) b = Boolean.FALSE;
    list.add(b.toString());
    pd.setPreference( "wsrp.portlet.hasUserSpecificState", list );
    
    list = new ArrayList(1);
    b = pDesc.getDoesUrlTemplateProcessing();
    if(b==null) b = Boolean.FALSE;
    list.add(b.toString());
    // The flag read from getDoesUrlTemplateProcessing is stored under the key
    // "wsrp.portlet.doesTemplateProcessing".
    pd.setPreference( "wsrp.portlet.doesTemplateProcessing", list );
    if (logger.isLogging(111))
      logger.exit(111, "populatePortletDescriptor(PortletDescriptor,PortletDescription,ResourceList)", pd);
    return pd;
  }

  /**
   * Linear scan that returns the first resource whose name equals the given name, or null when
   * none matches.
   */
  private Resource findResourceByName(ResourceList resourceList, String name) throws CommandException
  {
    Resource[] resources = resourceList.getResources();
    if (resources != null)
    	for(int i=0; i<resources.length; i++)
    	{
    		if(resources[i].getResourceName().equals(name))
    		{
    			return resources[i];
    		}
    	}
    else
    	throwCommandFailedException(WsrpCommandMessages.CMD_UNKNOWN_ERROR_1, new Object[]  {"ServiceDescription parameter [Resource]"+" missing"});

    return null;
  }

  /**
   * Find all Markup names for a given MimeType
   *
   * @param mimeType the mime type to match, ignoring case
   * @return the names of all registered markups with that mime type
   */
  private String[] getMarkupNamesByMimeType(String mimeType) {
    List supported = new ArrayList();
    Iterator it = MarkupRegistry.getEntries();
    while(it.hasNext())
    {
    	MarkupDescriptor markupDesc = (MarkupDescriptor) it.next();
    	// Comparison ignores case, so "TEXT/HTML" matches a markup registered as "text/html".
    	if(markupDesc.getMimeType().equalsIgnoreCase(mimeType))
    	{
    		supported.add(markupDesc.getName());
    	}
    }
    // Names are returned in registry iteration order; no match gives an empty array.
    return (String[]) supported.toArray(new String[0]);
  }
  
}
