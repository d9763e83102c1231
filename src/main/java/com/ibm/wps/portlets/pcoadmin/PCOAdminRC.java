/*
 * Serves the resource collection administration pages. doView maps the link parameter to one of
 * three JSPs under jspBase: info, category or register. actionPerformed acts on the same parameter
 * to process the input queue, store the ten categories or purge deleted documents. It uses the
 * same admin singleton and content service lookup as PCOAdminCF; outcomes are mostly just logged,
 * and only a purge leaves a result on the request.
 */
package com.ibm.wps.portlets.pcoadmin;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.pco.PCOOverAllAdmin;
import com.ibm.wps.pco.service.PCOContentService;

import java.io.IOException;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.event.Event;
import org.apache.jetspeed.portlet.service.PortletServiceException;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;

public class PCOAdminRC extends PortletAdapter implements ActionListener {

	/**
	 * Page names below are appended to this prefix to form include paths.
	 */
	private String jspBase = "/WEB-INF/jsp/resourcecollection/";
	private String imageBase = "/images/";
	private String infoJsp = "RCInfo.jsp";
	private String categoryJsp = "RCCategory.jsp";
	private String registerJsp = "RCRegister.jsp";
	private PCOOverAllAdmin pcoadmin = null;
	private PCOContentService pcoService = null;
	private PortletLog log = null;

	public PCOAdminRC() {

	}

	public void init(PortletConfig portletConfig) throws UnavailableException {

		super.init(portletConfig);

		log = getPortletLog();
		pcoadmin = PCOOverAllAdmin.getPCOOverAllAdmin();

		// A failed lookup is rethrown as UnavailableException, so the portlet never runs with a
		// null service.
		try {
			pcoService =
				(PCOContentService) portletConfig.getContext().getService(PCOContentService.class);
		} catch (PortletServiceUnavailableException psue) {
			if (log.isErrorEnabled()) {
				log.error("PCOAdminRC:PortletServiceUnavailable Exception ", psue);
			}
			throw new UnavailableException(psue.getMessage());
		} catch (PortletServiceNotFoundException psnfe) {
			if (log.isErrorEnabled()) {
				log.error("PCOAdminRC:PortletServiceNotFound Exception ", psnfe);
			}
			throw new UnavailableException(psnfe.getMessage());
		}

	}

	public void doView(PortletRequest request, PortletResponse response)
		throws PortletException, IOException {

		if (log.isDebugEnabled()) {
			log.debug("PCOAdminCA: doView called.");
		}

		// create an URI to save action
		PortletURI saveURI = response.createURI();
		PortletAction saveAction = new DefaultPortletAction("save");
		saveURI.addAction(saveAction);
		request.setAttribute("save_uri", saveURI.toString());

		PortletContext portletContext = getPortletConfig().getContext();

		// A null link shows the info page. A category save or reset returns to the category page.
		// A link value not handled here includes nothing.
		String link = request.getParameter("link");
		if (link != null && link.equals("saveCategoryAction")) {
			portletContext.include(jspBase + categoryJsp, request, response);
			return;
		} else if (link != null && link.equals("resetCategoryAction")) {
			portletContext.include(jspBase + categoryJsp, request, response);
			return;
		} else if (link == null) {
			portletContext.include(jspBase + infoJsp, request, response);
			return;
		} else if (link.equals("info") | link.equals("import") | link.equals("delete")) {
			portletContext.include(jspBase + infoJsp, request, response);
			return;
		} else if (link.equals("register")) {
			request.setAttribute("contentService", pcoService);
			portletContext.include(jspBase + registerJsp, request, response);
			return;
		} else if (link.equals("category")) {
			portletContext.include(jspBase + categoryJsp, request, response);
			return;
		} else if (link.equals("registerAction")) {
			request.setAttribute("registerAction", "true");
			request.setAttribute("contentService", pcoService);
			portletContext.include(jspBase + registerJsp, request, response);
			return;
		}

	}

	public void actionPerformed(ActionEvent event) {
		if (log.isDebugEnabled()) {
			log.debug("PCOAdminRC: actionPerformed called.");
		}
		PortletRequest request = ((Event) event).getRequest();
		PortletContext portletContext = getPortletConfig().getContext();

		// The link checks are separate ifs, but each needs a different value, so at most one
		// branch runs per request.
		String link = request.getParameter("link");
		if (link != null && link.equals("import")) {
			if (log.isDebugEnabled()) {
				log.debug("PCOAdminRC:actionPerformed:try to process Input queue.");
			}
			pcoService.pcoProcessInputQueue();
		}

		if (link != null && link.equals("saveCategoryAction")) {
			// Slots 0 to 9 are always written, with a missing parameter stored as "", before all
			// of them are persisted.
			for (int index = 0; index < 10; index++) {
				String temp =
					request.getParameter("category" + Integer.toString(index));
				if (temp == null)
					temp = "";
				pcoadmin.setCategory(index, temp);
			}
			boolean rc = false;
			if (log.isDebugEnabled()) {
				log.debug("PCOAdminRC:actionPerformed:try to store categories into database.");
			}
			try {
				rc = pcoService.storeCategories();
			} catch (PortletServiceException pse) {
				if (log.isErrorEnabled()) {
					log.error("PCOAdminRC:actionPerformed:can't store categories.", pse);
				}
			} catch (Exception e) {
				if (log.isErrorEnabled()) {
					log.error("PCOAdminRC:actionPerformed:can't store categories.", e);
				}
			}
			// Category results are only logged; no message is put on the request.
			if (rc) {
				if (log.isDebugEnabled()) {
					log.debug("PCOAdminRC:actionPerformed: all categories has been saved successfully.");
				}
			}

		}

		if (link != null && link.equals("delete")) {
			RunData runData = RunData.from(request);

			boolean rc = false;
			if (log.isDebugEnabled()) {
				log.debug("PCOAdminRC:actionPerformed:try to purge deleted contents from database.");
			}
			try {
				rc = pcoService.purgeDocuments(runData);
			} catch (PortletServiceException pse) {
				if (log.isErrorEnabled()) {
					log.error("PCOAdminRC:actionPerformed:can't purge deleted contents.", pse);
				}
			} catch (Exception e) {
				if (log.isErrorEnabled()) {
					log.error("PCOAdminRC:actionPerformed:can't purge deleted contents.", e);
				}
			}
			// On success the localized PURGE_SUCCESSFUL text from the nls.pcoadmin bundle, in the
			// request locale, goes into statusMsg. A false result or an exception leaves only the
			// key PURGE_FAILED in errorKey.
			if (rc) {
				if (log.isDebugEnabled()) {
					log.debug("PCOAdminRC:actionPerformed: all documents that are marked delete has been removed from DB successfullly.");
				}
				String status =
					portletContext.getText("nls.pcoadmin", "PURGE_SUCCESSFUL", request.getLocale());
				request.setAttribute("statusMsg", status);
			} else {
				String error = "PURGE_FAILED";
				request.setAttribute("errorKey", error);
			}

		}

	}

}
