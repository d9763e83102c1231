/*
 * Drives a multi-page administration flow for credential vault segments, slots and their shared
 * credentials. The session attribute "vault_next_page" holds the JSP that doView includes next.
 * actionPerformed reads the submitted "action" parameter, checks which page the form came from,
 * hands the work to SegmentManager, SlotManager and VaultManager, and writes the next page back to
 * that attribute. A VaultBean and a LocaleDescriptions object live in the session and carry form
 * values, status messages and per-locale slot descriptions between requests. checkChars must
 * return true before any branch that creates, updates or deletes a segment, slot or credential
 * runs.
 */
package com.ibm.wps.portlets.vault;

import com.ibm.portal.ModelException;
import com.ibm.portal.WpsException;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.LanguageList;
import com.ibm.wps.command.language.LanguageDescriptorStub;
import com.ibm.wps.command.language.QueryDefaultLanguageCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.portlets.admin.AbstractAdminPortlet;
import com.ibm.wps.portletservice.credentialvault.CredentialVaultService;
import com.ibm.wps.portletservice.credentialvault.credentials.UserPasswordPassiveCredential;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;

/**
 * Handles both rendering and its own action events. The fields beanUpdate, cService and
 * supportedLocales belong to the portlet instance, so every request this instance serves shares
 * them.
 */
public class VaultPortlet extends AbstractAdminPortlet implements ActionListener {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Used only through logString and logRequestParameters, and only when level 111 is enabled.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(VaultPortlet.class);
	
	/**
	 * Request attribute key under which a WpsException carrying a status message is placed for the
	 * JSP to show.
	 */
	public static final String PORTLET_REQUEST_STATUS_MESSAGE = "VAULT_STATUS_MESSAGE";
   
    /**
     * Name of the request parameter whose value picks the branch in actionPerformed. The ACT_
     * values below are compared against it without regard to case.
     */
    public static final String ACTION = "action";
    public static final String ACT_LOCALE_DESC = "act_locale_desc";
    public static final String ACT_CANCEL = "act_cancel";
    public static final String ACT_SET_LOCALE_DESC = "act_set_locale_desc";
    public static final String ACT_DEL_SEG = "act_del_seg";
    public static final String ACT_SEG_ADD = "act_seg_add";
    public static final String ACT_CHG_VAULT = "act_chg_vault";
    public static final String ACT_SELECT_TASK = "act_select_task";
    public static final String ACT_ADD_SLOT = "act_add_slot";
    public static final String ACT_CHG_SEG = "act_chg_seg";
    public static final String ACT_MANAGE_SEG = "act_manage_seg";
    public static final String ACT_MANAGE_NON_USER_SLOT = "act_manage_non_user_slot";
    public static final String ACT_DEL_SLOT = "act_del_slot";
    public static final String ACT_MANAGE_NON_USER_SLOT_DELETE = "act_manage_non_user_slot_delete";
    public static final String ACT_UIDPW_UPDATE = "act_uidpw_update";
    
    /**
     * These paths also serve as the state values stored in "vault_next_page", and actionPerformed
     * compares against them to learn which page submitted the form.
     */
    public static final String JSP_SELECT = "/WEB-INF/vault/jsp/vault_selectTask.jsp";
    public static final String JSP_ADD_SEG = "/WEB-INF/vault/jsp/vault_addSegment.jsp";
    public static final String JSP_ADD_SLOT = "/WEB-INF/vault/jsp/vault_addSlot.jsp";
    public static final String JSP_ADD_SLOT_2 = "/WEB-INF/vault/jsp/vault_addSlot2.jsp";
    public static final String JSP_ADD_SLOT_3 = "/WEB-INF/vault/jsp/vault_addSlot3.jsp";
    public static final String JSP_MANAGE_NON_USER_SLOT = "/WEB-INF/vault/jsp/vault_viewSlot.jsp";
    public static final String JSP_MANAGE_SEG = "/WEB-INF/vault/jsp/vault_viewSegment.jsp";
    public static final String JSP_UIDPW_UPDATE = "/WEB-INF/vault/jsp/vault_uidpwUpdate.jsp";

    /**
     * Values of the "task" parameter that the select-task branch maps to pages.
     */
    public static final String TASK_ADD_SEG = "task_add_seg";
    public static final String TASK_ADD_SLOT = "task_add_slot";
    public static final String TASK_MANAGE_SEG = "task_manage_seg";
    public static final String TASK_MANAGE_NON_USER_SLOT = "task_manage_non_user_slot";
    public static final String SELECTED_LOCALE = "selected_locale";
    
