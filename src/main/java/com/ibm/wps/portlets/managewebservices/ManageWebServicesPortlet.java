/*
 * Lets a user list, add, edit and delete UDDI registry entries (display name, inquiry URL, publish
 * URL, tModel key), holding the list in the portlet session and giving entries that have a publish
 * URL a credential vault slot. For each request, actionPerformed handles the submitted form first
 * and records the next screen under STATE plus an optional status message key. doView then reads
 * STATE, picks the JSP to include and attaches a submit URI carrying the matching action name. The
 * two methods share state only through session attributes: the registry list, the current registry
 * and its index kept as a String, and a one-shot status. Vault slots are made with
 * CreateSlotCommand and removed with DeleteSlotCommand as publish URLs appear or disappear.
 */
package com.ibm.wps.portlets.managewebservices;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.credentialvault.CreateSlotCommand;
import com.ibm.wps.command.credentialvault.DeleteSlotCommand;
import com.ibm.wps.portlets.publish.UDDIRegistryBean;
import com.ibm.wps.portletservice.credentialvault.CredentialSlotConfig;
import com.ibm.wps.portletservice.credentialvault.CredentialVaultService;
import com.ibm.wps.portletservice.credentialvault.VaultSegmentConfig;
import com.ibm.portal.ObjectID;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlets.AbstractPortlet;

/**
 * Implements ActionListener itself, so actions on the URIs built in doView come back to
 * actionPerformed on the same instance.
 */
