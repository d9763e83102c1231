/*
 * Abstract controller for a portlet's sync configuration screens. actionPerformed reads the action
 * name and request parameters, then updates four protected action flags and the edit bean that
 * setupEditBean keeps in the portlet session. doingEdit, doHelp and doConfigure store return URIs
 * in that bean and include JSPs chosen from the flags and the bean's current page. Subclasses
 * supply profile loading, saving and deleting, plus most JSP paths, through the abstract methods.
 * The flags are instance fields, so an action must run before the render that reads them.
 */
package com.ibm.wps.portlets.syncConfig;

import java.io.IOException;
import java.util.Enumeration;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.Event;

public abstract class WpsSyncConfig
{

   private static final String COPYRIGHT = "Product #5724-C94,  (C) COPYRIGHT Sample Vendor Ltd., 2002. All Rights Reserved * Licensed Materials - Property of Sample Vendor US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";

    // Protected Constants

    protected static final String keyNull = "null"; // Null marker.
    protected static final String keyUnknown = "UNKNOWN";

    /**
     * HTML numeric character references that fixString puts in place of single and double quotes.
     */
    protected static final String FIXSTRING_SINGLE_QUOT = "&#39;";
    protected static final String FIXSTRING_DOUBLE_QUOT = "&#34;";

    // Protected Inherited Variables for WpsSyncConfig
	
    protected PortletLog portletLog = null;
    protected PortletContext context = null;
    /**
     * Action flags: actionPerformed sets them and doingEdit reads them to pick the profile page.
     * When all four are false, the list page is shown.
     */
    protected boolean listSyncAction = false;
    protected boolean editProfileAction = false;
    protected boolean viewProfileAction  = false;
    protected boolean deleteProfileAction  = false;
    /**
     * When true, doingEdit and its page default use tabs: the switch page is included and an unset
     * page becomes commonSettings. When false, the page is always forced to deviceSettings.
     */
    protected boolean includeTabs  = false;

   // Public Constructors

    public WpsSyncConfig(PortletLog portletLog, PortletContext context) 
    { 
      this.portletLog = portletLog;
      this.context = context; 
    }
    
  // Public Methods

    public void resetStates()
    {
      // Clears all four action flags so the next doingEdit shows the list page. includeTabs is
      // left unchanged.
      listSyncAction = false;
      editProfileAction = false;
      viewProfileAction  = false;
      deleteProfileAction  = false;
    }
    
    public void setIncludeTabs(boolean includeTab)
    {
      includeTabs = includeTab;
    }

    /**
     * Stores a switchHelpPage return URI in the bean and includes the help tab switcher. It then
     * includes commonHelpJSP for "commonHelp" or an unset page, and the sync help JSP for any
     * other page name.
     */
    public void doHelp(PortletRequest request, PortletResponse response, String commonHelpJSP)
           throws PortletException, IOException
    {
      WpsSyncConfigEditBean bean = setupEditBean(request);
      
       // set URI for switch jsp
      PortletURI switchHelpURI = response.createReturnURI();
      switchHelpURI.addAction(new DefaultPortletAction("switchHelpPage"));
      bean.setSwitchHelpURI(switchHelpURI.toString());
      
      String currentHelpPage = bean.getCurrentHelpPage();
      String chosenHelpPage = request.getParameter("chosenHelpJsp");
      // A null or empty chosenHelpJsp leaves the page remembered in the bean from an earlier
      // render.
      if (chosenHelpPage != null && !chosenHelpPage.equals(""))
      {
        currentHelpPage = chosenHelpPage;
        bean.setCurrentHelpPage(chosenHelpPage);
      }
 
      // The switcher is included before the help content, so it is written to the response first.
      context.include(getSwitchHelpPageJSP(), request, response);
      
      // This default is local only; the bean still holds null or empty, so every later render
      // defaults again until a page is chosen.
      if (currentHelpPage == null || currentHelpPage.equals(""))
        currentHelpPage = "commonHelp"; // default is commonHelp

      if (currentHelpPage.equals("commonHelp"))
      {
        context.include(commonHelpJSP, request, response);
      }
      else 
      {
        context.include(getSyncHelpJSP(), request, response);
      }
    }


