/*
 * Stand-in for the content manager server's client API (com.ibm.pcm.apis), outside code that no
 * registry serves: only the members the project calls. Folders and files of the server's
 * in-memory store: create, list, read, change, version, move, copy and delete.
 */
package com.ibm.pcm.apis.commands;

import com.ibm.pcm.apis.AuthoringEnvironment;
import com.ibm.pcm.apis.ResourceInfo;
import com.ibm.pcm.apis.response.Response;
import com.ibm.websphere.query.base.Attribute;
import com.ibm.websphere.query.base.Condition;
import com.ibm.websphere.query.base.SelectQuery;
import com.ibm.websphere.query.base.Value;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Works on the static in-memory store of BaseResourceCommands, one per server URL, rather than on
 * the server the client API sends its commands to. Unique names are "r" plus a counter shared by
 * all instances; a folder directly under the root gets no leading "/". Both listing methods that
 * sort ignore orderBy and sort by lastModified only. A query finds files only when its predicate
 * is one condition of the form PATH = value; any other query gives an empty list. Version labels
 * are "1." plus the count of earlier versions, so the first is "1.0". getFile returns 1 for a
 * missing file or a folder and 0 after writing. deleteFolder also removes every id that begins
 * with the folder's id.
 */
public class FileCommands extends BaseResourceCommands {

    /** Newest change first. */
    private static final Comparator NEWEST_FIRST = new Comparator() {
        public int compare(Object a, Object b) {
            return Long.valueOf(((ResourceInfo) b).getProperty("lastModified"))
                .compareTo(Long.valueOf(((ResourceInfo) a).getProperty("lastModified")));
        }
    };

    private static int lastUnique;

    public FileCommands(AuthoringEnvironment env) {
        super(env);
    }

    public ResourceInfo getFolderInfo(String path) {
        Entry entry = (Entry) store().get(path.endsWith("/") ? path : path + "/");
        return entry == null ? null : copy(path, entry.info);
    }

    /** The folder's properties; the server's root folder "/" is always there. */
    public ResourceInfo getFolderInfo(String path, Response response) {
        ResourceInfo info = "/".equals(path) ? new ResourceInfo("/") : getFolderInfo(path);
        if (info == null) {
            response.setErrorMessage("Folder not found: " + path);
        }
        return info;
    }

    public void updateFolderInfo(String path, ResourceInfo info, Response response) {
        updateResourceInfo(path.endsWith("/") ? path : path + "/", info, response);
    }

    public ResourceInfo getResourceInfo(String id) {
        Entry entry = (Entry) store().get(id);
        return entry == null ? null : copy(id, entry.info);
    }

    public void addFolder(String folderName, ResourceInfo info, Response response) {
        create(folderName.endsWith("/") ? folderName : folderName + "/", info, null, response);
    }

    public void addUniqueFolder(String path, ResourceInfo info, Response response) {
        create(uniqueName(path, "/"), info, null, response);
    }

    public Enumeration getFolderList(String path, Response response) {
        return Collections.enumeration(children(path, true));
    }

    public Enumeration getResourceFolderList(String folderName, Response response) {
        return Collections.enumeration(children(folderName, true));
    }

    public void deleteFolder(String folderName, Response response) {
        String folder = folderName.endsWith("/") ? folderName : folderName + "/";
        if (store().remove(folder) == null) {
            response.setErrorMessage("Folder not found: " + folderName);
            return;
        }
        for (Iterator i = store().keySet().iterator(); i.hasNext();) {
            if (((String) i.next()).startsWith(folder)) {
                i.remove();
            }
        }
    }

    public void add(String id, byte[] content, Response response) {
        create(id, new ResourceInfo(id), content, response);
    }

    public void addUnique(String path, String extension, byte[] content, Response response) {
        String id = uniqueName(path, "." + extension);
        create(id, new ResourceInfo(id), content, response);
    }

    public void update(String id, byte[] content, Response response) {
        Entry entry = find(id, response);
        if (entry != null) {
            entry.content = content;
            touch(entry);
        }
    }

