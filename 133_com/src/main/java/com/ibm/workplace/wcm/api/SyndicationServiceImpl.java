/*
 * Looks up subscriber and syndicator definitions stored in the syndication library and hands them
 * back as workspace wrappers. Every lookup follows one path: a core query over the library returns
 * summaries, each summary's identity reference is fetched through the content service with the
 * workspace's delete access context, and the fetched object is then wrapped by the workspace.
 * Not-found, authorisation, repository and creation failures are logged at SEVERE and never
 * thrown, so callers see null or a shorter iterator instead. init must run before clients can find
 * the service under its JNDI name, and destroy removes that binding.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.deployment.subscriber.PlutoSubscriber;
import com.aptrix.deployment.syndicator.PlutoSyndicator;
import com.aptrix.pluto.security.AuthorisationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.ServiceManager;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.util.Properties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.CompositeName;

/**
 * The Syndication Service is responsible for retrieving the Subscription and Syndicator content instances
 * from the repository.
 *
 */
public class SyndicationServiceImpl extends SyndicationService
{
  /**
   * Portal JNDI name shared by init and destroy; both must use the same string or the unbind will
   * miss the bound object.
   */
  private static final String SYNDICATION_SERVICE_JNDI = "portal:service/wcm/SyndicationService";
  private static Logger s_log = WCMLogger.getLogger(SyndicationServiceImpl.class);
  
  public void init(Properties p)
    throws Exception
  {
    // Binds this instance itself, so a lookup of the name yields this object until destroy runs.
    RootPortalJNDIContext.bindObject(new CompositeName(SYNDICATION_SERVICE_JNDI), this);
  }

  public void destroy()
    throws Exception
  {
    RootPortalJNDIContext.unbindObject(SYNDICATION_SERVICE_JNDI);
  }
    
  /* (non-Javadoc)
   * @see com.ibm.workplace.wcm.api.SyndicationService#getSubscriberByName(com.ibm.workplace.wcm.api.Workspace, java.lang.String)
   */
  public Subscriber getSubscriberByName(Workspace p_workspace, String p_subscriberName)
  {
    // Stays null when no subscriber has the name or when any step below fails.
    WCM_Subscriber subscriber = null;
    // The Workspace argument is cast to WCM_Workspace here and below, so any other implementation
    // fails with ClassCastException before the query runs.
    Iterator iter = WCM_APICoreQueries.findByName(ServiceManager.getLibraryService().getSyndicationLocalizedLibrary(),PlutoSubscriber.class, p_subscriberName,(WCM_Workspace)p_workspace);
     
    try
    {
      // Only the first match is used; further subscribers with the same name are ignored.
      if (iter.hasNext())
      {
        try
        {
          ObjectSummary obj = (ObjectSummary)iter.next();
          PlutoSubscriber plutoSubscriber = (PlutoSubscriber)WCM_APIContentService.get(((WCM_Workspace)p_workspace).getDeleteAccessContext(), obj.getIdentityReference(),(WCM_Workspace)p_workspace);
          // Wraps the fetched subscriber with false as the second argument, the same flag every
          // lookup in this class passes.
          subscriber = (WCM_Subscriber)((WCM_Workspace)p_workspace).createControllableWrapper(plutoSubscriber, false);
        }
        catch(DocumentCreationException dce)
        {
          // This failure is logged at SEVERE; the method then returns null just as if nothing
          // matched.
          s_log.log(Level.SEVERE, dce.getMessage(), dce);
        }
       
      }
    }
    catch (ItemNotFoundException ie)
    {
      // Not-found, authorisation and repository failures from either the query iteration or the
      // fetch end the same way as a missing name: logged, then null returned.
      s_log.log(Level.SEVERE, ie.getMessage(), ie);
    }
    catch(AuthorisationException ae)
    {
      s_log.log(Level.SEVERE, ae.getMessage(), ae);
    }
    catch(RepositoryException re)
    {
      s_log.log(Level.SEVERE, re.getMessage(), re);
    }
    return subscriber;
  }

