package com.ibm.wps.portlets.publish;

import com.ibm.wps.command.language.LanguageDescriptorStub;
import com.ibm.wps.command.language.QueryLanguageDescriptorCommand;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.portletservice.credentialvault.CredentialVaultService;
import com.ibm.wps.puma.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.service.PortletServiceException;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;

/**
 * Portlet that publishes portlet definitions of the portal as services in UDDI registries,
 * unpublishes them again, manages the businesses in those registries, sets registry
 * credentials and integrates published services as proxy portlets.
 */
public class PublishPortlet extends PortletAdapter implements ActionListener {
    private static final String COPYRIGHT="Licensed Materials - Property of Example Corp., " +
										"0000-X00, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

	protected PortletLog log = null;
	CredentialVaultService vaultService = null;

	public void init(PortletConfig config) throws UnavailableException {
		super.init(config);
		
		log = this.getPortletLog();
		try {
			vaultService = (CredentialVaultService) config.getContext().getService(CredentialVaultService.class);
		}
		catch (PortletServiceUnavailableException psue) {
			// Any failure to get the credential vault service makes the portlet unavailable
			// instead of running without it.
			throw new UnavailableException(psue.getMessage());
		}
		catch (PortletServiceNotFoundException psnfe) {
			throw new UnavailableException(psnfe.getMessage());
		}
		catch (PortletServiceException pse) {
			throw new UnavailableException(pse.getMessage());
		}
	}

	/** 
	 * render the view for this portlet.
	 */
	public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        debug("PublishPortlet, entering doView()");
		
		response.getWriter();
		PortletContext context = getPortletConfig().getContext();
		
		PortletSession session = request.getPortletSession();

        request.getData();

		// get the referenced publishing bean, or create it if it does not yet exist.
		PublishBean pubBean = (PublishBean)session.getAttribute("publishBean");
		// One publishing bean per session, created on the first view and reused afterwards.
		if (pubBean == null) {
			// create a new publishing bean instance
			pubBean = new PublishBean(log);
            debug("PublishPortlet, create a new bean");
			// put the bean in session
			session.setAttribute("publishBean", pubBean);
		}
		
		// get the referenced registry bean, or create it if it does not yet exist.
		RegistryBean registryBean = (RegistryBean)session.getAttribute("registryBean");
		if (registryBean == null) {
			// create a new registry bean instance
			debug("PublishPortlet, create a new registry bean");
			// The registry bean is created and initialised only once per session here. Task
			// selection initialises it again later.
			registryBean = new RegistryBean();
			registryBean.setPortletContext(context);
			registryBean.setVaultService(vaultService);
			// put the registry bean in session
			session.setAttribute("registryBean", registryBean);
			// initialise registry beans
			registryBean.initialiseRegistries(request, session);
		}
		
		// check here to see if any registry beans have been configured for this portlet instance
		if (registryBean.getRegistries().size() == 0) {
			Util.message(request, 2, "message.configureRegistriesUsingManageWebServices");
		}
		
		// define the next page to be included in the portlet view 
		// (or use the task selection page in the event that no other has yet to be defined by a user action)
		String targetPage = "/WEB-INF/jsp/selectTask.jsp";
		// The task selection page is the default until an action stores a target page.
		String tempTargetPage = (String)session.getAttribute("targetPage");
		// A stored page that fails isPortletPage is ignored and the task selection page is shown
		// instead.
		if (tempTargetPage != null && isPortletPage(tempTargetPage)) {
			targetPage = tempTargetPage;
		}
		// include the target page
		context.include(targetPage, request, response);
		