    public void updateResourceInfo(String id, ResourceInfo info, Response response) {
        Entry entry = find(id, response);
        if (entry != null) {
            String guid = entry.info.getProperty("WPCPGuid");
            String path = entry.info.getProperty("path");
            for (Enumeration names = info.propertyNames(); names.hasMoreElements();) {
                String name = (String) names.nextElement();
                entry.info.setProperty(name, info.getProperty(name));
            }
            entry.info.setProperty("WPCPGuid", guid);
            entry.info.setProperty("path", path);
            touch(entry);
        }
    }

    public int getFile(String id, OutputStream out) {
        Entry entry = (Entry) store().get(id);
        if (entry == null || entry.content == null) {
            return 1;
        }
        try {
            out.write(entry.content);
            return 0;
        } catch (IOException e) {
            return 1;
        }
    }

    public Enumeration getFileListFromPath(String path, Response response) {
        return Collections.enumeration(children(path, false));
    }

    public Enumeration getFileListPageFromPath(String path, String orderBy, String direction,
                                               int startingRow, int count, Response response) {
        List files = children(path, false);
        Collections.sort(files, NEWEST_FIRST);
        if (!"desc".equalsIgnoreCase(direction)) {
            Collections.reverse(files);
        }
        int from = Math.min(startingRow - 1, files.size());
        return Collections.enumeration(files.subList(from, Math.min(from + count, files.size())));
    }

    /** Answers a query whose condition is "PATH = folder" with that folder's files, newest first. */
    public Enumeration getFileListFromQuery(SelectQuery query, Response response) {
        List files = new ArrayList();
        if (query.getPredicate() instanceof Condition) {
            Condition condition = (Condition) query.getPredicate();
            if (condition.getLeftOperand() instanceof Attribute
                && "PATH".equals(((Attribute) condition.getLeftOperand()).getName())
                && condition.getRightOperands().length == 1
                && condition.getRightOperands()[0] instanceof Value) {
                files = children(((Value) condition.getRightOperands()[0]).getValueString(), false);
            }
        }
        Collections.sort(files, NEWEST_FIRST);
        return Collections.enumeration(files);
    }

    public void putVersion(String id, String comment, Response response) {
        Entry entry = find(id, response);
        if (entry != null) {
            String label = "1." + entry.versions.size();
            entry.versions.add(new Object[] {label, comment, new Date().toString(),
                entry.content, copy(id, entry.info)});
        }
    }

    /** Rows of version name, comment and date, oldest first. */
    public String[][] getVersionHistory(String id, Response response) {
        Entry entry = find(id, response);
        if (entry == null) {
            return new String[0][];
        }
        String[][] rows = new String[entry.versions.size()][];
        for (int i = 0; i < rows.length; i++) {
            Object[] v = (Object[]) entry.versions.get(i);
            rows[i] = new String[] {(String) v[0], (String) v[1], (String) v[2]};
        }
        return rows;
    }

    /** Makes the named version the file's current content and properties. */
    public void getVersion(String id, String versionId, Response response) {
        Entry entry = find(id, response);
        if (entry == null) {
            return;
        }
        for (Iterator i = entry.versions.iterator(); i.hasNext();) {
            Object[] v = (Object[]) i.next();
            if (v[0].equals(versionId)) {
                entry.content = (byte[]) v[3];
                entry.info = copy(id, (ResourceInfo) v[4]);
                touch(entry);
                return;
            }
        }
        response.setErrorMessage("Version not found: " + versionId);
    }

    public void move(String id, String newId, Response response) {
        Entry entry = find(id, response);
        if (entry != null && create(newId, entry.info, entry.content, response) != null) {
            store().remove(id);
        }
    }

    public void copy(String id, String newId, Response response) {
        Entry entry = find(id, response);
        if (entry != null) {
            create(newId, entry.info, entry.content, response);
        }
    }

    public void delete(String id, Response response) {
        if (store().remove(id) == null) {
            response.setErrorMessage("File not found: " + id);
        }
    }

    private Entry find(String id, Response response) {
        Entry entry = (Entry) store().get(id);
        if (entry == null) {
            response.setErrorMessage("File not found: " + id);
        }
        return entry;
    }

    private String uniqueName(String path, String suffix) {
        // a folder of the root has an id without the leading "/" ("Minutes/"), a file one with it
        String folder = "/".equals(path) && "/".equals(suffix) ? "" : path.endsWith("/") ? path : path + "/";
        synchronized (FileCommands.class) {
            return folder + "r" + (++lastUnique) + suffix;
        }
    }
}