  /* (non-Javadoc)
   * @see com.ibm.workplace.wcm.api.SyndicationService#getSubscribers(com.ibm.workplace.wcm.api.Workspace)
   */
  public Iterator getSubscribers(Workspace p_workspace)
  {
    List subscriberList = new ArrayList();
    // Unlike the by-name lookups, failures are caught per element, so one bad entry is logged and
    // skipped while the loop goes on; the result can hold fewer wrappers than the query matched.
    Iterator iter = WCM_APICoreQueries.findByType(ServiceManager.getLibraryService().getSyndicationLocalizedLibrary(), PlutoSubscriber.class, (WCM_Workspace)p_workspace);
    while(iter.hasNext())
    {
      try
      {
        ObjectSummary obj = (ObjectSummary)iter.next();
        PlutoSubscriber subscriber=(PlutoSubscriber)WCM_APIContentService.get(((WCM_Workspace)p_workspace).getDeleteAccessContext(), obj.getIdentityReference(),(WCM_Workspace)p_workspace);
        subscriberList.add(((WCM_Workspace)p_workspace).createControllableWrapper(subscriber,false));
      }
      catch (ItemNotFoundException ie)
      {
        s_log.log(Level.SEVERE, ie.getMessage(), ie);
      }
      catch(AuthorisationException ae)
      {
        s_log.log(Level.SEVERE, ae.getMessage(), ae);
      }
      catch(RepositoryException re)
      {
        s_log.log(Level.SEVERE, re.getMessage(), re);
      }
      catch(DocumentCreationException dre)
      {
        s_log.log(Level.SEVERE, dre.getMessage(), dre);
      }
    }
    
    // The entries are collected into a list first, so the set the caller walks is fixed once this
    // returns; with no matches the iterator is simply empty.
    return subscriberList.iterator();
  }
  
  /* (non-Javadoc)
   * @see com.ibm.workplace.wcm.api.SyndicationService#getSyndicatorByName(com.ibm.workplace.wcm.api.Workspace, java.lang.String)
   */
  public Syndicator getSyndicatorByName(Workspace p_workspace, String p_syndicatorName)
  {
    // Same flow as getSubscriberByName with the syndicator type: null when nothing matches or a
    // step fails.
    WCM_Syndicator syndicator = null;
    Iterator iter = WCM_APICoreQueries.findByName(ServiceManager.getLibraryService().getSyndicationLocalizedLibrary(),PlutoSyndicator.class,p_syndicatorName,(WCM_Workspace)p_workspace);
    
    try
    {
      // Only the first syndicator returned for the name is fetched and wrapped.
      if (iter.hasNext())
      {
        try
        {
          ObjectSummary obj = (ObjectSummary)iter.next();
          PlutoSyndicator plutoSyndicator = (PlutoSyndicator)WCM_APIContentService.get(((WCM_Workspace)p_workspace).getDeleteAccessContext(), obj.getIdentityReference(),(WCM_Workspace)p_workspace);
          syndicator = (WCM_Syndicator)((WCM_Workspace)p_workspace).createControllableWrapper(plutoSyndicator, false);
        }
        catch(DocumentCreationException dce)
        {
          s_log.log(Level.SEVERE, dce.getMessage(), dce);
        }
      }
    }
    catch (ItemNotFoundException ie)
    {
      s_log.log(Level.SEVERE, ie.getMessage(), ie);
    }
    catch(AuthorisationException ae)
    {
      s_log.log(Level.SEVERE, ae.getMessage(), ae);
    }
    catch(RepositoryException re)
    {
      s_log.log(Level.SEVERE, re.getMessage(), re);
    }
    return syndicator;
  }

  /* (non-Javadoc)
   * @see com.ibm.workplace.wcm.api.SyndicationService#getSyndicators(com.ibm.workplace.wcm.api.Workspace)
   */
  public Iterator getSyndicators(Workspace p_workspace)
  {
    List syndicatorList = new ArrayList();
    // Mirrors getSubscribers for syndicators: each entry is fetched and wrapped separately, and a
    // failing entry is logged and left out.
    Iterator iter = WCM_APICoreQueries.findByType(ServiceManager.getLibraryService().getSyndicationLocalizedLibrary(),PlutoSyndicator.class, (WCM_Workspace)p_workspace);
    while(iter.hasNext())
    {
      try
      {
        ObjectSummary obj = (ObjectSummary)iter.next();
        PlutoSyndicator syndicator=(PlutoSyndicator)WCM_APIContentService.get(((WCM_Workspace)p_workspace).getDeleteAccessContext(), obj.getIdentityReference(),(WCM_Workspace)p_workspace);
        syndicatorList.add(((WCM_Workspace)p_workspace).createControllableWrapper(syndicator,false));
      }
      catch (ItemNotFoundException ie)
      {
        s_log.log(Level.SEVERE, ie.getMessage(), ie);
      }
      catch(AuthorisationException ae)
      {
        s_log.log(Level.SEVERE, ae.getMessage(), ae);
      }
      catch(RepositoryException re)
      {
        s_log.log(Level.SEVERE, re.getMessage(), re);
      }
      catch(DocumentCreationException dce)
      {
        s_log.log(Level.SEVERE, dce.getMessage(), dce);
      }
    }
    return syndicatorList.iterator();
  }
}
