/*
 * Lets an administrator define content formats and run category and purge tasks for the portal
 * content organizer, as a view/action portlet pair. actionPerformed handles a form submission in
 * one of three ways: it records a chosen task page in the session through processSelectTaskAction,
 * saves a content format's Dublin Core tag settings to the database, or stores the ten category
 * names; outcome messages go onto the request through Util.message. doView then picks a JSP from
 * the currentAction or link parameter, or else from the session's targetPage, and on most paths
 * includes message.jsp after it. The two methods share state only through the session attributes
 * contentFormatName, action and targetPage, and through the admin singleton and content service
 * fetched in init.
 */
package com.ibm.wps.portlets.pcoadmin;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.pco.DublinCoreTags;
import com.ibm.wps.pco.PCOContentFormat;
import com.ibm.wps.pco.PCODublicateFormatException;
import com.ibm.wps.pco.PCOOverAllAdmin;
import com.ibm.wps.pco.PCOStatus;
import com.ibm.wps.pco.service.PCOContentService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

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
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.event.Event;
import org.apache.jetspeed.portlet.service.PortletServiceException;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;

public class PCOAdminCF extends PortletAdapter implements ActionListener

{
    private final static String copyright =
        "Licensed Materials - Property of Example Corp., 5724-B88, " +
        "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

    /**
     * All three fields are assigned in init and are later used without null checks, so init must
     * complete before any doView or actionPerformed call.
     */
    private PCOOverAllAdmin pcoadmin = null;
	private PCOContentService pcoService = null;
	private PortletLog log = null;

    /**
     * Name of the request parameter that carries the content format selected in the management
     * list; editAction reads it.
     */
    private static String CONTENTFORMAT_LIST = "contentFormatList";

    public void init(PortletConfig portletConfig) throws UnavailableException
    {
            super.init(portletConfig);

            log = getPortletLog();
            pcoadmin = PCOOverAllAdmin.getPCOOverAllAdmin();

			// A failed service lookup is rethrown as UnavailableException, so init fails rather
			// than leaving pcoService null for the register pages and category storage.
			try {
            	pcoService = (PCOContentService) portletConfig.getContext().getService(PCOContentService.class);
			} catch (PortletServiceUnavailableException psue) {
				log.error("PCOAdminRC:PortletServiceUnavailable Exception ", psue);
				throw new UnavailableException(psue.getMessage());
			} catch (PortletServiceNotFoundException psnfe) {
				log.error("PCOAdminRC:PortletServiceNotFound Exception ", psnfe);
				throw new UnavailableException(psnfe.getMessage());
			}

    }
	
	
	/**
     * Add attribute named save_uri to response which is an URI
     * to run the "save" action for this portlet. Then include the
     * page selected by the request parameters.
     */
 
