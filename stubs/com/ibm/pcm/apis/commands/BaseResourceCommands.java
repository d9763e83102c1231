/*
 * Stand-in for the content manager server's client API (com.ibm.pcm.apis), outside code that no
 * registry serves: only the members the project calls. The server's resources, kept in memory
 * per server URL: folders (ids ending in "/") and files with their content and versions.
 */
package com.ibm.pcm.apis.commands;

import com.ibm.pcm.apis.AuthoringEnvironment;
import com.ibm.pcm.apis.ResourceInfo;
import com.ibm.pcm.apis.response.Response;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BaseResourceCommands {

    /** A folder or file as the server holds it. */
    static class Entry {
        ResourceInfo info;
        byte[] content;
        final List versions = new ArrayList();
    }

    /** Server URL to (resource id to Entry). */
    private static final Map SERVERS = new HashMap();

    private static long lastGuid;

    protected final AuthoringEnvironment env;

    public BaseResourceCommands(AuthoringEnvironment env) {
        this.env = env;
    }

    /** The resources of this environment's server. */
    protected Map store() {
        synchronized (SERVERS) {
            Map store = (Map) SERVERS.get(env.getAuthoringServerURL());
            if (store == null) {
                SERVERS.put(env.getAuthoringServerURL(), store = new TreeMap());
            }
            return store;
        }
    }

    public ResourceInfo getResourceInfo(String id, Response response) {
        Entry entry = (Entry) store().get(id);
        if (entry == null) {
            response.setErrorMessage("Resource not found: " + id);
            return null;
        }
        return copy(id, entry.info);
    }

    /** Stores a new resource under id with the properties the server sets. */
    protected Entry create(String id, ResourceInfo info, byte[] content, Response response) {
        if (store().containsKey(id)) {
            response.setErrorMessage("Resource already exists: " + id);
            return null;
        }
        Entry entry = new Entry();
        entry.info = copy(id, info);
        entry.content = content;
        String name = id.endsWith("/") ? id.substring(0, id.length() - 1) : id;
        entry.info.setProperty("path", parentOf(id));
        if (entry.info.getProperty("title") == null) {
            entry.info.setProperty("title", name.substring(name.lastIndexOf('/') + 1));
        }
        String guid;
        synchronized (SERVERS) {
            guid = Long.toString(++lastGuid);
        }
        entry.info.setProperty("WPCPGuid", guid);
        // a live resource; "Y" marks a deleted one
        entry.info.setProperty("deleted", "N");
        touch(entry);
        store().put(id, entry);
        // the server gives the creator every right on what it creates
        ACLCommands.grant(env, guid, 127);
        response.setResponse(id);
        return entry;
    }

    protected static void touch(Entry entry) {
        entry.info.setProperty("lastModified", Long.toString(System.currentTimeMillis()));
    }

    /** The folder that holds a file or folder: "/a/b.txt" and "/a/b/" are in "/a/". */
    protected static String parentOf(String id) {
        String name = id.endsWith("/") ? id.substring(0, id.length() - 1) : id;
        return name.substring(0, name.lastIndexOf('/') + 1);
    }

    /** The folders (folders true) or files directly in a folder. */
    protected List children(String folder, boolean folders) {
        if (!folder.endsWith("/")) {
            folder += "/";
        }
        List result = new ArrayList();
        for (Iterator i = store().entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            String id = (String) e.getKey();
            String parent = parentOf(id);
            // ids below the root may also be written without the leading "/" ("Minutes/")
            if (id.endsWith("/") == folders && !id.equals(folder)
                && (parent.equals(folder) || folder.equals("/") && parent.length() == 0)) {
                result.add(copy(id, ((Entry) e.getValue()).info));
            }
        }
        return result;
    }

    /** A copy of the properties under the resource's name within its folder, as the server answers. */
    protected static ResourceInfo copy(String id, ResourceInfo info) {
        String path = id.endsWith("/") ? id.substring(0, id.length() - 1) : id;
        ResourceInfo copy = new ResourceInfo(path.substring(path.lastIndexOf('/') + 1));
        for (Enumeration names = info.propertyNames(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            copy.setProperty(name, info.getProperty(name));
        }
        return copy;
    }
}