    /**
     * Stores configSync and cancelSync return URIs in the bean, copies the syncGroup portlet
     * setting into it, then includes the fixed configure JSP.
     */
    public void doConfigure(PortletRequest request, PortletResponse response)
           throws PortletException, IOException
    {
      WpsSyncConfigEditBean bean = setupEditBean(request);

      // set URI for config
      PortletURI configURI = response.createReturnURI();
      configURI.addAction(new DefaultPortletAction("configSync"));
      bean.setConfigURI(configURI.toString());
      
      // set URI for cancel
      PortletURI cancelURI = response.createReturnURI();
      cancelURI.addAction(new DefaultPortletAction("cancelSync"));
      bean.setCancelURI(cancelURI.toString());

      // An unset setting becomes an empty string, so the bean's sync group is never null.
      String syncGroup = request.getPortletSettings().getAttribute("syncGroup");
      if (syncGroup != null) 
        bean.setSyncGroup(syncGroup);
      else
        bean.setSyncGroup("");

      // Render the view
         
      context.include("/WEB-INF/syncJspTest/WpsSyncJspConfigure.jsp", request, response);
    }


    /**
     * Shared edit-mode render. It loads profile data into the session bean, stores one return URI
     * per edit action, and settles the current edit page. It then includes the tab switcher when
     * tabs are on and one content JSP. That JSP is chosen first by page name (commonSettings,
     * globalSettings) and otherwise by the action flags set during the preceding actionPerformed.
     */
    public void doingEdit(PortletRequest request,
                         PortletResponse response, String commonSettingsJSP)
                         throws PortletException, IOException
    {
      portletLog.info("WpsSyncConfig::doingEdit: starting");         
      // The same session bean that actionPerformed filled, so the profile names and flags chosen
      // there are visible here.
      WpsSyncConfigEditBean bean = setupEditBean(request);

      //Retrieve profiles to show to user

      setAdminOrDeviceProfileData(bean, request);
      
      // set URI for save
      PortletURI saveURI = response.createReturnURI();
      // Each URI carries an action name that actionPerformed compares case-insensitively to pick
      // its branch.
      saveURI.addAction(new DefaultPortletAction("saveSync"));
      bean.setSaveURI(saveURI.toString());

      // set URI for cancel
      PortletURI cancelURI = response.createReturnURI();
      cancelURI.addAction(new DefaultPortletAction("cancelSync"));
      bean.setCancelURI(cancelURI.toString());
      
      // set URI for List profile
      PortletURI listURI = response.createReturnURI();
      listURI.addAction(new DefaultPortletAction("listSync"));
      bean.setListURI(listURI.toString());
      
      // set URI for Manage profile
      PortletURI manageURI = response.createReturnURI();
      manageURI.addAction(new DefaultPortletAction("manageSync"));
      bean.setManageURI(manageURI.toString());
      
       // set URI for switch jsp
      PortletURI switchURI = response.createReturnURI();
      switchURI.addAction(new DefaultPortletAction("switchPage"));
      bean.setSwitchURI(switchURI.toString());
      
      // set URI for delete profile
      PortletURI deleteURI = response.createReturnURI();
      deleteURI.addAction(new DefaultPortletAction("deleteProfile"));
      bean.setDeleteURI(deleteURI.toString());

      // set the default page to open and if user really changed it
      
      String currentEditPage = bean.getCurrentEditPage();
      
      // The page is only changed when device config or global settings are allowed. A chosen
      // commonSettings or deviceSettings is always accepted. Any other non-empty value, such as
      // globalSettings, is accepted only once global settings are allowed; otherwise the bean is
      // marked for a first global-settings access.
      if (bean.getAllowDeviceConfig() || bean.getAllowGlobalSettings())
      {
        String chosenEditJsp = request.getParameter("chosenEditJsp");
        portletLog.info("WpsSyncConfig::doingEdit: newEditPage is " + chosenEditJsp);  
        if (chosenEditJsp != null && 
           (chosenEditJsp.equals("commonSettings") || 
            chosenEditJsp.equals("deviceSettings"))) 
        {
          portletLog.info("WpsSyncConfig::doingEdit: changing currentEditPage");  
          currentEditPage = chosenEditJsp;
        }
        else if (bean.getAllowGlobalSettings()) 
        {
          if (chosenEditJsp != null && !chosenEditJsp.equals(""))
          {
            portletLog.info("WpsSyncConfig::doingEdit: changing currentEditPage");  
            currentEditPage = chosenEditJsp;
          }
        }
        else
        {
          // Initiate the first access of global settings
          bean.setFirstAccessOfGlobalSettings(true);
        }
      
        // Stored back even when unchanged, so the choice survives to the next render of this
        // session.
        bean.setCurrentEditPage(currentEditPage);
      }

      // The switcher is included before the content page.
      if (includeTabs == true)
        context.include(getSwitchPageJSP(), request, response);

      // After this step currentEditPage is never null. With tabs, an unset page becomes
      // commonSettings; without tabs, any page becomes deviceSettings, which falls through to the
      // flag checks below.
      if (includeTabs == true && (currentEditPage == null || currentEditPage.equals("")))
        currentEditPage = "commonSettings"; // default is common settings
      else if (includeTabs == false)
        currentEditPage = "deviceSettings"; // default is device settings
      
      portletLog.info("WpsSyncConfig::doEdit: currentEditPage is " + currentEditPage);  
      // deviceSettings and any unknown page name fall through to the flag checks. These are tested
      // in order (list, edit, view, delete), so list wins if several flags are true.
      if (currentEditPage.equals("commonSettings"))
      {
        context.include(commonSettingsJSP, request, response);
      }
      else if (currentEditPage.equals("globalSettings"))
      {
        // Initialization runs only while the first-access mark is set; the showCountries task in
        // actionPerformed clears it, so later renders skip it.
        if (bean.getFirstAccessOfGlobalSettings())
          initGlobalSettings(request);

        context.include(getGlobalSettingsJSP(), request, response);
      }
      else if (listSyncAction == false && editProfileAction == false &&
           viewProfileAction == false && deleteProfileAction == false)
      {
        // With no flag set, the list page is the default content.
        context.include(getListProfileJSP(), request, response); // default action
      }
      else if (listSyncAction == true)
      {
        // The stored name was already escaped in actionPerformed. Escaping again changes nothing,
        // because fixString output holds no quotes. A missing name is passed on as an empty
        // string.
        String adminOrDeviceProfile = bean.getAdminOrDeviceProfile();
        if (adminOrDeviceProfile != null)
        {
            adminOrDeviceProfile = fixString(adminOrDeviceProfile);
            setPimAdminProfileData(adminOrDeviceProfile, bean, request);
        }
        else
        {
            setPimAdminProfileData("", bean, request);
        }
        
        // With tabs, a listed profile opens the manage page; without tabs, it opens the edit page.
        if (includeTabs == true)
          context.include(getManageProfileJSP(), request, response);
        else
          context.include(getEditProfileJSP(), request, response);
      }
      else if (editProfileAction == true)
      {
        context.include(getEditProfileJSP(), request, response);
      }      
      else if (viewProfileAction == true)
      {
        context.include(getViewProfileJSP(), request, response);
      }      
      else if (deleteProfileAction == true)
      {
        context.include(getDeleteProfileJSP(), request, response);
      }
      
    }
    
