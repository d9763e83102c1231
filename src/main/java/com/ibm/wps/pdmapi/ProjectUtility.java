package com.ibm.wps.pdmapi;

import com.ibm.pcm.apis.InfoObject;
import com.ibm.pcm.apis.ResourceInfo;
import com.ibm.pcm.apis.response.ResponseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;

/**
 * The document manager's projects on the authoring server: each is an info object with its
 * WPCPGuid, name and description, its settings (locked documents, versioning, quick edit, the
 * default workflow process) as properties, and its reviewer groups and version settings as
 * sub-properties.
 */
public class ProjectUtility {

    /** The project every server has, made on first use. */
    public static final String DEFAULT_PROJECT = "Document Manager";

    /** Authoring server URL to (project guid to project). */
    private static final Map SERVERS = new HashMap();

    private static int lastGuid;

    private static Map projects(PDMEnvironment pe) {
        synchronized (SERVERS) {
            String url = pe.getAuthorEnv().getAuthoringServerURL();
            Map projects = (Map) SERVERS.get(url);
            if (projects == null) {
                SERVERS.put(url, projects = new LinkedHashMap());
            }
            return projects;
        }
    }

    /** The project of a guid, or of a name. */
    public static InfoObject getPDMProjectInfo(PDMEnvironment pe, String project, ResponseAdapter ra) {
        InfoObject info = getProjectInfo(pe, project, project, ra);
        if (info == null) {
            ra.setErrorMessage("Project not found: " + project);
        }
        return info;
    }

    /** The project of the guid, else the one of the name; null if there is none. */
    public static InfoObject getProjectInfo(PDMEnvironment pe, String guid, String name, ResponseAdapter ra) {
        synchronized (SERVERS) {
            Map projects = projects(pe);
            if (guid != null && projects.containsKey(guid)) {
                return (InfoObject) projects.get(guid);
            }
            for (Iterator i = projects.values().iterator(); i.hasNext();) {
                InfoObject info = (InfoObject) i.next();
                if (info.getProperty("name").equals(name)) {
                    return info;
                }
            }
            return null;
        }
    }

    public static Enumeration getPDMProjectsInfo(PDMEnvironment pe, ResponseAdapter ra) {
        synchronized (SERVERS) {
            return Collections.enumeration(new ArrayList(projects(pe).values()));
        }
    }

    public static InfoObject getDefaultPDMProject(PDMEnvironment pe, ResponseAdapter ra) {
        synchronized (SERVERS) {
            InfoObject info = getProjectInfo(pe, null, DEFAULT_PROJECT, ra);
            if (info == null) {
                createPDMProject(pe, DEFAULT_PROJECT, ra);
                info = getProjectInfo(pe, null, DEFAULT_PROJECT, ra);
            }
            return info;
        }
    }

    /** A new project of the name: versioning on, documents not locked, quick edit on. */
    public static void createPDMProject(PDMEnvironment pe, String name, ResponseAdapter ra) {
        synchronized (SERVERS) {
            if (getProjectInfo(pe, null, name, ra) != null) {
                ra.setErrorMessage("Project already exists: " + name);
                return;
            }
            String guid = "project" + (++lastGuid);
            InfoObject info = new InfoObject(guid);
            info.setProperty("WPCPGuid", guid);
            info.setProperty("name", name);
            info.setProperty("description", "");
            info.setProperty("lock", "false");
            info.setProperty("versioning", "true");
            info.setProperty("quickEdit", "true");
            info.setProperty("defprocess", "");
            projects(pe).put(guid, info);
            ra.setResponse(guid);
        }
    }

    public static void updatePDMProject(PDMEnvironment pe, InfoObject info, ResponseAdapter ra) {
        InfoObject project = getPDMProjectInfo(pe, info.getProperty("WPCPGuid"), ra);
        if (project != null) {
            project.setProperty("name", info.getProperty("name"));
            project.setProperty("description", info.getProperty("description"));
        }
    }

    public static void deletePDMProject(PDMEnvironment pe, String guid, ResponseAdapter ra) {
        synchronized (SERVERS) {
            if (projects(pe).remove(guid) == null) {
                ra.setErrorMessage("Project not found: " + guid);
            }
        }
    }

    /** The guid of the environment's project. */
    public static String getActivePDMProject(PDMEnvironment pe, ResponseAdapter ra) {
        InfoObject info = getActivePDMProjectInfo(pe, ra);
        return info == null ? null : info.getId();
    }

