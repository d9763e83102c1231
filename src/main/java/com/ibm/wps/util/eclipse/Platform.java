/*
 * Wraps an extension registry, located once when the class loads, and builds list models of
 * objects created from one extension point's configuration elements. createInstances only records
 * its arguments. The first iterator() call runs validate and initialize, which find the extension
 * point, optionally register a change listener for its namespace, and create one object per
 * configuration element. Registry events then add or remove entries by declaring extension ID,
 * under the same list monitor that guards each iteration step. dispose detaches the listener and
 * clears all state, so the next iterator() call loads the list again.
 */
package com.ibm.wps.util.eclipse;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import javax.naming.InitialContext;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionDelta;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IRegistryChangeEvent;
import org.eclipse.core.runtime.IRegistryChangeListener;

/**
 * <p>
 * Access to the global extension registry and to lists of extension instances.
 * </p>
 */
public abstract class Platform {

  /** Copyright information. */
  public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /** The logger. */
  protected static final Logger LOGGER = LogManager.getLogManager().getLogger(Platform.class);

  /** Logging level to trace the execution. */
  protected static final int LOG_LEVEL = 111;

  /**
   * List model over instances created from one extension point. The public methods, the iterators
   * and the registry events all synchronize on this object, so the list, the namespace and the
   * listener change under one lock.
   */
  private static final class ExtensionList
    implements ListModel
  {
    /**
     * Walks the live entry list by index and returns each entry's instance rather than the entry.
     * It holds no snapshot, so instances appended by registry events before the walk ends are
     * still returned.
     */
    private final class EntryIterator
      implements Iterator
    {
      private int idx = 0;
      /** @see java.util.Iterator#remove() */
      public void remove() {
        // Callers cannot remove instances; the list changes only through registry events and
        // dispose.
        throw new UnsupportedOperationException();
      }
      /** @see java.util.Iterator#hasNext() */
      public boolean hasNext() {
        synchronized(ExtensionList.this) {
          return idx < extensions.size();
        }
      }
      /** @see java.util.Iterator#next() */
      public Object next() {
        synchronized(ExtensionList.this) {
          // The bound is checked inside the same lock as the read, so size and get agree. With idx
          // equal to size, for example 2 of 2, next throws instead of reading past the end.
          if(idx < extensions.size()) {
            return ((Map.Entry)extensions.get(idx++)).getValue();
          }
          else {
            throw new NoSuchElementException();
          }
        }
      }
    }
    /**
     * Forwards registry events to the enclosing list, so they are handled under the list's monitor
     * through the synchronized onRegistryChanged.
     */
    private final class Listener implements IRegistryChangeListener {
      public void registryChanged(final IRegistryChangeEvent evt) {
        onRegistryChanged(evt);
      }
    }
    /**
     * Immutable pair of the declaring extension's unique ID and the created instance.
     * removeExtension matches on this ID, and several entries can share it when one extension
     * declares several elements.
     */
    private static final class ListEntry implements Map.Entry {

      private final String uniqueID;
      private final Object instance;
      private ListEntry(final String uniqueID, final Object instance) {
        super();
        this.uniqueID = uniqueID;
        this.instance = instance;
      }
      /** @see java.util.Map.Entry#getKey() */
      public Object getKey() {
        return uniqueID;
      }
      /** @see java.util.Map.Entry#getValue() */
      public Object getValue() {
        return instance;
      }
      /** @see java.util.Map.Entry#setValue(java.lang.Object) */
      public Object setValue(@SuppressWarnings("unused") final Object value) {
        throw new UnsupportedOperationException();
      }
    }
    /**
     * Entries in load order; instances from ADDED deltas are appended at the end.
     */
    private final List extensions = new ArrayList();
    private final String extPointUniqueID;
    /**
     * Set only while registered with the registry; isInitialized and dispose both test it.
     */
    private IRegistryChangeListener listener;
    /**
     * Set by initialize from the extension point. It is null before loading, when the extension
     * point is missing, and after dispose; in each case validate calls initialize again.
     */
    private String namespace;
    private final String propertyName;
    private String extPointSimpleID;
    private final boolean bRegisterListener;
    private ExtensionList(final String extPointUniqueID, final String propertyName, final boolean bRegisterListener) {
      super();
      this.bRegisterListener = bRegisterListener;
      this.extPointUniqueID = extPointUniqueID;
      this.propertyName = propertyName;
    }
    private void addExtension(final IExtension ext) {
      // The flag is read once so that the entry and exit trace of one call are both written or
      // both skipped.
      final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
      if(isLogging)
        LOGGER.entry(LOG_LEVEL, "addExtension(ext)", new Object[] {ext}); //$NON-NLS-1$
      addConfigurationElements(ext.getConfigurationElements());
      if(isLogging)
        LOGGER.exit(LOG_LEVEL, "addExtension(ext)"); //$NON-NLS-1$
    }
    private void addConfigurationElement(final IConfigurationElement cfgElem) {
      final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
      if(isLogging)
        LOGGER.entry(LOG_LEVEL, "addConfigurationElement(cfgElem)", new Object[] {cfgElem}); //$NON-NLS-1$
      assert cfgElem != null;
      try {
        // Instantiates the class named by the propertyName attribute of the element. On
        // CoreException this element is skipped and the remaining elements still load.
        final Object instance = cfgElem.createExecutableExtension(propertyName);
        if(isLogging)
          LOGGER.text(
            100,
            "addConfigurationElement(cfgElem)", //$NON-NLS-1$
            "Adding extension of type [{0}] for the extension point [{1}].", //$NON-NLS-1$
            new Object[] {instance.getClass().getName(), extPointUniqueID});
        // Keyed by the declaring extension's ID, so a later REMOVED delta for that extension drops
        // all of its instances.
        extensions.add(new ListEntry(cfgElem.getDeclaringExtension().getUniqueIdentifier(), instance));
      }
      catch(final CoreException e) {
        final IExtension ext = cfgElem.getDeclaringExtension();
        // The cause exception is attached only when tracing is on; otherwise the message names
        // this class so the trace can be enabled.
        if(isLogging)
          LOGGER.text(
            100,
            "addConfigurationElement(cfgElem)", //$NON-NLS-1$
            "The executable extension for ext = [{0}], ID = [{1}] could not be instantiated (extension point [{2}]).", //$NON-NLS-1$
            new Object[] {ext, ext.getUniqueIdentifier(), extPointUniqueID}
          , e);
        else
          LOGGER.text(
            100,
            "addConfigurationElement(cfgElem)", //$NON-NLS-1$
            "The executable extension for ext = [{0}], ID = [{1}] could not be instantiated (extension point [{2}]). Please enable logs for [{3}] to see the cause.", //$NON-NLS-1$
            new Object[] {ext, ext.getUniqueIdentifier(), extPointUniqueID, Platform.class.getName()});
      }
      if(isLogging)
        LOGGER.exit(LOG_LEVEL, "addConfigurationElement(cfgElem)"); //$NON-NLS-1$
    }
    private void addConfigurationElements(final IConfigurationElement[] cfgElems) {
      final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
      if(isLogging)
        LOGGER.entry(LOG_LEVEL, "addConfigurationElements(cfgElements)", new Object[] {cfgElems}); //$NON-NLS-1$
      assert cfgElems != null;
      // A null or empty array adds nothing; the null check still applies when assertions are
      // disabled.
      if(cfgElems != null && cfgElems.length > 0) {
        for(int ix = 0; ix < cfgElems.length; ++ix) {
          final IConfigurationElement cfgElem = cfgElems[ix];
          assert cfgElem != null;
          addConfigurationElement(cfgElem);
        }
      }
      if(isLogging)
        LOGGER.exit(LOG_LEVEL, "addConfigurationElements(cfgElements)"); //$NON-NLS-1$
    }
    /** @see com.ibm.portal.ListModel#dispose() */
    public synchronized void dispose() {
      // Unregistering first stops further events. Clearing namespace makes isInitialized false, so
      // a later iterator() call reloads the list and, if listening was requested, registers a new
      // listener.
      if(listener != null) {
        final IExtensionRegistry reg = getExtensionRegistry();
        reg.removeRegistryChangeListener(listener);
        listener = null;
      }
      namespace = null;
      extPointSimpleID = null;
      for(final Iterator itr = extensions.iterator(); itr.hasNext();) {
        final Object instance = ((Map.Entry)itr.next()).getValue();
        // dispose(Object) has an empty body, so this loop only visits each instance before the
        // list is cleared.
        dispose(instance);
      }
      extensions.clear();
    }
    /** Releases a single extension instance; nothing to do at present. */
    private void dispose(final Object instance) {
    }
    private void initialize() {
      final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
      if(isLogging)
        LOGGER.entry(LOG_LEVEL, "initialize()", new Object[] {extPointUniqueID, propertyName}); //$NON-NLS-1$
      final IExtensionRegistry reg = getExtensionRegistry();
      // initialize runs only while the list is not loaded, and then the list is empty: a missing
      // extension point adds nothing, and dispose clears the list.
      assert extensions.isEmpty();
      assert namespace == null;
      // A null extension point leaves namespace null, so each later iterator() call tries again
      // and yields an empty iterator until the point exists.
      final IExtensionPoint extPoint = reg.getExtensionPoint(extPointUniqueID);
      if(extPoint != null) {
        namespace = extPoint.getNamespace();
        extPointSimpleID = extPoint.getSimpleIdentifier();
        // Add a change listener to the extension so we can reload
        //when something relevant changes.
        if(bRegisterListener) {
          // Events that arrive during loading wait on this list's monitor, which iterator() holds,
          // until initialize returns.
          listener = new Listener();
          reg.addRegistryChangeListener(listener, namespace);
        }
        assert reg != null;
        addConfigurationElements(reg.getConfigurationElementsFor(extPointUniqueID));
      }
      else if(isLogging)
        LOGGER.text(
          LOG_LEVEL,
          "initialize()", //$NON-NLS-1$
          "The extension point [{0}] could not be found.", //$NON-NLS-1$
          new Object[] {extPointUniqueID});
      if(isLogging)
        LOGGER.exit(LOG_LEVEL, "initialize()", extensions.size()); //$NON-NLS-1$
    }
    /** @return true if the processing has been initialized. */
    private boolean isInitialized() {
      // Without listening, a found extension point is enough to count as loaded; with listening,
      // the listener must also be registered.
      return namespace != null && (listener != null || !bRegisterListener);
    }
    /** @see com.ibm.portal.ListModel#iterator() */
    public synchronized Iterator iterator()
      throws ModelException
    {
      // Loading happens here on first use and under the list's monitor, so createInstances itself
      // never touches the registry.
      validate();
      return new EntryIterator();
    }
    /*
     * This implementation always adds the new extension.
     */
    private void onExtensionAdded(final IExtensionDelta delta) {
      final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
      if(isLogging)
        LOGGER.entry(LOG_LEVEL, "onExtensionAdded(delta)", new Object[] {delta}); //$NON-NLS-1$
      // The new extension's elements are appended without checking for entries that already have
      // the same ID.
      addExtension(delta.getExtension());
      if(isLogging)
        LOGGER.exit(LOG_LEVEL, "onExtensionAdded(delta)"); //$NON-NLS-1$
    }
    private void onExtensionRemoved(final IExtensionDelta delta) {
      final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
      if(isLogging)
        LOGGER.entry(LOG_LEVEL, "onExtensionRemoved(delta)", new Object[] {delta}); //$NON-NLS-1$
      removeExtension(delta.getExtension());
      if(isLogging)
        LOGGER.exit(LOG_LEVEL, "onExtensionRemoved(delta)"); //$NON-NLS-1$
    }
    private synchronized void onRegistryChanged(final IRegistryChangeEvent evt) {
      final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
      if(isLogging)
        LOGGER.entry(LOG_LEVEL, "onRegistryChanged(evt)", new Object[] {evt, namespace, extPointSimpleID, extPointUniqueID}); //$NON-NLS-1$
      assert evt != null;
      assert namespace != null;
      assert extPointUniqueID != null;
      // Only deltas for this list's own extension point are returned, although the listener
      // receives events for the whole namespace.
      final IExtensionDelta[] deltas = evt.getExtensionDeltas(namespace, extPointSimpleID);
      assert deltas != null;
      for(int ix = 0; ix < deltas.length; ++ix) {
        final IExtensionDelta delta = deltas[ix];
        assert delta != null;
        switch(delta.getKind()) {
         case IExtensionDelta.ADDED:
          onExtensionAdded(delta);
          break;
         case IExtensionDelta.REMOVED:
          onExtensionRemoved(delta);
          break;
         default:
          // Any other kind ends the loop, so the deltas after this one are not applied, and the
          // exception propagates out of registryChanged.
          throw new IllegalStateException("Unknown delta kind = " + delta.getKind()); //$NON-NLS-1$
        }
      }
      if(isLogging)
        LOGGER.exit(LOG_LEVEL, "onRegistryChanged(evt)"); //$NON-NLS-1$
    }
    private void removeExtension(final IExtension ext) {
      final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
      if(isLogging)
        LOGGER.entry(LOG_LEVEL, "removeExtension(extension)", new Object[] {ext}); //$NON-NLS-1$
      final String oldExtID = ext.getUniqueIdentifier();
      for(Iterator itr = extensions.iterator(); itr.hasNext();) {
        final Map.Entry entry = (Map.Entry)itr.next();
        final String entryExtID = (String)entry.getKey();
        // A null ID matches only entries stored with a null ID. Every matching entry is removed;
        // for example, an extension with two elements loses both instances.
        if(oldExtID == null ? entryExtID == null : oldExtID.equals(entryExtID)) {
          if(isLogging)
            LOGGER.text(
              LOG_LEVEL,
              "removeExtension(extension)", //$NON-NLS-1$
              "Remove extension [{0}].", new Object[] {entryExtID}); //$NON-NLS-1$
          dispose(entry.getValue());
          // Removing through the iterator keeps the ArrayList walk valid while entries are deleted
          // in place.
          itr.remove();
        }
      }
      if(isLogging)
        LOGGER.exit(LOG_LEVEL, "removeExtension(extension)"); //$NON-NLS-1$
    }
    /** Initializes the internal list if required. */
    private void validate() {
      final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
      if(isLogging)
        LOGGER.entry(LOG_LEVEL, "validate()"); //$NON-NLS-1$

      if(!isInitialized())
        initialize();

      if(isLogging)
        LOGGER.exit(LOG_LEVEL, "validate()"); //$NON-NLS-1$
    }

  }

