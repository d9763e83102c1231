/*
 * Keeps groups of event listeners keyed by an arbitrary object and hands out proxy triggers that
 * fan a call on an interface out to every listener registered under that interface. addListener
 * and removeListener go through internalAddListener and internalRemoveListener, which find or
 * create a Group in obj2group and update it. A listener added under a non-null key is also added
 * to the default group, whose key is null. Each Group publishes its interface-to-listeners map by
 * copy-and-swap under modifyLock and dispatchLock, while Handler.invoke copies the listeners for
 * one call into a pooled Listeners buffer. A per-group semaphore keeps a group in obj2group while
 * an add on it is under way, and an optional ExtendedLogger writes gzip XML traces of adds and
 * removes.
 */
package com.ibm.wps.cei;

import com.ibm.cei.Controller;
import com.ibm.cei.GenericListener;
import com.ibm.portal.Disposable;
import com.ibm.utilities.collections.Arrays;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.InterfaceCrawler;
import com.ibm.wps.util.ReflectionUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EventListener;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

/**
 * obj2group is the monitor for every lookup, creation and removal of a group, and the monitor that
 * snapshots in ExtendedLogger, visitGroups and write take before walking the groups.
 */
public class ControllerImpl implements Controller, Serializable, DebugController {

    /**
     * Inner, not static, so writeStatus can walk the enclosing controller's obj2group; each add or
     * remove becomes an XML element in a gzip file, and a new file is started once ten minutes
     * have passed since the current one was opened.
     */
    private final class ExtendedLogger implements Serializable {

        /**
         * 600000 ms, the longest span of events one file covers before getWriter rolls over to a
         * new file.
         */
        private static final long MAX_DIFF = 10 * 60 * 1000;
        
        /**
         * Time at or after which the next event closes the current file; set to the opening time
         * plus MAX_DIFF.
         */
        private long curTime;

        private final String namePrefix;
        /**
         * Transient, so after deserialization it is null and the next event opens a fresh file
         * instead of using a dead stream.
         */
        private transient PrintWriter out;
        private File root;

        private ExtendedLogger() {
            namePrefix = ControllerImpl.class.getName();
        }

        /**
         * Synchronized so that records from different threads don't interleave in the shared
         * writer and a rollover happens once.
         */
        public synchronized void add(final Object key, final EventListener obj) {
            final long time = System.currentTimeMillis();
            final PrintWriter out = getWriter(time);
            writeAdd(out, time, key, obj);
        }
        
        /**
         * createTempFile serves only to find the system temp directory; the probe file is deleted
         * and a subdirectory named after the controller class is made beside it.
         */
        private final File createTempDirectory() throws IOException {
            final File file = File.createTempFile("tmp", null);
            assert file != null;
            file.delete();
            final File root = new File(file.getParentFile(), namePrefix);
            root.mkdirs();
            return root;
        }

        private final File getFile(final long time) {
            // Name is the class name, this logger's identity hash and the opening time in
            // milliseconds, so two controllers opening files at the same millisecond still get
            // separate files.
            return new File(getTempDirectory(), namePrefix + '.' + System.identityHashCode(this) + '.' + time + ".gz");
        }

        /**
         * Created lazily on the first file; an IOException becomes a RuntimeException, so the add
         * or remove that triggered it fails unchecked.
         */
        private File getTempDirectory() {
            if (root == null) {
                try {
                    root = createTempDirectory();
                    LOGGER.text(102, "ExtendedLogger", "Logging to [{0}].", new Object[] { root });
                }
                catch (final IOException e) {
                    throw new RuntimeException(e);
                }
            }
            return root;
        }