    /** The environment's project, or null when it has none. */
    public static InfoObject getActivePDMProjectInfo(PDMEnvironment pe, ResponseAdapter ra) {
        return pe.getProjectGUID() == null ? null : getProjectInfo(pe, pe.getProjectGUID(), null, ra);
    }

    private static String get(PDMEnvironment pe, String guid, String setting, ResponseAdapter ra) {
        InfoObject info = getPDMProjectInfo(pe, guid, ra);
        return info == null ? null : info.getProperty(setting);
    }

    private static void set(PDMEnvironment pe, String guid, String setting, String value, ResponseAdapter ra) {
        InfoObject info = getPDMProjectInfo(pe, guid, ra);
        if (info != null) {
            info.setProperty(setting, value);
        }
    }

    /** Whether documents are locked while they are edited. */
    public static boolean isLock(PDMEnvironment pe, String guid, ResponseAdapter ra) {
        return "true".equals(get(pe, guid, "lock", ra));
    }

    public static void setLock(PDMEnvironment pe, String guid, Boolean lock, ResponseAdapter ra) {
        set(pe, guid, "lock", lock.toString(), ra);
    }

    public static boolean isVersioningOn(PDMEnvironment pe, String guid, ResponseAdapter ra) {
        return "true".equals(get(pe, guid, "versioning", ra));
    }

    /** Stores the version settings; versioning is on unless their provider is "provider.none". */
    public static void updateProjectVersionSettings(PDMEnvironment pe, String guid, Properties settings, ResponseAdapter ra) {
        InfoObject info = getPDMProjectInfo(pe, guid, ra);
        if (info != null) {
            info.setSubProperties("versionSettings", settings);
            info.setProperty("versioning", Boolean.toString(!"provider.none".equals(settings.getProperty("versionProvider"))));
        }
    }

    /** Whether a document is changed without a workflow. */
    public static boolean isQuickEdit(PDMEnvironment pe, String guid, ResponseAdapter ra) {
        return "true".equals(get(pe, guid, "quickEdit", ra));
    }

    public static void setQuickEdit(PDMEnvironment pe, String guid, boolean quickEdit, ResponseAdapter ra) {
        set(pe, guid, "quickEdit", Boolean.toString(quickEdit), ra);
    }

    /** The project's default workflow process ("" for none). */
    public static String getDefprocess(PDMEnvironment pe, String guid, ResponseAdapter ra) {
        return get(pe, guid, "defprocess", ra);
    }

    public static void setDefProcess(PDMEnvironment pe, String guid, String process, ResponseAdapter ra) {
        set(pe, guid, "defprocess", process, ra);
    }

    /** The groups that review the project's changes; empty when none are set. */
    public static Vector getReviewerGroups(PDMEnvironment pe, String guid, ResponseAdapter ra) {
        InfoObject info = getPDMProjectInfo(pe, guid, ra);
        Properties groups = info == null ? null : info.getSubProperties("reviewerGroups");
        Vector result = new Vector();
        for (int i = 0; groups != null && groups.getProperty(Integer.toString(i)) != null; i++) {
            result.add(groups.getProperty(Integer.toString(i)));
        }
        return result;
    }

    /** Sets the reviewer groups; null removes them. */
    public static void setReviewerGroups(PDMEnvironment pe, String guid, Vector groups, ResponseAdapter ra) {
        InfoObject info = getPDMProjectInfo(pe, guid, ra);
        if (info != null) {
            Properties values = new Properties();
            for (int i = 0; groups != null && i < groups.size(); i++) {
                values.setProperty(Integer.toString(i), (String) groups.get(i));
            }
            info.setSubProperties("reviewerGroups", values);
        }
    }

    /**
     * The URL of a file on the authoring server, below the server's path, and the file's title.
     */
    public static String[] getFileURL(PDMEnvironment pe, ResourceInfo file) {
        String path = file.getProperty("path");
        if (path == null) {
            return null;
        }
        try {
            String serverPath = new java.net.URL(pe.getAuthorEnv().getAuthoringServerURL()).getPath();
            String id = path + file.getId();
            return new String[] {serverPath + (id.startsWith("/") ? "" : "/") + id, file.getProperty("title")};
        } catch (java.net.MalformedURLException e) {
            return null;
        }
    }

    /** The languages a document can be marked with: the user's. */
    public static Vector getLanguages(PortletRequest request, PortletContext context) {
        Vector languages = new Vector();
        languages.add(request.getLocale().getLanguage());
        return languages;
    }
}
