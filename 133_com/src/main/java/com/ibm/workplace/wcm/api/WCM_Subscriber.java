/*
 * A syndication subscriber is exposed as an editable document by delegating to the PlutoSubscriber
 * held as its controllable. isEnabled returns false and setEnabled, update and rebuild skip their
 * work when no controllable is set, while getStatus, getName and toString cast it directly. Update
 * and rebuild send an update request between a JCR login and a logout in finally; they differ only
 * in the flag passed, false for update and true for rebuild. Deployment and not-enabled failures
 * are rethrown as the API's exception types, while IceException is logged at SEVERE and not
 * rethrown.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.deployment.subscriber.PlutoSubscriber;
import com.aptrix.syndication.IceException;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentSaveException;
import com.ibm.workplace.wcm.api.exceptions.DuplicateChildException;
import com.ibm.workplace.wcm.api.exceptions.SyndicationDeploymentException;
import com.ibm.workplace.wcm.api.exceptions.SyndicationNotEnabledException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The Subscriber class.
 */
public class WCM_Subscriber extends WCM_AEditableDocument
   implements Subscriber
{
    private static Logger s_log  = WCMLogger.getLogger(WCM_Subscriber.class);

    WCM_Subscriber()
    {
        super();
    }

    public SyndicationStatus getStatus()
    {
        return new WCM_SyndicationStatus((PlutoSubscriber) getControllable());
    }

    public boolean isEnabled()
    {
        if (getControllable() == null)
        {
            return false;
        }
        return ((PlutoSubscriber) getControllable()).isEnabled();
    }

    public void setEnabled(boolean p_enabled, Workspace p_workspace)
    {
        if (getControllable() != null)
        {
            try
            {
                ((PlutoSubscriber)getControllable()).setEnabled(p_enabled);
                // The whole document is saved through the given workspace right after the flag
                // changes; the three save failures below are logged at SEVERE and not rethrown to
                // the caller.
                p_workspace.save(this);
            }
            catch (DocumentSaveException dse)
            {
                s_log.log( Level.SEVERE, dse.getMessage(), dse);
            }
            catch (AuthorizationException ae)
            {
                s_log.log( Level.SEVERE, ae.getMessage(), ae);
            }
            catch (DuplicateChildException dce)
            {
                s_log.log( Level.SEVERE, dce.getMessage(), dce);
            }
        }
    }

    public String getName()
    {
        return ((PlutoSubscriber) getControllable()).getName();
    }

    public void update() throws SyndicationNotEnabledException, SyndicationDeploymentException
    {
        try
        {
            // Login is inside the try, so the logout in finally runs on every exit path, including
            // exceptions thrown by the request.
            WCM_Utils.doJCRLogin(getWorkspace());
            // With no controllable, no request is sent, but the login and logout still happen.
            if (getControllable() != null)
            {
                ((PlutoSubscriber)getControllable()).sendUpdateRequest(false);
            }
        }
        catch (com.aptrix.deployment.DeploymentException de)
        {
            throw new SyndicationDeploymentException(de.getMessage(), de);
        }
        catch (com.aptrix.syndication.data.SyndicationNotEnabledException snee)
        {
            throw new SyndicationNotEnabledException(snee.getMessage(), snee);
        } catch (IceException ie) {
            // This exception is only logged, so update returns normally to the caller.
            s_log.log( Level.SEVERE, ie.getMessage(),  ie);
        } finally {
            WCM_Utils.doJCRLogout(getWorkspace());
        }
    }

    public void rebuild() throws SyndicationNotEnabledException, SyndicationDeploymentException
    {
        try
        {
            WCM_Utils.doJCRLogin(getWorkspace());
            // Identical to update apart from the true flag passed to sendUpdateRequest.
            if (getControllable() != null)
            {
                ((PlutoSubscriber)getControllable()).sendUpdateRequest(true);
            }
        }
        catch (com.aptrix.deployment.DeploymentException de)
        {
            throw new SyndicationDeploymentException(de.getMessage(), de);
        }
        catch (com.aptrix.syndication.data.SyndicationNotEnabledException snee)
        {
            throw new SyndicationNotEnabledException(snee.getMessage(), snee);
        }
        catch (IceException ie){
            s_log.log( Level.SEVERE, ie.getMessage(),  ie);
        } finally {
            WCM_Utils.doJCRLogout(getWorkspace());
        }

    }

    public String toString()
    {
        // The uuid is the ID taken from the controllable's extracted reference.
        return "Name: " + ((PlutoSubscriber) getControllable()).getName()
          + " Uuid: " + ((PlutoSubscriber) getControllable()).extractReference().getID();
    }
}
