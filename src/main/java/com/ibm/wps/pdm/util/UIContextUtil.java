/*
 * Resolves the UI template for a view and the folder-view table model, and caches both in the
 * portlet session. getTableModel calls getUITemplate first. When getUITemplate reloads a template
 * for one of the listed folder views, it sets the environment's table-model-dirty flag.
 * getTableModel then rebuilds the model if none is cached, the flag is set, or the view changed,
 * and clears the flag afterwards. A rebuild stores the new model under "folderViewTableModel" and
 * removes the cached "pdmTablePage" page, so the table is built again from the new columns.
 */
package com.ibm.wps.pdm.util;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.psw.wcl.core.WclFacade;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.exception.UIContextException;
import com.ibm.wps.pdm.model.PDMFolderViewTableModel;
import com.ibm.wps.pdm.ui.UIContext;
import com.ibm.wps.pdm.ui.UIDisplayElement;
import com.ibm.wps.pdm.ui.UITemplate;
import com.ibm.wps.pdm.ui.UITemplateGroup;
import com.ibm.wps.psw.util.WpsWclUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

public class UIContextUtil {

  private static final Log log = LogFactory.getLog(UIContextUtil.class);

  public static UITemplate getUITemplate(PDMPortletEnvironment ppe, PortletRequest pRequest, PortletSession pSession, String view)
      throws UIContextException
  {
    if (log.isEntryExitEnabled())
      log.trace("getUITemplate", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "view = " + view);

    // The session cache is keyed by the view name itself, so each view keeps its own template copy
    // between requests.
    UITemplate uiTemplate = (UITemplate) pSession.getAttribute(view);
    if (log.isDebugEnabled())
      log.trace("getUITemplate", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "Current UI Template: " + uiTemplate);

    // A template is reloaded from the request's template group when none is cached or the cached
    // one reports itself dirty for this request.
    if (uiTemplate == null || (uiTemplate.isDirty(pRequest))) {
      UITemplateGroup uiTemplateGroup;
      UIContext uiContext = UIContext.getInstance(pRequest);
      uiTemplateGroup = uiContext.getTemplateMapping(pRequest);

      // use deep clone so we dont modify the one in the context
      uiTemplate = (UITemplate) uiTemplateGroup.getUITemplate(view).deepClone();
      if (log.isDebugEnabled())
        log.trace("getUITemplate", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "New UI Template: " + uiTemplate);

      pSession.setAttribute(view, uiTemplate);

      // Only these folder views feed the shared table model, so only their reloads mark it stale;
      // other views replace their template without forcing a rebuild.
      if (view.equals("Standard") ||
          view.equals("fvLockedDocs") ||
          view.equals("fvPendingDrafts") ||
          view.equals("fvRoot") ||
          view.equals("fvPendingDraftsWF") ||
          view.equals("fvSubmittedDrafts") ||
		  view.equals("fvSubmittedDraftsAuthor")) {
        if (log.isDebugEnabled())
          log.trace("getUITemplate", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "UI Template is dirty, setting environment flag");

        // The flag is read and then cleared by getTableModel, which is what turns this reload into
        // a table rebuild.
        ppe.setTableModelDirty(true);
      }
    }

    if (log.isEntryExitEnabled())
      log.trace("getUITemplate", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "template = " + uiTemplate.getName());

    return uiTemplate;
  }

  public static PDMFolderViewTableModel getTableModel(int permission, PDMPortletEnvironment ppe, PortletRequest pRequest, PortletSession pSession,
      String oldView, String currentView) throws UIContextException {
    if (log.isEntryExitEnabled())
      log.trace("getTableModel", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "permission = " + permission);

    PDMFolderViewTableModel tableModel = (PDMFolderViewTableModel) pSession.getAttribute("folderViewTableModel");
    boolean update = false;

    // The template must be resolved before the dirty check, because this call may set the dirty
    // flag; checking first would miss a reload made in this same request.
    UITemplate uiTemplate = getUITemplate(ppe, pRequest, pSession, currentView);

    if (tableModel == null || ppe.isTableModelDirty()) {
      update = true;
    } else { // model != null
      // With a cached model and a clean flag, the view change alone decides: "fvRoot" to "fvRoot"
      // keeps the model, while "fvRoot" to "fvLockedDocs" rebuilds it.
      update = shouldRebuildTableModel(oldView, currentView);
    }

    if (update) {
      tableModel = updateTableModel(permission, ppe, pRequest, pSession, uiTemplate);
      // The flag is cleared only after a rebuild, so a stale flag is never lost without the model
      // being replaced.
      ppe.setTableModelDirty(false);
    }
    if (log.isEntryExitEnabled())
      log.trace("getTableModel", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "");
    return tableModel;
  }

  private static PDMFolderViewTableModel updateTableModel(int permission, PDMPortletEnvironment ppe, PortletRequest pRequest,
      PortletSession pSession, UITemplate uiTemplate) {
    if (log.isEntryExitEnabled())
      log.trace("updateTableModel", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "permission = " + permission);

    List columnList = new ArrayList();
    PDMFolderViewTableModel tableModel;
    // Column order follows the template's display elements as filtered by permission, and each
    // element contributes its property name as one column.
    for (Iterator i = uiTemplate.getUIDisplayElementIterator(permission, ppe, pRequest); i.hasNext();) {
      UIDisplayElement uiDisplayElement = (UIDisplayElement) i.next();
      columnList.add(uiDisplayElement.getProperty());
      if (log.isDebugEnabled())
        log.trace("updateTableModel", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "adding column = " + uiDisplayElement.getProperty());
    }
    // If no element passes the permission filter, the model is built with zero columns.
    tableModel = new PDMFolderViewTableModel((String[]) columnList.toArray(new String[0]));

    pSession.setAttribute("folderViewTableModel", tableModel);

    if (log.isDebugEnabled())
      log.trace("updateTableModel", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "removing model from session");


    // remove the table's page (if it exists)
    WclFacade facade = (WclFacade) pRequest.getPortletSession().getAttribute("pdmPortletFacade");
    // The cached table page is discarded so that its rendering is recreated against the new model
    // instead of the old column set.
    WpsWclUtils.removeWCLPage(facade, pRequest, "pdmTablePage");

    if (log.isEntryExitEnabled())
      log.trace("getTableModel", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "");

    return tableModel;
  }

  private static boolean shouldRebuildTableModel(String oldView, String currentView) {
    if (log.isEntryExitEnabled())
      log.trace("rebuildTableModel", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "old view: " + oldView + " / current view: " + currentView);
    boolean rebuild = false;
    // Cases: both views null gives false; old null and current set gives true; old set and current
    // null gives true; both set gives true only when the names differ.
    if (oldView != null) { //last view was a folder view
      if (currentView != null) {// Could still be the same view, so let's check
        rebuild = !oldView.equals(currentView);
      } else { //currentView == null
        rebuild = true;
      }
    } else { //last view was NOT a folder view
      if (currentView != null) { //current view is a folder view
        rebuild = true; //always rebuild if we enter folder view from non-folder view
      }
    }
    if (log.isEntryExitEnabled())
      log.trace("rebuildTableModel", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "rebuild: " + rebuild);
    return rebuild;
  }
}