    /**
     * Handles one action. It logs every request parameter, reads syncTask (empty when absent),
     * then tests the action name case-insensitively against each branch. The names differ, so at
     * most one branch runs. Most branches finish with setModeModifier(CURRENT) so the portlet
     * keeps its mode, ignoring AccessDeniedException.
     */
    public void actionPerformed(ActionEvent event)
    {

        Event wpsEvent = (Event) event;
        DefaultPortletAction action = (DefaultPortletAction) event.getAction();

        // Events without an action change no state.
        if (action == null)
          return;

        portletLog.info("WpsSyncConfig::actionPerformed: action is " + action.getName());

        PortletRequest request = wpsEvent.getRequest();
        request.getData();
        WpsSyncConfigEditBean bean = setupEditBean(request); 
        String name = "", value = "";

        // name and value serve only this logging loop.
        Enumeration params = request.getParameterNames();
        while (params.hasMoreElements()) { 
            name = params.nextElement().toString();
            value = request.getParameter(name);
            portletLog.info("WpsSyncConfig::actionPerformed: param " + name + ": " + value);  
        }

        // Normalized to an empty string so the equals checks below never meet null.
        String task = request.getParameter("syncTask");
        if (task == null)
          task = "";

       // On a first pass after saving, the user is moved to deviceSettings with device config
       // allowed. This unlocks the page choice in doingEdit.
       if (action.getName().equalsIgnoreCase("save"))
       {
          saveGeneralInfo(request, "save");
          
          if (bean.getFirstPass())
          {
           
            // Set page to Mobile Common Settings
            bean.setCurrentEditPage("deviceSettings");
            bean.setAllowDeviceConfig(true);

            try
            {
              request.setModeModifier(Portlet.ModeModifier.CURRENT);
            }
            catch (org.apache.jetspeed.portlet.AccessDeniedException adfe)
            {
            }
          }
       }

       // Same handling as save, except saveGeneralInfo receives the state saveExchange.
       if (action.getName().equalsIgnoreCase("saveExchange"))
       {
          saveGeneralInfo(request, "saveExchange");
          
          if (bean.getFirstPass())
          {
           
            // Set page to Mobile Common Settings
            bean.setCurrentEditPage("deviceSettings");
            bean.setAllowDeviceConfig(true);

            try
            {
              request.setModeModifier(Portlet.ModeModifier.CURRENT);
            }
            catch (org.apache.jetspeed.portlet.AccessDeniedException adfe)
            {
            }
          }
       }

       // Starts as a plain listing. With syncAdd, the bean gets an empty profile and listSync
       // stays on. Otherwise a selected profile is escaped and stored, and syncDelete swaps
       // listing for the delete page. With no selection, all flags are cleared so the list page
       // returns with noProfileSelected set.
       if (action.getName().equalsIgnoreCase("listSync"))
       {
          listSyncAction = true;
          editProfileAction = false;
          viewProfileAction = false;
          deleteProfileAction = false;
          
          String selAdminOrDeviceProfile = "";
          // Example: with syncTask=syncAdd the selection parameter is ignored and an empty profile
          // is stored.
          if (!task.equals("syncAdd"))
          {
            selAdminOrDeviceProfile = request.getParameter("selectedAdminOrDeviceProfile");

            if (selAdminOrDeviceProfile != null && !(selAdminOrDeviceProfile.equals("")))
            {
              selAdminOrDeviceProfile = fixString(selAdminOrDeviceProfile);
              bean.setNoProfileSelected(false);
              
              if (task.equals("syncDelete"))
              {
                portletLog.info("WpsSyncConfig::actionPerformed: user chose Delete button");
                listSyncAction = false;
                deleteProfileAction = true;
              }
            }
            else
            {
              portletLog.info("WpsSyncConfig::actionPerformed: user didn't select a profile");
              selAdminOrDeviceProfile = "";
              listSyncAction = false;
              editProfileAction = false;
              viewProfileAction = false;
              deleteProfileAction = false;
              bean.setNoProfileSelected(true);
            }
          }
          
          // Reached on every path, so the bean always reflects the latest listSync request,
          // possibly as an empty string.
          bean.setAdminOrDeviceProfile(selAdminOrDeviceProfile);

          try
          {
            request.setModeModifier(Portlet.ModeModifier.CURRENT);
          }
          catch (org.apache.jetspeed.portlet.AccessDeniedException adfe)
          {
          }
       }


       // A device or admin profile is required. Without one, the user returns to listing with
       // noProfileSelected set. With one, it is escaped and stored, and the PIM profile decides
       // between device edit, admin edit, admin view or a return to listing.
       if (action.getName().equalsIgnoreCase("manageSync"))
       {
          String selAdminOrDeviceProfile = request.getParameter("selectedAdminOrDeviceProfile");
          if (selAdminOrDeviceProfile != null && !(selAdminOrDeviceProfile.equals("")))
          {
            selAdminOrDeviceProfile = fixString(selAdminOrDeviceProfile);
            bean.setAdminOrDeviceProfile(selAdminOrDeviceProfile);
            bean.setNoProfileSelected(false);
            
            String pimProfile = request.getParameter("selectedPimAdminProfile");
            if (pimProfile == null)
              pimProfile = "";
            
            // Device editing discards any selected PIM profile and loads data with an empty name.
            if (task.equals("syncEditDevice"))
            {
              portletLog.info("WpsSyncConfig::actionPerformed: user editing device profile");
              pimProfile = "";
              listSyncAction = false;
              editProfileAction = true;
              viewProfileAction = false;
              getPimAdminProfileData(pimProfile, bean, request);
            }
            else if (pimProfile.equals(""))
            {
              portletLog.info("WpsSyncConfig::actionPerformed: user didn't select an admin profile");
              listSyncAction = true;
              editProfileAction = false;
              viewProfileAction = false;
              deleteProfileAction = false;
              bean.setNoProfileSelected(true);
            }
            else 
            {
              // Any task other than syncEdit, once a PIM profile is chosen, opens the view page.
              getPimAdminProfileData(fixString(pimProfile), bean, request);

              if (task.equals("syncEdit"))
              {
                portletLog.info("WpsSyncConfig::actionPerformed: user editing admin profile");
                listSyncAction = false;
                editProfileAction = true;
                viewProfileAction = false;
              }
              else
              {
                portletLog.info("WpsSyncConfig::actionPerformed: user viewing admin profile");
                listSyncAction = false;
                editProfileAction = false;
                viewProfileAction = true;
              }
            }
          
            // The bean keeps the unescaped PIM name, while the loader above received the escaped
            // form.
            bean.setPimAdminProfile(pimProfile);
            
          }
          else
          {
            // deleteProfileAction is cleared here, unlike in the branches above, which leave it as
            // it was.
            portletLog.info("WpsSyncConfig::actionPerformed: user didn't type in a profile");
            listSyncAction = true;
            editProfileAction = false;
            viewProfileAction = false;
            deleteProfileAction = false;
            bean.setNoProfileSelected(true);
          }

          try
          {
            request.setModeModifier(Portlet.ModeModifier.CURRENT);
          }
          catch (org.apache.jetspeed.portlet.AccessDeniedException adfe)
          {
          }
       }

       // syncShowFilter and showCountries are subtasks that stay on the page. Any other task is a
       // save, which also unlocks global settings for later renders.
       if (action.getName().equalsIgnoreCase("saveSync"))
       {
          if (task.equals("syncShowFilter"))
          {
            portletLog.info("WpsSyncConfig::actionPerformed: get filter information");
            filterSync(request);            

            try
            {
              request.setModeModifier(Portlet.ModeModifier.CURRENT);
            }
            catch (org.apache.jetspeed.portlet.AccessDeniedException adfe)
            {
            }
          }
          
          else if (task.equals("showCountries"))
          {
            // Clearing the mark stops doingEdit from calling initGlobalSettings on the following
            // global-settings render.
            bean.setFirstAccessOfGlobalSettings(false);
            portletLog.info("WpsSyncConfig::actionPerformed: get country information");
            showGmtCountries(request);

            try
            {
              request.setModeModifier(Portlet.ModeModifier.CURRENT);
            }
            catch (org.apache.jetspeed.portlet.AccessDeniedException adfe)
            {
            }
          }
          else
          {
            // Now, allow accessing Global Settings
            bean.setAllowGlobalSettings(true);

            // While editing, a non-empty syncConflict parameter is required before
            // saveInfo(request) runs; otherwise only noProfileSelected is set. Outside editing,
            // the two-argument saveInfo is called with true.
            if (editProfileAction == true)
            {
              String conflict = request.getParameter("syncConflict");
              if (conflict != null && !conflict.equals(""))
              {
                bean.setNoProfileSelected(false);
                saveInfo(request);
              }
              else
              {
                bean.setNoProfileSelected(true);
            
                try
                {
                  request.setModeModifier(Portlet.ModeModifier.CURRENT);
                }
                catch (org.apache.jetspeed.portlet.AccessDeniedException adfe)
                {
                }
              }
            }
            else
            {
              saveInfo(request, true);
            }
          }
       }

       // Delegated entirely to the subclass; the mode modifier is not set here.
       if (action.getName().equalsIgnoreCase("configSync"))
       {
          configSync(request);
       }


       // Same effect as resetStates: the next render shows the list page.
       if (action.getName().equalsIgnoreCase("cancelSync"))
       {
        listSyncAction = false;
        editProfileAction = false;
        viewProfileAction  = false;
        deleteProfileAction  = false;
      }

      // Deletes the profile stored by listSync, escaped again (no change for an already escaped
      // name). A null or empty name skips deletion.
      if (action.getName().equalsIgnoreCase("deleteProfile"))
      {
        // Cleared before deleting, so the next render no longer shows the delete page whether or
        // not deletion succeeds. After the syncDelete path the other flags are already false, so
        // the list page follows.
        deleteProfileAction = false;
        String conflict = bean.getAdminOrDeviceProfile();

        if (conflict != null && !conflict.equals(""))
        {
          conflict = fixString(conflict);
          deleteProfile(conflict, bean, request);
        }
        
        try
        {
          request.setModeModifier(Portlet.ModeModifier.CURRENT);
        }
        catch (org.apache.jetspeed.portlet.AccessDeniedException adfe)
        {
        }
      }

      // Only keeps the mode. The page itself is switched by the chosenEditJsp parameter, which
      // doingEdit reads during render.
      if (action.getName().equalsIgnoreCase("switchPage"))
      {
        try
        {
          request.setModeModifier(Portlet.ModeModifier.CURRENT);
        }
        catch (org.apache.jetspeed.portlet.AccessDeniedException adfe)
        {
        }
      }

      // As with switchPage, the chosenHelpJsp parameter read by doHelp selects the page.
      if (action.getName().equalsIgnoreCase("switchHelpPage"))
      {
       
        try
        {
          request.setModeModifier(Portlet.ModeModifier.CURRENT);
        }
        catch (org.apache.jetspeed.portlet.AccessDeniedException adfe)
        {
        }
      }
    }
    
