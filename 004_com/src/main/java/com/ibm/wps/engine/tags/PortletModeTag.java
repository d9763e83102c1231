/*
 * Renders a link that switches the current portlet to a fixed mode, which each concrete subclass
 * supplies together with the page attribute name for the link. doStartTag reads the request's
 * RunData and calls the static createURL. createURL finds the control being rendered and reads its
 * current mode. A small transition table, plus permission and composition-state checks, decides
 * whether the switch is offered, and the result is either a mode-change URL or a new-partition
 * URL. When a URL results it is passed to setURL, placed in page scope, and the body is included;
 * otherwise the body is skipped, and failures are logged and yield no link.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlUserContext;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.composition.ACHelper;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.Problem;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.engine.commands.ChangePortletMode;
import com.ibm.wps.engine.commands.CreatePartition;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.PortletHelper;
import com.ibm.wps.util.StringUtils;

import javax.servlet.jsp.PageContext;

import org.apache.jetspeed.portlet.Portlet;

public abstract class PortletModeTag extends UrlParentTagBase
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor Inc., " + "5724-E76 and 5724-E77, " + "(C) Copyright Example Vendor " + "Inc. 2001, 2003 - All Rights reserved. US "
      + "Government Users Restricted Rights - Use, duplication or " + "disclosure restricted by GSA ADP Schedule Contract with " + "Example Vendor Inc.";

  /**
   * Lazily filled cache of this class, used only to look up the logger below.
   */
  static Class classPortletModeTag;

  private static final Logger logger = LogManager.getLogManager().getLogger((classPortletModeTag == null) ? (classPortletModeTag = classForName("com.ibm.wps.engine.tags.PortletModeTag")) : classPortletModeTag);

  private Portlet.Mode iMode;
  private String iID;
  
  /**
   * Null until the newWindow attribute is set; resetCustomAttributes returns it to null so a
   * reused tag instance falls back to same-window behaviour.
   */
  private Boolean iWantsNewWindow = null;

  
  /*
   * @see javax.servlet.jsp.tagext.Tag#doStartTag()
   */
  public int doStartTag()
  {
    int result = SKIP_BODY;
    try
    {
      RunData runData = RunData.from(pageContext.getRequest());

      // Anonymous users get only help links; every other mode link is suppressed for them before
      // any URL work.
      if (runData.getUser() != null || iMode == Portlet.Mode.HELP)
      {
        URL url = createURL(pageContext, runData, iMode, iWantsNewWindow, null);
        if (url != null)
        {
          setURL(url);
          // The URL is exposed under the subclass-chosen name so body content can reference it.
          pageContext.setAttribute(iID, url);
          result = EVAL_BODY_INCLUDE;
        }
      }
    }
    catch (Throwable t)
    {
      logger.message(100,
                     "doStartTag",
                     EngineMessages.ERROR_UNEXPECTED_EXCEPTION,
                     t);
    }

    return result;
  }
  
  /**
   * Clears only the newWindow attribute; mode and attribute name are fixed by the constructor and
   * survive reuse.
   */
  public void resetCustomAttributes()
  {
    iWantsNewWindow = null;
  }
  
  public void setNewWindow(String aWantsNewWindow)
  {
    // Only a resulting Boolean.TRUE later selects the new-window URL; null or FALSE keep the same
    // window.
    iWantsNewWindow = StringUtils.booleanOf(aWantsNewWindow);
  }


  protected PortletModeTag(Portlet.Mode aMode, String aID)
  {
    iMode = aMode;
    iID = aID;
  }

  /**
   * Returns null when no link should be shown: no control in the request, an unchanged mode, a
   * disallowed transition, missing permission, an unsupported mode or any exception, which is
   * logged. The last argument lets a caller supply the current mode; null means it is read from
   * the tracker for the control.
   */
  public static URL createURL(PageContext pageContext, RunData aRunData, Portlet.Mode aMode, Boolean aWantsNewWindow, Portlet.Mode mode)
  {
    URL result = null;

    try
    {
      Control ctrl = (Control)aRunData.getAttribute("com.ibm.wps.composition.element");
      if (ctrl == null)
        throw new IllegalStateException("PortletModeTag: Control cannot be found!");

      PortletHolder holder = ctrl.getPortletHolder();
      ObjectID piid = holder.getPortletInstanceID();
      ObjectID pid = holder.getPortletDescriptorID();
      
      if (null==mode)mode = Tracker.getPortletMode(aRunData, ctrl.getObjectID());

      // Asking for the mode already shown starts as false and no branch below turns it back on, so
      // an EDIT link while in EDIT is never produced.
      boolean wantsMode =  !(mode == aMode);

      if (wantsMode)
      {
        // From VIEW, EDIT requires permissions, CONFIGURE is offered without a check here, and
        // HELP keeps the initial true.
        if (mode == Portlet.Mode.VIEW)
        {
          if (aMode == Portlet.Mode.EDIT)
          {
            Composition composition = (Composition)aRunData.getAttribute("com.ibm.wps.composition");
            AccessControl ac = ACManager.getAccessControl();
            AccessControlUserContext accessControlUserContext = null;
            ACPrincipal acPrin = null;

            if (aRunData != null)
              accessControlUserContext = aRunData.getAccessControlUserContext(); 
            else
              acPrin = ac.createPrincipal(aRunData.getUser());

            PermissionCollection perColPersPortlet = ac.getPortletEntityPermissionFactory().getPersonalizePortletInstancePermissions(composition.getACID(), piid,
                pid);
            PermissionCollection perColEditPortlet = ac.getPortletEntityPermissionFactory().getEditPortletInstancePermissions(composition.getACID(), piid, pid);

            try
            {
              // edit mode needs edit or personalize permission on an active composition
              if ((!ACHelper.hasPermission(accessControlUserContext, acPrin, perColEditPortlet)
                    && !ACHelper.hasPermission(accessControlUserContext, acPrin, perColPersPortlet))
                  || composition.isSomeParentInactive() || !composition.isActive())
              {
                // Example: a user holding neither edit nor personalize permission, or any user on
                // an inactive composition or under an inactive ancestor, gets no edit link.
                wantsMode = false;
              }
              else
              {
                wantsMode = true;
              }
            }
            catch (AuthorizationDataException e)
            {
              logger.message(100,
                             "createURL",
                             EngineMessages.ERROR_DATA_BACKEND_EXCEPTION,
                             e);
              // A backend failure during the check also flags the request so the portlet is
              // reported unavailable, besides hiding the link.
              aRunData.setProblem(Problem.PORTLET_NOT_AVAILABLE);
              wantsMode = false;
            }
          }
          else if (aMode == Portlet.Mode.CONFIGURE)
          {
            wantsMode = true;
          }
        }
        else if (mode == Portlet.Mode.EDIT || mode == Portlet.Mode.CONFIGURE)
        {
          // From EDIT or CONFIGURE only HELP is offered; from HELP itself every other mode keeps
          // the initial true.
          wantsMode = aMode == Portlet.Mode.HELP;
        }
      }

      boolean supportsMode = false;
      if (wantsMode)
        supportsMode = PortletHelper.supportsMode(pid, aMode, aRunData.getRequest(), true);

      // no mode change for a portlet shown in help mode within a session partition
      if ((mode == Portlet.Mode.HELP) && (Tracker.getSessionPartitionID(aRunData)!=null))
         supportsMode = false;
      
      if (supportsMode)
      {
        Composition composition = (Composition)aRunData.getAttribute("com.ibm.wps.composition");

        // A final authorization check for the target mode on this instance, separate from the edit
        // permission checks above.
        if (PortletRenderTag.isAuthorized(aRunData,composition,piid,aMode))
        {
          // A new window is realised as a new partition; otherwise the mode changes in place for
          // the same composition and control.
          if (aWantsNewWindow != null && aWantsNewWindow.booleanValue())
            result = CreatePartition.getURL(aRunData, composition.getID(), ctrl.getID(), piid, aMode);
          else 
            result = ChangePortletMode.getURL(aRunData, composition.getID(), ctrl.getID(), piid, aMode);
        }
      }
    }
    catch (Throwable t)
    {
      logger.message(100,
                     "createURL",
                     EngineMessages.ERROR_PORTLET_MODE_TAG,
                     t);
    }

    return result;
  }

  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // Rethrown as an Error so a missing class fails static initialisation rather than forcing a
      // checked exception on the caller.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