    /**
     * Session attribute keys, except SHARED_PASSWORD and SHARED_USER_ID, which are request
     * parameter names read by checkChars.
     */
    public static final String PREFERRED_LOCALE = "preferred_locale";
    public static final String SUPPORTED_LANGUAGES = "supported_languages";
    public static final String SHARED_PASSWORD = "shared_password";
    public static final String SHARED_USER_ID = "shared_user_id";
    public static final String LOCALE_DESC_BEAN = "localeDescriptions";
    public static final String RETURN_URI = "return_uri";
    public static final String TASK = "task";
    public static final String BEAN = "vaultBean";

	/**
	 * Request parameter names read by checkChars and the manager classes. Only SLOT_NAME, SEG_NAME
	 * and RESOURCE are checked for the pipe character.
	 */
	public static final String SEG_NAME = "seg_name";
	public static final String SEG_DESCRIPTION = "seg_description";
	public static final String VAULT_NAME = "vault_name";
	public static final String SLOT_NAME = "slot_name";
	public static final String EXISTING_RESOURCE = "existing_resource";
	public static final String NEW_RESOURCE = "new_resource";
	public static final String SLOT_DESCRIPTION = "slot_description";
	public static final String SHARED = "shared";
	public static final String SHARED_TRUE = "shared_true";
	public static final String SHARED_FALSE = "shared_false";
	public static final String RESOURCE = "resource";
	public static final String CONFIRM_PASSWORD = "confirm_password";
	
	/**
	 * Message keys passed to VaultBean.setMessage. Each failure path pairs one with a
	 * VaultMessages constant placed in the request as a WpsException.
	 */
	public static final String MSG_CREDENTIAL_SUCCESS = "vault.message.credentialSuccess";
	public static final String MSG_CREDENTIAL_FAILURE = "vault.message.credentialFailure";
	public static final String MSG_PW_DONT_MATCH = "vault.message.passwordsDontMatch";

	public static final String MSG_INVALID_CHARACTERS = "vault.message.invalidCharacters";
	public static final String MSG_LANG_RETRIEVE_FAILED = "vault.message.langRetrieveFailed";
	public static final String MSG_SEG_NAME_DUPLICATE = "vault.message.segNameDuplicate";;
	public static final String MSG_SEG_NO_NAME = "vault.message.segNoName";;
	public static final String MSG_SEG_SUCCESS = "vault.message.segSuccess";;
	public static final String MSG_SEG_UNKNOWN = "vault.message.segUnknown";;
	public static final String MSG_SEG_DEL_SUCCESS = "vault.message.segDelSuccess";;
	public static final String MSG_SEG_DEL_UNKNOWN = "vault.message.segDelUnknown";;
	public static final String MSG_SEG_NONE = "vault.message.segNone";
	public static final String MSG_SEG_MAP_ERROR = "vault.message.segMapError";
	public static final String MSG_SLOT_SUCCESS = "vault.message.slotSuccess";
	public static final String MSG_SLOT_UNKNOWN = "vault.message.slotUnknown";
	public static final String MSG_SLOT_FAIL_REMIND = "vault.message.slotFailRemind";
	public static final String MSG_SLOT_DEL_SUCCESS = "vault.message.slotDelSuccess";
	public static final String MSG_SLOT_DEL_UNKNOWN = "vault.message.slotDelUnknown";
	public static final String MSG_UIDPW = "vault.message.userIDpassword";
	public static final String MSG_SLOT_CREATE_FAIL_DUP = "vault.message.slotFailDuplicate";

    /**
     * Keeps no state of its own, so one instance serves every request.
     */
    private BeanUpdate beanUpdate = new BeanUpdate();
    /**
     * Assigned in init. It stays null if the service lookup throws, and is passed to SlotManager
     * and getSysCredUID.
     */
    public CredentialVaultService cService;
    /**
     * Filled with Locale objects in doView while a session is set up. The ACT_LOCALE_DESC branch
     * searches it to turn a submitted locale string back into a Locale.
     */
    private ArrayList supportedLocales;

