package com.ibm.wps.pdmapi;

import com.ibm.pcm.apis.InfoObject;
import com.ibm.pcm.apis.ResourceInfo;
import com.ibm.pcm.apis.SearchResults;
import com.ibm.pcm.apis.commands.FileCommands;
import com.ibm.pcm.apis.response.ResponseAdapter;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * Searches the documents and folders of the document manager: the text is found, ignoring case,
 * in a title or description, or a metadata query "field=text" in that field alone. Also keeps
 * each project's search event (how often the index is rebuilt).
 */
public class SearchUtility {

    /** Server URL and project guid to the project's search event. */
    private static final Map EVENTS = new HashMap();

    /** The metadata fields a query names, and the properties they are. */
    private static final String[][] FIELDS = {{"wpcptitle", "title"}, {"wpcpdescript", "description"}, {"wpcpcreator", "owner"}};

    public static boolean isSearchAvailable(PDMEnvironment pe, ResponseAdapter ra) {
        return true;
    }

    /** The query for the text in one metadata field. */
    public static String metaDataSearch(String field, String text, ResponseAdapter ra) {
        if (text == null || text.length() == 0) {
            ra.setParameterRequired("text");
            return null;
        }
        return field + "=" + text;
    }

    public static SearchResults searchAllCategories(PDMEnvironment pe, String query, ResponseAdapter ra) {
        return searchCategory(pe, query, "/", ra);
    }

    /** The folders and files in and below the folder that match the query. */
    public static SearchResults searchCategory(PDMEnvironment pe, String query, String folder, ResponseAdapter ra) {
        Vector folders = new Vector();
        Vector files = new Vector();
        if (query == null) {
            ra.setParameterRequired("query");
        } else {
            search(new FileCommands(pe.getAuthorEnv()), folder.endsWith("/") ? folder : folder + "/", query, folders, files, ra);
        }
        return new SearchResults(folders, files);
    }

    private static void search(FileCommands cmd, String folder, String query, Vector folders, Vector files, ResponseAdapter ra) {
        for (Enumeration e = cmd.getFileListFromPath(folder, ra); e.hasMoreElements();) {
            ResourceInfo file = (ResourceInfo) e.nextElement();
            if (matches(file, query)) {
                files.add(file);
            }
        }
        for (Enumeration e = cmd.getFolderList(folder, ra); e.hasMoreElements();) {
            ResourceInfo sub = (ResourceInfo) e.nextElement();
            if (matches(sub, query)) {
                folders.add(sub);
            }
            search(cmd, sub.getProperty("path") + sub.getId() + "/", query, folders, files, ra);
        }
    }

    private static boolean matches(ResourceInfo ri, String query) {
        for (int i = 0; i < FIELDS.length; i++) {
            if (query.startsWith(FIELDS[i][0] + "=")) {
                return contains(ri.getProperty(FIELDS[i][1]), query.substring(FIELDS[i][0].length() + 1));
            }
        }
        return contains(ri.getProperty("title"), query) || contains(ri.getProperty("description"), query);
    }

    private static boolean contains(String value, String text) {
        return value != null && value.toLowerCase().indexOf(text.toLowerCase()) >= 0;
    }

    /** The project's search event (frequency, startdate, lastCompleted), or null. */
    public static InfoObject getSearchEventInfo(PDMEnvironment pe, String projectGUID, ResponseAdapter ra) {
        synchronized (EVENTS) {
            return (InfoObject) EVENTS.get(pe.getAuthorEnv().getAuthoringServerURL() + " " + projectGUID);
        }
    }

    public static void updateSearchEvent(PDMEnvironment pe, String projectGUID, Properties settings, ResponseAdapter ra) {
        InfoObject event = new InfoObject(projectGUID);
        for (Enumeration names = settings.propertyNames(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            event.setProperty(name, settings.getProperty(name));
        }
        synchronized (EVENTS) {
            EVENTS.put(pe.getAuthorEnv().getAuthoringServerURL() + " " + projectGUID, event);
        }
    }
}
