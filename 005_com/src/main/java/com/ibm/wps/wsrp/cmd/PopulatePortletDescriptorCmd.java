/*
 * Turns one remote portlet's WSRP description into a stored servlet descriptor and portlet
 * descriptor, so that the portal can show the portlet through a proxy portlet. The caller sets the
 * user, producer, application, web module and portlet description, then calls execute. execute
 * reads the producer's resource list, builds and stores a servlet descriptor pointing at the proxy
 * portlet class, then builds a portlet descriptor on top of it. That descriptor gets a default
 * locale, a name, titles and keywords, is stored, and is registered as a protected resource. The
 * result is read with getPortlet, and reset clears it.
 */
package com.ibm.wps.wsrp.cmd;

import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.command.wsrp.consumer.ProducerStub;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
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
import oasis.names.tc.wsrp.v1.types.ServiceDescription;

/**
 * Inputs are held in fields between the setters and execute; reset clears only the result in pd,
 * not these inputs.
 */
public class PopulatePortletDescriptorCmd
    extends AbstractCommand
{
    private User user;
    private ApplicationDescriptor ad;
    private ProducerStub producerStub;
    private WebModuleDescriptor wd;
    private PortletDescription portDesc;
  
    /**
     * Assigned before pd.store() runs, so after a failed store it can still hold the descriptor
     * that was built but not stored.
     */
    private PortletDescriptor pd;

    /**
     * Shared trigger used to announce each newly stored servlet descriptor to portlet
     * administration listeners.
     */
    private static final PortletAdministrationEventListener portletAdminEvent =
        (PortletAdministrationEventListener)EventBroker.getTrigger(PortletAdministrationEventListener.class);

    private static Logger logger =
        LogManager.getLogManager().getLogger(PopulatePortletDescriptorCmd.class);

    public void setUser(User aUser)
    {
        user = aUser;
    }

    public void setProducer(ProducerStub aProducer)
    {
        producerStub = aProducer;
    }
    
    public void setApplication(ApplicationDescriptor aApplication)
    {
        ad = aApplication;
    }
    
    public void setWebModule(WebModuleDescriptor aModule)
    {
        wd = aModule;
    }
    
    /**
     * Everything populated below is driven by this description; its markup types array and each
     * type's modes and window states arrays are read without null checks.
     */
    public void setPortletDescription(PortletDescription aDescription)
    {
        portDesc = aDescription;
    }

    /**
     * @see AbstractCommand
     */
    public void reset()
    {
        // Only the result is cleared; values given to the setters stay in place for the next
        // execute.
        pd = null;
        super.reset();
    }

    // ------------------------------------------------------------------------

    public PortletDescriptor getPortlet()
    {
        return pd;
    }
    
    /**
     * Always reports ready, so nothing checks that the setters were called; execute dereferences
     * producerStub and portDesc and fails if either is null.
     */
    public boolean isReadyToCallExecute()
    {
        return true;
    }

    public void execute() throws CommandException
    {
        // Reads the producer's service description, builds and stores both descriptors, registers
        // the portlet as a protected resource, then refreshes the portlet registry; any path that
        // fails before the success mark leaves commandStatus at 2.
        final String MN = "execute";

        if (logger.isLogging(112))
            logger.entry(112, MN);

        try
        {
            if (logger.isLogging(111))
                logger.text(111, MN, "producer=" + producerStub);

            // --- get the ResourceList from producer.getServiceDescription ---

            ServiceDescription sd = producerStub.getInternalProducer().getServiceDescription();
            // The resource list holds localized values that the description, title, short title
            // and keywords point to by resource name; a null list is tolerated later and only the
            // inline values are used.
            ResourceList resourceList = sd.getResourceList();

            // --- define new PortletDescriptor to create ---

            this.pd = populatePortletDescriptor(wd, ad, portDesc, resourceList);
          
            // --- create PortletDescriptor in back-end ---
            
            this.pd.store();

            // Runs after pd.store() because the protected resource is created from the stored
            // descriptor's object ID, together with the user set by setUser.
            CreateProtectedResourceCommand cprc = new CreateProtectedResourceCommand();
            cprc.setResource(this.pd.getObjectID());
            cprc.setUser(user);

            cprc.execute();

            // Success is marked before the registry refresh, so a failure inside refreshPortlets
            // leaves the status at 1 rather than 2.
            this.commandStatus = 1;

            // --- update the internal lists of PortletRegistry ---

            PortletRegistry registry = PortletRegistry.getInstance();
            // Reloads the registry's portlet lists so that they include the descriptor just
            // stored.
            registry.refreshPortlets();
        }
        catch (WSRPException wsrpExc)
        {
            // Each back-end failure type maps to its own message key: WSRP errors from the
            // producer, concurrent updates, and plain data access errors.
            throwCommandFailedException(WsrpCommandMessages.ERROR_INTEGRATE_PORTLET_0, wsrpExc);
        }
        catch (ConcurrentModificationException cmExc)
        {
            throwCommandFailedException(WsrpCommandMessages.ERROR_DATABASE_UPDATE_0, cmExc);
        }
        catch (DataBackendException dbExc)
        {
            throwCommandFailedException(WsrpCommandMessages.ERROR_DATABASE_ACCESS_0, dbExc);
        }
        finally
        {
            // Any path that skipped the success assignment ends with status 2, including
            // exceptions other than the three caught above.
            if (this.commandStatus != 1)
            {
                this.commandStatus = 2;
            }

            if (logger.isLogging(112))
                logger.exit(112, MN, this.commandStatus);
        }
    }

    // --- populate PortletDescriptor from pDesc ---

    private PortletDescriptor populatePortletDescriptor( WebModuleDescriptor wd,
                                                         ApplicationDescriptor ad,
                                                         PortletDescription pDesc,
                                                         ResourceList resourceList )
    throws CommandException
    {
        // Builds and stores the servlet descriptor for the proxy portlet and announces it. It then
        // hands off to the three-argument overload, which fills a portlet descriptor bound to that
        // servlet and the application.
        final String MN = "populatePortletDescriptor";

        if (logger.isLogging(111))
            logger.entry(111, MN, new Object[] { wd, ad, pDesc, resourceList });
        
        ServletDescriptor sd = new ServletDescriptor(wd);

        // --- compute the servletName ---
        String name="No title";
        // The servlet name prefers the display name, then the short title, then the title; display
        // name Weather gives Remote_WeatherServlet, and with none of the three the name is
        // Remote_No titleServlet.
        if(pDesc.getDisplayName()!=null)
        {
            name = pDesc.getDisplayName().getValue();
        }
        else if(pDesc.getShortTitle()!= null)
        {
            name=pDesc.getShortTitle().getValue();
        }
        else if(pDesc.getTitle()!= null)
        {
            name=pDesc.getTitle().getValue();
        }

        sd.setServletName("Remote_"+name+"Servlet");
        
        // Every servlet built here uses the same proxy portlet class set below; the servlets
        // differ in name and in the mapping assigned after the first store.
        sd.setActive(true);
        sd.setShared(true);
        
        // --- Proxy Portlet code ---
        sd.setClassName("com.ibm.wps.wsrp.consumer.std.impl.ProxyPortlet");
        
        sd.setReferenceID(null);
        sd.setListeners(0);
        sd.setExpires(-1);
        sd.setMajorVersion(new Integer(1));
        sd.setMinorVersion(new Integer(0));
        sd.setInitParameter("wsrp.context.root","true");

        // Populating the Portlet mode as per what the producer describes
        MarkupType[] types=pDesc.getMarkupTypes();
        if (logger.isLogging(111))
        logger.text(111, MN, "<--pdesc.getMarkupTypes,# elems=" + types.length);
        int windowState=0;
        // Each markup type's WSRP modes are converted to portal modes and recorded against that
        // type's MIME type.
        for(int i=0; i<types.length; i++)
        {
            MarkupType type=types[i];
            String mimeType=type.getMimeType();
            if (logger.isLogging(111))
            logger.text(111, MN, "mimeType=" + mimeType);
            String[] modes=type.getModes();
            Modes wsrpMode=null;
            for(int y=0; y<modes.length; y++)
            {
                // Modes that fromString does not map come back null and are skipped instead of
                // being recorded.
                wsrpMode= Modes.fromString(modes[y]);
                if(wsrpMode!=null)
                {
                    sd.setMode(mimeType,Modes.getPortletModeFromWsrpMode(wsrpMode).toString());
                }

            }
            // Window states of all markup types are OR'ed into one bit mask, so listing the same
            // state twice sets the same bit once.
            String[] windowStates=type.getWindowStates();
            for(int j=0;j<windowStates.length;j++)
            {
                // Each listed window state must be one that WindowStates converts, because the
                // converted value's toString is used without a null check.
                Object tmpStype = WindowStates.getPortletStateFromWsrpState(WindowStates.fromString(windowStates[j]));
                windowState|=WindowStateConverter.getBitPatternByDescription(tmpStype.toString());
            }
            // Called once per markup type with the running mask, so after the last type the
            // servlet holds the union of every type's states.
            sd.setWindowStates(windowState);
        }

        // --- store ServletDescriptor in back-end ---

        try
        {
            sd.store();

            // servlet mapping and web.xml name need the object ID, so they are assigned after store()
            String distinguishedProxyPortletName = "proxyportlet" + sd.getObjectID().toString();
            // An object ID that prints as 42, for example, gives proxyportlet42 as both the
            // servlet mapping and the web.xml name.
            sd.setServletMapping(distinguishedProxyPortletName);
            sd.setServletWebXMLName(distinguishedProxyPortletName);

            sd.store();
            
            if (logger.isLogging(111))
            logger.text(111, MN, "sd=" + sd);

            // Listeners hear about the servlet only after both stores have run, and the servlet
            // registry is then refreshed so that its lists include the new servlet.
            portletAdminEvent.created(this.user, sd.getObjectID());

            ServletRegistry.getInstance().refreshServlets();
        }
        catch (ConcurrentModificationException cmExc)
        {
            throwCommandFailedException(WsrpCommandMessages.ERROR_DATABASE_UPDATE_0, cmExc);
        }
        catch (DataBackendException dbExc)
        {
            throwCommandFailedException(WsrpCommandMessages.ERROR_DATABASE_ACCESS_0, dbExc);
        }

        // Binds the new portlet descriptor to the stored servlet and to the application given to
        // the command.
        PortletDescriptor portletDesc = new PortletDescriptor(sd, ad);

        PortletDescriptor rc = populatePortletDescriptor(portletDesc, pDesc, resourceList);

        if (logger.isLogging(111))
            logger.exit(111, MN, rc);
        
        return rc;
    }


    // --- populate PortletDescriptor from pDesc ---

    private PortletDescriptor populatePortletDescriptor( PortletDescriptor pd,
                                                         PortletDescription pDesc,
                                                         ResourceList resourceList )
    throws CommandException
    {
        // Fills the given descriptor with its default locale, portlet name, localized description,
        // title, short title and keywords, the remote portlet handle and an init parameter, and
        // returns that same object.
        final String MN = "populatePortletDescriptor";

        if (logger.isLogging(111))
            logger.entry(111, MN, new Object[] { pd, pDesc, resourceList });
        
        // The default language is taken from the first present field in this order: description,
        // short title, title, display name, first keyword, then the first locale of the first
        // markup type; a description that has no language stops the search here and leads to the
        // localizer default.
        String defaultLocStr = null;
        if(pDesc.getDescription() != null)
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
        	defaultLocStr = pDesc.getDisplayName().getLang();
        }
        else if(pDesc.getKeywords() != null && pDesc.getKeywords().length > 0 && pDesc.getKeywords(0) != null)
        {
        	defaultLocStr = pDesc.getKeywords(0).getLang();
        }
        else
        {
            MarkupType[] types=pDesc.getMarkupTypes();
            // There must be at least one markup type
            String[] locales = types[0].getLocales();
            // A null or empty locales array leaves the string null, which hands the choice to the
            // localizer default below.
            if (locales != null && locales.length > 0)
                defaultLocStr = locales[0];
        }
        
        // In case there is no data localized, use WPS default locale
        if (defaultLocStr == null) {
            if (logger.isLogging(111))
            logger.text(111, MN, "using default locale");
            
            // The localizer's default Locale is turned into its string form here and then parsed
            // back by LocaleHelper.getLocale below.
            defaultLocStr = ((LocalizerService)ServiceManager.getService(LocalizerService.class)).getDefault().toString();

        }

        if (logger.isLogging(111))
        logger.text(111, MN, "defaultLocStr=" + defaultLocStr);
        
        Locale defaultLocale = LocaleHelper.getLocale(defaultLocStr); 

        if (logger.isLogging(111))
        logger.text(111, MN, "defaultLocale="+defaultLocale);
        
        pd.setActive(true);
        
        pd.setDefaultLocale(defaultLocale);

        // --- populate description/title/shortTitle/keywords from pDesc ---
        
        StringBuffer name = new StringBuffer("RP:[");
        // The portlet name prefers the display name, then the title, then the short title, an
        // order that differs from the servlet name; title Weather with no display name gives
        // RP:[Weather].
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
            // The RP:[ prefix is dropped and the name is built from the handle and the current
            // time, with unpadded fields, months counted from 0 and years from 1900; handle h1
            // gives wsrp_no_name_h1.<month><day><year>-<h><m><s>], and the closing bracket is
            // still appended below.
            Date date= new Date(System.currentTimeMillis());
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

        // The inline value is set under its own language; if it names a resource in the list, each
        // localized value of that resource is then set under its own language as well.
        if(pDesc.getDescription() != null)
        {
            pd.setDescription( LocaleHelper.getLocale(pDesc.getDescription().getLang()), pDesc.getDescription().getValue());
            String resourceName=pDesc.getDescription().getResourceName();
            if(resourceList!=null && resourceName!=null)
            {
                Resource resource=findResourceByName(resourceList,resourceName);
                if(resource!=null)
                {
                    ResourceValue[] values=resource.getValues();
                    for(int i=0; i<values.length; i++)
                    {
                        pd.setDescription( LocaleHelper.getLocale(values[i].getLang()),values[i].getValue());
				    }
                }
            }
        }
        if(pDesc.getTitle() != null)
        {
            // Titles, unlike the description and short title, are wrapped as RP:[...], both the
            // inline value and each resource value.
            pd.setTitle( LocaleHelper.getLocale(pDesc.getTitle().getLang()), "RP:["+pDesc.getTitle().getValue()+"]");
            String resourceName=pDesc.getTitle().getResourceName();
            if(resourceList!=null && resourceName!=null)
            {
                Resource resource=findResourceByName(resourceList,resourceName);
                if(resource!=null)
                {
                    ResourceValue[] values=resource.getValues();
                    for(int i=0; i<values.length; i++)
                    {
                        pd.setTitle( LocaleHelper.getLocale(values[i].getLang()),"RP:["+values[i].getValue()+"]");
                    }
                }
            }
        }        
        if(pDesc.getShortTitle() != null)
        {
            pd.setShortTitle( LocaleHelper.getLocale(pDesc.getShortTitle().getLang()), pDesc.getShortTitle().getValue() );
            String resourceName=pDesc.getShortTitle().getResourceName();
            if(resourceList!=null && resourceName!=null)
            {
                Resource resource=findResourceByName(resourceList,resourceName);
                if(resource!=null)
                {
                    ResourceValue[] values=resource.getValues();
                    for(int i=0; i<values.length; i++)
                    {
                        pd.setShortTitle( LocaleHelper.getLocale(values[i].getLang()), values[i].getValue());

                    }
                    
                }
            }
        }
        
        // Keywords for one locale build up as a comma-separated string: keywords news and then
        // sports, both in en, end up as "news, sports" for en.
        if(pDesc.getKeywords()!=null)
        {
            // --- make Locale[] keywords in PortletDescription unique,
            //     and make the keywords comma-delimited in PortletRegistry. ---

            LocalizedString[] keywords= pDesc.getKeywords();
            for (int i=0;i<keywords.length;i++)
            {
                LocalizedString keyword = keywords[i];

                Locale locale=LocaleHelper.getLocale(keyword.getLang());
                
                String exKeywords = pd.getKeywords(locale);
                if (exKeywords == null) {
                    // there is no previous keywords
                    pd.setKeywords(locale, keyword.getValue() );

                } else {
                    // there is a previous keywords

                    StringBuffer buffer1 = new StringBuffer( exKeywords );
                    buffer1.append(", ");
                    buffer1.append( keyword.getValue() ); // append new keywords
                    
                    pd.setKeywords( locale, buffer1.toString() );
                }

                // -- find keywords via resource handle (like description/title/shortTitle) ---

                String resourceName=keyword.getResourceName();
                if (resourceList != null && resourceName != null) {
                    Resource resource = findResourceByName(resourceList,resourceName);
                    
                    if (resource != null) {
                        ResourceValue[] values = resource.getValues();
                        
                        // Resource values merge into the same per-locale strings, so a value whose
                        // language already has keywords is appended after them.
                        for (int ii=0; ii<values.length; ii++) {
                            // --- set Keywords ---

                            // --- make Locale[]resources unique,
                            // --- and make the keywords comma-delimited in PortletRegistry.
                            
                            Locale rLocale = LocaleHelper.getLocale( values[ii].getLang() );

                            StringBuffer rBuffer = new StringBuffer();
                            
                            // --- pre append existing keywords ---
                            if (pd.getKeywords(rLocale) != null) {
                                rBuffer.append( pd.getKeywords(rLocale) );
                                rBuffer.append(", ");
                            }
                            // --- append new keywords ---
                            rBuffer.append( values[ii].getValue() );
                            
                            pd.setKeywords( rLocale, rBuffer.toString() );
                        }
                    }
                }
            }
        }
        
        // The producer's portlet handle is kept on the descriptor under setWscHandle.
        pd.setWscHandle(pDesc.getPortletHandle());

            // --- set parallel init parameter to false (no parallel rendering) ---
        pd.setInitParameter("parallel", "false");
                
        if (logger.isLogging(111))
        logger.text(111, MN, "pd=" + pd);

        if (logger.isLogging(111))
            logger.exit(111, MN);
        
        return pd;
    }
    
    /**
     * Returns the first resource whose name exactly equals name, or null if none does; callers
     * pass only non-null names, and each resource must have a name because equals is called on it.
     */
    private Resource findResourceByName(ResourceList resourceList,String name)
    {
        Resource[] resources=resourceList.getResources();
        for(int i=0; i<resources.length; i++)
        {
            if(resources[i].getResourceName().equals(name))
            {
                return resources[i];
            }
        }
        return null;

    }
    
    /**
     * Collects the names of all registered markups whose MIME type matches ignoring case, so
     * text/HTML matches an entry of text/html; if nothing matches, an empty array is returned.
     */
    private String[] getMarkupNamesByMimeType(String mimeType)
    {

        List supported = new ArrayList();

        Iterator it = MarkupRegistry.getEntries();

        while (it.hasNext())
        {
            MarkupDescriptor markupDesc = (MarkupDescriptor)it.next();

            if (markupDesc.getMimeType().equalsIgnoreCase(mimeType))
            {
                supported.add(markupDesc.getName());
            }
        }

        return (String[])supported.toArray(new String[0]);
    }
}