public class ManageWebServicesPortlet
    extends AbstractPortlet implements ActionListener {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
                                            "5724-B88, " +
                                            "(C) Copyright IBM Corp. 2001, 2002 - " +
                                            "All Rights reserved.";

    // constants
    public static final String  LOGPREFIX = ":::  MANAGEWEBSERVICES  ::: ";

    /**
     * One JSP per screen state; doView includes exactly one of these per render.
     */
    public static final String JSP_MANAGE      = "/WEB-INF/jsp/manage.jsp";
    public static final String JSP_MANAGE_ADD  = "/WEB-INF/jsp/manageAdd.jsp";
    public static final String JSP_MANAGE_EDIT = "/WEB-INF/jsp/manageEdit.jsp";

    /**
     * Action names put on the URIs in doView and matched by string equality in actionPerformed, so
     * each value must stay unique and be the same in both places.
     */
    public static final String ACTION_MANAGE_SUBMIT      = "a_managesubmit";
    public static final String ACTION_MANAGE_ADD_SUBMIT  = "a_manageaddsubmit";
    public static final String ACTION_MANAGE_EDIT_SUBMIT = "a_manageeditsubmt";
    public static final String ACTION_CANCEL   = "a_cancel";

    /**
     * Session key for the current screen, holding one of the STATE_ values below; actionPerformed
     * writes it and doView reads it.
     */
    public static final String STATE = "state";

    public static final String STATE_MANAGE      = "s_manage";  // lists registry
    public static final String STATE_MANAGE_ADD  = "s_manageadd";  // "add registry" screen
    public static final String STATE_MANAGE_EDIT = "s_manageedit";  // "edit registry" screen
    /**
     * doView has no branch for STATE_ERROR or STATE_SUCCESS; with either, it keeps the default
     * JSP_MANAGE and sets no saveURI.
     */
    public static final String STATE_ERROR       = "s_error";
    public static final String STATE_SUCCESS     = "s_success";

    /**
     * ATT_RESULT_STATUS holds one of the MSG_ keys; doView moves it from session to request, so it
     * is shown on one render only.
     */
    public static final String ATT_ERROR_MSG = "att_errormsg";
    public static final String ATT_RESULT_STATUS = "att_resultstatus";
    public static final String ATT_REGISTRY_LIST     = "att_registrylist";
    public static final String ATT_UDDI_BEAN = "uddiBean";
    /**
     * The current registry is the bean being edited; its index is kept as a String and parsed with
     * Integer.parseInt on edit submit, and is "-1" once a delete empties the list.
     */
    public static final String ATT_CURR_REGISTRY     = "att_currregistry";
    public static final String ATT_CURR_REGISTRY_IDX = "att_currregistryidx";


    // name of the select radio button for the task
    public static final String TASK         = "task";

    // possible values for the task
    public static final String TASK_ADD    = "add";
    /**
     * Values of the task radio group on the manage screen; any other value, or none, changes
     * nothing.
     */
    public static final String TASK_EDIT   = "edit";
    public static final String TASK_DELETE = "delete";

    // names of the input textfields in the jsp's
    public static final String REGISTRY_NAME       = "registryname";
    /**
     * Request parameter names read on add and edit submit; name, inquiry URL and tModel key are
     * checked for empty, publish URL is optional and decides whether a vault slot exists.
     */
    public static final String REGISTRY_INQUIRYURL = "inquiryurl";
    public static final String REGISTRY_PUBLISHURL = "publishurl";
    public static final String REGISTRY_TMODELKEY  = "tmodelkey";

    // name of radiobutton for selecting the registry to edit or delete
    public static final String SELECTED_REGISTRY = "selectedregistry";


    /**
     * Stored under ATT_RESULT_STATUS as keys, not as display text.
     */
    public static final String MSG_UNEXPECTED = "msg.unexpected";
    public static final String MSG_NONESELECTED = "msg.noneselected";
    public static final String MSG_REQUIREDFIELDEMPTY = "msg.requiredfieldempty";

    // portlet object references
    private PortletLog log;


    /**
     * Calls super.init first so getPortletLog has a configured portlet; the cached log field is
     * what the vault helpers use for error logging.
     */
    public void init( PortletConfig portletConfig )
        throws UnavailableException
    {
        super.init( portletConfig );
        this.log = getPortletLog();
        if ( log.isDebugEnabled() )
            log.debug("::: MANAGEWEBSERVICES:init  :::");
    }


    public void doView( PortletRequest request, PortletResponse response )
        throws PortletException, IOException
    {

    	  // This local shadows the log field; both come from getPortletLog.
    	  PortletLog log = getPortletLog();
          String jspToLoad = JSP_MANAGE;

          PortletContext context = this.getPortletConfig().getContext();

          PortletSession session = request.getPortletSession();

          ArrayList registryList = (ArrayList) session.getAttribute(ATT_REGISTRY_LIST);

          // load up session with the stored registry list
          if (registryList == null) {
        	  // Loaded from storage only when the session has no list yet; later renders and
        	  // actions reuse and change this same session list.
        	  registryList = UDDIRegistryBean.getRegistries(session);
              session.setAttribute(ATT_REGISTRY_LIST, registryList);
          }

          log.debug("session registry list is "+session.getAttribute(ATT_REGISTRY_LIST));

          String state = (String) session.getAttribute(STATE);
          if ( log.isDebugEnabled() ) {
             log.debug("::: MANAGEWEBSERVICES.doView STATE = " + state + " :::");
          }

          // A missing state means the first view in this session, so the listing is shown and the
          // default is saved for later actions.
          if (state == null) {
              state = STATE_MANAGE;
              session.setAttribute( STATE, state );
           }

          // The cancel URI is set for every state so each JSP can offer a way back to the listing.
          PortletAction cancelAction = new DefaultPortletAction( ACTION_CANCEL );
          PortletURI cancelAttachURI = response.createURI();
          cancelAttachURI.addAction( cancelAction );
          request.setAttribute( "cancelURI", cancelAttachURI.toString() );

          // put possible error/status message into request for display on jsp
          String resultStatus = (String) session.getAttribute(ATT_RESULT_STATUS);
          // Removed right after copying, so a status set by one action appears on the next render
          // only.
          if (resultStatus != null)  {
            request.setAttribute(ATT_RESULT_STATUS, resultStatus);
            session.removeAttribute(ATT_RESULT_STATUS);
          }

          // Each state pairs its JSP with a saveURI whose action leads to the matching branch of
          // actionPerformed; for example, state s_manageadd gives a URI with action
          // a_manageaddsubmit and includes manageAdd.jsp.
          if ( state.equals( STATE_MANAGE ) ) {
              PortletAction submitAction = new DefaultPortletAction( ACTION_MANAGE_SUBMIT );
              PortletURI saveAttachURI = response.createURI();
              saveAttachURI.addAction( submitAction );
              request.setAttribute( "saveURI", saveAttachURI.toString() );
              jspToLoad = JSP_MANAGE;
          }
          else if ( state.equals( STATE_MANAGE_ADD ) ) {
              PortletAction addAction = new DefaultPortletAction( ACTION_MANAGE_ADD_SUBMIT );
              PortletURI saveAddAttachURI = response.createURI();
              saveAddAttachURI.addAction( addAction );
              request.setAttribute( "saveURI", saveAddAttachURI.toString() );
              jspToLoad = JSP_MANAGE_ADD;
          }
          else if ( state.equals( STATE_MANAGE_EDIT ) ) {
        	  PortletAction editAction = new DefaultPortletAction( ACTION_MANAGE_EDIT_SUBMIT );
              PortletURI saveEditAttachURI = response.createURI();
              saveEditAttachURI.addAction(editAction);
              request.setAttribute( "saveURI", saveEditAttachURI.toString() );
              jspToLoad = JSP_MANAGE_EDIT;
          }

          if ( log.isDebugEnabled() ) {
            log.debug("loading page: " +jspToLoad);
          }

          // Renders the chosen JSP with the URI and status attributes set above on the request.
          context.include( jspToLoad, request, response );

        }


    /**
     * Dispatches on the action name and leaves its result only in session attributes for doView.
     * Early returns keep whatever STATE is already set or was set just before. Each submit branch
     * catches every exception and turns it into MSG_UNEXPECTED.
     */
    public void actionPerformed( ActionEvent event ) {

        PortletRequest request = event.getRequest();
        PortletSession session = request.getPortletSession();
        // The cast holds for actions built as DefaultPortletAction, as doView does for all of its
        // URIs.
        DefaultPortletAction action = (DefaultPortletAction)event.getAction();

        PortletLog log = getPortletLog();

        // Logs every request parameter, only when debug is on.
        if ( log.isDebugEnabled() ) {
           log.debug( LOGPREFIX + "action is: " + action.getName() );
           for ( Enumeration e = request.getParameterNames(); e.hasMoreElements(); ) {
              String name = e.nextElement().toString();
              String value = request.getParameter( name );
              getPortletLog().debug( LOGPREFIX + " request param: " + name + " = " + value );
           }
        }

        // Cancel drops the current registry and returns to the listing; the stored index is left
        // as it was.
        if (ACTION_CANCEL.equals(action.getName())) {

            session.removeAttribute(ATT_CURR_REGISTRY);
            session.setAttribute(STATE, STATE_MANAGE);
        }

        else if (ACTION_MANAGE_SUBMIT.equals( action.getName() )) {

          // Covers a non-numeric or out-of-range index, a missing list, and storage or vault
          // failures alike.
          try {

           String selectedTask = request.getParameter(TASK);

           // With no task chosen, nothing changes and the listing is shown again.
           if (selectedTask != null) {

              // Clears the current registry and index so the add screen starts with no entry
              // selected.
              if (TASK_ADD.equals(selectedTask)) {
                  session.removeAttribute(ATT_CURR_REGISTRY);
                  session.removeAttribute(ATT_CURR_REGISTRY_IDX);
                  session.setAttribute(STATE, STATE_MANAGE_ADD);
              }  // end add
              else if (TASK_DELETE.equals(selectedTask)) {
                 log.debug(LOGPREFIX + "processing delete action");
                 log.debug(LOGPREFIX + "selected registry is " + request.getParameter(SELECTED_REGISTRY));
                 // no registry selected
                 if (request.getParameter(SELECTED_REGISTRY) == null)  {
                    // State stays s_manage, so the listing is shown with the no-selection message.
                    session.setAttribute(ATT_RESULT_STATUS, MSG_NONESELECTED);
                    return;
                 }
                 // The parameter is the entry's position in the session list; for example, "2"
                 // picks the third entry, and "x" throws NumberFormatException, caught below.
                 int idx2delete = Integer.parseInt(request.getParameter(SELECTED_REGISTRY));
                 ArrayList registryList = (ArrayList) session.getAttribute(ATT_REGISTRY_LIST);

                 // remove registry from the stored registries
                 UDDIRegistryBean registry2delete = (UDDIRegistryBean) registryList.get(idx2delete);
                 // The bean is fetched before removal because removing shifts later entries down;
                 // it is unstored and its vault slot deleted first.
                 registry2delete.unStore(session);
                 deleteVaultSlot( registry2delete );

                 // remove registry from session context
                 registryList.remove(idx2delete);
                 // Index falls back to the first entry, or -1 when the list is now empty.
                 if (registryList.size() > 0){
                   session.setAttribute(ATT_CURR_REGISTRY_IDX, "0");
                 }
                 else {
                   session.setAttribute(ATT_CURR_REGISTRY_IDX, "-1");
                 }
                 session.setAttribute(ATT_REGISTRY_LIST, registryList);
                 session.setAttribute(STATE, STATE_MANAGE);
             }  // end delete
             else if (TASK_EDIT.equals(selectedTask)) {
                 log.debug(LOGPREFIX + "processing edit action");
                 log.debug(LOGPREFIX + "selected registry is " + request.getParameter(SELECTED_REGISTRY));
                 // no registry selected
                 if (request.getParameter(SELECTED_REGISTRY) == null)  {
                    session.setAttribute(ATT_RESULT_STATUS, MSG_NONESELECTED);
                    return;
                 }
                 // The session now holds the same bean object that sits in the list, not a copy,
                 // so edit submit changes that entry in place.
                 int idx2edit = Integer.parseInt(request.getParameter(SELECTED_REGISTRY));
                 ArrayList registryList = (ArrayList) session.getAttribute(ATT_REGISTRY_LIST);
                 session.setAttribute(ATT_CURR_REGISTRY, (UDDIRegistryBean) registryList.get(idx2edit));
                 // Saved as the raw parameter String; edit submit parses it again to write the
                 // bean back.
                 session.setAttribute(ATT_CURR_REGISTRY_IDX, request.getParameter(SELECTED_REGISTRY));
                 session.setAttribute(STATE, STATE_MANAGE_EDIT);
             }  // end edit
           }  // end task != null
          }  // end try
          catch (Exception e) {
             // Any failure returns to the listing with the unexpected-error message.
             session.setAttribute(STATE, STATE_MANAGE);
             session.setAttribute(ATT_RESULT_STATUS, MSG_UNEXPECTED);
             return;
          }
        }  // end submit from manage jsp
        else if (ACTION_MANAGE_ADD_SUBMIT.equals( action.getName() )) {

          try {
            // Builds a fresh bean from the four form fields before checking them.
            UDDIRegistryBean newReg = new UDDIRegistryBean();
            newReg.setDisplayName(request.getParameter(REGISTRY_NAME));
            newReg.setInquiryURL(request.getParameter(REGISTRY_INQUIRYURL));
            newReg.setPublishURL(request.getParameter(REGISTRY_PUBLISHURL));
            newReg.setTModelKey(request.getParameter(REGISTRY_TMODELKEY));

            // make sure required fields are not empty
            if ("".equals(newReg.getDisplayName()) ||
                "".equals(newReg.getInquiryURL()) ||
                "".equals(newReg.getTModelKey()))  {

                // The rejected bean goes on the request, not into the list; state stays on the add
                // screen with the required-field message.
                request.setAttribute(ATT_CURR_REGISTRY, newReg);  // fill in fields again
                session.setAttribute(STATE, STATE_MANAGE_ADD);
                session.setAttribute(ATT_RESULT_STATUS, MSG_REQUIREDFIELDEMPTY);
                return;
            }
            else {
            	// if the registry has a publish url, a vault slot
            	// is created for it
                if (!"".equals(newReg.getPublishURL())) {
                     log.debug("setting vaultslotid and slotconfig in mwsportlet.actionperformed");
                	// set the vault slot id and the created slot config
                     newReg.setVaultSlotID(newReg.getPublishURL()+(new Long(System.currentTimeMillis())).toString());
                     // createVaultSlot may return null; the registry is added either way.
                     newReg.setVaultSlotConfig(createVaultSlot(newReg));
                }
            }

            // The new entry is appended, so its index is size minus one; a list growing to 3
            // entries gives index "2".
            ArrayList registryList = (ArrayList) session.getAttribute(ATT_REGISTRY_LIST);
            registryList.add(newReg);
            session.setAttribute(ATT_REGISTRY_LIST, registryList);

            // make the newly added registry the current registry
            session.setAttribute(ATT_CURR_REGISTRY_IDX,
                                 String.valueOf(registryList.size() - 1));

            // store the new registry
            newReg.store(session);

            // Reached only after the entry is in the list and stored.
            session.setAttribute(STATE, STATE_MANAGE);
          } // end try
          catch (Exception e) {
               // Failure keeps the user on the add screen.
               session.setAttribute(STATE, STATE_MANAGE_ADD);
      	       session.setAttribute(ATT_RESULT_STATUS, MSG_UNEXPECTED);
               return;
          }
        }  // end submit from manage/add jsp

        else if (ACTION_MANAGE_EDIT_SUBMIT.equals( action.getName() )) {

            try {
              // Set by the edit task; if it is missing, the NullPointerException below is caught
              // and reported as unexpected.
              UDDIRegistryBean currRegistry = (UDDIRegistryBean) session.getAttribute(ATT_CURR_REGISTRY);
              String newDisplayName = request.getParameter(REGISTRY_NAME);

              // update current registry info
              currRegistry.setDisplayName(newDisplayName);
              // Fields are written onto the bean before validation, so a rejected edit still
              // carries the new values.
              currRegistry.setInquiryURL(request.getParameter(REGISTRY_INQUIRYURL));
              currRegistry.setTModelKey(request.getParameter(REGISTRY_TMODELKEY));
              currRegistry.setPublishURL(request.getParameter(REGISTRY_PUBLISHURL));

              // search for the requried fields to be filled
              if ("".equals(currRegistry.getDisplayName()) ||
                  "".equals(currRegistry.getInquiryURL()) ||
                  "".equals(currRegistry.getTModelKey()))
             {
                 // State stays on the edit screen with the required-field message.
                 session.setAttribute(ATT_CURR_REGISTRY, currRegistry);  // fill in fields again
                 session.setAttribute(STATE, STATE_MANAGE_EDIT);
                 session.setAttribute(ATT_RESULT_STATUS, MSG_REQUIREDFIELDEMPTY);
                 return;
              }
              else {
                  // if a publish url is set but no vault slot exists yet,
                  // create one
                  if (!"".equals(currRegistry.getPublishURL()) &&
                      currRegistry.getVaultSlotConfig() == null) {
                      // Same slot ID scheme as in add: publish URL plus current milliseconds, set
                      // before createVaultSlot reads it.
                      currRegistry.setVaultSlotID(currRegistry.getPublishURL()+(new Long(System.currentTimeMillis())).toString());
                      currRegistry.setVaultSlotConfig(createVaultSlot(currRegistry));
                  }
                  // if the publish url was deleted, delete the vault slot
                  if ("".equals(currRegistry.getPublishURL()) &&
                       currRegistry.getVaultSlotConfig() != null) {
                      // deleteVaultSlot reads the bean's slot ID, so it must run before the ID is
                      // set to null. A changed, non-empty publish URL keeps the existing slot.
                      deleteVaultSlot(currRegistry);
                      currRegistry.setVaultSlotConfig(null);
                      currRegistry.setVaultSlotID(null);
                  }
              }

              ArrayList registryList = (ArrayList) session.getAttribute(ATT_REGISTRY_LIST);
              // refresh session context with modified current registry
              int idx2update = Integer.parseInt((String) session.getAttribute(ATT_CURR_REGISTRY_IDX));
              registryList.set(idx2update, currRegistry);
              session.setAttribute(ATT_REGISTRY_LIST, registryList);

              // store the modified registry
              currRegistry.storeModified(session);

              // Reached only after the list is updated and the change stored.
              session.setAttribute(STATE, STATE_MANAGE);
           } // end try

          catch (Exception e) {
             // Failure keeps the user on the edit screen.
             session.setAttribute(STATE, STATE_MANAGE_EDIT);
             session.setAttribute(ATT_RESULT_STATUS, MSG_UNEXPECTED);
             return;
          }
       }  // end submit from manage/edit jsp


    }

    // helper method to create a slot
       public CredentialSlotConfig createVaultSlot( UDDIRegistryBean registry) {

       	// Returns the new slot's configuration. Returns null if the publish URL is null or empty,
       	// the vault service or its segments cannot be fetched, the command is not ready, or the
       	// command throws.
       	if (registry.getPublishURL() == null ||
       	    "".equals(registry.getPublishURL())) {
       		return null;
       	}

       	Iterator segIterator;

          PortletContext context = this.getPortletConfig().getContext();
          CredentialVaultService cv;
          try {
             // Any exception from the lookup or segment listing ends with null, without logging.
             cv = (CredentialVaultService) context.getService( CredentialVaultService.class );
             segIterator = cv.getAllVaultSegments().iterator();
          } catch ( Exception exc ) {
             return null;
          }

          // With segments [user-mapped A, B, C], the loop stops at B. If all are user-mapped it
          // ends on the last one, and with none vaultSeg stays null.
          VaultSegmentConfig vaultSeg = null;

          // use the first segment that is not user mapped, or else the last one
          while ( segIterator.hasNext() ) {
            vaultSeg = (VaultSegmentConfig)segIterator
              .next();
            if ( !vaultSeg.isUserMapped() ) {
                break;
            }
          }

          ObjectID vaultSegID = null;
          // With no segments, a null segment ID is passed to the command.
          if ( vaultSeg != null ) {
            vaultSegID = vaultSeg.getObjectID();
          }

       	try {
                CreateSlotCommand scc = new CreateSlotCommand();

                String vaultslotid = registry.getPublishURL()+
                            (new Long(System.currentTimeMillis())).toString();

                // Slot ID and resource name both come from the bean's vault slot ID, which callers
                // set before calling.
                scc.setSlotId(registry.getVaultSlotID());
                scc.setResourceName(registry.getVaultSlotID());
        		scc.setSecretType( 1 );
                scc.setSegmentId( vaultSegID );
                // The slot is created inactive and not as a system credential.
                scc.setActive(new Boolean(false));
                scc.setSystemCredential(new Boolean(false));

                // Executes only when the command reports it is ready; otherwise the method falls
                // through to null.
                if(scc.isReadyToCallExecute()) {

                	scc.execute();
          		    return scc.getConfiguration();
       	        }
             }
             catch (CommandException ce) {
                // Logged and swallowed; the caller receives null.
                log.error(LOGPREFIX + "Command exception in createVaultSlot( ): " + ce);

             }

         return null;
       }

       // helper method to delete a vault slot
       public void deleteVaultSlot( UDDIRegistryBean registry ) {

          // Deletes by the bean's vault slot ID. A CommandException is only logged, so delete and
          // edit carry on with removing or clearing the entry.
          DeleteSlotCommand dsc = new DeleteSlotCommand();
          dsc.setSlotId(registry.getVaultSlotID());
          try {
              dsc.execute();
          }
          catch(CommandException ce) {
              log.error(LOGPREFIX + "CommandException in deleteVaultSlot: " + ce);
          }
       }
}
