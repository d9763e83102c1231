package com.ibm.workplace.wcm.api;

import com.aptrix.deployment.DeploymentException;
import com.aptrix.deployment.subscriber.SyndicationUtils;
import com.aptrix.deployment.syndicator.PackageGenerator;
import com.aptrix.deployment.syndicator.PlutoSyndicator;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentSaveException;
import com.ibm.workplace.wcm.api.exceptions.DuplicateChildException;
import com.ibm.workplace.wcm.api.exceptions.SyndicationDeploymentException;
import com.ibm.workplace.wcm.api.exceptions.SyndicationNotEnabledException;
import com.ibm.workplace.wcm.services.ServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.repository.WorkspaceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.RepositoryException;

/**
 * Syndicators are used to publish libraries from a staging server to a remote
 * server.
 */
public class WCM_Syndicator extends WCM_AEditableDocument implements Syndicator
{
   /**
    * A static logger.
    */
   private static Logger s_log = WCMLogger.getLogger(WCM_Syndicator.class);

   /**
    * Non-public constructor. Use {@link WCM_APIContentService}
    */
   WCM_Syndicator()
   {
      super();
   }


   /**
    * Retrieves a list of Document Libraries which are configured to this
    * Syndicator.
    * 
    * @param p_workplace The workspace from which to operate.
    * @return a list of Document Libraries which are configured to this
    *         Syndicator
    * @see com.ibm.workplace.wcm.api.DocumentLibrary
    */
   public DocumentLibrary[] getLibraries(Workspace p_workplace)
   {
      // The configured libraries come back as one string of IDs separated by single spaces. Each
      // ID is looked up in the system workspace, but the resulting libraries are bound to the
      // caller's workspace.
      String uuidLibraryList = PackageGenerator.getCurrentSyndicationLibraries(getControllable().extractReference().getID());
      String [] nameLibraryList = uuidLibraryList.split(" ");
      DocumentLibrary [] docLibList = new DocumentLibrary[nameLibraryList.length];
      int found = 0;
      
      try {
         for (int i = 0; i < nameLibraryList.length; i++)
         {
            Library currentLib = ServiceManager.getLibraryService().getLibraryById(WorkspaceManager.getSystemWorkspace(), nameLibraryList[i]);
            docLibList[i] = new WCM_DocumentLibrary(currentLib, p_workplace);
            found++;
         }
      }
      catch(RepositoryException re)
      {
         // The error is logged and not rethrown; the array is still returned, holding only the
         // libraries found before the failed one.
         s_log.log(Level.SEVERE, re.getMessage(), re);
         DocumentLibrary [] foundLibs = new DocumentLibrary[found];
         System.arraycopy(docLibList, 0, foundLibs, 0, found);
         docLibList = foundLibs;
      }
      
      return docLibList;

   }

   /**
    * Retrieves the status of the receiving Syndicator.
    * 
    * @see com.ibm.workplace.wcm.api.SyndicationStatus
    * @return the status of the receiving Syndicator
    */
   public SyndicationStatus getStatus()
   {
      // The status is computed in its constructor, so each call gives a fresh snapshot.
      return new WCM_SyndicationStatus((PlutoSyndicator)getControllable());
   }

   /**
    * @see com.ibm.workplace.wcm.api.Syndicator#isEnabled()
    */
   public boolean isEnabled()
   {
      // Without a controllable the syndicator reports disabled instead of failing.
      if(getControllable()==null)
      {
         return false;
      }
      return ((PlutoSyndicator)getControllable()).isEnabled();
   }

   /**
    * @see com.ibm.workplace.wcm.api.Syndicator#setEnabled(boolean,
    *      com.ibm.workplace.wcm.api.Workspace)
    */
   public void setEnabled(boolean p_enabled, Workspace p_workspace)
   {
      if(getControllable()!=null)
      {
         try
         {
            ((PlutoSyndicator)getControllable()).setEnabled(p_enabled);        
            // The flag is changed first and then saved through the given workspace; save failures
            // below are logged, not passed to the caller.
            p_workspace.save(this);
         }
         catch (DocumentSaveException dse)
         {
            s_log.log(Level.SEVERE, dse.getMessage(), dse);
         }
         catch (AuthorizationException ae)
         {
            s_log.log(Level.SEVERE, ae.getMessage(), ae);
         }
         catch (DuplicateChildException dce)
         {
            s_log.log(Level.SEVERE, dce.getMessage(), dce);
         }         
      }
   }
   
   
   /**
    * Unlike isEnabled, this assumes a controllable is present.
    */
   public String getName()
   {
      return ((PlutoSyndicator)getControllable()).getName();
   }

   /**
    * Initiates a full deployment of the receiving Syndicator to the remote
    * server.
    * 
    * @return true when the full deployment is initiated; and false otherwise
    * @throws SyndicationNotEnabledException When the receiving Syndicator is
    *            not configured to be enabled.
    * @throws SyndicationDeploymentException if something goes wrong during
    *            deployment.
    */
   public boolean rebuild() throws SyndicationNotEnabledException, SyndicationDeploymentException
   {
      boolean isSuccessful = false;
      try
      {
         // Login must come before the request; the finally block logs out on every path, including
         // the rethrown exceptions.
         WCM_Utils.doJCRLogin(getWorkspace());
         
         // true asks for a full deployment. The status is updated only if the request was sent;
         // otherwise the method returns false.
         if(getControllable()!=null && ((PlutoSyndicator)getControllable()).sendUpdateRequest(true))
         {
            SyndicationUtils.updateSyndicatorStatus((PlutoSyndicator)getControllable(), true);
            isSuccessful = true;
         }
      }
      catch(com.aptrix.syndication.data.SyndicationNotEnabledException se)
      {
         // Syndication library exceptions are wrapped in the API types, with the original kept as
         // the cause.
         throw new SyndicationNotEnabledException(se.getMessage(), se);
      }
      catch(DeploymentException de)
      {
         throw new SyndicationDeploymentException(de.getMessage(), de);
      }
      finally
      {
         WCM_Utils.doJCRLogout(getWorkspace());
      }
      return isSuccessful;
   }

   /**
    * Initiates an incremental deployment to the remote server.
    * 
    * @return true when the incremental deployment is initiated; and false
    *         otherwise
    * @throws SyndicationNotEnabledException When the receiving Syndicator is
    *            not configured to be enabled.
    * @throws SyndicationDeploymentException if something goes wrong during
    *            deployment.
    */
   public boolean update() throws SyndicationNotEnabledException, SyndicationDeploymentException
   {
      boolean isSuccessful = false;
      try
      {
         WCM_Utils.doJCRLogin(getWorkspace());
         
         // false asks for an incremental deployment; the remaining steps match rebuild.
         if(getControllable()!=null && ((PlutoSyndicator)getControllable()).sendUpdateRequest(false))
         {
            SyndicationUtils.updateSyndicatorStatus((PlutoSyndicator)getControllable(), true);
            isSuccessful = true;
         }
      }
      catch(com.aptrix.syndication.data.SyndicationNotEnabledException se)
      {
         throw new SyndicationNotEnabledException(se.getMessage(), se);
      }
      catch(DeploymentException de)
      {
         throw new SyndicationDeploymentException(de.getMessage(), de);
      }
      finally
      {
         WCM_Utils.doJCRLogout(getWorkspace());
      }
      return isSuccessful;
   }
   
   /**
    * @see java.lang.Object#toString()
    */
   public String toString()
   {
      return "Syndicator Name: " + ((PlutoSyndicator)getControllable()).getName() + 
         " Uuid: " + ((PlutoSyndicator)getControllable()).extractReference().getID();
   }

}