    public void init(PortletConfig portletConfiguration) throws UnavailableException {
    	super.init(portletConfiguration);
        //get the portlet context
    	PortletContext context = portletConfiguration.getContext();
        cService = null;
        supportedLocales = new ArrayList();
		try { 
			// Any exception from the lookup is swallowed, leaving cService null.
			cService = (CredentialVaultService) context.getService(CredentialVaultService.class);
		} catch (Exception e) { }

    }
    
    /**
     * Returns null when the model throws ModelException, so callers must check before iterating.
     */
    public LanguageList getAllLanguagesSupportedByPortal(PortletRequest request) {
    	LanguageList languageList = null;
    	try { 	
    		ModelUtil modelUtil = ModelUtil.from(request);
    		languageList = modelUtil.getLanguageList();
        } catch (ModelException e) {
            logString("getAllLanguagesSupportedByPortal() caught ModelException");
        }
    	return languageList;
    }

    public void doView(PortletRequest portletRequest, PortletResponse portletResponse) throws PortletException, IOException {
    	PortletContext portletContext = getPortletConfig().getContext();
    	PortletSession session = portletRequest.getPortletSession();
    	
		// A missing bean is created here and stored near the end of doView, so later action events
		// find it in the session.
		VaultBean vaultBean = (VaultBean) session.getAttribute(BEAN);
		if (vaultBean == null) {
			vaultBean = new VaultBean();
		}

		// Locale setup runs once per session. The trigger is the absence of the LocaleDescriptions
		// bean, which this block stores, so later views skip it.
		LocaleDescriptions lDesc2 = (LocaleDescriptions) session.getAttribute(LOCALE_DESC_BEAN);
        if (lDesc2 == null) {
	        try {
				// The portal default language becomes the preferred locale. On any failure, the
				// request locale is used instead.
				QueryDefaultLanguageCommand qdlc = new QueryDefaultLanguageCommand();
				qdlc.execute();
				LanguageDescriptorStub stubby = qdlc.getDefaultLanguage();
			    Locale preferredLocale = stubby.getLocale();
			    // The shared list is replaced with an empty one, and the loop below then appends
			    // the portal languages to it.
			    supportedLocales = new ArrayList();
			    session.setAttribute(PREFERRED_LOCALE, preferredLocale);
	        }
	        
	        catch (Exception e) { //keep exceptions under control and run on anyway with the request locale
	        	session.setAttribute(PREFERRED_LOCALE, portletRequest.getLocale());
	        }
	        
	        try {
	        	// Each langList entry is a two-element array of the locale string and its title in
	        	// the request locale, for example {"en_US", "English"}. If the language list is
	        	// null, neither session attribute is written.
	        	LanguageList list = getAllLanguagesSupportedByPortal(portletRequest);
	        	List langList = new ArrayList();
	        	if(list != null) {
	        		Iterator iterator = list.iterator();
	        		langList = new ArrayList();
	        		while (iterator.hasNext()) {
	        			Language language = (Language)iterator.next();
	        			Locale locale = null;
	        			java.lang.String localeStr = null;
	        			java.lang.String localeTitle = null;
	        			// A RuntimeException from getLocale leaves locale and localeStr null, and
	        			// the entry is still added with those nulls.
	        			try {
	        				locale = language.getLocale();
	        				if(locale != null) {
		        			    localeStr = locale.toString();
	        				}	
		        		} catch (RuntimeException e) {
		        			logString("doView() caught ModelException on language.getLocale()");
		        		}
	        			localeTitle = language.getTitle(portletRequest.getLocale());
	        			logString("VaultPortlet:doView()2 locale=[" + locale + "] localeStr=[" + localeStr + "] localeTitle=[" + localeTitle + "]");
	        			supportedLocales.add(locale);
	        			String[] localeList = new String[2];
	        			localeList[0] = localeStr;
	        			localeList[1] = localeTitle;
	        			langList.add(localeList);
	        		}
	        		session.setAttribute("locales", supportedLocales);
	        		session.setAttribute(SUPPORTED_LANGUAGES, langList);
	        	}
	        } catch (Exception e) {
				vaultBean.setMessage(MSG_LANG_RETRIEVE_FAILED);
				
				WpsException statusMsg = new WpsException(VaultMessages.MSG_LANG_RETRIEVE_FAILED_0);
				statusMsg.initCause(e);
				portletRequest.setAttribute(PORTLET_REQUEST_STATUS_MESSAGE, statusMsg);
			}

	        // An empty LocaleDescriptions is stored before resetLocaleDescriptions is called,
	        // because that method reads the bean from the session and calls reset on it.
	        LocaleDescriptions lDesc =  new LocaleDescriptions();
			session.setAttribute(LOCALE_DESC_BEAN, lDesc);
			beanUpdate.resetLocaleDescriptions(portletRequest, session);
        }

		// JSPs use this return URI, which carries a "submit" action, as the target for their
		// forms.
		PortletURI returnURI = portletResponse.createReturnURI();
		DefaultPortletAction action = new DefaultPortletAction("submit");
		returnURI.addAction(action);
		vaultBean.setReturnURI(returnURI.toString());
				    	
       // The first view in a session lands on the task selection page.
       String currJsp = (String) session.getAttribute("vault_next_page");
       if (currJsp == null) {
           session.setAttribute("vault_next_page", JSP_SELECT);
           currJsp = JSP_SELECT;
       }
	   // On the credential update page, the slot name comes from the "updatebutton" parameter,
	   // then from "slot_name", and is otherwise empty. getSysCredUID returns "" when no
	   // credential can be read, so the form shows a blank user ID.
	   if(currJsp.equals("/WEB-INF/vault/jsp/vault_uidpwUpdate.jsp")) {
    	    String slotName = portletRequest.getParameter("updatebutton");
    	    if (slotName == null) { slotName = portletRequest.getParameter("slot_name"); }
    	    if (slotName == null) { slotName = ""; }
	   	    String userID = getSysCredUID(slotName, portletRequest, this.cService);
	   	    vaultBean.setRequestParamAttribute("userID", userID);
		}
	   // The bean is stored before the include so the JSP reads the current return URI and user
	   // ID.
	   session.setAttribute(BEAN, vaultBean);
       portletContext.include(currJsp, portletRequest, portletResponse);

    }
    