  /**
   * Resolved once during class initialization; later changes to the JNDI binding are not seen.
   */
  private static final IExtensionRegistry SINGLETON = loadExtensionRegistry();

  private Platform() {
  }

  /*
   * Looks up the global extension registry via JNDI and falls back to the
   * Eclipse platform registry if the lookup fails.
   */
  private static final IExtensionRegistry loadExtensionRegistry() {
    // Any Throwable from the naming lookup, including a failed cast, selects the Eclipse runtime
    // registry instead.
    try {
      final InitialContext initialContext = new InitialContext();
      return (IExtensionRegistry)initialContext.lookup("services/extensionregistry/global"); //$NON-NLS-1$
    }
    catch(final Throwable e) {
      LOGGER.text(100, "loadExtensionRegistry", "Cannot load the extension registry via JNDI.", e); //$NON-NLS-1$ //$NON-NLS-2$ 
      return org.eclipse.core.runtime.Platform.getExtensionRegistry();
    }
  }

  /** Obtains the global extension registry */
  public static final IExtensionRegistry getExtensionRegistry() {
     return SINGLETON;
  }

  /** 
   * Creates a ListModel for the given extension point. If requested, the model listens to registry
   * changes and is updated whenever an extension is added or removed.
   * @param extPointUniqueID the extension point to listen to
   * @param propertyName the attribute within the extension's XML configuration specifying the loaded class
   * @param bRegisterListener defines if the list shall listen to registry changes
   * @return a list model supporting disposal. Don't forget to dispose of the model when no longer used.
   *         Otherwise, the model remains connected to the registry.
   */
  public static ListModel createInstances(final String extPointUniqueID, final String propertyName, final boolean bRegisterListener) {
    // No registry access happens here; the caller must dispose the returned model to unregister
    // its listener.
    return new ExtensionList(extPointUniqueID, propertyName, bRegisterListener);
  }

}
