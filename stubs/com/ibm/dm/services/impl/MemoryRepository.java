/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * the repository behind the services, kept in memory. The workspace "DM" is the root folder, its
 * libraries are its children; folders and documents are read as the stored items, changed by the
 * caller and written with applyChanges. Drafts go to sandboxes, versions are kept per document,
 * file bytes per resource. Error messages carry the repository's codes: message "0001" no access,
 * "0008" the name exists, "0019" path not found; operation "008" lock, "009" unlock, "004" delete.
 */
package com.ibm.dm.services.impl;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.base.Base;
import com.ibm.dm.base.Folder;
import com.ibm.dm.base.Lock;
import com.ibm.dm.base.Sandbox;
import com.ibm.dm.base.User;
import com.ibm.dm.base.Version;
import com.ibm.dm.constants.ACLConstants;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.content.ContentLibrary;
import com.ibm.dm.content.ResourceItem;
import com.ibm.dm.services.DMContentItemService;
import com.ibm.dm.services.DMLibraryService;
import com.ibm.dm.services.DMResourceService;
import com.ibm.dm.services.DMSandboxService;
import com.ibm.dm.services.DMSearchService;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.services.DMVersionService;
import com.ibm.dm.services.DMWorkflowService;
import com.ibm.dm.services.UserService;
import com.ibm.dm.view.DataView;
import com.ibm.dm.view.DataViewContainer;
import com.ibm.dm.view.ErrorMessage;
import com.ibm.dm.view.OutputViewContainer;
import com.ibm.dm.view.SearchResult;
import com.ibm.dm.view.SearchViewContainer;
import com.ibm.task.api.Task;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class MemoryRepository implements DMContentItemService, DMLibraryService, DMResourceService,
        DMSandboxService, DMSearchService, DMVersionService, DMWorkflowService, UserService {

    /** all rights: read, contribute, edit, manage, delete */
    private static final int ALL = ACLConstants.READ | ACLConstants.CONTRIBUTE | ACLConstants.EDIT
        | ACLConstants.MANAGE | ACLConstants.DELETE;

    private final Folder root = new Folder();
    private final Map sandboxes = new LinkedHashMap();
    private final Map versions = new HashMap();
    private final Map binaries = new HashMap();
    private final Map processes = new LinkedHashMap();

    public MemoryRepository() {
        root.setName("DM");
        root.setPermissions(ALL);
    }

    // ---------------------------------------------------------------- paths

    private String absolute(ContentAPIEnvironment env, String path) {
        String rootPath = root.getModelPath();
        if (path.equals(rootPath) || path.startsWith(rootPath + "/") || env.getLibraryPath() == null) return path;
        return path.startsWith("/") ? env.getLibraryPath() + path : env.getLibraryPath() + "/" + path;
    }

    private Base find(ContentAPIEnvironment env, String path) {
        String abs = absolute(env, path);
        if (abs.endsWith("/") && abs.length() > 1) abs = abs.substring(0, abs.length() - 1);
        String rootPath = root.getModelPath();
        if (abs.equals(rootPath)) return root;
        if (!abs.startsWith(rootPath + "/")) return null;
        Base node = root;
        String[] names = abs.substring(rootPath.length() + 1).split("/");
        for (int i = 0; i < names.length && node != null; i++) node = node.getChild(names[i]);
        return node;
    }

    private Base findOrFail(ContentAPIEnvironment env, String path, String operation) throws DMServiceException {
        Base item = find(env, path);
        if (item == null) throw error("0019", operation, path, null);
        return item;
    }

    private static DMServiceException error(String message, String operation, String path, Base item) {
        return new DMServiceException(message(message, operation, path, item));
    }

    private static ErrorMessage message(String message, String operation, String path, Base item) {
        return new ErrorMessage(operation, message, item == null ? null : item.getClass().getName(), path, new Object[] {path}, null);
    }

    private static boolean lockedByOther(ContentAPIEnvironment env, Base item) {
        return item.getLock() != null && !item.getLock().getHolder().equals(env.getUser());
    }

    // ---------------------------------------------------------------- content items

    public boolean exists(ContentAPIEnvironment env, String path) {
        return find(env, path) != null;
    }

    public boolean exists(ContentAPIEnvironment env, String path, Sandbox sandbox) {
        return sandbox != null && sandbox.getItems().containsKey(absolute(env, path)) || exists(env, path);
    }

    public Base getItem(ContentAPIEnvironment env, String path) throws DMServiceException {
        Base item = findOrFail(env, path, "001");
        if (!ACLConstants.hasPermission(item, ACLConstants.READ)) throw error("0001", "001", path, item);
        return item;
    }

    public Base getItem(ContentAPIEnvironment env, String path, Sandbox sandbox) throws DMServiceException {
        Base draft = sandbox == null ? null : (Base) sandbox.getItems().get(absolute(env, path));
        return draft != null ? draft : getItem(env, path);
    }

    public DataView getItems(ContentAPIEnvironment env, String[] paths) throws DMServiceException {
        return getItems(env, paths, null);
    }

    public DataView getItems(ContentAPIEnvironment env, String[] paths, Sandbox sandbox) throws DMServiceException {
        DataView view = new DataViewContainer().getDataView();
        for (int i = 0; i < paths.length; i++)
            if (exists(env, paths[i], sandbox)) view.getURIToBaseMap().put(paths[i], getItem(env, paths[i], sandbox));
        return view;
    }

    public boolean hasPermission(ContentAPIEnvironment env, String path, int permission) throws DMServiceException {
        return ACLConstants.hasPermission(findOrFail(env, path, "001"), permission);
    }

    /**
     * Writes the changed graph: a name that two items of a folder share is refused (the later
     * item is taken out again), an asked-for lock goes to the environment's user, the changed
     * items get the user as last modifier. With a sandbox in the graph's parameters the document
     * goes to that sandbox as a draft instead.
     */
    public OutputViewContainer applyChanges(ContentAPIEnvironment env, User user, Base.DataGraph graph) {
        ContentAPIEnvironment as = new ContentAPIEnvironment(null);
        as.setLibraryPath(env.getLibraryPath());
        as.setUser(user);
        return applyChanges(as, graph);
    }

    public Base getItem(ContentAPIEnvironment env, String path, String versionName) throws DMServiceException {
        Base item = getItem(env, path);
        for (Iterator i = getVersionHistory(env, (ContentItem) item).iterator(); i.hasNext();) {
            ContentItem version = (ContentItem) i.next();
            if (version.getVersion().getName().equals(versionName)) return version;
        }
        return item;
    }

    public OutputViewContainer applyChanges(ContentAPIEnvironment env, Base.DataGraph graph) {
        OutputViewContainer out = new OutputViewContainer();
        Base item = graph.getRoot();
        Sandbox sandbox = ((DataViewContainer) graph.getRootObject()).getParameters().getSandbox();
        if (sandbox != null) {
            Base draft = item.copy();
            draft.set("sandbox", sandbox.getId());
            draft.set("parentPath", item.getContainer() == null ? null : item.getContainer().getModelPath());
            sandbox.getItems().put(item.getModelPath(), draft);
            // a new item is listed in its folder only when the sandbox is committed (it keeps its path)
            if (item.get("lastModifier") == null && item.getContainer() != null) item.getContainer().getChildren().remove(item);
            return out;
        }
        apply(env, item, out.getErrorView().getMessage());
        return out;
    }

    private void apply(ContentAPIEnvironment env, Base item, List messages) {
        if (Boolean.TRUE.equals(item.get("lockRequested"))) {
            item.set("lockRequested", null);
            if (lockedByOther(env, item)) messages.add(message("0001", "008", item.getModelPath(), item));
            else item.setLock(new Lock(env.getUser()));
        }
        if (item.get("creator") == null) item.set("creator", env.getUser());
        item.set("lastModifier", env.getUser());
        Set names = new HashSet();
        for (Iterator i = new ArrayList(item.getChildren()).iterator(); i.hasNext();) {
            Base child = (Base) i.next();
            if (!names.add(child.getName())) {
                messages.add(message("0008", "007", child.getModelPath(), child));
                item.remove(child);
            } else {
                apply(env, child, messages);
            }
        }
    }

    public OutputViewContainer delete(ContentAPIEnvironment env, String path) throws DMServiceException {
        OutputViewContainer out = new OutputViewContainer();
        Base item = findOrFail(env, path, "004");
        if (!ACLConstants.hasPermission(item, ACLConstants.DELETE) || lockedByOther(env, item))
            out.getErrorView().getMessage().add(message("0001", "004", path, item));
        else
            item.getContainer().remove(item);
        return out;
    }

    public OutputViewContainer copy(ContentAPIEnvironment env, String path, String toPath, boolean overwrite) throws DMServiceException {
        return copyOrMove(env, new String[] {path}, toPath, false, overwrite);
    }

    public OutputViewContainer copy(ContentAPIEnvironment env, String[] paths, String toPath, boolean overwrite) throws DMServiceException {
        return copyOrMove(env, paths, toPath, false, overwrite);
    }

    public OutputViewContainer move(ContentAPIEnvironment env, String path, String toPath) throws DMServiceException {
        return copyOrMove(env, new String[] {path}, toPath, true, false);
    }

    public OutputViewContainer move(ContentAPIEnvironment env, String[] paths, String toPath) throws DMServiceException {
        return copyOrMove(env, paths, toPath, true, false);
    }

    private OutputViewContainer copyOrMove(ContentAPIEnvironment env, String[] paths, String toPath, boolean move, boolean overwrite) throws DMServiceException {
        String operation = move ? "006" : "005";
        OutputViewContainer out = new OutputViewContainer();
        Base target = findOrFail(env, toPath, operation);
        for (int i = 0; i < paths.length; i++) {
            Base item = find(env, paths[i]);
            Base old = target.getChild(item == null ? "" : item.getName());
            if (item == null)
                out.getErrorView().getMessage().add(message("0019", operation, paths[i], null));
            else if (!ACLConstants.hasPermission(target, ACLConstants.CONTRIBUTE) || move && lockedByOther(env, item))
                out.getErrorView().getMessage().add(message("0001", operation, paths[i], item));
            else if (old != null && (!overwrite || old == item))
                out.getErrorView().getMessage().add(message("0008", operation, paths[i], item));
            else {
                if (old != null) target.remove(old);
                target.add(move ? item : item.copy());
            }
        }
        return out;
    }

    public OutputViewContainer lock(ContentAPIEnvironment env, String path) throws DMServiceException {
        OutputViewContainer out = new OutputViewContainer();
        Base item = findOrFail(env, path, "008");
        if (!ACLConstants.hasPermission(item, ACLConstants.EDIT) || lockedByOther(env, item))
            out.getErrorView().getMessage().add(message("0001", "008", path, item));
        else
            item.setLock(new Lock(env.getUser()));
        return out;
    }

    public OutputViewContainer unlock(ContentAPIEnvironment env, String path) throws DMServiceException {
        OutputViewContainer out = new OutputViewContainer();
        Base item = findOrFail(env, path, "009");
        if (lockedByOther(env, item) && !ACLConstants.hasPermission(item, ACLConstants.MANAGE))
            out.getErrorView().getMessage().add(message("0001", "009", path, item));
        else
            item.setLock(null);
        return out;
    }

    // ---------------------------------------------------------------- libraries

    public ContentLibrary getLibrary(ContentAPIEnvironment env, String libraryPath) throws DMServiceException {
        Base library = find(env, libraryPath);
        if (!(library instanceof ContentLibrary)) throw error("0019", "002", libraryPath, null);
        return (ContentLibrary) library;
    }

    /** the workspace's first library; a workspace without one gets its library "Documents" */
    public synchronized ContentLibrary getDefaultLibrary(ContentAPIEnvironment env, String workspace) {
        List libraries = root.getBaseObjects(ContentLibrary.class);
        if (!libraries.isEmpty()) return (ContentLibrary) libraries.get(0);
        ContentLibrary library = new ContentLibrary();
        library.setName("Documents");
        library.setTitle("Documents");
        library.setPermissions(ALL);
        library.getCapability().add("LOCK=ON");
        library.getCapability().add("VERSION=ON");
        root.add(library);
        return library;
    }

    public DataViewContainer listLibraries(ContentAPIEnvironment env, String workspace) {
        DataViewContainer container = new DataViewContainer();
        container.getDataView().getURIToBaseMap().put("/", root);
        return container;
    }

    // ---------------------------------------------------------------- resources

    private static String key(ResourceItem item, String property, Object where) {
        return item.getId() + "/" + property + "/" + (where instanceof Sandbox ? ((Sandbox) where).getId()
            : where instanceof Version ? ((Version) where).getName() : "");
    }

    private InputStream read(String key, String fallback) {
        byte[] bytes = (byte[]) binaries.get(key);
        if (bytes == null && fallback != null) bytes = (byte[]) binaries.get(fallback);
        return bytes == null ? null : new ByteArrayInputStream(bytes);
    }

    public InputStream getBinaryProperty(ContentAPIEnvironment env, ResourceItem item, String property) {
        return read(key(item, property, null), null);
    }

    public InputStream getBinaryProperty(ContentAPIEnvironment env, ResourceItem item, String property, Sandbox sandbox) {
        return read(key(item, property, sandbox), key(item, property, null));
    }

    public InputStream getBinaryProperty(ContentAPIEnvironment env, ResourceItem item, String property, Version version) {
        return read(key(item, property, version), key(item, property, null));
    }

    public void setBinaryProperty(ContentAPIEnvironment env, ResourceItem item, String property, InputStream in) throws DMServiceException {
        setBinaryProperty(env, item, property, in, null);
    }

    public void setBinaryProperty(ContentAPIEnvironment env, ResourceItem item, String property, InputStream in, Sandbox sandbox) throws DMServiceException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;) bytes.write(buf, 0, n);
            setBinaryProperty(env, item, property, bytes.toByteArray(), sandbox);
        } catch (IOException e) {
            throw new DMServiceException(com.ibm.dm.DMFactory.createErrorMessage("DM_RESOURCE_write_failed", null, e));
        }
    }

    public void setBinaryProperty(ContentAPIEnvironment env, ResourceItem item, String property, byte[] bytes, Sandbox sandbox) {
        binaries.put(key(item, property, sandbox), bytes);
        item.setSize(bytes.length);
    }

    public String getURL(ContentAPIEnvironment env, ResourceItem item, String property) {
        return "/dm/" + item.getId() + "/" + property;
    }

    public String getURL(ContentAPIEnvironment env, ResourceItem item, String property, String contextPath, Version version) {
        return (contextPath == null ? "" : contextPath) + getURL(env, item, property) + (version == null ? "" : "?version=" + version.getName());
    }

    // ---------------------------------------------------------------- sandboxes

    public synchronized Sandbox create(ContentAPIEnvironment env, String name) {
        Sandbox sandbox = new Sandbox(name, env.getUser());
        sandboxes.put(sandbox.getId(), sandbox);
        return sandbox;
    }

    public synchronized Sandbox getByName(ContentAPIEnvironment env, String name) {
        for (Iterator i = sandboxes.values().iterator(); i.hasNext();) {
            Sandbox sandbox = (Sandbox) i.next();
            if (sandbox.getName().equals(name)) return sandbox;
        }
        return null;
    }

    public synchronized Sandbox getById(ContentAPIEnvironment env, String id) {
        return (Sandbox) sandboxes.get(id);
    }

    public synchronized List queryByName(ContentAPIEnvironment env, String name) {
        return queryByRegEx(env, java.util.regex.Pattern.quote(name));
    }

    public synchronized List queryByRegEx(ContentAPIEnvironment env, String regEx) {
        List result = new ArrayList();
        for (Iterator i = sandboxes.values().iterator(); i.hasNext();) {
            Sandbox sandbox = (Sandbox) i.next();
            if (sandbox.getName().matches(regEx)) result.add(sandbox);
        }
        return result;
    }

    public synchronized List queryByUser(ContentAPIEnvironment env, User user) {
        List result = new ArrayList();
        for (Iterator i = sandboxes.values().iterator(); i.hasNext();) {
            Sandbox sandbox = (Sandbox) i.next();
            if (user.equals(sandbox.getOwner())) result.add(sandbox);
        }
        return result;
    }

    /** each draft replaces the library's item of its path (or is added to its folder) */
    public synchronized void commit(ContentAPIEnvironment env, Sandbox sandbox) throws DMServiceException {
        for (Iterator i = sandbox.getItems().entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            Base draft = ((Base) e.getValue()).copy();
            draft.set("sandbox", null);
            Base folder = findOrFail(env, (String) draft.get("parentPath"), "010");
            draft.set("parentPath", null);
            Base old = folder.getChild(draft.getName());
            if (old != null) {
                if (old instanceof ContentItem && ((ContentItem) old).getVersion() != null) {
                    List history = (List) versions.get(old.getId());
                    if (history == null) versions.put(old.getId(), history = new ArrayList());
                    history.add(old);
                }
                folder.remove(old);
            }
            draft.set("lastModified", new Date());
            folder.add(draft);
            for (Iterator r = ((ContentItem) draft).getResourceItem().iterator(); r.hasNext();) {
                ResourceItem res = (ResourceItem) r.next();
                InputStream bytes = getBinaryProperty(env, res, "file", sandbox);
                if (bytes != null) setBinaryProperty(env, res, "file", bytes, null);
            }
        }
        sandboxes.remove(sandbox.getId());
    }

    public synchronized void delete(ContentAPIEnvironment env, Sandbox sandbox) {
        sandboxes.remove(sandbox.getId());
    }

    public List getVersionHistory(ContentAPIEnvironment env, ContentItem item) {
        List history = (List) versions.get(item.getId());
        return history == null ? new ArrayList() : new ArrayList(history);
    }

    // ---------------------------------------------------------------- search

    private SearchViewContainer search(Base from, Class kind, String nameContains, boolean lockedOnly) {
        SearchViewContainer container = new SearchViewContainer();
        collect(from, kind, nameContains, lockedOnly, container.getSearchView().getResultMap());
        return container;
    }

    private void collect(Base from, Class kind, String text, boolean lockedOnly, Map results) {
        for (Iterator i = from.getChildren().iterator(); i.hasNext();) {
            Base item = (Base) i.next();
            if (kind.isInstance(item) && (!lockedOnly || item.getLock() != null)) {
                double score = text == null ? 1.0 : score(item, text);
                if (score > 0) results.put(item.getModelPath(), new SearchResult.Hit(item, score));
            }
            collect(item, kind, text, lockedOnly, results);
        }
    }

    /** 1 for the text in the title, 0.5 for it in the name or description only */
    private static double score(Base item, String text) {
        String t = text.toLowerCase(Locale.ENGLISH);
        if (item.getTitle() != null && item.getTitle().toLowerCase(Locale.ENGLISH).indexOf(t) >= 0) return 1.0;
        if (item.getName() != null && item.getName().toLowerCase(Locale.ENGLISH).indexOf(t) >= 0
            || item.getDescription() != null && item.getDescription().toLowerCase(Locale.ENGLISH).indexOf(t) >= 0) return 0.5;
        return 0;
    }

    private Base library(ContentAPIEnvironment env) {
        Base library = env.getLibraryPath() == null ? null : find(env, env.getLibraryPath());
        return library == null ? root : library;
    }

    public SearchViewContainer allContentItems(ContentAPIEnvironment env, int start, int count) {
        return search(library(env), ContentItem.class, null, false);
    }

    public SearchViewContainer lockedContentItems(ContentAPIEnvironment env, int start, int count) {
        return search(library(env), ContentItem.class, null, true);
    }

    /**
     * The query is a path (as encodePath gives it) with an optional contains(., 'text') or
     * like(@property, "%text%") test: the items of the kind under that path whose title, name or
     * description hold the text.
     */
    public SearchViewContainer executeQuery(ContentAPIEnvironment env, int start, int count, String language,
                                            Locale locale, String query, Class kind) {
        int test = query.indexOf("contains(");
        if (test < 0) test = query.indexOf("like(");
        int element = query.indexOf("//element(");
        String path = element >= 0 ? query.substring(0, element) : test < 0 ? query : query.substring(0, test);
        path = path.replaceAll("[/\\[]+$", "");
        String text = null;
        if (test >= 0) {
            int q = query.indexOf(query.indexOf("like(") == test ? '"' : '\'', test);
            text = query.substring(q + 1, query.indexOf(query.charAt(q), q + 1)).replace("''", "'").replace("%", "");
        }
        Base from = path.length() == 0 ? library(env) : find(env, path);
        // the searches put the library's path before a folder's model path, which holds it already
        String lib = env.getLibraryPath();
        if (from == null && lib != null && path.startsWith(lib + "/")) from = find(env, path.substring(lib.length()));
        return from == null ? new SearchViewContainer() : search(from, kind, text, false);
    }

    public String encodePath(String path) {
        return path.replace("'", "''");
    }

    public String encodeLiteral(String literal) {
        return literal.replace("'", "''");
    }

    // ---------------------------------------------------------------- users

    public User getUser(Object portalUser) {
        if (portalUser == null) return null;
        org.apache.jetspeed.portlet.User u = (org.apache.jetspeed.portlet.User) portalUser;
        return new User(u.getID(), u.getFullName() != null ? u.getFullName() : u.getUserID());
    }

    // ---------------------------------------------------------------- workflow

    /** a step of a draft's approval process: the author's "MakeChange", then the reviewer's "ApproveChange" */
    private static class ApprovalTask implements Task {
        private final String process;
        private final String step;
        private final String approver;
        ApprovalTask(String process, String step, String approver) { this.process = process; this.step = step; this.approver = approver; }
        public String getName() { return step; }
        public int getState() { return 2; }
        public String getOwner() { return approver; }
        public String getOutputMessageTypeName() { return null; }
        public Object getParentContextID() { return process; }
    }

    public synchronized void startProcess(ContentAPIEnvironment env, String processName, Map attributes) {
        processes.put(processName, new ApprovalTask(processName, "MakeChange", attributes == null ? null : (String) attributes.get("approver")));
    }

    public synchronized boolean isInProcess(ContentAPIEnvironment env, String processName) {
        return processes.containsKey(processName);
    }

    public synchronized void cancelProcess(ContentAPIEnvironment env, String processName) {
        processes.remove(processName);
    }

    public synchronized Collection getActiveTasks(ContentAPIEnvironment env) {
        return new ArrayList(processes.values());
    }

    public String getProcessName(ContentAPIEnvironment env, Task task) {
        return (String) task.getParentContextID();
    }

    /** the author's step hands the draft on to the reviewer's; the reviewer's ends the process */
    public synchronized void approve(ContentAPIEnvironment env, Task task) {
        String process = (String) task.getParentContextID();
        if ("MakeChange".equals(task.getName())) processes.put(process, new ApprovalTask(process, "ApproveChange", task.getOwner()));
        else processes.remove(process);
    }

    public Object getTaskManager(ContentAPIEnvironment env) {
        return this;
    }
}