    public void doView(
            PortletRequest request,
            PortletResponse response)
            throws PortletException, IOException
    {
        log.debug("******PCOAdminCF:doView ******");

        // create an URI to save action
        PortletURI saveURI = response.createURI();
        PortletAction saveAction = new DefaultPortletAction("save");
        saveURI.addAction(saveAction);
        request.setAttribute("save_uri", saveURI.toString());

        PortletContext portletContext = getPortletConfig().getContext();
        
        PortletSession session = request.getPortletSession();
        String action = request.getParameter("currentAction");
        // Add mode blanks the stored format name so the form opens empty, and it records the mode
        // in the session because the same PCOAdminCF.jsp serves add, edit and refresh.
        if (action != null && action.equals("addAction"))
        {
            session.setAttribute("contentFormatName", "");
            session.setAttribute("action", "addAction");
            portletContext.include("/WEB-INF/jsp/contentformat/PCOAdminCF.jsp", request, response);
			portletContext.include("/WEB-INF/jsp/message.jsp", request, response);
            return;
        }

        else if (action != null && action.equals("editAction"))
        {
            // With no selection in the list, a warning is queued and the management page is shown
            // again without message.jsp; the session keeps whatever format name an earlier request
            // stored.
            String contentFormatName = request.getParameter(CONTENTFORMAT_LIST);
            if (contentFormatName != null)
            {
                session.setAttribute("contentFormatName", contentFormatName);
            }
            if (contentFormatName == null)
            {
            	Util.message(request, "warning", "SELECT_WARNING");
              	portletContext.include("/WEB-INF/jsp/contentformat/ManageCF.jsp", request, response);
              	return;
            }
            log.debug("******PCOAdminCF:doview:edit_action:try to get service class for "+contentFormatName+" ******");

            // Only the simple class name is shown, for example "com.example.FooService" becomes
            // "FooService"; a name without a dot gives lastIndexOf -1, so substring(0) keeps it
            // whole.
            Class resourceClass = pcoadmin.getPCOResourceClass(contentFormatName);
            if (resourceClass != null)
            {
                String className = resourceClass.getName();
                className = className.substring(className.lastIndexOf(".") + 1);
                request.setAttribute("serviceClassName", className);
            }

            // The instance may be null for an unknown name; the attribute is set either way.
            PCOContentFormat cf = pcoadmin.getPCOContentFormatInstance(contentFormatName);
            request.setAttribute("contentFormatInstance", cf);
            session.setAttribute("action", "editAction");
            portletContext.include("/WEB-INF/jsp/contentformat/PCOAdminCF.jsp", request, response);
			portletContext.include("/WEB-INF/jsp/message.jsp", request, response);
            return;
        }

        else if (action != null && action.equals("refreshAction"))
        {
            // Refresh redisplays the form with the class name the user typed. The format name
            // comes from CF_Name, or else from the session. The instance is looked up only when
            // both names are present, and a lookup exception becomes an error status on the
            // request instead of propagating.
            String contentFormatName = request.getParameter("CF_Name");
            if (contentFormatName != null)
            {
                session.setAttribute("contentFormatName", contentFormatName);
            }
            if (contentFormatName == null)
            {
                contentFormatName = (String) request.getPortletSession().getAttribute("contentFormatName");
            }
            String className = request.getParameter("CF_Class_Name");
            PCOContentFormat cf = null;
            try
            {
                if (className != null && contentFormatName != null)
                {
                    cf = pcoadmin.getPCOContentFormatInstance(contentFormatName);
                }
            } catch (Exception e)
            {
                request.setAttribute("statusMsg", e.getMessage());
                request.setAttribute("severity", "error");
            }

            // Set even when null, so the form shows exactly what was submitted.
            request.setAttribute("serviceClassName", className);
            if (cf != null)
            {
                request.setAttribute("contentFormatInstance", cf);
            }
            portletContext.include("/WEB-INF/jsp/contentformat/PCOAdminCF.jsp", request, response);
			portletContext.include("/WEB-INF/jsp/message.jsp", request, response);
            return;

        }

        // Link navigation: after the category save or reset handled in actionPerformed, control
        // returns to the task selection page; both register links expose the content service to
        // RCRegister.jsp, and registerAction also sets a flag.
        String link = request.getParameter("link");
		if (link != null) {
			if (link.equals("saveCategoryAction") || link.equals("resetCategoryAction")) {
            	portletContext.include("/WEB-INF/jsp/selectTask.jsp", 
					request, response);
				portletContext.include("/WEB-INF/jsp/message.jsp", request, response);
				return;
			} else if (link.equals("register")) {
                request.setAttribute("contentService", pcoService);
				portletContext.include("/WEB-INF/jsp/resourcecollection/RCRegister.jsp",
						request, response);
				portletContext.include("/WEB-INF/jsp/message.jsp", request, response);
				return;
			} else if (link.equals("registerAction")) {
                request.setAttribute("registerAction", "true");
                request.setAttribute("contentService", pcoService);
				portletContext.include("/WEB-INF/jsp/resourcecollection/RCRegister.jsp",
						request, response);
				portletContext.include("/WEB-INF/jsp/message.jsp", request, response);
				return;
			}
		}
		// The fallback page is the targetPage stored by processSelectTaskAction, used only when
		// isJspPage accepts it; for example "/WEB-INF/jsp/../x.jsp" is rejected and selectTask.jsp
		// is shown instead.
		String targetPage = "/WEB-INF/jsp/selectTask.jsp";
    	String _targetPage = (String) session.getAttribute("targetPage"); 
		if ( _targetPage != null && isJspPage(_targetPage)) {
			targetPage = _targetPage;
		}
        portletContext.include(targetPage, request, response);
		portletContext.include("/WEB-INF/jsp/message.jsp", request, response);

    }