    /**
     * Replaces every ' with &#39; and every " with &#34;, so a'b "c" becomes a&#39;b &#34;c&#34;.
     * The loops end because the replacements hold no quotes, which also makes a second call a
     * no-op. The input must not be null.
     */
    protected String fixString(String inStr)
    {
      // Each pass rebuilds the string and searches again from the start.
      int indexSingleQuot = inStr.indexOf("'");
      while (indexSingleQuot != -1)
      {
        String firstSubString = inStr.substring(0, indexSingleQuot);
        String secondSubString = inStr.substring(indexSingleQuot + 1);
       
        inStr = firstSubString + FIXSTRING_SINGLE_QUOT + secondSubString;
        indexSingleQuot = inStr.indexOf("'");
      }
      
      int indexDoubleQuot = inStr.indexOf("\"");
      while (indexDoubleQuot != -1)
      {
        String firstSubString = inStr.substring(0, indexDoubleQuot);
        String secondSubString = inStr.substring(indexDoubleQuot + 1);
        
        inStr = firstSubString + FIXSTRING_DOUBLE_QUOT + secondSubString;
        indexDoubleQuot = inStr.indexOf("\"");
      }
      
      return inStr;
    }

    /**
     * Fixed paths in protected methods, so subclasses may override them to use other JSPs.
     */
    protected String getSwitchPageJSP()
    {
      return "/WEB-INF/syncJspTest/WpsSyncJspSwitchPage.jsp";
    }
    