    /**
     * Branches for cancel, add slot, set locale description and change vault return early. Every
     * other path falls through to the end, where nextPage is stored only if it was set and all
     * list data is reloaded through beanUpdate.update.
     */
    public void actionPerformed(ActionEvent e) throws PortletException {
        DefaultPortletAction action = (DefaultPortletAction) e.getAction();
        PortletRequest portletRequest = e.getRequest();
        
        logRequestParameters(portletRequest);

        PortletSession portletSession = (PortletSession) portletRequest.getSession();
        String thisAction = portletRequest.getParameter(ACTION);
        String nextPage = null;
        
        // Without an action parameter nothing is changed, and the vault data is not reloaded
        // either.
        if(thisAction == null) {
            return;
        }
        //action cancel
        if (thisAction.equalsIgnoreCase(ACT_CANCEL)) {
            // => go back to the task suggestion page, or previous page if in the middle of adding a slot
            String lastPage = (String) portletSession.getAttribute("vault_next_page");
         	// From the second add-slot page, cancel steps back to the first page and keeps the
         	// bean and the descriptions entered so far. From the update page, it returns to slot
         	// management and reloads the data. From anywhere else, it clears both beans and shows
         	// the task page.
         	if(lastPage.equalsIgnoreCase(JSP_ADD_SLOT_2)) { //go back to previous page
         	    nextPage = JSP_ADD_SLOT;
         		portletSession.setAttribute("vault_next_page", nextPage);
         		return;
         	} else if (lastPage.equalsIgnoreCase(JSP_UIDPW_UPDATE)) { //go back to slot management
         	    portletSession.setAttribute("vault_next_page", JSP_MANAGE_NON_USER_SLOT);
         	    beanUpdate.resetSlotUpdate(portletRequest, portletSession);
         	    beanUpdate.update(portletRequest, portletSession);
         	    return;
         	} else {
	        	beanUpdate.resetLocaleDescriptions(portletRequest, portletSession);
	        	beanUpdate.resetSlotUpdate(portletRequest, portletSession);
	            nextPage = JSP_SELECT;
		        portletSession.setAttribute("vault_next_page", nextPage);
		        return;
         	}
        }
        
        //action select task
        if (thisAction.equalsIgnoreCase(ACT_SELECT_TASK)) {
        	// The bean is cleared before a page is chosen. An unknown or missing task leaves
        	// nextPage null, so the page stays the same. The request then continues through
        	// checkChars and reaches the reload at the end.
        	beanUpdate.resetSlotUpdate(portletRequest, portletSession);
            String task = portletRequest.getParameter(TASK);
            if(task!=null){
                if(task.equals(TASK_ADD_SEG)) nextPage = JSP_ADD_SEG;
                if(task.equals(TASK_ADD_SLOT)) nextPage = JSP_ADD_SLOT;
                if(task.equals(TASK_MANAGE_SEG)) nextPage = JSP_MANAGE_SEG;
                if(task.equals(TASK_MANAGE_NON_USER_SLOT)) nextPage = JSP_MANAGE_NON_USER_SLOT;
            }
        }
        
        // When validation fails, none of the create, update or delete calls run. The message set
        // by checkChars stays on the bean for the re-rendered page.
        if(checkChars(portletRequest)) {

            //action update
            if (thisAction.equalsIgnoreCase(ACT_UIDPW_UPDATE)) {
             	// Saving a credential takes two steps. A submission from the management page
             	// switches to the update form. A submission from the update form saves the
             	// credential and goes back. Both checks use the local lastPage, so the second
             	// check cannot fire in the same request as the first.
             	String lastPage = (String) portletSession.getAttribute("vault_next_page");
             	if(lastPage.equals(JSP_MANAGE_NON_USER_SLOT)) {
             		portletSession.setAttribute("vault_next_page", JSP_UIDPW_UPDATE);
		         	beanUpdate.resetSlotUpdate(portletRequest, portletSession);
             	}
             	if(lastPage.equals(JSP_UIDPW_UPDATE)) {
	            	SlotManager slotMan = new SlotManager(portletRequest, portletSession);
	            	slotMan.setCredentialVaultService(cService);
	            	slotMan.updateCredential();
             		portletSession.setAttribute("vault_next_page", JSP_MANAGE_NON_USER_SLOT);
             	}
            }
        	
            //action add slot
            if (thisAction.equalsIgnoreCase(ACT_ADD_SLOT)) {
             	// A slot is created only when the form came from the first add-slot page. From any
             	// other page, nextPage stays null, the attribute is set to null, and doView then
             	// falls back to the task page.
             	String lastPage = (String) portletSession.getAttribute("vault_next_page");
             	if(lastPage.equalsIgnoreCase(JSP_ADD_SLOT)) {
            	//take descriptions set with locale from previous bean
             		Locale defLoc = (Locale) portletSession.getAttribute(PREFERRED_LOCALE);
		            String desc = portletRequest.getParameter(SLOT_DESCRIPTION);
		            try{
			           	((LocaleDescriptions) portletSession.getAttribute(LOCALE_DESC_BEAN)).setDescription(defLoc, desc);
			           } catch (Exception locE) {}
	
	            	SlotManager slotMan = new SlotManager(portletRequest, portletSession);
		            slotMan.createSlot();
		            // The descriptions are cleared after creation so the next slot starts without
		            // any.
		            beanUpdate.resetLocaleDescriptions(portletRequest, portletSession);
		            nextPage = JSP_SELECT;
             	}
             	
		        portletSession.setAttribute("vault_next_page", nextPage);
	            return;
            }
    		
    		//action add seg
            if (thisAction.equalsIgnoreCase(ACT_SEG_ADD)) {
            	// After the segment is created, the request falls through to the reload at the end
            	// and shows the task page.
            	SegmentManager manager = new SegmentManager(portletRequest, portletSession);
	            manager.createSegment();
		        nextPage = JSP_SELECT;
            }
            
    		//action del seg
            if (thisAction.equalsIgnoreCase(ACT_DEL_SEG)) {
            	// After deletion, the segment management page is shown again with the reloaded
            	// list.
            	SegmentManager manager = new SegmentManager(portletRequest, portletSession);
	            manager.deleteSegment();
		        nextPage = JSP_MANAGE_SEG;
            }
            
    		//action del slot
            if (thisAction.equalsIgnoreCase(ACT_MANAGE_NON_USER_SLOT_DELETE)) {
            	// After deletion, the slot management page is shown again with the reloaded list.
            	SlotManager slotMan = new SlotManager(portletRequest, portletSession);
            	slotMan.deleteSlot();
		        nextPage = JSP_MANAGE_NON_USER_SLOT;
            }
        }
        
        //action set locale desc
        if (thisAction.equalsIgnoreCase(ACT_SET_LOCALE_DESC)) {
        	// Two checks run one after the other. From the first add-slot page, the description is
        	// saved and page 2 is chosen. The session attribute is only written at the end of this
        	// branch, so the second check still sees the old page and does not fire in the same
        	// request.
        	if(((String) portletSession.getAttribute("vault_next_page")).equals(JSP_ADD_SLOT)) {
            	//take descriptions set with locale from previous bean
		            Locale defLoc = (Locale) portletSession.getAttribute(PREFERRED_LOCALE);
		            String desc = portletRequest.getParameter(SLOT_DESCRIPTION);
		            try{ 
			           	((LocaleDescriptions) portletSession.getAttribute(LOCALE_DESC_BEAN)).setDescription(defLoc, desc);
			        } catch (Exception locE) {}
			    	nextPage = JSP_ADD_SLOT_2;
        	}
			// From page 2, a chosen locale string is kept in the session and leads to page 3. With
			// no choice, page 2 is shown again. From any other page, nextPage stays null and the
			// next view falls back to the task page.
			if(((String) portletSession.getAttribute("vault_next_page")).equals(JSP_ADD_SLOT_2)) {
	             String langCountry = portletRequest.getParameter(SELECTED_LOCALE);
	             if(langCountry != null) {
	             	portletSession.setAttribute(SELECTED_LOCALE, langCountry);
	             	nextPage = JSP_ADD_SLOT_3;
	             }else{//none selected
                     nextPage = JSP_ADD_SLOT_2;
	             }
			}
	        portletSession.setAttribute("vault_next_page", nextPage);
	        return;
        }	    	
    	//action locale_descript (ADD DESC / NEXT)
		if (thisAction.equalsIgnoreCase(ACT_LOCALE_DESC)) {
			// Maps the stored locale string, for example "de_DE", to the entry in supportedLocales
			// whose toString matches it. If nothing matches, or the list is empty, the request
			// locale is used.
			String langCountry = (String) portletSession.getAttribute(SELECTED_LOCALE);
			String description = portletRequest.getParameter(SLOT_DESCRIPTION);

			//find the selected locale among the supported ones, else use the request locale
			Locale selectedLocale = null;
			Locale currLoc;

			for(int i = 0; i < supportedLocales.size(); i++) {
				currLoc = (Locale) supportedLocales.get(i);
				if(currLoc.toString().equals(langCountry)) {
					selectedLocale = currLoc;
					break;
				}
			}
			if(selectedLocale == null) {
				selectedLocale = portletRequest.getLocale();
			}
		
			//set the description with given Locale
			 try {
			 	((LocaleDescriptions) portletSession.getAttribute(LOCALE_DESC_BEAN)).setDescription(selectedLocale, description);
			 } catch (Exception actlocdesc) {}
	         // After a description is added, page 2 is shown again so the user can add more
	         // locales.
	         nextPage = JSP_ADD_SLOT_2;
		}
    	
    	//action change vault
        if (thisAction.equalsIgnoreCase(ACT_CHG_VAULT)) {
            // The bean is cleared, then slots, segments and resources are loaded for the vault now
            // selected. The branch returns without changing the page and without calling update,
            // so the vault list itself is not reloaded here.
            VaultBean vBean = (VaultBean) portletSession.getAttribute(BEAN);
            vBean.reset();
            portletSession.setAttribute(BEAN, vBean);
            //do slots
            SlotManager slotMan = new SlotManager(portletRequest, portletSession);
            slotMan.setSlots();
            //do segments
            SegmentManager segMan = new SegmentManager(portletRequest, portletSession);
            segMan.setSegments();
        	//do slot selection bean
    		VaultManager vaultMan = new VaultManager(portletRequest, portletSession);
    		vaultMan.setResources();
    		return;
    		}
        // A null nextPage leaves the current page unchanged. The reload runs on every path that
        // gets this far.
        if (null != nextPage) portletSession.setAttribute("vault_next_page", nextPage);
        beanUpdate.update(portletRequest, portletSession);
    }