    /**
     * A selectTaskAction event is handled first and returns. Other submissions are dispatched on
     * the currentAction parameter, then on link. Nothing is rendered here; results are left as
     * request attributes and queued messages.
     */
    public void actionPerformed(ActionEvent event)
    {
        if (log.isDebugEnabled())
            log.debug("******PCOAdminCF:actionPerformed ******");

        PortletRequest request = ((Event)event).getRequest();
        PortletSession session = request.getPortletSession();
        PortletContext portletContext = getPortletConfig().getContext();
               
        PortletAction _action = event.getAction();
        if (_action instanceof DefaultPortletAction) {
        	DefaultPortletAction portletAction = (DefaultPortletAction)_action;

			debug("ManageContentOrganizerPortlet: Action called");

			if (portletAction.getName().equals("selectTaskAction")) {
				processSelectTaskAction(portletAction, request, session);
               	return;
			}
		}

        String action = request.getParameter("currentAction");

        if (action != null && action.equals("saveAction"))
        {
			// Chooses between the add and modify message keys below.
			boolean newFormat = false;

            log.debug("******PCOAdminCF:actionPerformed:save settings ******");

            String selectedCF = request.getParameter("CF_Name");
            // Without CF_Name the save is dropped with no message.
            if (selectedCF == null)
            {
                return;
            }
            debug("******PCOAdminCF:actionPerformed:contentFormat "+ 
		        selectedCF +" ******");

            PCOContentFormat pcf = pcoadmin.getPCOContentFormatInstance(selectedCF);
            // No existing instance means this is an add. The resource class is registered first
            // when one was given; a duplicate registration queues an error and nothing is saved.
            // With an empty class name, registration is skipped but the instance is still created.
            if (pcf == null)
            {
                String classname = request.getParameter("CF_Class_Name");
                if (classname != null && classname.length() != 0)
                {
                	debug("******PCOAdminCF:actionPerformed:save content format "+ 
		        		selectedCF +" resource class "+classname+ " ******");

                    try
                    {
                        pcoadmin.setPCOResourceClass(selectedCF, classname);
                    } catch (PCODublicateFormatException dfe)
                    {
                        Util.message(request, "error", 
							"message.contentFormatCouldNotBeAdded");
						return;
                    }
                }
                pcf = pcoadmin.createPcoContentFormatInstance(selectedCF);
				newFormat = true;
            }

            // get form values to set PCOContentFormat parameters.
            // first index content select box
            String indexContent = ((Event) event).getRequest().getParameter("indexcontent");
            if (indexContent != null)
            {
                pcf.setIndexContent(true);
            } else
            {
                pcf.setIndexContent(false);
            }

            // Form fields are numbered by each tag's position in DublinCoreTags.dcTags; for i = 2
            // the code reads tagname.2, methodname.2, singlemode.2, tablemode.2 and indextext.2.
            // The form's numbering must therefore follow the same order. A missing text field
            // stores "".
            Vector tags = DublinCoreTags.dcTags;
            for (int i = 0; i < tags.size(); i++)
            {
                String tag = (String) tags.get(i);
                String temp = Integer.toString(i);
                String tagdisplayname = ((Event) event).getRequest().getParameter("tagname." + temp);
                if (tagdisplayname != null)
                {
                    pcf.setPCOTagToName(tag, tagdisplayname);
                } else
                {
                    pcf.setPCOTagToName(tag, "");
                }

                String serviceClass = ((Event) event).getRequest().getParameter("methodname." + temp);
                if (serviceClass != null)
                {
                    pcf.setPCOTagToMethodName(tag, serviceClass);
                } else
                {
                    pcf.setPCOTagToMethodName(tag, "");
                }

                String singlemode = ((Event) event).getRequest().getParameter("singlemode." + temp);
                if (singlemode != null)
                {
                    pcf.setSingleModeAttribute(tag, true);
                } else
                {
                    pcf.setSingleModeAttribute(tag, false);
                }

                String tablemode = ((Event) event).getRequest().getParameter("tablemode." + temp);
                if (tablemode != null)
                {
                    pcf.setTabulatorModeAttribute(tag, true);
                } else
                {
                    pcf.setTabulatorModeAttribute(tag, false);
                }

                String indextext = ((Event) event).getRequest().getParameter("indextext." + temp);
                if (indextext != null)
                {
                    pcf.setIndexTextModeAttribute(tag, true);
                } else
                {
                    pcf.setIndexTextModeAttribute(tag, false);
                }
            }

            // Any exception from the database write becomes an error message keyed by add versus
            // modify; selectedCFName is set whether the save succeeded or not.
            try
            {
                pcf.saveSettingsToDB();
				String key = "ADD_CONTENTFORMAT_SUCCESSFUL";
				if (!newFormat) {
					key = "message.contentFormatModifiedSuccessfully";
				}
                Util.message(request, "info",
                     key);
            } catch (Exception e)
            {
				String key = "message.contentFormatCouldNotBeAdded";
				if (!newFormat) {
					key = "message.contentFormatCouldNotBeModified";
				}
                Util.message(request, "error",
                     key);
            } 
            request.setAttribute("selectedCFName", selectedCF);
            return;
        }
        else if (action != null && action.equals("cancelAction"))
        {
            if (log.isDebugEnabled())
                log.debug("******PCOAdminCF:actionPerformed:cancel action ******");
            // Cancel persists nothing; it only passes the chosen name on.
            String selectedCF = ((Event) event).getRequest().getParameter("CF_Name");
            request.setAttribute("selectedCFName", selectedCF);
            return;
        }

        String link = request.getParameter("link");
        if (link != null && link.equals("saveCategoryAction"))
        {
                // All ten slots, 0 to 9, are written on each save, and a missing categoryN
                // parameter stores "", which clears that slot; storeCategories then persists them
                // all.
                for (int index=0; index<10; index++)
        	{
            		String temp = request.getParameter("category" + Integer.toString(index));
            		if (temp == null) temp = "";
	    		pcoadmin.setCategory(index, temp);
        	}

        	boolean rc = false;
	    	debug("PCOAdminRC:actionPerformed:try to store categories into database.");		
        	try {
            		rc = pcoService.storeCategories();
			Util.message(request, "info", "message.categoriesSavedSucessfully");
        	} catch (PortletServiceException pse) {
            		Util.message(request, "error", "message.categoriesCouldNotBeSaved");
			log.error("PCOAdminRC:actionPerformed:can't store categories.", pse);
        	} catch (Exception e) {
			Util.message(request, "error", "message.categoriesCouldNotBeSaved");
			log.error("PCOAdminRC:actionPerformed:can't store categories.", e);
		}
		return;
	}


    }