    protected String getSwitchHelpPageJSP()
    {
      return "/WEB-INF/syncJspTest/WpsSyncJspSwitchHelpPage.jsp";
    }

    protected String getSyncHelpJSP()
    {
      return "/WEB-INF/syncJspTest/SyncPrefHelp.jsp";
    }
  
  // Protected Abstract Methods

    protected abstract void setAdminOrDeviceProfileData(WpsSyncConfigEditBean bean, PortletRequest request);
    /**
     * Receives the escaped profile name stored in the bean by listSync.
     */
    protected abstract void deleteProfile(String conflict, WpsSyncConfigEditBean bean, PortletRequest request);
    
    /**
     * Called by doingEdit only while the bean's first-access mark for global settings is set.
     */
    protected abstract void initGlobalSettings(PortletRequest request);
    
    /**
     * Used for saves while editing, after a non-empty syncConflict parameter was found.
     */
    protected abstract void saveInfo(PortletRequest request);

    protected abstract String getListProfileJSP();

    protected abstract String getEditProfileJSP();

    protected abstract String getDeleteProfileJSP();

    /**
     * Called during the list render with the escaped device or admin profile name, or an empty
     * string.
     */
    protected abstract void setPimAdminProfileData(String conflict, WpsSyncConfigEditBean bean, PortletRequest request);