	/**
	 * checkChars() stores the submitted parameters in the vault bean and checks the slot,
	 * segment and resource names submitted by the user for the invalid pipe character.
	 *
	 * It also has to perform logic checks for each page to see if the user submitted form
	 * is a valid option. (ie: if they check "NEW" resource, they should have typed one too! etc.)
	 */
	private boolean checkChars(PortletRequest request) {
	    // On the first add-slot page, the description is saved under the preferred locale before
	    // any check runs, so it is kept even when validation fails.
	    String lastPage = (String) request.getSession().getAttribute("vault_next_page");
     	if(lastPage != null && lastPage.equals(JSP_ADD_SLOT)) {
        	//take descriptions set with locale from previous bean
     		Locale prefLocale = (Locale) request.getSession().getAttribute(PREFERRED_LOCALE);
		    String slotDescription = request.getParameter(SLOT_DESCRIPTION);
		    if (slotDescription == null) { slotDescription = ""; }
		    try{
			   	LocaleDescriptions localeDescriptions = (LocaleDescriptions) request.getSession().getAttribute(LOCALE_DESC_BEAN);
			   	localeDescriptions.setDescription(prefLocale, slotDescription);
			   } catch (Exception localeexcep) {}
    	}

    	// A pipe is rejected in names, which the code treats as not allowed in slot, segment or
    	// resource names.
    	String pipe = "|"; //not allowed in slot, segment or resource names
    	boolean returnBoole = true;
		VaultBean vBean = (VaultBean) request.getSession().getAttribute(BEAN);
    	Enumeration params = request.getParameterNames();
    	String param = null;
    	String value = null;
    	//check everything!
    	while (params.hasMoreElements()) {
    		param = (String) params.nextElement();
    		value = (request.getParameter(param)).trim();
    		vBean.setRequestParamAttribute(param, value);
    		if(param.equals(SLOT_NAME) || param.equals(SEG_NAME) || param.equals(RESOURCE)) {
    			if(value.indexOf(pipe) > -1) {
    				//pipe char found, in slot names, etc... not allowed
    				returnBoole = false;
	   				vBean.setMessage(MSG_INVALID_CHARACTERS);
					
					WpsException statusMsg = new WpsException(VaultMessages.MSG_INVALID_CHARACTERS_0);
					request.setAttribute(PORTLET_REQUEST_STATUS_MESSAGE, statusMsg);						

    			    return returnBoole;
    			} //eifs
    		} //eifs
    	} //ewhs

		// The blank-field check applies only to the first add-slot page. "new_or_existing" decides
		// which resource field counts. For example, "new" with an empty new_resource fails, and
		// any value other than "new" or "existing" also fails because selectedRes stays "".
		if(returnBoole && lastPage.equals(JSP_ADD_SLOT)) {
			//check for null / accidental submit of forms on slot addition
			String existRes = request.getParameter(EXISTING_RESOURCE);
			if(existRes == null) { existRes = ""; }
			existRes.trim();
			String newRes = request.getParameter(NEW_RESOURCE);
			if(newRes == null) { newRes = ""; }
			newRes.trim();
			String slotName = request.getParameter(SLOT_NAME);
			if(slotName == null) { slotName = ""; }
			slotName.trim();
			String segName = request.getParameter(SEG_NAME);
			if(segName == null) { segName = ""; }
			segName.trim();
			String newOrExist = request.getParameter("new_or_existing");
			newOrExist.trim();
			
			String selectedRes = "";
			
			if(newOrExist.equals("new")) { selectedRes = newRes; }
			if(newOrExist.equals("existing")) { selectedRes = existRes; }
			
			if(selectedRes.equals("") || slotName.equals("") || segName.equals("")) {
				//blank info given!
				returnBoole = false;
		    	vBean.setMessage(MSG_SLOT_FAIL_REMIND);
				
				WpsException statusMsg = new WpsException(VaultMessages.MSG_SLOT_FAIL_REMIND_0);
				request.setAttribute(PORTLET_REQUEST_STATUS_MESSAGE, statusMsg);				
				return returnBoole;
			}
		}
		
    	/* passwordchecks */
    	if(returnBoole && (lastPage.equals(JSP_ADD_SLOT) || lastPage.equals(JSP_UIDPW_UPDATE))) {
    		//this is set in slot add mode and uid pw mode, check whether password matches / is equal
    		//if sharing is set to yes (ie. shared)
    		
        	String shared = request.getParameter(SHARED);
        	if(shared == null) { shared = ""; }
        	shared.trim();

        	String userID = request.getParameter(SHARED_USER_ID);
        	if(userID == null) { userID = ""; }
        	userID.trim();

        	String password = request.getParameter(SHARED_PASSWORD);
        	if(password == null) { password = ""; }
        	password.trim();
        	
        	String confirmPassword = request.getParameter(CONFIRM_PASSWORD);
        	if(confirmPassword == null) { confirmPassword = ""; }
        	confirmPassword.trim();
        	
        	if(!password.equals(confirmPassword)) {
        		//passwords mismatch
        		returnBoole = false;
		    	vBean.setMessage(MSG_PW_DONT_MATCH);
				
				WpsException statusMsg = new WpsException(VaultMessages.MSG_PW_DONT_MATCH_0);
				request.setAttribute(PORTLET_REQUEST_STATUS_MESSAGE, statusMsg);							
		    	return returnBoole;
        	}
        	
        	if(shared.equals(SHARED_TRUE)) {
        		if(userID.equals("") || password.equals("") || !password.equals(confirmPassword)) {
	        		returnBoole = false;
			    	vBean.setMessage(MSG_UIDPW);
					
					WpsException statusMsg = new WpsException(VaultMessages.MSG_UIDPW_0);
					request.setAttribute(PORTLET_REQUEST_STATUS_MESSAGE, statusMsg);					
			    	return returnBoole;
        		}
        	}
    	} //eifs
    	// True only when every check for the current page has passed.
    	return returnBoole;
    }
    