        private final PrintWriter getWriter(final long time) {
            // Example: a file opened at t=0 sets curTime to 600000; an event at 599999 reuses the
            // file, an event at 600000 closes it and opens a new one.
            if (out == null || time >= curTime) {
                try {
                    // The old file gets a final status snapshot and its closing root tag before
                    // closing, so every file is a complete XML document.
                    if (out != null) {
                        writeStatus(out);
                        out.println("</root>");
                        out.close();
                    }

                    curTime = time + MAX_DIFF;
                    // Output is buffered and gzip-compressed, and nothing here flushes it, so
                    // records reach the file when buffers fill or when the file is closed at
                    // rollover.
                    out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new GZIPOutputStream(new BufferedOutputStream(
                            new FileOutputStream(getFile(time)))))));
                    out.println("<?xml version='1.0' encoding='UTF-8' ?>");
                    out.println("<root>");
                    // Each file opens with a full snapshot of the groups, so it can be read on its
                    // own without earlier files.
                    writeStatus(out);
                }
                catch (final IOException e) {
                    throw new RuntimeException(e);
                }
            }
            return out;
        }

        public synchronized void remove(final Object key, final EventListener obj) {
            final long time = System.currentTimeMillis();
            final PrintWriter out = getWriter(time);
            writeRemove(out, time, key, obj);
        }
        
        /**
         * An add record holds the time and the current thread id, then the group key and the
         * listener.
         */
        private void writeAdd(final PrintWriter out, final long time, final Object key, final EventListener obj) {
            out.print("<add time='");
            out.print(time);
            out.print("' id='");
            out.print(Thread.currentThread().getId());
            out.println("'>");
            writeGroupListener(out, key, obj);
            out.println("</add>");
        }

        private void writeGroupListener(final PrintWriter out, final Object key, final EventListener obj) {
            out.println("<group>");
            writeObject(out, key);
            out.println("</group>");
            
            out.println("<listener>");
            writeObject(out, obj);
            out.println("</listener>");
        }

        /**
         * Objects are written as class name plus identity hash rather than toString, so logging
         * runs no listener code; null, the default group key, is written with id 0.
         */
        private void writeObject(final PrintWriter out, final Object obj) {
            if (obj != null) {
                out.print("<obj class='");
                out.print(obj.getClass().getName());
                out.print("' id='");
                out.print(System.identityHashCode(obj));
                out.println("'/>");
            }
            else {
                out.println("<obj id='0'/>");
            }
        }

        private void writeRemove(final PrintWriter out, final long time, final Object key, final EventListener obj) {
            out.print("<remove time='");
            out.print(time);
            out.print("' id='");
            out.print(Thread.currentThread().getId());
            out.println("'>");
            writeGroupListener(out, key, obj);
            out.println("</remove>");
        }

        /**
         * Holds obj2group for the whole walk so no group is added or removed mid-snapshot; for
         * each interface it writes the listener slots from getBegin to getEnd.
         */
        private void writeStatus(final PrintWriter out) throws IOException {
            assert out != null;
            out.println("<status>");
            synchronized (obj2group) {
                for (final Map.Entry entry : obj2group.entrySet()) {
                    out.println("<group>");
                    writeObject(out, entry.getKey());
                    out.println("</group>");
                    
                    final Group group = (Group) entry.getValue();
                    if (group != null) {
                        for (final Map.Entry entry2 : group.getIface2listeners().entrySet()) {
                            final Class iface = (Class) entry2.getKey();
                            final Listeners listeners = (Listeners) entry2.getValue();
                            out.print("<iface class='");
                            out.print(iface.getName());
                            out.println("'>");
                            
                            final int begin = listeners.getBegin();
                            final int end = listeners.getEnd();
                            for (int i = begin; i < end; ++i) {
                                writeObject(out, listeners.getData()[i]);
                            }
                            
                            out.println("</iface>");
                        }
                    }
                    
                }
            }
            out.println("</status>");
        }

    }

    /**
     * Proxy handler that passes every call except hashCode and toString to a GenericListener's
     * onEvent, with the method and arguments, and returns null.
     */
    private static final class GenericHandler implements InvocationHandler, Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Computed once from the handler's own identity hash and returned for the proxy's
         * hashCode, so hashing the proxy never reaches the listener.
         */
        private final Integer internalHashCode;
        private final GenericListener listener;

        GenericHandler(final GenericListener listener) {
            super();
            internalHashCode = Integer.valueOf(hashCode());
            this.listener = listener;
        }

        public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {

            // Proxies dispatch hashCode and toString with the java.lang.Object Method objects, so
            // equals against the cached ones catches them; equals and every other method fall
            // through to the listener.
            if (method.equals(hashMethod)) {
                return internalHashCode;
            }
            if (method.equals(strgMethod)) {
                // Answers with the handler's own toString, not the listener's.
                return toString();
            }

            // Level 110 is checked first so the argument text is built only when it will be
            // logged.
            if (LOGGER.isLogging(110)) {
                final StringWriter sw = new StringWriter();
                final PrintWriter pw = new PrintWriter(sw);

                pw.println("writing method");
                pw.print("\t");
                pw.println(method);

                pw.println("on handler");
                pw.print("\t");
                pw.println(listener);

                pw.print("parameters: #");
                pw.println(args == null ? 0 : args.length);
                for (int i = 0; args != null && i < args.length; i++) {
                    pw.print("\targ");
                    pw.print(i);
                    pw.print(": ");
                    pw.println(args[i]);
                }
                pw.close();
                LOGGER.text(110, "invoke", sw.toString());
            }

            listener.onEvent(method, args);

            return null;
        }

    }

    /**
     * Listeners registered under one key, indexed by every interface their class implements, plus
     * one cached trigger proxy per interface that dispatches to them.
     */
    private static final class Group implements Disposable, Serializable, DebugWriter {

        private static final long serialVersionUID = 1L;

        /**
         * Guards only the read of the iface2listeners reference in getListeners and the reference
         * swap in addListener and removeListener, so dispatch waits for a swap but not for a whole
         * modification.
         */
        protected final Object dispatchLock;

        /*
         *  Read-access to this Map is uncontrolled.
         *  Write access should be synchronized with modifyLock and dispatchLock.
         * 
         *  1. Lock modifyLock.
         *  2. Add/remove EventListeners to swap! Adds and removals of Lists should be synchronized!
         *  3. Lock dispatchLock.
         *  4. Swap iface2listeners and swap.
         *  5. Unlock dispatchLock and modifyLock.
         */
        protected Map<Class<?>, Listeners> iface2listeners;

        /**
         * Identity map from interface class to its one cached trigger proxy, created on demand
         * under triggerLock.
         */
        protected final Map<Class<? extends EventListener>, EventListener> iface2trigger;
        /**
         * Only relaxes the asserts on duplicate adds and on removal of absent listeners; behaviour
         * is otherwise the same.
         */
        protected final boolean isDefaultGroup;
        protected final Object modifyLock;
        /**
         * Number of threads that got this group from getGroup with incSemaphore and haven't called
         * decSemaphore yet; while it is above zero removeGroup keeps the group.
         */
        protected int nSemaphore;

        /**
         * Identity map used as an identity set, each listener mapped to itself, so two distinct
         * listeners that are equals are both kept.
         */
        protected final Map<EventListener, EventListener> objects;
        protected final Object semaphoreLock;

        /**
         * Pool of Listeners buffers shared by all trigger handlers of this group; invoke pops one
         * per call and pushes it back.
         */
        protected final Stack stack;

        /**
         * Scratch map for copy-and-swap; it is empty between modifications and becomes the live
         * map on the next swap.
         */
        protected Map<Class<?>, Listeners> swap;

        protected final Object triggerLock;

        /**
         * Listener set read by readObject and consumed by readResolve.
         */
        private transient Collection<EventListener> restored;

        /**
         * True when assertions are not desired for ControllerImpl; the asserts written as
         * assertionsOff || ... hold whenever that is the case.
         */
        private static final boolean assertionsOff;

        static {
            assertionsOff = !ControllerImpl.class.desiredAssertionStatus();
        }

        /**
         * Adds a listener under a specified interface.
         * 
         * @param iface
         *            the interface of the EventListener object
         * @param listener
         *            the EventListener to add
         */
        private static final void add(final Map<Class<?>, Listeners> map, final Class<?> iface, final EventListener listener) {

            // An interface not yet in the map gets a new Listeners of DEFAULT_SIZE, which exists
            // only in the map being built; an existing one is appended to under its own monitor.
            final Listeners listeners = map.get(iface);
            if (listeners == null) {
                final Listeners newListeners = new Listeners(DEFAULT_SIZE);
                newListeners.add(listener);
                map.put(iface, newListeners);
            }
            else {
                // This Listeners object is shared with the live map, since putAll copies only
                // references, so the append changes what dispatchers see; getListeners copies it
                // under this same monitor.
                synchronized (listeners) {
                    listeners.add(listener);
                }
            }
        }

        /**
         * Adds a listener under a list of interfaces.
         * 
         * @param ifaces
         *            a List of interfaces
         * @param listener
         *            the EventListener to add
         */
        private static final void add(final Map<Class<?>, Listeners> map, final List<? extends Class<?>> ifaces,
                final EventListener listener) {

            // Adds the listener once per interface; there is no duplicate check here, as
            // addListener's objects map already keeps one registration per instance.
            for (final Iterator<? extends Class<?>> iterator = ifaces.iterator(); iterator.hasNext();) {
                add(map, iterator.next(), listener);
            }
        }

        /**
         * Removes a listener under a specified interface.
         * 
         * @param iface
         *            the interface of the EventListener object
         * @param listener
         *            the EventListener to remove
         */
        private static final void remove(final Map<Class<?>, Listeners> map, final Class<?> iface, final EventListener listener) {

            // An interface with no list is skipped; the list's own remove matches by identity.
            final Listeners listeners = map.get(iface);
            if (listeners != null) {
                synchronized (listeners) {
                    listeners.remove(listener);
                }
            }
        }

        /**
         * Removes a listener under a list of interfaces.
         * 
         * @param ifaces
         *            a List of interfaces
         * @param listener
         *            the EventListener to remove
         */
        private static final void remove(final Map<Class<?>, Listeners> map, final List<? extends Class<?>> ifaces,
                final EventListener listener) {

            for (final Iterator<? extends Class<?>> iterator = ifaces.iterator(); iterator.hasNext();) {
                remove(map, iterator.next(), listener);
            }
        }

        /**
         * Constructs a Group.
         */
        public Group(final boolean isDefaultGroup) {
            super();

            // Sized for about DEFAULT_OBJECTS_COUNT (100) listeners before the identity map grows.
            objects = new IdentityHashMap<EventListener, EventListener>(DEFAULT_OBJECTS_COUNT);
            nSemaphore = 0;
            iface2trigger = newIdentityHashMap();
            iface2listeners = newIdentityHashMap();
            swap = newIdentityHashMap();
            stack = new Stack();

            dispatchLock = new Object();
            modifyLock = new Object();
            semaphoreLock = new Object();
            triggerLock = new Object();

            this.isDefaultGroup = isDefaultGroup;
        }

        /**
         * Interfaces are gathered before taking modifyLock; under it a new listener is added to a
         * copy of the live map, the copy is swapped in under dispatchLock and the old map is
         * cleared for reuse. A duplicate changes nothing, and the argument itself is returned.
         */
        protected final EventListener addListener(final EventListener obj) {

            final Class iface = obj.getClass();
            final List ifaces = InterfaceCrawler.getInterfaces(iface);

            synchronized (modifyLock) {
                final int size = objects.size();
                // maxCount is static, shared by all groups and controllers; the size is taken
                // before the put, so with 5 listeners and maxCount 4 the value becomes 5 and is
                // logged.
                if (size > maxCount) {
                    maxCount = size;
                    if (ControllerMapDebug.LOGGER.isLoggable(ControllerMapDebug.LOG_LEVEL)) {
                        ControllerMapDebug.LOGGER.logp(ControllerMapDebug.LOG_LEVEL, ControllerMapDebug.LOG_CLASS, "addListener(obj)", "Max object size [{0}].", //$NON-NLS-1$
                                Integer.valueOf(maxCount));
                    }
                }

                // A non-null previous value means this exact instance is already registered, so it
                // stays registered once.
                final EventListener value = (EventListener) objects.put(obj, obj);
                if (value == null) {
                    // swap is empty here, so after putAll it holds exactly the live mappings,
                    // sharing their Listeners objects.
                    swap.putAll(iface2listeners);

                    add(swap, ifaces, obj);

                    // Only the reference exchange runs under dispatchLock; a dispatcher reads
                    // either the old map or the complete new one.
                    synchronized (dispatchLock) {
                        final Map swap = iface2listeners;
                        iface2listeners = this.swap;
                        this.swap = swap;
                    }

                    // The local swap is out of scope here, so this clears the field, which now
                    // holds the previous live map, leaving it empty for the next change.
                    swap.clear();
                }
                else {
                    // Duplicates are expected in the default group, since an add under any key
                    // registers the listener there as well.
                    assert assertionsOff || isDefaultGroup;
                }
            }

            return obj;
        }

        /**
         * Going below zero only fails when assertions are enabled.
         */
        public void decSemaphore() {
            synchronized (semaphoreLock) {
                if (--nSemaphore < 0) {
                    assert assertionsOff;
                }
            }
        }

        /**
         * Empties every map and resets the semaphore; cached triggers are dropped, so a later
         * getTrigger builds new proxies.
         */
        public void dispose() {

            iface2listeners.clear();
            iface2trigger.clear();
            objects.clear();
            swap.clear();
            nSemaphore = 0;
        }

        /**
         * Returns the live map, not a copy; outside modifyLock it may be replaced by a swap at any
         * time.
         */
        public Map<Class<?>, Listeners> getIface2listeners() {
            return iface2listeners;
        }

        /**
         * Returns a List of listeners for the specified interface.
         * 
         * @param iface
         *            the class of the interface
         * @return a List of listeners for the specified interface
         */
        protected final Listeners getListeners(final Listeners target, final Class<?> iface) {

            // Resets the caller's buffer, copies the current listeners for iface into it and
            // returns that buffer; an unknown interface yields an empty buffer.
            target.reset();

            Listeners listeners;
            synchronized (dispatchLock) {
                listeners = (Listeners) iface2listeners.get(iface);
            }

            if (listeners != null) {
                /*
                 * On some classes we modify the elements of list. That's why we have to
                 * synchronize the access to the lists itself.
                 */
                synchronized (listeners) {
                    // After this copy the call works on its own array, so adds and removes during
                    // the dispatch don't change which listeners this call reaches.
                    target.add(listeners);
                }
            }

            return target;
        }

        public Object getModifyLock() {
            return modifyLock;
        }

        /**
         * Live key view of the identity map; visitGroups hands it out only while holding
         * modifyLock.
         */
        public Set<EventListener> getObjects() {
            return objects.keySet();
        }

        /**
         * Builds the trigger proxy once per interface; EventListener itself is listed once, since
         * Proxy rejects a repeated interface with IllegalArgumentException.
         */
        final <T extends EventListener> T getTrigger(final Class<T> iface) {

            synchronized (triggerLock) {

                EventListener trigger = (EventListener) iface2trigger.get(iface);
                if (trigger == null) {
                    final Class[] ifaces;
                    if (iface == EventListener.class) {
                        ifaces = new Class[] { iface };
                    }
                    else {
                        ifaces = new Class[] { iface, EventListener.class };
                    }
                    // The handler stores only the interface, so the trigger reaches whatever
                    // listeners are registered under it at call time, including ones added later.
                    trigger = (EventListener) Proxy.newProxyInstance(ControllerImpl.getClassLoader(iface), ifaces,
                            new Handler(iface));
                    iface2trigger.put(iface, trigger);

                    return iface.cast(trigger);
                }

                return iface.cast(trigger);
            }
        }

        public boolean hasSemaphore() {
            boolean hasSemaphore;
            synchronized (semaphoreLock) {
                // Read under semaphoreLock so the count matches the last incSemaphore or
                // decSemaphore.
                hasSemaphore = nSemaphore > 0;
            }
            return hasSemaphore;
        }

        public void incSemaphore() {
            synchronized (semaphoreLock) {
                ++nSemaphore;
            }
        }

        public boolean isEmpty() {
            return objects.isEmpty();
        }

        /**
         * Reads only the objects map written by writeObject; every other field stays at its
         * default, and readResolve replaces this instance.
         */
        private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
            restored = ((Map<EventListener, EventListener>) in.readObject()).keySet();
        }

        /**
         * Rebuilds the group by re-adding each listener, which recomputes the interface index; the
         * rebuilt group is flagged as a default group and has no triggers until getTrigger is
         * called.
         */
        private Object readResolve() {
            final Group group = new Group(true);
            for (final EventListener obj : restored) {
                group.addListener(obj);
            }
            return group;
        }

        /**
         * Mirror of addListener with the same copy-and-swap; returns the number of listeners left,
         * taken under modifyLock, which internalRemoveListener uses to decide whether to drop the
         * group.
         */
        protected final int removeListener(final EventListener obj) {

            final Class iface = obj.getClass();
            final List ifaces = InterfaceCrawler.getInterfaces(iface);

            synchronized (modifyLock) {
                EventListener value = (EventListener) objects.remove(obj);
                // value is the instance itself only when it was registered; for an absent listener
                // remove returns null and nothing changes.
                if (value == obj) {
                    swap.putAll(iface2listeners);

                    remove(swap, ifaces, obj);

                    synchronized (dispatchLock) {
                        final Map swap = iface2listeners;
                        iface2listeners = this.swap;
                        this.swap = swap;
                    }

                    swap.clear();
                }
                else {
                    assert assertionsOff || isDefaultGroup;
                }
                // Zero means the group is empty and may be removed from obj2group.
                return objects.size();
            }
        }

        /**
         * Format is the default Object text, then counts of interfaces, triggers and listeners,
         * e.g. ...:3,1,2 for 3 interfaces, 1 trigger and 2 listeners.
         */
        public String toString() {

            final StringBuffer sb = new StringBuffer(64);

            sb.append(super.toString()).append(':');

            sb.append(iface2listeners.size()).append(',');
            sb.append(iface2trigger.size()).append(',');
            sb.append(objects.size());

            return sb.toString();
        }

        /**
         * Debug dump of the registered listeners and of the interface index, each Listeners
         * printed as [size, entries].
         */
        public void write(final PrintWriter out) {

            write(out, "objects", objects.keySet());
            write(out, "iface2listeners", iface2listeners);
        }

        protected void write(final PrintWriter out, final String title, final Map<?, ?> map) {
            out.print("** ");
            out.print(title);
            out.println(" size = " + map.size());

            for (final Map.Entry entry : map.entrySet()) {
                out.print(entry.getKey());
                out.print(" -> ");
                out.println(entry.getValue());
            }
        }

        protected void write(final PrintWriter out, final String title, final Set<?> set) {
            out.print("** ");
            out.print(title);
            out.println(" size = " + set.size());

            for (final Object object : set) {
                out.print("- ");
                out.println(object);
            }
        }

        /**
         * Only the registered listeners are written; readResolve re-adds each one through
         * addListener into a new group. Triggers are not written.
         */
        private void writeObject(final ObjectOutputStream out) throws IOException {
            out.writeObject(objects);
        }

        /**
         * Inner class of Group so each trigger reaches the group's getListeners and buffer pool.
         */
        private final class Handler implements InvocationHandler, Serializable {

            private static final long serialVersionUID = 1L;

            /**
             * The interface whose listener list this handler dispatches to.
             */
            protected final Class<? extends EventListener> iface;
            /**
             * Same scheme as GenericHandler: the proxy's hashCode comes from the handler's
             * identity, not from any listener.
             */
            protected final Integer internalHashCode;

            public Handler(final Class<? extends EventListener> iface) {
                super();
                this.iface = iface;
                internalHashCode = Integer.valueOf(hashCode());
            }

            /**
             * Only the first getSize slots of the buffer are listed; slots beyond that are not
             * listeners of this call.
             */
            protected String getLogText(final Listeners listeners) {

                final StringWriter sw = new StringWriter();
                final PrintWriter pw = new PrintWriter(sw);

                pw.print("listeners: #");
                pw.println(listeners.getSize());
                for (int i = 0; i < listeners.getSize(); i++) {
                    pw.print("\targ");
                    pw.print(i);
                    pw.print(": ");
                    pw.println(listeners.getData()[i]);
                }
                pw.close();

                return sw.toString();
            }

            protected String getLogText(final Method method, final Object[] args) {

                final StringWriter sw = new StringWriter();
                final PrintWriter pw = new PrintWriter(sw);

                pw.println("writing method");
                pw.print("\t");
                pw.println(method);

                if (args != null && args.length > 0) {
                    pw.print(" with parameters: #");
                    pw.println(args.length);

                    for (int i = 0; i < args.length; ++i) {
                        pw.print("\targ");
                        pw.print(i);
                        pw.print(": ");
                        pw.println(args[i]);
                    }
                }
                pw.close();

                return sw.toString();
            }

            /**
             * Copies the current listeners for iface into a pooled buffer, invokes the method on
             * each in registration order and returns the last listener's result, or the default
             * from NULL_OBJECTS when no listener is registered.
             */
            public Object invoke(final Object obj, final Method method, final Object[] args) throws Throwable {

                if (method.equals(hashMethod)) {
                    return internalHashCode;
                }
                if (method.equals(strgMethod)) {
                    return toString();
                }

                final boolean logging = LOGGER.isLogging(110);
                if (logging) {
                    LOGGER.text(110, "invoke", getLogText(method, args));
                }

                // no synchronization on the returned list object is necessary
                // because no item of this list is ever modified
                final Listeners listeners = getListeners(pop(), iface);
                try {

                    // Default value looked up in ReflectionUtils.NULL_OBJECTS by the method's
                    // return type; this is what the caller gets when there is no listener.
                    Object ret = ReflectionUtils.NULL_OBJECTS.get(method.getReturnType());

                    final EventListener[] l = listeners.getData();
                    final int size = listeners.getSize();

                    if (logging) {
                        LOGGER.text(110, "invoke", getLogText(listeners));
                    }

                    for (int i = 0; i < size; i++) {
                        final EventListener listener = l[i];
                        if (logging) {
                            LOGGER.text(110, "invoke", listener.toString());
                        }
                        // A listener that throws ends the loop, so listeners after it don't
                        // receive this event.
                        try {
                            // Each result overwrites ret, so with listeners A then B the caller
                            // receives B's result.
                            ret = method.invoke(listener, args);
                        }
                        catch (final InvocationTargetException e) {
                            // throw the original exception in the binary user code
                            throw e.getCause();
                        }
                        catch (final Throwable t) {
                            // any other error, e.g. an IllegalAccessException or an
                            // IllegalArgumentException, is only logged
                            LOGGER.text(100, "invoke", t.getMessage(), t);
                        }
                    }

                    return ret;
                }
                finally {
                    // Runs even when a listener throws, so the buffer always returns to the pool,
                    // cleared by push.
                    push(listeners);
                }
            }

            /**
             * Pops a List object from the internal stack.
             */
            private final Listeners pop() {
                // Each call takes its own buffer, so concurrent dispatches and a listener that
                // fires another trigger during a dispatch never share one.
                Listeners obj = null;

                synchronized (stack) {
                    if (!stack.isEmpty()) {
                        obj = (Listeners) stack.pop();
                    }
                }

                if (obj == null) {
                    obj = new Listeners(DEFAULT_SIZE);
                }

                return obj;
            }

            /**
             * Pushes a List object onto the internal stack, for later pops.
             * 
             * @param obj
             *            the List to push onto the internal stack
             */
            private final void push(final Listeners obj) {
                // Clearing before pooling drops the references, so pooled buffers don't keep
                // listeners reachable.
                obj.clear();
                synchronized (stack) {
                    stack.push(obj);
                }
            }

        }

    }

    /*
     * An optimized list which stores its event listeners in an array.
     */
    protected static class Listeners {

        /**
         * Slots 0 to pos-1 hold the listeners; later slots are null or stale.
         */
        protected EventListener[] buffer;
        /**
         * Count of listeners, which is also the index the next add writes to.
         */
        protected int pos;

        private static int getGrowthSize(final int currentLength, final int requestedExtraSize) {
            // Example: a full buffer of length 8 asked for 1 more slot grows to 17.
            return 2 * currentLength + requestedExtraSize;
        }

        /**
         * Constructs a list.
         * 
         * @param initialLength
         *            the initial length
         */
        public Listeners(final int initialLength) {
            super();

            buffer = new EventListener[initialLength];
            pos = 0;
        }

        /**
         * Adds an event listener to the list.
         * 
         * @param obj
         *            the event listener to add
         */
        public void add(final EventListener obj) {
            assertSize(1);
            // No duplicate check; callers keep instances unique.
            buffer[pos++] = obj;
        }

        /**
         * Adds the content of some other Listeners.
         */
        public void add(final Listeners obj) {

            // Copies the other list's used slots, which start at getBegin, always 0, in one
            // arraycopy.
            final int size = obj.getSize();

            if (size > 0) {
                assertSize(size);

                System.arraycopy(obj.getData(), obj.getBegin(), buffer, pos, size);

                pos += size;
            }
        }

        /**
         * Grows only when free slots are fewer than requested; with length 8, pos 6 and a request
         * of 5, free is 2, so a length-21 array gets the first 6 entries.
         */
        private void assertSize(final int length) {

            if (buffer.length - pos < length) {
                final EventListener[] temp = new EventListener[getGrowthSize(buffer.length, length)];
                System.arraycopy(buffer, 0, temp, 0, pos);
                buffer = temp;
            }
        }

        /**
         * Clears all list entries.
         */
        public void clear() {
            // Clears the used range and resets the size, so a pooled buffer holds no listeners.
            Arrays.clear(buffer, 0, pos);
            pos = 0;
        }

        /**
         * Reserves length slots and advances pos without writing them; the slots keep whatever the
         * buffer already held.
         */
        public void consume(final int length) {
            assertSize(length);
            pos += length;
        }

        /**
         * Ensures that the internal structures are able to receive at least the specified
         * number of values.
         * 
         * @param capacity
         *            the desired capacity
         */
        public void ensureCapacity(final int capacity) {

            // Example: length 8, pos 3 and capacity 10 ask assertSize for 7 free slots; only 5 are
            // free, so the array grows to 23.
            if (buffer.length < capacity) {
                assertSize(capacity - pos);
            }
        }

        /**
         * Appends the used entries to c in order and returns c.
         */
        public Collection<EventListener> get(final Collection<EventListener> c) {
            for (int i = 0; i < pos; ++i) {
                c.add(buffer[i]);
            }
            return c;
        }

        /**
         * Data always starts at index 0; callers read the range from getBegin to getEnd.
         */
        public int getBegin() {
            return 0;
        }

        public int getCapacity() {
            return buffer.length;
        }

        /**
         * Returns the internal array itself; only the first getSize entries belong to the list.
         */
        public EventListener[] getData() {
            return buffer;
        }

        public int getEnd() {
            return pos;
        }

        /**
         * Returns the number of items in the list.
         * 
         * @return the number of items in the list
         */
        public int getSize() {
            return pos;
        }

        public boolean isEmpty() {
            return pos <= 0;
        }

        /**
         * Removes an event listener from the list. Attention: This method uses the identity
         * relationship (==) for matching. This has the nice side effect of a quick lookup,
         * especially for heavily used instances of EventListeners. However, the user must
         * assure that the method parameter is an exact reference to a list's event listener
         * object.
         * 
         * @param obj
         *            the event listener to remove
         * @return <code>true</code>, if an entry was removed
         */
        public boolean remove(final EventListener obj) {

            // Removes the first entry identical to obj by shifting the tail down one; removing B
            // from [A,B,C] gives pos 2 and array [A,C,C], the last slot keeping a stale reference,
            // while removing C moves nothing.
            for (int i = 0; i < pos; i++) {
                if (buffer[i] == obj) {
                    if (i < --pos) {
                        if (pos > 0) {
                            System.arraycopy(buffer, i + 1, buffer, i, pos - i);
                        }
                    }
                    return true;
                }
            }
            return false;
        }

        /**
         * Sets the size to zero without clearing slots; getListeners then overwrites from index 0.
         */
        public void reset() {
            pos = 0;
        }

        /**
         * Sets the size directly, with no check against the array length.
         */
        public void seek(final int pos) {
            this.pos = pos;
        }

        /**
         * Renders as [n, a, b], calling toString on each used entry.
         */
        public String toString() {
            final StringWriter sw = new StringWriter();
            sw.write("[" + getSize());
            for (int i = 0; i < pos; i++) {
                sw.write(", ");
                sw.write(buffer[i].toString());
            }
            sw.write("]");
            return sw.toString();
        }

    }

    /**
     * Array-backed LIFO of objects; Group uses it as its pool of Listeners buffers.
     */
    public static final class Stack {

        protected Object[] buffer;

        protected int count;

        public Stack() {
            // Starts with room for 8 entries.
            this(8);
        }

        public Stack(final int initialSize) {
            super();
            buffer = new Object[initialSize];
            count = 0;
        }

        /**
         * Removes all items of the Stack.
         */
        public void clear() {
            if (count > 0) {
                Arrays.clear(buffer, 0, count);
            }
            count = 0;
        }

        public Object get(final int index) {
            return buffer[index];
        }

        public boolean isEmpty() {
            return count == 0;
        }

        public Object peek() {
            // Returns the top entry; the stack must not be empty.
            return buffer[count - 1];
        }

        /**
         * The vacated slot is nulled so the stack keeps no reference to a popped object.
         */
        public Object pop() {
            final Object ret = buffer[--count];
            buffer[count] = null;
            return ret;
        }

        /**
         * Discards the top and returns the new top; needs at least two entries.
         */
        public Object popPeek() {
            buffer[--count] = null;
            return buffer[count - 1];
        }

        public Object push(final Object obj) {

            // Grows to twice the length plus one, e.g. 8 to 17; the +1 lets a zero-length stack
            // grow.
            if (count >= buffer.length) {
                final Object[] temp = new Object[2 * buffer.length + 1];
                System.arraycopy(buffer, 0, temp, 0, count);
                buffer = temp;
            }

            buffer[count++] = obj;

            return obj;
        }

        /**
         * Appends the other stack's entries bottom first, so its top ends up on top here; with
         * length 8, count 6 and 2 entries to add, space 2 is not more than 2, so the array grows
         * to 18.
         */
        public void pushAll(final Stack stack) {

            final int space = buffer.length - count;
            final int length = stack.size();

            if (space <= length) {
                final Object[] temp = new Object[2 * buffer.length + length];
                System.arraycopy(buffer, 0, temp, 0, count);
                buffer = temp;
            }

            System.arraycopy(stack.buffer, 0, buffer, count, length);
            count += length;
        }

        /**
         * Replaces the peek element with the specified object.
         */
        public void replace(final Object obj) {
            // Overwrites the top entry in place; the stack must not be empty.
            buffer[count - 1] = obj;
        }

        public int size() {
            return count;
        }

        public String toString() {
            return "Stack [" + size() + "]";
        }

    }

    /**
     * Implemented by Group so write can dump its maps; ControllerImpl's own write calls it for
     * each group.
     */
    public interface DebugWriter {

        /**
         * Writes the DebugWriter's contents to a PrintWriter.
         */
        public void write(final PrintWriter out);

    }

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The default group's key is null, which HashMap accepts as a key; the checks against it use
     * identity.
     */
    public static final Object DEFAULT_GROUP = null;

    private static final int DEFAULT_OBJECTS_COUNT = 100;

    /**
     * Initial size of each Listeners buffer and of obj2group.
     */
    public static final int DEFAULT_SIZE = 8;

    protected static final Logger EXT_LOGGER = LogManager.getLogManager().getLogger(ExtendedLogger.class);
    /**
     * Read once when the class loads, so a later change of that log level doesn't switch extended
     * logging on or off.
     */
    private static final boolean hasExtLogger = EXT_LOGGER.isLogging(112);

    /**
     * Object.hashCode as a Method, filled by the first constructor and matched by both handlers to
     * answer hashCode locally.
     */
    private static Method hashMethod;

    private static Logger LOGGER = LogManager.getLogManager().getLogger(ControllerImpl.class);

    /**
     * Largest listener count seen in any group, shared by every controller.
     */
    private static int maxCount;

    private static final long serialVersionUID = 1L;

    /**
     * Object.toString as a Method, matched by both handlers to answer toString locally.
     */
    private static Method strgMethod;

    protected static final ClassLoader getClassLoader(final Class<?> c) {
        return c.getClassLoader();
    }

    /**
     * The proxy is defined in the class loader of h's class, so the given interfaces must be
     * visible from that loader.
     */
    public static final EventListener getProxyListener(final Class<?>[] ifaces, final GenericListener h) {
        return (EventListener) Proxy.newProxyInstance(getClassLoader(h.getClass()), ifaces, new GenericHandler(h));
    }

    private static final <K, V> Map<K, V> newHashMap(final int initialCapacity) {
        return new HashMap<K, V>(initialCapacity);
    }

    private static final <K, V> Map<K, V> newIdentityHashMap() {
        return new IdentityHashMap<K, V>();
    }

    private static final <K, V> HashMap<K, V> newIdentityHashMap(final int initialCapacity) {
        return new HashMap<K, V>(initialCapacity);
    }

    /**
     * Always created, but it receives events only when hasExtLogger is true.
     */
    private final ExtendedLogger log;

    /**
     * HashMap, so keys match by equals and hashCode, unlike the identity maps inside each group;
     * the null key is the default group.
     */
    protected final Map<Object, Group> obj2group;

    /**
     * Constructs a Controller.
     */
    public ControllerImpl() {
        super();
        log = new ExtendedLogger();
        obj2group = newHashMap(DEFAULT_SIZE);
        try {
            // The Method objects are static and set once, so later constructors skip the lookups.
            if (hashMethod == null) {
                hashMethod = Object.class.getMethod("hashCode", (Class[]) null);
            }
            if (strgMethod == null) {
                strgMethod = Object.class.getMethod("toString", (Class[]) null);
            }
        }
        catch (final NoSuchMethodException e) {
            // never happens
        }
    }

    /**
     * Wraps h in a proxy and registers it in the default group; the returned proxy is the object
     * removeListener later needs, because removal matches by identity.
     */
    public EventListener addListener(final Class<? extends EventListener>[] ifaces, final GenericListener h) {
        return addListener(getProxyListener(ifaces, h));
    }

    public EventListener addListener(final EventListener obj) {
        if (LOGGER.isLogging(110)) {
            LOGGER.text(110, "addListener", "Adding event listener: {0}.", new Object[] { obj });
        }

        return internalAddListener(DEFAULT_GROUP, obj);
    }

    public EventListener addListener(final Object key, final Class<? extends EventListener>[] ifaces, final GenericListener h) {
        return addListener(key, getProxyListener(ifaces, h));
    }

    /**
     * With a null key the listener is registered once; with any other key it is registered under
     * that key and under the default group.
     */
    public EventListener addListener(final Object key, final EventListener obj) {
        if (LOGGER.isLogging(110)) {
            LOGGER.text(110, "addListener", "Adding event listener: {0} to group {1}.", new Object[] { obj, key });
        }

        // put this object in both, key and Controller.DEFAULT_GROUP
        EventListener ret = internalAddListener(key, obj);
        if (key != DEFAULT_GROUP) {
            // ret is the same instance as obj, since Group.addListener returns its argument.
            ret = internalAddListener(DEFAULT_GROUP, ret);
        }
        return ret;
    }

    private final Group getExistingGroup(final Object key) {

        Group group;
        synchronized (obj2group) {
            group = (Group) obj2group.get(key);
        }
        return group;
    }

    /**
     * Looks up or creates the group and raises its semaphore within one obj2group lock, so
     * removeGroup, which takes the same lock, can't drop the group between lookup and increment.
     */
    private final Group getGroup(final Object key, final boolean incSemaphore) {

        synchronized (obj2group) {

            Group group = obj2group.get(key);
            if (group == null) {
                final Group newGroup = new Group(key == DEFAULT_GROUP);
                obj2group.put(key, newGroup);
                if (incSemaphore) {
                    newGroup.incSemaphore();
                }
                return newGroup;
            }
            if (incSemaphore) {
                group.incSemaphore();
            }
            return group;
        }
    }

    int getGroupCount() {
        synchronized (obj2group) {
            return obj2group.size();
        }
    }
    
    public <T extends EventListener> T getTrigger(final Class<T> iface) {
        // we always use the global group as default
        return getTrigger(DEFAULT_GROUP, iface);
    }
    
    /**
     * A key without a group falls back to the default group's trigger, which reaches the listeners
     * registered in the default group, and so every listener added under any key.
     */
    public <T extends EventListener> T getTrigger(final Object key, final Class<T> iface) {
        final Group group = getExistingGroup(key);
        if (group != null) {
            return group.getTrigger(iface);
        }
        // we always use the global group as default
        return getGroup(DEFAULT_GROUP, false).getTrigger(iface);
    }
    
    /**
     * Adds an EventListener object.
     * 
     * @param key
     *            the key of the group in which the EventListener is added
     * @param obj
     *            the EventListener object to add
     * @return the EventListener object just added
     */
    private final EventListener internalAddListener(final Object key, final EventListener obj) {

        // extended logging for debugging

        if (hasExtLogger) {
            // The record is written before the group changes.
            log.add(key, obj);
        }

        // The semaphore is held for the whole add; a removeGroup running meanwhile sees it and
        // keeps the group.
        final Group group = getGroup(key, true);
        final EventListener ret = group.addListener(obj);
        group.decSemaphore();

        return ret;
    }

    private final void internalRemoveListener(final Object key, final EventListener obj) {

        // extended logging for debugging

        if (hasExtLogger) {
            log.remove(key, obj);
        }

        final Group group = getExistingGroup(key);

        // Holding obj2group across removeListener and removeGroup means no getGroup can hand out
        // this group between its emptying and its removal; only a thread that already holds its
        // semaphore can still be adding.
        synchronized (obj2group) {
            if (group != null) {
                /*
                 * If the last EventListener on the specified group has been removed, this group is
                 * removed from the groups Map, unless another thread currently holds its semaphore.
                 */
                if (group.removeListener(obj) <= 0) {
                    removeGroup(key, group);
                }
            }
            else {
                // Removing under a key with no group fails only when assertions are enabled;
                // otherwise it does nothing.
                assert false;
            }
        }
    }

    /**
     * Rechecks both conditions under obj2group; an empty group kept because of a held semaphore
     * may stay in obj2group after that add completes.
     */
    private final void removeGroup(final Object key, final Group group) {

        synchronized (obj2group) {
            if (!group.hasSemaphore() && group.isEmpty()) {
                final Object oldGroup = obj2group.remove(key);
                assert oldGroup == group;
                assert !((Group) oldGroup).hasSemaphore();

                if (LOGGER.isLogging(110)) {
                    LOGGER.text(110, "removeGroup", "Removing group {0}.", new Object[] { key });
                }
            }
        }
    }

    /**
     * Only the default group is touched, so the listener stays in any keyed group it was added to.
     */
    public void removeListener(final EventListener obj) {

        if (LOGGER.isLogging(110)) {
            LOGGER.text(110, "removeListener", "Removing event listener: {0}.", new Object[] { obj });
        }

        // always remove the object from the global group

        internalRemoveListener(DEFAULT_GROUP, obj);

    }

    /**
     * With a null key the default group is touched once; with any other key both groups lose the
     * listener.
     */
    public void removeListener(final Object key, final EventListener obj) {

        if (LOGGER.isLogging(110)) {
            LOGGER.text(110, "removeListener", "Removing event listener: {0} from group {1}.", new Object[] { obj,
                    key });
        }

        // remove this object from both, key and Controller.DEFAULT_GROUP

        internalRemoveListener(key, obj);
        if (key != DEFAULT_GROUP) {
            internalRemoveListener(DEFAULT_GROUP, obj);
        }
    }

    /**
     * Dumps the whole controller through write; an IOException is logged and the text written so
     * far is returned.
     */
    public String toString() {

        final StringWriter writer = new StringWriter();
        try {
            final PrintWriter out = new PrintWriter(writer);
            write(out);
            out.close();
        }
        catch (final IOException e) {
            LOGGER.text(100, "toString", e.getMessage(), e);
        }

        return writer.toString();
    }

    /**
     * Locks obj2group, then each group's modifyLock, the same order internalRemoveListener uses;
     * the callback gets the live listener set and should not keep it after the call.
     */
    public void visitGroups(final DebugController.Callback callback) {

        synchronized (obj2group) {
            for (final Iterator<Map.Entry<Object, Group>> iter = obj2group.entrySet().iterator(); iter.hasNext();) {

                final Map.Entry<Object, Group> entry = iter.next();
                final Object target = entry.getKey();
                final Group group = entry.getValue();

                synchronized (group.getModifyLock()) {
                    final Set<EventListener> objects = group.getObjects();
                    callback.onVisit(target, objects);
                }
            }
        }
    }

    /**
     * For each interface the listeners are copied into one reused collection, cleared between
     * calls, so a callback that keeps the collection must copy it.
     */
    public void visitHandlers(final Object target, final Callback callback) {

        final Group group = getExistingGroup(target);
        if (group != null) {

            synchronized (group.getModifyLock()) {

                final Collection<EventListener> objects = new ArrayList<EventListener>();

                final Listeners ls = new Listeners(16);
                // Holding modifyLock means no add or remove swaps iface2listeners during this
                // loop.
                for (final Iterator<Class<?>> iterator = ((Map<Class<?>, Listeners>) group.getIface2listeners()).keySet().iterator(); iterator
                        .hasNext();) {
                    final Class<?> iface = iterator.next();

                    group.getListeners(ls, iface);

                    objects.clear();
                    ls.get(objects);

                    callback.onVisit(iface, objects);
                }
            }
        }
    }

    /**
     * Writes a header, then for each group its key and its maps, all under obj2group so the set of
     * groups doesn't change while writing.
     */
    public void write(final PrintWriter out) throws IOException {

        out.println();
        out.println();
        out.println("Controller");

        synchronized (obj2group) {
            for (final Iterator<Map.Entry<Object, Group>> iter = obj2group.entrySet().iterator(); iter.hasNext();) {

                final Map.Entry<Object, Group> entry = iter.next();

                out.println();
                out.print("-- group on object \"");
                out.print(entry.getKey());
                out.println("\" --");
                entry.getValue().write(out);
            }
        }
    }

}
