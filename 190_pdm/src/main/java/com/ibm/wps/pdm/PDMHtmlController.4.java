package com.ibm.wps.pdm;

import com.ibm.pcm.apis.InfoObject;
import com.ibm.pcm.apis.response.ResponseAdapter;
import com.ibm.wps.pdmapi.PDMEnvironment;
import com.ibm.wps.pdmapi.ProjectUtility;
import com.ibm.wps.pdmapi.SearchUtility;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;

public class PDMHtmlController extends PDMBaseController {

    /**
     * Applies the portlet-settings form (project, subscriptions, conversion, editors, workflow,
     * search, versioning, locking) to the portlet settings, the session environment and the
     * selected project. Errors in the first part are logged, not shown.
     */
    private void processFormDataPS(PortletRequest request) {
        //Loads the locale specific resource bundle
        ResourceHandler.setLocale(request.getLocale());

        if (portletLog.isDebugEnabled())
            portletLog.debug("PDMHtmlController.processFormDataPS: entry");

        boolean changed = false;

        PortletSettings ps = request.getPortletSettings();
        ResponseAdapter ra = new ResponseAdapter();
        PortletSession session = request.getPortletSession();
        PDMEnvironment pe = (PDMEnvironment) session.getAttribute("PDMEnvironment");

        try {

            String projName = null;

            String projGUID = request.getParameter("projectGUID");
            if (projGUID != null && projGUID.length() >= 1) {
                // Only a different GUID resets the project name and marks a change. Resubmitting
                // the current GUID keeps projGUID set, so the backend workflow and reviewer calls
                // still run.
                if (projGUID != null && !projGUID.equals(pe.getProjectGUID())) {
                    ps.setAttribute("PDMProject", projGUID);
                    pe.setProjectGUID(projGUID);
                    InfoObject projectInfo = ProjectUtility.getPDMProjectInfo(pe, projGUID, ra);
                    if (projectInfo != null)
                        projName = projectInfo.getProperty("name");
    
                    pe.setProjectName(projName);
    
                    changed = true;
                }
            } else {
                // Clearing projGUID here makes the workflow and reviewer updates below touch only
                // the environment, not a backend project.
                projGUID = null;

                ps.removeAttribute("PDMProject");
                pe.setProjectGUID(null);
                pe.setProjectName(null);

                changed = true;
            }

            // make sure the subscription attribute is set
            Boolean pdmSub = new Boolean(request.getParameter("pdmSub"));
            if (pdmSub.booleanValue() != (new Boolean((String) ps.getAttribute("pdmUpdates"))).booleanValue()) {
                ps.setAttribute("pdmUpdates", pdmSub.toString());
				changed = true;
            }
            pe.setSubscriptionActive(pdmSub);

            // make sure the conversion server attribute is set
            Boolean pdmConv = new Boolean(request.getParameter("pdmConv"));
            if (pdmConv.booleanValue() != (new Boolean((String) ps.getAttribute("pdmConv"))).booleanValue()) {
                ps.setAttribute("pdmConv", pdmConv.toString());
				changed = true;
            }
            pe.setConversion(pdmConv);

            // make sure the editors attribute is set
            Boolean pdmEditors = new Boolean(request.getParameter("pdmEditors"));
            if (pdmEditors.booleanValue() != (new Boolean((String) ps.getAttribute("pdmEditors"))).booleanValue()) {
                ps.setAttribute("pdmEditors", pdmEditors.toString());
				changed = true;
            }
            pe.setEditors(pdmEditors);

            // Workflow and reviewer settings change only when the form sends projWFType.
            String wfType = request.getParameter("projWFType");
            if (wfType != null) {

                boolean pdmWF = false;

                if (wfType.equals("None")) {
                    pe.setWorkflowProcess("");
                    ra = new ResponseAdapter();
                    if(projGUID != null) {
						ProjectUtility.setDefProcess(pe, projGUID, "", ra);
						if (this.didErrorOccur("processFormDataPS", ra)) {
						}
                    }
                } else if (wfType.equals("PDM")) {
                    pe.setWorkflowProcess("PDMWorkflow");
                    ra = new ResponseAdapter();
                    if(projGUID != null) {
						ProjectUtility.setDefProcess(pe, projGUID, "PDMWorkflow", ra);
						if (this.didErrorOccur("processFormDataPS", ra)) {
						}
                    }
                    pdmWF = true;
                } else {
                    // Any type other than "None" or "PDM" takes the process name from projWFPro.
                    String defProcess = request.getParameter("projWFPro");
                    pe.setWorkflowProcess(defProcess);
                    ra = new ResponseAdapter();
                    if(projGUID != null) {
						ProjectUtility.setDefProcess(pe, projGUID, defProcess, ra);
						if (this.didErrorOccur("processFormDataPS", ra)) {
						}
                    }
                    ra = new ResponseAdapter();
                    if (this.didErrorOccur("processFormDataPS", ra)) {
                    }
                    pdmWF = true;
                }

                // Also need to update reviewer settings
                String approvers = request.getParameter("projWFApp");
                if (approvers != null && !approvers.trim().equals("")) {
                    Vector apps = new Vector();
                    apps.add(approvers);

                    if (apps.size() > 0) {
                        String[] groups = new String[apps.size()];
                        for (int c = 0; c < apps.size(); c++)
                            groups[c] = (String) apps.get(c);

                        pe.setReviewerGroups(groups);
                        if (projGUID != null) {
                            ProjectUtility.setReviewerGroups(pe, projGUID, apps, ra);
                        }
                    } else {
                        pe.setReviewerGroups(null);
                        if (projGUID != null) {
                            ProjectUtility.setReviewerGroups(pe, projGUID, null, ra);
                        }
                    }
                } else {
                    pe.setReviewerGroups(null);
                    if (projGUID != null) {
                        ProjectUtility.setReviewerGroups(pe, projGUID, null, ra);
                    }
                }

            }

            // Settings are stored only when something differed. The environment is dropped from
            // the session so the next request rebuilds it from the stored values. The local pe is
            // still used below for the project updates.
            if (changed) {
                ps.store();
                // forcing the environment to be reinstantiated
                session.removeAttribute("PDMEnvironment");
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (portletLog.isErrorEnabled())  portletLog.error("PDMHtmlController.processFormDataPS", e);
        }

        // Project-level settings apply only while a project is selected; clearing the project
        // above skips all of them.
        if (pe.getProjectGUID() != null) {
            // Now update the PDM Project

            String projDesc = request.getParameter("projDesc");
            // An empty description is ignored. The project to update is found by matching WPCPGuid
            // among all projects.
            if (projDesc != null && !projDesc.equals("")) {
                Enumeration p = ProjectUtility.getPDMProjectsInfo(pe, ra);
                if (!this.didErrorOccur("PDMHtmlController.processFormDataPS2", ra)) {
                    while (p.hasMoreElements()) {
                        InfoObject info = (InfoObject) p.nextElement();
                        if (info.getProperty("WPCPGuid").equals(pe.getProjectGUID())) {
                            info.setProperty("description", projDesc);

                            ProjectUtility.updatePDMProject(pe, info, ra);
                            if (this.didErrorOccur("PDMHtmlController.processFormDataPS3", ra)) {
                            }
                        }
                    }
                }
			}

            String projSearch = request.getParameter("projSearch");
            InfoObject projSearchEventIO = SearchUtility.getSearchEventInfo(pe, pe.getProjectGUID(), ra);
            if (!this.didErrorOccur("PDMHtmlController.processFormDataPS4a", ra)) {
                // The search event is rewritten only when none exists or its frequency changed.
                // The start date is reset to the current time in milliseconds since the epoch.
                if ((projSearchEventIO == null) ||
                        !projSearch.equals((String) projSearchEventIO.getProperty("frequency"))) {
                    Properties props = new Properties();
                    props.put("frequency", projSearch);

                    Calendar calendar = Calendar.getInstance();
                    Date date = calendar.getTime();
                    long ldate = date.getTime();
                    props.put("startdate", Long.toString(ldate));

                    SearchUtility.updateSearchEvent(pe, pe.getProjectGUID(), props, ra);
                    if (this.didErrorOccur("PDMHtmlController.processFormDataPS4b", ra)) {
                        session.setAttribute("displayMsg", "e" + ResourceHandler.getString("Error_creating_search_event"));
                    }
                }
            } else {
                session.setAttribute("displayMsg", "e" + ResourceHandler.getString("Error_creating_search_event"));
            }

            String verType = request.getParameter("projVerType");
            if (verType != null) {
                Properties prop = new Properties();
                // Every recognised type sets versioningSet to "yes". An unrecognised type still
                // sends an empty property set.
                if (verType.equals("None")) {
                    prop.put("versioningSet", "yes");
                    prop.put("versionProvider", "provider.none");
                    pe.setVersioningActive(false);
                } else if (verType.equals("Native")) {
                    prop.put("versioningSet", "yes");
                    prop.put("versionProvider", "provider.native");
                    pe.setVersioningActive(true);
                } else if (verType.equals("CM")) {
                    prop.put("versioningSet", "yes");
                    prop.put("versionProvider", "provider.contentmanager");
                    pe.setVersioningActive(true);
                } else if (verType.equals("CVS")) {
                    prop.put("versioningSet", "yes");
                    prop.put("versionProvider", "provider.cvs");
                    prop.put("hostname", request.getParameter("projVerCSHost"));
                    prop.put("repolocation", request.getParameter("projVerCSRL"));
                    prop.put("username", request.getParameter("projVerCSUser"));
                    prop.put("password", request.getParameter("projVerCSPW"));
                    pe.setVersioningActive(true);
                } else if (verType.equals("CC")) {
                    prop.put("versioningSet", "yes");
                    prop.put("versionProvider", "provider.clearcase");
                    prop.put("vobName", request.getParameter("projVerCCVob"));
                    // The UCM checkbox counts as on for any value. Only then are the stream,
                    // project VOB and project name sent.
                    if (request.getParameter("projVerCCUCM") != null) {
                        prop.put("ucmSetting", "1");
                        prop.put("intStream", request.getParameter("projVerCCIS"));
                        prop.put("pvobName", request.getParameter("projVerCCPVob"));
                        prop.put("ccProjectName", request.getParameter("projVerCCPN"));
                    }
                    pe.setVersioningActive(true);
                }

                ProjectUtility.updateProjectVersionSettings(pe, pe.getProjectGUID(), prop, ra);
                if (this.didErrorOccur("PDMHtmlController.processFormDataPS", ra)) {
                    session.setAttribute("displayMsg", "e" + ResourceHandler.getString("Error_updating_project_version_settings"));
                }
            }

            // A missing pdmLock parameter reads as false, so the lock setting is sent on every
            // save. The environment flag is set even when the backend call reports an error.
            Boolean pdmLock = new Boolean(request.getParameter("pdmLock"));
            ProjectUtility.setLock(pe, pe.getProjectGUID(), pdmLock, ra);
            if (this.didErrorOccur("PDMHtmlController.processFormDataPS", ra)) {
                session.setAttribute("displayMsg", "e" + ResourceHandler.getString("Error_updating_project_locked_document_setting"));
            }

            pe.setLockingActive(pdmLock);
                
        }

        if (portletLog.isDebugEnabled()) portletLog.debug("PDMHtmlController.processFormDataPS: exit");
    }


    /**
     * Applies the per-user form (page size, subscription days, editors) to the portlet data and
     * the session environment.
     */
    private void processFormDataPD(PortletRequest request) {

        //Loads the locale specific resource bundle
        ResourceHandler.setLocale(request.getLocale());
        if (portletLog.isDebugEnabled())
            portletLog.debug("PDMHtmlController.processFormDataPD: entry");

        boolean changed = false;

        PortletData pd = request.getData();
        ResponseAdapter ra = new ResponseAdapter();
        PortletSession session = request.getPortletSession();
        PDMEnvironment pe = (PDMEnvironment) session.getAttribute("PDMEnvironment");
        
        //without an environment nothing is saved, only an error message is shown
        if(pe == null) {
			session.setAttribute("displayMsg", "e" + ResourceHandler.getString("Error_saving_portlet_edit_mode_settings"));
        } else {

			try {

				// A missing or non-numeric numDocs or subTime throws NumberFormatException. The
				// catch then shows the error and pd.store is skipped, although attributes set
				// before the throw stay changed in memory.
				Integer numDocs = new Integer(request.getParameter("numDocs"));
				Integer numDocsPD = (Integer) pd.getAttribute("pdmPagination");
				if ((numDocsPD == null) || !numDocsPD.equals(numDocs) ) {
					pd.setAttribute("pdmPagination", numDocs);
					pe.setDocumentPageCount(numDocs);
					changed = true;
				}

				// The day count is read only while subscriptions are active in the environment, so
				// subTime may be absent otherwise.
				if (pe.isSubscriptionActive()) {
					Integer subNumDays = new Integer(request.getParameter("subTime"));
					Integer subNumDaysPD = (Integer) pd.getAttribute("pdmSubNumDays");
					if ((subNumDaysPD == null) || !subNumDaysPD.equals(subNumDays)) {
						pd.setAttribute("pdmSubNumDays", subNumDays);
						pe.setSubNumDays(subNumDays);
						changed = true;
					}
				}

				if (pe.isEditors()) {
					Boolean textEdit = new Boolean(request.getParameter("textEdit"));
					Boolean pdmText = (Boolean) pd.getAttribute("pdmText");
					// An attribute that was never stored reads as null and equals no Boolean, so
					// the first save always stores it.
					if (!textEdit.equals(pdmText)) {
						pd.setAttribute("pdmText", textEdit);
						pe.setTextEditor(textEdit);
						changed = true;
					}
	
					Boolean ssEdit = new Boolean(request.getParameter("ssEdit"));
					Boolean pdmSheet = (Boolean) pd.getAttribute("pdmSheet");
					if (!ssEdit.equals(pdmSheet)) {
						pd.setAttribute("pdmSheet", ssEdit);
						pe.setSheetEditor(ssEdit);
						changed = true;
					}
	
					Boolean presEdit = new Boolean(request.getParameter("presEdit"));
					Boolean pdmPresent = (Boolean) pd.getAttribute("pdmPresent");
					if (!presEdit.equals(pdmPresent)) {
						pd.setAttribute("pdmPresent", presEdit);
						pe.setPresentEditor(presEdit);
						changed = true;
					}
				} else {
					// With editors off, only the environment flags are cleared. The stored
					// pdmText, pdmSheet and pdmPresent values are kept.
					pe.setTextEditor(false);
					pe.setSheetEditor(false);
					pe.setPresentEditor(false);
				}

				if (changed) {
					pd.store();
					session.removeAttribute("PDMEnvironment");
				}

			} catch (Exception e) {
				e.printStackTrace();
				if (portletLog.isErrorEnabled()) portletLog.error("PDMHtmlController.processFormDataPD", e);
				session.setAttribute("displayMsg", "e" + ResourceHandler.getString("Error_saving_portlet_edit_mode_settings"));
			}
		}

        if (portletLog.isDebugEnabled())
            portletLog.debug("PDMHtmlController.processFormDataPD: exit");
    }

    // splits the details of each row into user id and date
    private String[][] parseVersionHistory(String[][] vh) {
        String[][] newvh = new String[vh.length][3];
        int startDelim = 0;
        int stopDelim = 0;
        for (int rowCount = 0; rowCount < vh.length; rowCount++) {
            newvh[rowCount][0] = vh[rowCount][0];

            // Rows without "userid=" get empty user id and date. Column 0 is copied unchanged.
            startDelim = vh[rowCount][1].indexOf("userid=");
            if (startDelim > -1) {
                stopDelim = vh[rowCount][1].indexOf(",", startDelim);
                // A comma must follow "userid=", otherwise stopDelim is -1 and substring throws
                // StringIndexOutOfBoundsException. The 7 skips "userid=", so "userid=u1,date=d1"
                // gives "u1".
                newvh[rowCount][1] = vh[rowCount][1].substring(startDelim + 7, stopDelim);

                // The date search starts at the comma after the user id. The date is everything
                // after "date=" up to the end of the string (5 skips "date=").
                startDelim = vh[rowCount][1].indexOf("date=", stopDelim);
                if (startDelim > -1)
                    newvh[rowCount][2] = vh[rowCount][1].substring(startDelim + 5);
                else
                    newvh[rowCount][2] = "";
            } else {
                newvh[rowCount][1] = "";
                newvh[rowCount][2] = "";
            }
        }

        return newvh;
    }

}