 	/* either returns blank or returns the user ID stored in the slot's credential;
    * also returns blank if none exists */
    public static String getSysCredUID(String slotName, PortletRequest request, CredentialVaultService service) {
    	String userID = "";
    	try {
    		UserPasswordPassiveCredential cred = (UserPasswordPassiveCredential) 
   		  	service.getCredential(slotName, "UserPasswordPassive", new Hashtable(), request);
    		userID = cred.getUserId();
 	   	} catch (Exception e) { userID = ""; }
  	  	return userID;
    }

 	/* either returns blank or returns the password stored in the slot's credential;
    * also returns blank if none exists */
    public static String getSysCredPW(String slotName, PortletRequest request, CredentialVaultService service) {
    	String password = "";
    	try {
    		UserPasswordPassiveCredential cred = (UserPasswordPassiveCredential)
   		  	service.getCredential(slotName, "UserPasswordPassive", new Hashtable(), request);
    		// The password comes back as a char array and is copied into a new String. Any
    		// exception yields "".
    		password = new String(cred.getPassword());
 	   	} catch (Exception e) { password = ""; }
  	  	return password;
    }
	
	/**
	 * Writes only when a logger exists and level 111 is enabled.
	 */
	private void logString(String s) {
        if(logger != null && logger.isLogging(111)) {
			logger.text(111, "VAULT", s);
		}
	}
	