		// if any message(s) needed to be displayed, do that
		context.include("/WEB-INF/jsp/message.jsp", request, response);
	}

	public void actionPerformed(ActionEvent event) throws PortletException {
		
		PortletAction _action = event.getAction();
		
		// Actions of other types are ignored.
		if (!(_action instanceof DefaultPortletAction)) {
			return;
		}
		
		DefaultPortletAction action = (DefaultPortletAction)_action;
		
		PortletRequest request = event.getRequest();
		
		PortletSession session = request.getPortletSession();

        debug("PublishPortlet: Action called");
		
		// now process action fields for the submitted page 
		if ( action.getName().equals("selectTask") ) {
			// An unknown action name changes nothing, and the current target page is shown again.
			processSelectTaskAction(action, request, session);
		} else if ( action.getName().equals("publishPortlets") ) {
			processPublishPortletsAction(action, request, session);
        } else if ( action.getName().equals("unpublishPortlets") ) {
			processUnpublishPortletsAction(action, request, session);
		} else if ( action.getName().equals("integratePortlets") ) {
			processIntegratePortletsAction(action, request, session);
		} else if ( action.getName().equals("webserviceAuthentication") ) {
			processWebserviceAuthenticationAction(action, request, session);
		} else if ( action.getName().equals("getPortlets") ) {
			processGetPortletsAction(action, request, session);
		} else if ( action.getName().equals("editPortlet") ) {
			processEditPortletAction(action, request, session);
		} else if ( action.getName().equals("setAuthentication") ) {
			processSetAuthenticationAction(action, request, session);
		} else if ( action.getName().equals("manageBusiness") ) {
			processManageBusinessAction(action, request, session);
		} else if ( action.getName().equals("addBusiness") ) {
			processAddBusinessAction(action, request, session);
		} else if ( action.getName().equals("SelectLocale") ) {
			processSelectLocaleAction(action, request, session);
		}
	}

	private void processSelectTaskAction (DefaultPortletAction action, 
					PortletRequest request, 
					PortletSession session) {
        debug("PublishPortlet: Processing select task actions");
		// get the next page button reference
		String button = (String)Util.getActionParamValue(action, "nextPageButton");
		if (button != null) {
			// have the next page button
            debug("PublishPortlet: Task Selected " + button);
			// get references to the portlet's registry and publish bean instances stored in the session
			RegistryBean registryBean = (RegistryBean)session.getAttribute("registryBean");
			PublishBean publishBean = (PublishBean)session.getAttribute("publishBean");
			// if the next page is the integration page, reset the integration registries	
			if (button.equals("/WEB-INF/jsp/integratePortlets.jsp")) {
				registryBean.initialiseRegistries(request, session);
			}
			else {
				registryBean.initialisePublishRegistries(request, session);
			}
			// set the selected row values in the selected bean to "none selected" value (-1)
			publishBean.setInstallRegistry(-1);
			// Every task starts with no registry selected in any of its pages.
			publishBean.setManageRegistry(-1);
			publishBean.setSelectedRegistry(-1);
			publishBean.setUnpublishRegistry(-1);
			// set this as the next page to view
			session.setAttribute("targetPage",button);
		}
	}
	
	private void processPublishPortletsAction (DefaultPortletAction action, 
					PortletRequest request, 
					PortletSession session) {
        debug("PublishPortlet: Processing publish portlet action");
		
		// get the submitted button reference for the current (publishing portlet selection) page
		String _currentAction = request.getParameter("currentAction");
		if (_currentAction != null) {
			
			// process the citic set params of this page
			PublishBean publishBean = (PublishBean)session.getAttribute("publishBean");
			RegistryBean registryBean = (RegistryBean)session.getAttribute("registryBean");
			
			String _businessType = request.getParameter("businessType");
			
			if (_businessType != null && !_businessType.equals("")) {
				// Integer.parseInt throws NumberFormatException on non-numeric input. Type 1 means
				// a new business and type 0 an existing one, and other values store the type but
				// select no business.
				int businessType = Integer.parseInt(_businessType);
				publishBean.setPublishBusinessType(businessType);
				// 1 = new business, 0 = existing business
				if (businessType == 1) {
					String _newBusiness = request.getParameter("newBusiness");
					if (_newBusiness != null) {
						publishBean.setSelectedBiz(_newBusiness);
					}
				}
				else if (businessType == 0) {
					String _oldBusiness = request.getParameter("oldBusiness");
					if (_oldBusiness != null) {
						publishBean.setSelectedBiz(_oldBusiness);
					}
				}
			}
			
			String _registry = request.getParameter("registry");
			
			// -1 stands for "no registry selected" and is stored even when the parameter is
			// absent, clearing an earlier choice.
			int regIndex = -1;
			
			if (_registry != null && !_registry.equals("")) {
				regIndex = Integer.parseInt(_registry);
			}
	
			publishBean.setSelectedRegistry(regIndex);
			
			// can now perform the required operation...
			int currentAction = Integer.parseInt(_currentAction);
			// Codes the page can send: 0 publish, 1 done, 2 edit a row, 3 get portlets, 4 refresh.
			// Any other code changes nothing but the stored selections.
			switch(currentAction) {				
				case 0:
					debug("PublishPortlet: Publish clicked");
					
					// first make sure we have a registry selected
					if (publishBean.getSelectedRegistry() > -1) {
						// get the selected registry
						RegistryBean registry = (RegistryBean)registryBean.getRegistries().get(publishBean.getSelectedRegistry());
						
						// the inquiry url is being used to identify a UDDI registry.  Uggly, but we need something...
						String currentBizKey = "";
						
						if (publishBean.getPublishBusinessType() == 1) {
							// make sure we have a valid name
							if (publishBean.getSelectedBiz() == null || publishBean.getSelectedBiz().equals("")) {
								Util.message(request, 0, "message.enterTheNameOfNewBusiness");
								return;
							}
							boolean exists = false;
							MiniBusinessStub tempBiz = null;
							for (int i = 0; i < publishBean.getBizList().size(); i++) {
								tempBiz = (MiniBusinessStub) publishBean.getBizList().get(i);
								// Names are compared exactly with equals. A name that matches a
								// business in the cached list reuses its key instead of creating a
								// second business with the same name.
								if (tempBiz.getNameString().equals(publishBean.getSelectedBiz())) {
									exists = true;
									// get biz key and bail out
									currentBizKey = tempBiz.getBusinessKey();
									break;
								}
							}
							if (!exists) {
								currentBizKey = Util.createNewBusiness(registry, publishBean.getSelectedBiz(), request, log);
								// The list is refreshed so the newly created business appears in
								// later selections.
								publishBean.refreshBizList(publishBean.getSelectedRegistry(), registry, request);
							}
						}
						else {
							currentBizKey = Util.getBizKeyFor(registry.getInquiryURL(), publishBean.getSelectedBiz(), request, log);
						}
						
						MiniPortletDescriptor mpd;
						
						// loop through portlets to be published, adding BizKey and calling publish on each
						for (int mpdIndex = 0; mpdIndex < publishBean.getPortletsToPublish().size(); mpdIndex++) {
							mpd = (MiniPortletDescriptor)publishBean.getPortletsToPublish().get(mpdIndex);
							// Every selected portlet is published under the same business key.
							mpd.bizKey = currentBizKey;
							Util.publish(mpd, registry, request, log);
						}
					}
					// set the page to display back again to the task selection page and exit
					session.setAttribute("targetPage","/WEB-INF/jsp/selectTask.jsp");
					return;
									
				case 1:
					// user clicked done
					session.setAttribute("targetPage","/WEB-INF/jsp/selectTask.jsp");
					debug("PublishPortlet: Done clicked");
					return;
					
				case 2:
					// user clicked edit this row (of portlets to be published)
					debug("PublishPortlet: Edit name and description clicked");
					String pId = request.getParameter("portletList");
					if (pId != null && !pId.equals("")) {
						int index = publishBean.getPortletIndexFromList(pId);
						if (index > -1) {
							publishBean.setPortletToEdit(index);
						}
						else {
							Util.message(request, 0, "message.canNotFindPortlet");
							return;
						}
						MiniPortletDescriptor mpd = (MiniPortletDescriptor)publishBean.getPortletsToPublish().get(index);
						
						// define as the next page to view	
						session.setAttribute("callingPage", "/WEB-INF/jsp/publishPortlets.jsp");
						
						// A negative locale index means none has been chosen yet, so the default
						// locale's index is used.
						if (publishBean.getLocale() < 0) {
							publishBean.setLocale(mpd.getLocaleInfoIndex(mpd.defaultLocale));
						}
				
						// A locale choice is offered only when there is more than one locale.
						// Otherwise the single entry is edited directly.
						if (mpd.getNumberOfLocales() > 1) {
							session.setAttribute("targetPage","/WEB-INF/jsp/selectLocale.jsp");
						}
						else {
							session.setAttribute("targetPage", "/WEB-INF/jsp/editPortlet.jsp");
						}
					}
					else {
						// no portlet selected
						Util.message(request, 0, "message.noPortletSelected");
						session.setAttribute("targetPage","/WEB-INF/jsp/publishPortlets.jsp");
					}
					return;
					
				case 3:
					// user clicked get portlets (to be published)
					debug("PublishPortlet: Get portlets clicked");
					
					ArrayList currentKeys = new ArrayList();
					ArrayList currentNames = new ArrayList();
					
					for (int i = 0; i < publishBean.getPortletsToPublish().size(); i++) {
						MiniPortletDescriptor mpd = (MiniPortletDescriptor)publishBean.getPortletsToPublish().get(i);
						currentKeys.add(mpd.pId);
						currentNames.add(mpd.pName);
					}
					
					// The current selection is passed to the browse page so it can show what is
					// already chosen.
					request.setAttribute("pp_objectkeys", currentKeys);
					request.setAttribute("pp_objectnames", currentNames);
					
					session.setAttribute("targetPage", "/WEB-INF/jsp/getPortlets.jsp");
					session.setAttribute("callingPage", "/WEB-INF/jsp/publishPortlets.jsp");
					return;
					
				case 4:
					// user clicked the refresh button
					debug("PublishPortlet: refresh clicked");
					// The index is range-checked here because it comes straight from the request.
					if (regIndex > -1 && regIndex < registryBean.getRegistries().size()) {
						publishBean.refreshBizList(regIndex, (RegistryBean)registryBean.getRegistries().get(regIndex), request);
					}
					return;
			}
		}
	}
	
	private void processGetPortletsAction (DefaultPortletAction action,
					PortletRequest request, 
					PortletSession session) {
					
	log = this.getPortletLog();	
        debug("PublishPortlet: Processing get portlets action");
	
		// get the submitted button reference for the current ("get portlets" browser) page
		String _currentAction = request.getParameter("currentAction");
	
		if (_currentAction != null) {
			int currentAction = Integer.parseInt(_currentAction);
			switch (currentAction) {
				case 0:
					debug("PublishPortlet: Ok clicked");
					
					PublishBean publishBean = (PublishBean)session.getAttribute("publishBean");
					
					String keyList = request.getParameter("pp_formobjectkeys");
					String nameList = request.getParameter("pp_formobjectnames");
					
					ArrayList newList = new ArrayList();
					
					if (keyList != null && nameList != null 
							&& keyList.trim().length() > 0 
							&& nameList.trim().length() > 0) {
						// Both lists use the character \001 as separator, and keys and names pair
						// up by position. StringTokenizer drops empty entries, so both lists must
						// have the same number of non-empty entries or the pairing shifts.
						StringTokenizer st1 = new StringTokenizer (keyList, "\001");
						StringTokenizer st2 = new StringTokenizer (nameList, "\001");
						MiniPortletDescriptor mpd;
						String key, name;
						while (st1.hasMoreTokens()) {
							key = st1.nextToken();
							name = st2.nextToken();
							// if the identifier is dealing with a portlet 
							// already identified for publishing, add its
							// minidesc to the list
							int index = publishBean.getPortletIndexFromList(key);
							// Portlets already in the publish list are reused as they are, so
							// edits made to them earlier survive. Portlets missing from the
							// submitted keys are dropped, because the whole list is replaced
							// below.
							if (index > -1) {
								newList.add((MiniPortletDescriptor)publishBean.getPortletsToPublish().get(index));
							}
							// otherwise create and add a new minidesc
							else {
								mpd = new MiniPortletDescriptor(key,name);
								// attempt to get a portlet descriptor from this portlet name
								try {
									PortletDescriptor pd = 
												Util.getPortletDescriptorFor(mpd.pId, log);
									// Locale details are filled in only for concrete descriptors.
									// Other portlets are still added, with just the key and name.
									if (pd != null) {
										// portlet definition exists
										Locale defaultLocale = pd.getDefaultLocale();
										mpd.pDesc = pd.getDescription(defaultLocale);
										mpd.pTitle = pd.getTitle(defaultLocale);
										mpd.pShortTitle = pd.getShortTitle(defaultLocale);
										mpd.pKeywords = pd.getKeywords(defaultLocale);
										mpd.defaultLocale = defaultLocale;
								
										boolean defaultLocaleFound = false;
										Locale currentLocale;
										Enumeration locales = Collections.enumeration(pd.getLocales());
										while (locales.hasMoreElements()) {
											currentLocale = (Locale)locales.nextElement();
											String localeTitle = "";
											
											try {
												List list = null;
												QueryLanguageDescriptorCommand langCmd = new QueryLanguageDescriptorCommand();
											
												langCmd.setLocale(currentLocale);
												langCmd.execute();
												
												list = langCmd.getLanguageDescriptorList();
				
												Iterator iterator = list.iterator();
												if (iterator.hasNext()) {
													LanguageDescriptorStub langStub = (LanguageDescriptorStub)iterator.next();
											
													// The locale's title is taken in the viewer's
													// request locale, not in the locale being described.
													localeTitle = langStub.getTitle(request.getLocale());
											
													if(log.isDebugEnabled())
														log.debug("PublishPortlet language localeTitle  = " + localeTitle);	
												}
												else {
													// languageDescriptor not found - use locale's displayname
													log.debug("PublishPortlet localeTitle set to default - languageDescriptor not found");
													localeTitle = currentLocale.getDisplayName();
												}
											}
											catch (Exception e2) {
												// If the query fails, localeTitle stays "" and the
												// locale is still recorded.
												log.error("PublisPortlet.processGetPortletsAction: QueryLanguageDescriptorCommandFailed!!!!!!!!!", e2);
												log.error("Message = " + e2.getMessage());
										
											}
									
											mpd.addLocaleInfo(
														currentLocale, 
														pd.getPortletName(), 
														pd.getDescription(currentLocale), 
														pd.getTitle(currentLocale),  
														pd.getShortTitle(currentLocale), 
														pd.getKeywords(currentLocale), 
														localeTitle
													);
											if (currentLocale.equals(defaultLocale)) {
												defaultLocaleFound = true;
											}
										}
										// Makes sure the default locale is always among the locale
										// entries, so the lookup by defaultLocale in the edit step
										// can find it. Its title falls back to the locale's
										// display name.
										if (!defaultLocaleFound) {
											// didn't find this in the list - add default locale info
											mpd.addLocaleInfo(
												defaultLocale, 
												mpd.pName, 
												mpd.pDesc, 
												mpd.pTitle, 
												mpd.pShortTitle, 
												mpd.pKeywords, 
												defaultLocale.getDisplayName()
											);
										}
									}
								}
								catch (NullPointerException npe) {
								}
								catch (Exception e) {
									// the portlet is still added, without its locale details
								}
								newList.add(mpd);
							}
						}
					}
					publishBean.setPortletsToPublish(newList);
					
					// define as the next page to view	
					session.setAttribute("targetPage", "/WEB-INF/jsp/publishPortlets.jsp");
					// cancel the "callback" page
					session.removeAttribute("callingPage");
					return;
					
				case 1:
					// user clicked cancel
					debug("PublishPortlet: Cancel clicked");
					// define as the next page to view	
					session.setAttribute("targetPage", "/WEB-INF/jsp/publishPortlets.jsp");
					// cancel the "callback" page
					session.removeAttribute("callingPage");
					return;
					
				case 2:
					// user clicked search
					debug("PublishPortlet: Search clicked");
					
					List results = null;  // results from getAvailablePortlets
					String filterString = null; // for nameContains search
					String searchType = request.getParameter("pp_searchtype");
					String searchSubType = request.getParameter("pp_searchsubtype");
					
					// default to a name search when no radio button has been chosen yet
					if (searchType == null) {
						// With no search type chosen yet, the search defaults to "name contains".
						// The sub type is defaulted only in that case.
						searchType = "1";
						if (searchSubType == null) {
							searchSubType = "1";
						}
					}

					RunData runData = RunData.from(request);
					User aUser = runData.getUser();
							
					try {
						// Type "0" lists all portlets. Otherwise sub type "1" filters by name and
						// "2" by date.
						if (searchType.trim().equals("0")) {
							// user selected "all portlets"
							results = PortletFilterUtil.getAllAvailablePortlets(aUser, request, null,null);
						}
						else {
							// user selected search by...
							if (searchSubType.trim().equals("1")) {
								// user selected name contains
								filterString = request.getParameter("pp_namecontains");
								if (filterString == null) {
									filterString = "";
								}
								results = PortletFilterUtil.getAllAvailablePortlets(aUser, request, null, filterString);
								request.setAttribute("pp_namecontains", filterString);
							}
							else if (searchSubType.trim().equals("2")) {
								// get the search-by date stuff
								String year = request.getParameter("pp_searchyear");
								String month = request.getParameter("pp_searchmonth");
								String day = request.getParameter("pp_searchday");
								request.setAttribute("pp_searchyear", year);
								request.setAttribute("pp_searchmonth", month);
								request.setAttribute("pp_searchday", day);
								// The date fields are echoed back as request attributes so the
								// page can redisplay what was entered.
								Date adate = new Date(); 
								if (year != null && month != null && day != null 
								&& year.trim().length()>0 
								&& month.trim().length()>0 
								&& day.trim().length()>0) {
									try {
										// java.util.Date takes the year minus 1900 and a
										// zero-based month. A year Y is passed as Y-1900, and
										// month 12 is passed as 11. Input that does not parse
										// leaves adate at the current time.
										adate = new Date(Integer.parseInt(year)-1900, Integer.parseInt(month)-1, Integer.parseInt(day));
									}
									catch (Exception dateex) {
										// failed to create date, e.g. user entered Blah!
									}
								}
								results = PortletFilterUtil.getAllAvailablePortlets(aUser, request, adate, null);
							}
						}
					}
					catch (Exception ex) {
						// failed to retrieve results
					}
					
					// Results stay null if the search failed or no search branch matched.
					request.setAttribute("pp_searchlist", results);
					
					keyList = request.getParameter("pp_formobjectkeys");
					nameList = request.getParameter("pp_formobjectnames");
					
					ArrayList currentKeys = new ArrayList();
					ArrayList currentNames = new ArrayList();
					
					// retrieve the set of objects already chosen
					if (keyList != null && nameList != null 
							&& keyList.trim().length() > 0 
							&& nameList.trim().length() > 0) {
						
						try {
							// Keys and names are split separately here, so the two lists may
							// differ in length.
							StringTokenizer st = new StringTokenizer (keyList, "\001");
							
							while (st.hasMoreTokens()) {
								currentKeys.add(st.nextToken());
							}
							st = new StringTokenizer (nameList, "\001");
							
							while (st.hasMoreTokens()) {
								currentNames.add(st.nextToken());
							}
						}
						catch (Exception parseExc) {
						}
					}
					
					request.setAttribute("pp_objectkeys", currentKeys);
					request.setAttribute("pp_objectnames", currentNames);
					
					// leave the jsp int its current state
					return;
			}
		}
		// get the next page button reference
		String button = (String)Util.getActionParamValue(action, "nextPageButton");
		// Reached when there is no currentAction, or its code matched no case.
		if (button != null) {
			// have the next page button
            debug("PublishPortlet: Next page " + button);
			// set this as the next page to view	
			session.setAttribute("targetPage",button);
			// cancel the "callback" page
			session.removeAttribute("callingPage");
			return;
		}
	}
	

	private void processEditPortletAction (DefaultPortletAction action, 
					PortletRequest request, 
					PortletSession session) {
        debug("PublishPortlet: Processing edit portlet action");
		
		// get the submitted button reference for the current (editing portlet details) page
		String _currentAction = request.getParameter("currentAction");
		
		if (_currentAction != null) {
			int currentAction = Integer.parseInt(_currentAction);
			switch (currentAction) {
				
				
				case 0:
					debug("PublishPortlet: Ok clicked");
					
					PublishBean publishBean = (PublishBean)session.getAttribute("publishBean");
	
					String name = request.getParameter("name");
					String desc = request.getParameter("description");
					String title = request.getParameter("title");
					String shortTitle = request.getParameter("shortTitle");
					String keywords = request.getParameter("keywords");
					
					MiniPortletDescriptor mpd = (MiniPortletDescriptor)publishBean.getPortletsToPublish().get(publishBean.getPortletToEdit());
					
					// publishBean.getLocale() is an index into this portlet's locale entries,
					// chosen on the select locale page or defaulted in the publish action.
					LocaleInfo localeInfo = mpd.getLocaleInfo(publishBean.getLocale());
					
					// if current info is default here, copy in this info
					if (localeInfo.getLocale().equals(mpd.defaultLocale)) {
						if (name != null) {
							mpd.pName = name;
						}
						// Editing the default locale also updates the top-level fields, so they
						// stay equal to the default locale entry. A missing name keeps the old
						// one, but the other fields take the submitted value even when it is null.
						mpd.pDesc = desc;
						mpd.pTitle = title;
						mpd.pShortTitle = shortTitle;
						mpd.pKeywords = keywords;
					}
					
					if (name != null) {
						localeInfo.setName(name);
					}
					localeInfo.setDescription(desc);
					localeInfo.setTitle(title);
					localeInfo.setShortTitle(shortTitle);
					localeInfo.setKeywords(keywords);
					
					break;
					
				case 1:
					// user clicked cancel
					debug("PublishPortlet: Cancel clicked");
					break;
			}
			// define as the next page to view	
			String callingPage = (String)session.getAttribute("callingPage");
			
			// check for grandparent
			String gpPage = (String)session.getAttribute("grandParentPage");
			
			// set target to parent
			session.setAttribute("targetPage",callingPage);
			
			// cancel or set grandparent
			if (gpPage != null) {
				// Pops one level of the page stack. For example, publishPortlets leads to
				// selectLocale, which leads to editPortlet, with grandParentPage set to
				// publishPortlets and callingPage set to selectLocale. Leaving the edit page shows
				// selectLocale, and publishPortlets becomes the new callingPage.
				session.setAttribute("callingPage", gpPage);
				session.removeAttribute("grandParentPage");
			}
			else {
				session.removeAttribute("callingPage");
			}
		}
		// get the next page button reference
		String button = (String)Util.getActionParamValue(action, "nextPageButton");
		if (button != null) {
			// have the next page button
            debug("PublishPortlet: Next page " + button);
			// set this as the next page to view	
			session.setAttribute("targetPage",button);
			// cancel the "callback" page
			session.removeAttribute("callingPage");
			return;
		}
	}
	
	private void processSelectLocaleAction (DefaultPortletAction action, 
					PortletRequest request, 
					PortletSession session) {
                    	
        debug("PublishPortlet: Processing select locale action");
		
		// get the submitted button reference for the current (selecting portlet version) page
		String _currentAction = request.getParameter("currentAction");
		
		if (_currentAction != null) {
			int currentAction = Integer.parseInt(_currentAction);
				
			PublishBean publishBean = (PublishBean)session.getAttribute("publishBean");
	
			MiniPortletDescriptor mpd = (MiniPortletDescriptor)publishBean.getPortletsToPublish().get(publishBean.getPortletToEdit());
	
			// The name is overwritten on every action on this page, Done included, so the page
			// must always submit "name".
			mpd.pName = request.getParameter("name");
			
			switch (currentAction) {
				
				
				case 0:
					// user clicked done
					debug("PublishPortlet: Done clicked");
					// define the page to view
					session.setAttribute("targetPage","/WEB-INF/jsp/publishPortlets.jsp");
					// cancel the "callback" page
					session.removeAttribute("callingPage");
					session.removeAttribute("grandParentPage");
					return;
					
				case 1:
					// user clicked edit name and description
					debug("PublishPortlet: Edit clicked");
					String _locale = request.getParameter("locale");
					if (_locale != null && !_locale.equals("")) {
						publishBean.setLocale(Integer.parseInt(_locale));
					}
					if (publishBean.getLocale() < 0) {
						Util.message(request, 0, "message.selectLocale");
						return;
					}
					// define as the next page to view	
					session.setAttribute("grandParentPage", "/WEB-INF/jsp/publishPortlets.jsp");
					// Builds a two-level return path, so the edit page returns to the locale
					// selection, and that page then returns to the publish page.
					session.setAttribute("callingPage", "/WEB-INF/jsp/selectLocale.jsp");
					session.setAttribute("targetPage", "/WEB-INF/jsp/editPortlet.jsp");
					return;
			}
		}
		// get the next page button reference
		String button = (String)Util.getActionParamValue(action, "nextPageButton");
		if (button != null) {
			// have the next page button
            debug("PublishPortlet: Next page " + button);
			// set this as the next page to view	
			session.setAttribute("targetPage",button);
			// cancel the "callback" page
			session.removeAttribute("callingPage");
			return;
		}
	}
	
	private void processUnpublishPortletsAction (DefaultPortletAction action, 
					PortletRequest request, 
					PortletSession session) {
        debug("PublishPortlet: Processing unpublish portlets action");
		
		// get the submitted button reference for the current (selecting portlets for unpublishing) page
		String _currentAction = request.getParameter("currentAction");
		
		if (_currentAction != null) {
			int currentAction = Integer.parseInt(_currentAction);
			PublishBean publishBean = (PublishBean)session.getAttribute("publishBean");
			RegistryBean registryBean = (RegistryBean)session.getAttribute("registryBean");
			
			// Option 1 lists a single registry and is the default when the parameter is absent.
			int listOption = 1;
			String _listOption = request.getParameter("listOption");
			if (_listOption != null && !_listOption.equals("")) {
				listOption = Integer.parseInt(_listOption);
			}
			
			publishBean.setUnpublishListOption(listOption);
			
			// 1 = list of a single registry
			if (listOption == 1) {
				String _registry = request.getParameter("registry");
				if (_registry != null && !_registry.equals("")) {
					int regIndex = Integer.parseInt(_registry);
					publishBean.setUnpublishRegistry(regIndex);
				}
			}
			String takePrefix = request.getParameter("takePrefix");
			if (takePrefix == null) {
				takePrefix = "";
			}
			publishBean.setTakePrefix(takePrefix);
			
			String prefix = request.getParameter("prefix");
			
			switch (currentAction) {
				case 0:
					// user clicked unpublish
					debug("PublishPortlet: unpublish clicked");
					// get a list of svc indexes of the svcs to unpublish
					String[] portlets = request.getParameterValues("portlets");
					if (portlets != null && portlets.length > 0) {
						// The indexes refer to the "svcStubs" list stored by the last Go, case 2.
						// That list is removed after unpublishing or Done, so a new Go is needed
						// before unpublishing again.
						ArrayList stubs = (ArrayList)session.getAttribute("svcStubs");
						for (int i = 0; i < portlets.length; i++) {
							String _index = portlets[i];
							if (_index != null && !_index.equals("")) {
								MiniServiceStub mss = (MiniServiceStub)stubs.get(Integer.parseInt(_index));
								Util.unpublish(mss, request, log);
							}
						}
					}
					// The listing is dropped even when nothing was selected.
					session.removeAttribute("svcStubs");
					session.setAttribute("targetPage","/WEB-INF/jsp/selectTask.jsp");
					return;
					
				case 1:
					// user clicked done
					debug("PublishPortlet: Done clicked");
					session.setAttribute("targetPage","/WEB-INF/jsp/selectTask.jsp");
					session.removeAttribute("svcStubs");
					return;
				case 2:
					// user clicked go
					debug("PublishPortlet: Go clicked");
					ArrayList svcStubs =  new ArrayList();
							
					RegistryBean registry;
							
					// list the services of all registries
					if (publishBean.getUnpublishListOption() != 1) {
						// With any list option other than 1, every registry's services are listed
						// and the prefix is not applied.
						for (int i = 0; i < registryBean.getRegistries().size(); i++) {
							registry = (RegistryBean)registryBean.getRegistries().get(i);
							svcStubs.addAll(Util.getSvcListForRegistry(registry,request,log));
						}
					}
					else {
						// get the single registry's list of portlets
						if (publishBean.getUnpublishRegistry() < 0) {
							return;
						}
						registry = (RegistryBean)registryBean.getRegistries().get(publishBean.getUnpublishRegistry());
							
						// The prefix is set on the registry bean held in the session list, so it
						// stays in effect for later listings of that registry. An empty takePrefix
						// clears it.
						if (publishBean.getTakePrefix().equals("")) {
							registry.setPrefix("");
						}
						else {
							registry.setPrefix(prefix);
						}
							
						svcStubs.addAll(Util.getUserSvcListForRegistry(registry,request,log));
					}
					session.setAttribute("svcStubs", svcStubs);
					return;
			}
		}
	}
	
	private void processWebserviceAuthenticationAction (DefaultPortletAction action, 
					PortletRequest request, 
					PortletSession session) {
        debug("PublishPortlet: Processing authentication action");

		// get the submitted button reference for the current (authentication) page
		String _currentAction = request.getParameter("currentAction");
		
		if (_currentAction != null) {
			int currentAction = Integer.parseInt(_currentAction);
				
			switch (currentAction) {
				case 0:
					// user clicked done
					session.setAttribute("targetPage","/WEB-INF/jsp/selectTask.jsp");
					debug("PublishPortlet: done clicked");
					return;
				
				case 1:
					// user clicked set
					debug("PublishPortlet: set clicked");
					String _registry = request.getParameter("registry");
					if (_registry != null && !_registry.equals("")) {
						// get a reference to the publish bean
						PublishBean publishBean = (PublishBean)session.getAttribute("publishBean");
						publishBean.setAuthenticationRegistry(Integer.parseInt(_registry));
						// define the next page
						session.setAttribute("targetPage", "/WEB-INF/jsp/setAuthentication.jsp");
						// define a "callback" page
						session.setAttribute("callingPage", "/WEB-INF/jsp/authentication.jsp");
					}
					return;
			}
		}
	}
	
	private void processSetAuthenticationAction (DefaultPortletAction action, 
					PortletRequest request, 
					PortletSession session) {
        debug("PublishPortlet: Processing set authentication action");

		// get the submitted button reference
		String _currentAction = request.getParameter("currentAction");

		if (_currentAction != null) {
			int currentAction = Integer.parseInt(_currentAction);

			switch (currentAction) {

				case 1:
					// user clicked set
					debug("PublishPortlet: set authentication clicked");
					
					// get a reference to the publish and registry beans
					PublishBean publishBean = (PublishBean)session.getAttribute("publishBean");
					RegistryBean registryBean = (RegistryBean)session.getAttribute("registryBean");
					
					RegistryBean registry = (RegistryBean)registryBean.getRegistries().get(publishBean.getAuthenticationRegistry());
					
					String userid = request.getParameter("userid");
					String password = request.getParameter("password");
					
					// The user id must be non-blank. The password must be present but may be
					// empty.
					if (userid != null && password != null && !userid.trim().equals("")) {
						try {
							registry.addRegistryCredential(userid, password, request);
							Util.message(request, 2, "message.credentialsSetSuccessfully");
						}
						catch (Exception exc) {
							log.error("PublishPortlet: registry.addRegistryCredential()" + exc);
							Util.message(request, 0, "message.couldNotSetCredentials");	
						}
					}
					else {
						Util.message(request, 0, "message.invalidCredentials");
					}
					// Success or failure, the result is shown as a message on the authentication
					// page, never thrown.
					session.setAttribute("targetPage", "/WEB-INF/jsp/authentication.jsp");
					session.removeAttribute("callingPage");
					return;
				
				case 2:
					// user clicked cancel
					debug("PublishPortlet: cancel authentication clicked");
					session.setAttribute("targetPage", "/WEB-INF/jsp/authentication.jsp");
					session.removeAttribute("callingPage");
					return;
			}
		}
		// get the next page button reference
		String button = (String)Util.getActionParamValue(action, "nextPageButton");
		if (button != null) {
			// have the next page button
            debug("PublishPortlet: Next page " + button);
			// set this as the next page to view	
			session.setAttribute("targetPage",button);
			// cancel the "callback" page
			session.removeAttribute("callingPage");
			return;
		}
	}

	private void processIntegratePortletsAction(DefaultPortletAction action, 
					PortletRequest request, 
					PortletSession session) {
        debug("::  PublishPortlet.doUDDIBind  ::");
		String _currentAction = request.getParameter("currentAction");
		if(_currentAction != null){
			int currentAction = Integer.parseInt(_currentAction);
			
			PublishBean publishBean = (PublishBean) session.getAttribute("publishBean");
			RegistryBean registryBean = (RegistryBean) session.getAttribute("registryBean");
			
			String registryStr = request.getParameter("registry");
			if (registryStr != null && !registryStr.equals("")) {
				publishBean.setInstallRegistry(Integer.parseInt(registryStr));
			}
			
			String listType = request.getParameter("listType");
			if (listType != null) {
				publishBean.setInstallListType(listType);
			}
		
			String installBiz = request.getParameter("business");
			if (installBiz != null && !installBiz.equals("")) {
				publishBean.setInstallBiz(Integer.parseInt(installBiz));
			}
			
			String takePrefix = request.getParameter("takePrefix");
			if (takePrefix == null) {
				takePrefix = "";
			}
			publishBean.setTakePrefix(takePrefix);
			
			String prefix = request.getParameter("prefix");
			
			// The business, registry, list type and prefix parameters above are stored before the
			// switch, so every action keeps the current form choices.
			String[] serviceIdxStr = request.getParameterValues("portlets");
			
			switch(currentAction){
				case 0:
					debug("UDDIinstall:: installing selected portlets");	
					
					String dataTransfer = request.getParameter("allowLocalDataTransfer");
					if (dataTransfer == null) {
						dataTransfer = "";
					}
					// An unchecked box arrives as no parameter and is stored as "".
					publishBean.setAllowLocalDataTransfer(dataTransfer);
					
					ArrayList svcList = (ArrayList)session.getAttribute("installablePortlets");
					
					// Nothing is installed unless at least one service is selected and a listing
					// exists.
					if((serviceIdxStr != null) && (!(serviceIdxStr.length == 0)) && (svcList != null )){
						try{
						// install all selected proxy portlets
							for(int z=0; z<serviceIdxStr.length; z++){
								// The indexes refer to the "installablePortlets" list stored by
								// the last listing, case 2.
								int serviceIdx = Integer.parseInt(serviceIdxStr[z]);
								Util.installService( (MiniServiceStub)svcList.get(serviceIdx), RunData.from(request), request, log);
							}
					
							// reset the business prefix in the publish bean
							publishBean.setBizPrefix("");
			
							// clear the install biz list
							publishBean.getInstallBizList().clear();
							
							// define landing page
							session.setAttribute("targetPage", "/WEB-INF/jsp/selectTask.jsp");
							// remove service list from session
							session.removeAttribute("installablePortlets");
							return;
						}
						catch(Exception e){
							// Portlets installed before the failure stay installed. Execution then
							// falls through to the cancel case, so the prefix, business list and
							// service list are cleared either way.
							debug("UDDIInstall: error installing ProxyPortlet" + e);
							Util.message(request, 0, "message.errorInstallingPortlet");
						}
					}
					// nothing installed: continue with the cancel handling
				
				case 1:
					// cancel
					debug("UDDIinstall:: Cancel called");
					
					// reset the business prefix in the publish bean
					publishBean.setBizPrefix("");
					
					// clear the install biz list
					publishBean.getInstallBizList().clear();
					
					// remove service list from session
					session.removeAttribute("installablePortlets");
					// define landing page
					session.setAttribute("targetPage", "/WEB-INF/jsp/selectTask.jsp");
					return;
				
				case 2:
					// user changed the listing option (like a "go" button)
					
					// remove service list from session
					session.removeAttribute("installablePortlets");
					
					// Both case 2 and case 3 expect a registry to have been selected before. The
					// lookup uses the stored install registry index.
					RegistryBean registry = (RegistryBean) registryBean.getRegistries().get(publishBean.getInstallRegistry());
					
					if (publishBean.getTakePrefix().equals("")) {
						
						registry.setPrefix("");
					}
					else {
						registry.setPrefix(prefix);
					}
					
					// List type "1" lists the services of one selected business. List type "0"
					// lists all services of the registry.
					if(listType.equals("1")){
						if (publishBean.getInstallRegistry() > -1 && publishBean.getInstallBiz() > -1) {
							MiniBusinessStub biz = 
								(MiniBusinessStub) publishBean.getInstallBizList().get(publishBean.getInstallBiz());
							session.setAttribute("installablePortlets", 
								Util.getSvcListFor(registry, biz.getBusinessKey(), request, log));
						}
					}
					else if(listType.equals("0")) {
						// get services from all biz
						if(publishBean.getInstallRegistry() < 0){
							return;
						}
						// reset the business prefix in the publish bean
						publishBean.setBizPrefix("");
						session.setAttribute("installablePortlets", Util.getSvcListForRegistry(registry, request, log));
					}
					return;

			case 3:
				// user changed the registry using radio button: clear the business list
				debug("UDDIinstall: updating biz list");
				if(publishBean.getInstallRegistry() < 0){
					return;
				}
				
				registry = (RegistryBean)registryBean.getRegistries().get(publishBean.getInstallRegistry());
				
				// zero out bizlist
				publishBean.getInstallBizList().clear();

				// remove service list from session
				session.removeAttribute("installablePortlets");
			
				return;
				
			case 4:
				// user changed the registry using dropdown box
				// if the user has changed the registry, then update the business list
				debug("UDDIinstall: updating biz list");
				if(publishBean.getInstallRegistry() < 0){
					return;
				}
				
				registry = (RegistryBean)registryBean.getRegistries().get(publishBean.getInstallRegistry());
				
				// take the business prefix from the request
				publishBean.setBizPrefix(request.getParameter("bizPrefix"));
				
				// update the businesslist here since we are on the install page
				publishBean.setIsInstallPage(true);
				// The install-page flag is raised only for this refresh and lowered right after
				// it. The capacity check below reads the install business list this call fills.
				publishBean.refreshBizList(publishBean.getInstallRegistry(), registry, request);
				publishBean.setIsInstallPage(false);
	    		
				// check if biz list filled to capacity
				if (publishBean.getInstallBizList().size() >= 100) {
					// A list of 100 or more businesses is treated as a search that hit its limit.
					Util.message(request, 1, "icon.warning", ": Search returned more than maximum permissible businesses. Please refine search and try again.");
				}

				// remove service list from session
				session.removeAttribute("installablePortlets");
					
			}
		}
	}
		
	private void processManageBusinessAction (DefaultPortletAction action, 
						PortletRequest request, 
						PortletSession session) {
        debug("PublishPortlet: Manage business action");
		// get the submitted button reference for the current (manage businesses) page
		String _currentAction = request.getParameter("currentAction");
		
		if (_currentAction != null) {
			
			// process the citic set params of this page
			PublishBean publishBean = (PublishBean)session.getAttribute("publishBean");
			RegistryBean registryBean = (RegistryBean)session.getAttribute("registryBean");
			
			String _registry = request.getParameter("registry");
			int regIndex = -1;
			if (_registry != null && !_registry.equals("")) {
				regIndex = Integer.parseInt(_registry);
			}
	
			publishBean.setManageRegistry(regIndex);
			
			// can now perform the required operation...
			int currentAction = Integer.parseInt(_currentAction);
			switch(currentAction) {				
				case 0:
					// set the page to display back again to the task selection page and exit
					session.setAttribute("targetPage","/WEB-INF/jsp/selectTask.jsp");
					debug("PublishPortlet: done clicked");
					return;
					
				case 1:
					// user clicked set
					debug("PublishPortlet: set clicked");
					
					// A registry must be chosen before a business can be added, because the add
					// page uses the manage registry index.
					if (publishBean.getManageRegistry() < 0) {
						Util.message(request, 0, "message.selectARegistryForTheBusiness");
						return;
					}
					
					// set the next page
					session.setAttribute("targetPage", "/WEB-INF/jsp/addBusiness.jsp");
					
					// set a callback
					session.setAttribute("callingPage", "/WEB-INF/jsp/manageBusiness.jsp");
					return;

				case 2:
					debug("PublishPortlet: delete clicked");
					
					String business = request.getParameter("businesses");
					
					if (business != null && !business.equals("")) {
						// The registry index comes from this request and the business index from
						// the stored manage business list. Both must match what the page showed.
						RegistryBean registry = (RegistryBean)registryBean.getRegistries().get(regIndex);
						int bizIndex = Integer.parseInt(business);
						String businessKey = ((MiniBusinessStub)publishBean.getManageBizList().get(bizIndex)).getBusinessKey();
						Util.deleteBusiness(registry, businessKey, request, log);
					}
					else {
						Util.message(request, 0, "message.noBusinessSelected");
					}
					
					return;
					
				case 3:
					// user clicked the refresh button (nothing to do here)
					debug("PublishPortlet: refresh clicked");
					return;
			}
		}
	}
	
	private void processAddBusinessAction (DefaultPortletAction action, 
						PortletRequest request, 
						PortletSession session) {
        debug("PublishPortlet: Processing add business action");
		// get the submitted button reference for the current (adding a business) page
		String _currentAction = request.getParameter("currentAction");

		if (_currentAction != null) {
			int currentAction = Integer.parseInt(_currentAction);

			switch (currentAction) {

				case 0:
					// user clicked ok
					debug("PublishPortlet: ok clicked");
					
					String business = request.getParameter("businessName");
					
					if (business != null && !business.equals("")) {
						// get a reference to the publish and registry beans
						PublishBean publishBean = (PublishBean)session.getAttribute("publishBean");
						RegistryBean registryBean = (RegistryBean)session.getAttribute("registryBean");
						
						RegistryBean registry = (RegistryBean)registryBean.getRegistries().get(publishBean.getManageRegistry());
						
						// check if this biz exists in the current list
						boolean exists = false;
						
						// The duplicate check looks only at the cached business list, by exact
						// name. A duplicate is skipped without a message.
						for (int i = 0; i < publishBean.getManageBizList().size(); i++) {
							String bizName = ((MiniBusinessStub) publishBean.getManageBizList().get(i)).getNameString();
							if (bizName.equals(business)) {
								exists = true;
								break;
							}						
						}
						// The list is refreshed only after a new business is created.
						if (!exists) {
							// add the new business at the selected registry
							Util.createNewBusiness(registry, business, request, log);
							// refresh the list
							publishBean.refreshBizList(publishBean.getManageRegistry(), registry, request);
						}
					}
					else {
						Util.message(request, 0, "message.selectNameForBusiness");
					}
					session.setAttribute("targetPage", "/WEB-INF/jsp/manageBusiness.jsp");
					session.removeAttribute("callingPage");
					return;

				case 1:
					// user clicked cancel
					debug("PublishPortlet: cancel clicked");
					session.setAttribute("targetPage", "/WEB-INF/jsp/manageBusiness.jsp");
					session.removeAttribute("callingPage");
					return;
			}
		}
	}
		
	/**
	 * The level is checked before logging.
	 */
	private void debug(String msg) {
		if(log.isDebugEnabled())
			log.debug(msg);
	}	

	/**
	 * Accepts a page only if it starts with the JSP folder prefix and contains neither ".." nor a
	 * backslash. The value in "targetPage" can come from the submitted "nextPageButton" parameter,
	 * and this check keeps the include inside that folder.
	 */
	private static boolean isPortletPage(String page) {
		return page.startsWith("/WEB-INF/jsp/")
				&& page.indexOf("..") < 0
				&& page.indexOf('\\') < 0;
	}
}