    /**
     * Called from manageSync with the escaped PIM profile name, or an empty string when editing a
     * device profile.
     */
    protected abstract void getPimAdminProfileData(String conflict, WpsSyncConfigEditBean bean, PortletRequest request);

    /**
     * Called from saveSync with true when no profile edit is in progress.
     */
    protected abstract void saveInfo(PortletRequest request, boolean fromSaveSync);

    /**
     * state is the action name that triggered the save: save or saveExchange.
     */
    protected abstract void saveGeneralInfo(PortletRequest request, String state);

    protected abstract void configSync(PortletRequest request);
    
    protected abstract void filterSync(PortletRequest request);
    
    protected abstract void showGmtCountries(PortletRequest request);

    protected abstract String getViewProfileJSP();
    
    protected abstract String getManageProfileJSP();

    protected abstract String getGlobalSettingsJSP();


    // Public Abstract Methods 

    public abstract void doEdit(PortletRequest request, PortletResponse response)
           throws PortletException, IOException;
           
    public abstract void doEdit(PortletRequest request, PortletResponse response, String commonSettingsJSP)
           throws PortletException, IOException;


  // Protected Helper Methods
  
    protected WpsSyncConfigEditBean setupEditBean(PortletRequest request)
    {
      // One bean per portlet session, kept under syncEditBean and created on first use, so every
      // action and render of the session shares it. The cast fails if that attribute holds another
      // type.
      WpsSyncConfigEditBean bean = null;
      PortletSession session = request.getPortletSession();
      bean = (WpsSyncConfigEditBean) session.getAttribute("syncEditBean");

      if (bean == null)
      {
        bean = new WpsSyncConfigEditBean();
        session.setAttribute("syncEditBean", bean);
      }

      return bean;
    }
    
}