	/**
	 * Does nothing unless the action carries nextPageButton. Its value becomes the session
	 * targetPage that doView later validates with isJspPage; an optional link parameter runs a
	 * purge or an update notice first.
	 */
	private void processSelectTaskAction(
			DefaultPortletAction action,
			PortletRequest request,
			PortletSession session) {

		debug("ManageContentOrganizerPortlet: Processing select task actions");
		String button = (String) Util.getActionParamValue(action, "nextPageButton");
		if (button != null) {
			debug("ManageContentOrganizerPortlet: Task Selected "+button);
			String link = (String) Util.getActionParamValue(action, "link");


			if (link != null) {
				if (link.equals("purgeContent")) {
					// Purge failures only queue an error and log it. The finally block drops
					// currentWorkSet from the session in every case, so it is rebuilt after a
					// purge attempt.
					RunData runData = RunData.from(request);

            		boolean rc = false;
            		debug("PCOAdminRC:actionPerformed:try to purge deleted contents from database.");
            		try {
                		rc = pcoService.purgeDocuments(runData);
						Util.message(request, "info", "PURGE_SUCCESSFUL");
					} catch (PortletServiceException pse) {
						Util.message(request, "error", "messages.contentCouldNotBePurged");
						log.error("PCOAdminRC:actionPerformed:can't purge deleted contents.", pse);					
            		} catch (Exception e) {
						Util.message(request, "error", "messages.contentCouldNotBePurged");
						log.error("PCOAdminRC:actionPerformed:can't purge deleted contents.", e);
            	
					} finally {
						System.out.println("resetting workingset");
						session.removeAttribute("currentWorkSet");
					}
					// The removed count is the document count submitted before the purge minus the
					// count after it: docNumber "120" with 115 remaining gives "5". The attribute
					// is set only when docNumber is present, and docNumber must parse as an int.
					String delDocNumber = "0";
					PCOStatus pcostatus = pcoadmin.pcoGetStatusInfo();
                	int i=pcostatus.getNumberOfDocuments();
	                String temp  = (String) Util.getActionParamValue(action, "docNumber");
        			if (temp != null) {
            			int j = new Integer(temp).intValue();
						delDocNumber = Integer.toString(j-i);
						request.setAttribute("delDocNumber", delDocNumber);
					}

				} else if (link.equals("updateContentRepository")) {
					debug("ManageContentOrganizerPortlet: update content repository called ");
					Util.message(request, "info", "message.contentRepositoryUpdatedSuccessfully");
				}
			}
			// The register page needs the content service on the request.
			if (button.equals("/WEB-INF/jsp/resourcecollection/RCRegister.jsp")) {
                request.setAttribute("contentService", pcoService);
			}
			session.setAttribute("targetPage", button);
		}
	}

