/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * an item of the in-memory document repository (folders, documents, libraries, views). Its
 * properties are kept by name, as the data objects of the repository read them ("title",
 * "created", "resourceItem.0", ...); the model path is the container's path and the name.
 */
package com.ibm.dm.base;

import com.ibm.dm.view.DataViewContainer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Base implements Cloneable {

    /** the lock property name */
    public static final String LOCK = "lock";

    private static int nextId = 1;

    protected Map props = new HashMap();
    private Base container;
    private List children = new ArrayList();
    private DataGraph dataGraph = new DataGraph(this);

    public Base() {
        synchronized (Base.class) {
            props.put("id", "dm" + (nextId++));
        }
        props.put("created", new Date());
        props.put("lastModified", new Date());
    }

    /** The graph an item is read and changed in: its root object holds the request parameters. */
    public static class DataGraph {
        private final Base root;
        private final DataViewContainer container = new DataViewContainer();
        DataGraph(Base root) { this.root = root; }
        public Object getRootObject() { return container; }
        public Base getRoot() { return root; }
    }

    public Object get(String path) {
        int dot = path.lastIndexOf('.');
        if (dot > 0) {
            Object list = props.get(path.substring(0, dot));
            int i = Integer.parseInt(path.substring(dot + 1));
            return list instanceof List && ((List) list).size() > i ? ((List) list).get(i) : null;
        }
        return props.get(path);
    }

    public void set(String name, Object value) { props.put(name, value); }
    public String getString(String name) { Object v = get(name); return v == null ? null : v.toString(); }
    public void setString(String name, String value) { props.put(name, value); }
    public Date getDate(String name) { return (Date) get(name); }

    public String getId() { return (String) props.get("id"); }
    public void setId(String id) { props.put("id", id); }
    public String getName() { return (String) props.get("name"); }
    public void setName(String name) { props.put("name", name); }
    public String getTitle() { return (String) props.get("title"); }
    public void setTitle(String title) { props.put("title", title); }
    public String getDescription() { return (String) props.get("description"); }
    public void setDescription(String d) { props.put("description", d); }
    public Date getCreated() { return getDate("created"); }
    public Date getLastModified() { return getDate("lastModified"); }
    public Lock getLock() { return (Lock) props.get(LOCK); }
    public void setLock(Lock lock) { props.put(LOCK, lock); }
    /** the access rights of the item: a sum of ACLConstants' rights */
    public int getPermissions() { Integer p = (Integer) props.get("permissions"); return p == null ? 0 : p.intValue(); }
    public void setPermissions(int p) { props.put("permissions", new Integer(p)); }
    public boolean isInSandbox() { return props.get("sandbox") != null; }

    public Base getContainer() { return container; }
    public String getModelPath() {
        if (container != null) return container.getModelPath() + "/" + getName();
        return props.get("parentPath") != null ? props.get("parentPath") + "/" + getName() : "/" + getName();
    }
    public DataGraph getDataGraph() { return dataGraph; }

    /** the children of the given kind, in the order they were added */
    public List getBaseObjects(Class kind) {
        List result = new ArrayList();
        for (Iterator i = children.iterator(); i.hasNext();) {
            Object child = i.next();
            if (kind.isInstance(child)) result.add(child);
        }
        return result;
    }
    public List getChildren() { return children; }
    public Base getChild(String name) {
        for (Iterator i = children.iterator(); i.hasNext();) {
            Base child = (Base) i.next();
            if (name.equals(child.getName())) return child;
        }
        return null;
    }
    public void add(Base child) {
        if (child.container != null) child.container.children.remove(child);
        child.container = this;
        children.add(child);
    }
    public void remove(Base child) { children.remove(child); child.container = null; }

    /** a copy of this item and its children, detached from its container */
    public Base copy() {
        try {
            Base copy = (Base) super.clone();
            copy.props = new HashMap(props);
            copy.container = null;
            copy.children = new ArrayList();
            copy.dataGraph = new DataGraph(copy);
            for (Iterator i = children.iterator(); i.hasNext();) copy.add(((Base) i.next()).copy());
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    public String toString() { return getClass().getName() + "[" + getModelPath() + "]"; }
}