 	/**
 	 * Logs every request parameter with both password fields masked. The loop runs only when level
 	 * 111 is enabled.
 	 */
 	private void logRequestParameters(PortletRequest portletRequest) {
        if(logger != null && logger.isLogging(111)) {
        	Enumeration paramNames = portletRequest.getParameterNames();
        	String param, value;
        	while(paramNames.hasMoreElements()) {
        		param = (String) paramNames.nextElement();
        		value = portletRequest.getParameter(param);
        		//never write passwords to the log
        		if (SHARED_PASSWORD.equals(param) || CONFIRM_PASSWORD.equals(param)) {
        			value = "****";
        		}
                logString(" :: VaultPortlet :: request params :: [" + param + "]=[" + value + "] ");
        	}
 		}
	}

    /**
     * Reloads vaults, resources, segments and slots in that order. The two reset methods read the
     * beans from the session and call reset on them, so those beans must already be there.
     */
    private class BeanUpdate {
        public BeanUpdate() { }

        public void update(PortletRequest portletRequest, PortletSession portletSession) {
            SegmentManager segMan = new SegmentManager(portletRequest, portletSession);
            VaultManager vaultMan = new VaultManager(portletRequest, portletSession);
            vaultMan.setVaults();
    		vaultMan.setResources();
            segMan.setSegments();
            SlotManager slotMan = new SlotManager(portletRequest, portletSession);
            slotMan.setSlots();
        }

        /**
         * Clears the form values and messages held by the session bean, then stores it back.
         */
        public void resetSlotUpdate(PortletRequest request, PortletSession session) {
            VaultBean vBean = (VaultBean) session.getAttribute(BEAN);
            vBean.reset();
            session.setAttribute(BEAN, vBean);
        }

        /**
         * Relies on doView having stored a LocaleDescriptions bean in this session.
         */
        public void resetLocaleDescriptions(PortletRequest request, PortletSession session) {
            LocaleDescriptions lDesc = (LocaleDescriptions) session.getAttribute(LOCALE_DESC_BEAN);
            lDesc.reset();
            session.setAttribute(LOCALE_DESC_BEAN, lDesc);
        }
    }

}