    /**
     * Accepts only paths under /WEB-INF/jsp/ that contain no backslash and no ".." segment; for
     * example "/WEB-INF/jsp/a/../b.jsp" splits into a ".." segment and returns false.
     */
    private static boolean isJspPage(String page)
    {
        if (!page.startsWith("/WEB-INF/jsp/") || page.indexOf('\\') >= 0)
        {
            return false;
        }
        String[] segments = page.split("/");
        for (int i = 0; i < segments.length; i++)
        {
            if (segments[i].equals(".."))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Sorts the given list in place by each element's toString, in case-sensitive natural order,
     * and returns that same list.
     */
    private ArrayList sort(ArrayList list)
    {
        Collections.sort(list, new Comparator()
        {
            public int compare(Object o1, Object o2)
            {
                String n1 = o1.toString();
                String n2 = o2.toString();
                return n1.compareTo(n2);
            }
        }
        );
        return list;
    }


    /**
     * Copies the admin's format names, sorts them and returns them as a String array; every
     * element must be a String for toArray to succeed.
     */
    private String[] retrieveContentFormat()
    {
        Collection collection = pcoadmin.getContentFormats();
        ArrayList arraylist = new ArrayList(collection);
        arraylist = sort(arraylist);
        return (String[]) arraylist.toArray(new String[0]);
    }

   
    /**
     * Each message is written to standard output, and also to the portlet log when debug logging
     * is on.
     */
    private void debug(String msg) {
    	System.out.println(msg);
		if (log.isDebugEnabled()) {
        	log.debug(msg);
		}

	}

}
