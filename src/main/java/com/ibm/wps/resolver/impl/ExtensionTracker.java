package com.ibm.wps.resolver.impl;

import com.ibm.portal.Disposable;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.stl.Functional;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionDelta;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IRegistryChangeEvent;
import org.eclipse.core.runtime.IRegistryChangeListener;
import org.eclipse.core.runtime.InvalidRegistryObjectException;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Utility class which starts tracking the extension point provided in the
 * constructor. Extensions are instantiated when the tracker is created and when
 * a registry change event for this extension point is received. The order of the extension is
 * determined from the int 'weight' passed in by the {@link Instantiator}'s
 * call to it's registry provided to {@link Instantiator#createInstance(Registry,IExtension)}.
 * For extensions with equal weight, order is undetermined. By default, extensions
 * are added with a weight of 0 but the name of an additional int attribute may be
 * passed to the constructor providing the weight on the
 * configuration element tag. The order of the elements is sorted smallest first.
 * 
 * Extensions that are removed are automatically removed from the tracked set of
 * extensions.
 */
public class ExtensionTracker<T> implements DebugParser, Disposable
{
  /**
   * Applies registry changes for the tracked extension point to the instance map and the queue,
   * then restores weight order.
   */
  private final class ChangeListener implements IRegistryChangeListener
  {
    public void registryChanged(IRegistryChangeEvent event)
    {
      final boolean isLogFiner = LOGGER.isLoggable(LOG_LEVEL);
      
      if (isLogFiner)
        LOGGER.entering(LOG_CLASS, "registryChanged(event)", new Object[] {event});
      
      // Held for the whole batch of deltas, so getExtension and getExtensions never see a partly
      // applied or unsorted queue.
      synchronized (lock)
      {
        {
          final IExtensionDelta[] deltas = event.getExtensionDeltas();
          
          for (int i = 0, len = deltas.length; i < len; ++i)
          {
            final IExtensionDelta delta = deltas[i];
            
            // Deltas for other extension points are only logged. The listener is registered for
            // this point's identifier, so they are not expected.
            if (extensionPoint.equals(delta.getExtensionPoint()))
            {
              switch (delta.getKind())
              {
                case IExtensionDelta.ADDED:
                  {
                    try
                    {
                      addExtension(delta.getExtension());
                    }
                    catch (CoreException core)
                    {
                      LOGGER.logp(Level.WARNING, LOG_CLASS, "registryChanged(event)", "Exception occurred.", core);
                    }
                    
                    break;
                  }
                case IExtensionDelta.REMOVED:
                  {
                    removeExtension(delta.getExtension());
                    
                    break;
                  }
                // Any other delta kind leaves the tracked set unchanged.
                default:
              }
            }
            else if (isLogFiner)
              LOGGER.logp
              (
                LOG_LEVEL, LOG_CLASS, "registryChanged(event)",
                "Delta extension point [{0}] does not match the registered extension point [{1}].",
                new Object[] {extensionPoint.getUniqueIdentifier(), delta.getExtensionPoint().getUniqueIdentifier()}
              );
          }
          
          // Sorted once, after every delta is applied. A CoreException from one delta is logged
          // and the remaining deltas are still applied. A
          // NumberFormatException from a weight attribute is not caught here.
          sort();
        }
      }

      if (isLogFiner)
        LOGGER.exiting(LOG_CLASS, "registryChanged(event)");
    }
  } // end of ChangeListener
  
  
  /**
   * Orders entries by weight only, smallest first. For example, weights 5, -1, 0 come out as -1,
   * 0, 5. Equal weights keep their insertion order because Collections.sort is stable.
   */
  private static final class EntryComparator<T> implements Comparator<Map.Entry<T, Integer>>
  {
    /**
     * Compares two objects for order. Returns a negative integer, zero, or a positive integer as the
     * parameters are ordered less than, equal to, or greater than, the other.
     * 
     * Since this is only used internally to sort the list we do a brute-force cast since we know what
     * we've given the sort() method.
     */
    public final int compare(Map.Entry<T, Integer> entry1, Map.Entry<T, Integer> entry2)
    {
      assert entry1 != null;
      assert entry2 != null;
      return ((Comparable)entry1.getValue()).compareTo(entry2.getValue());
    } //END compare
    
  } // end of EntryComparator
  
  /**
   * Facade for adding an instance to the extension-to-instances map.
   */
  public interface Registry<T>
  {
    void add(int weight, T instance);
  }

  /**
   * Helper interface for creating instances of the generic type represented by the
   * extension.
   */
  public interface Instantiator<T>
  {
    /**
     * Creating an instance of the generic type represented by the extension. The order
     * of the added items in the extensions will be in the order of the passed in weight.
     * 
     * @param registry the registry for adding the instance
     * @param extension the extension to instantiate
     * @throws CoreException propagated if createExecutableExtension() throws it.
     */
    void createInstance(Registry<T> registry, IExtension extension) throws CoreException;
  }
  
  /**
   * Gives every configuration element weight 0, so the queue follows registration order.
   */
  private static final class SimpleInstantiator<T> implements Instantiator<T>
  {
    private final String attrName;

    private SimpleInstantiator(final String attr)
    {
      attrName = attr;
    }

    public void createInstance(Registry<T> aRegistry, IExtension aExtension) throws CoreException
    {
      final IConfigurationElement[] elems = aExtension.getConfigurationElements();
      
      for (int i = 0, len = elems.length; i < len; ++i)
      {
        final T obj = (T)elems[i].createExecutableExtension(attrName);
        // The order during iteration is in order of the registration
        // in the XML file and Java's sort is guaranteed stable.
        aRegistry.add(0, obj);
      }
    }
  }
  
  /**
   * Reads each element's weight from the attribute named weightName. The constructor takes the
   * weight name first, then the class attribute name.
   */
  private static final class WeightedInstantiator<T> implements Instantiator<T>
  {
    private final String attrName;
    private final String weightName;

    private WeightedInstantiator(final String weight, final String attr)
    {
      attrName = attr;
      weightName = weight;
    }

    public void createInstance(Registry<T> aRegistry, IExtension anExtension) throws CoreException
    {
      final IConfigurationElement[] elements = anExtension.getConfigurationElements();
      for (int i = 0, len = elements.length; i < len; ++i)
      {
        IConfigurationElement element = elements[i];
        // An absent or non-integer attribute throws NumberFormatException before the instance is
        // created. Elements of the same extension already added stay in the queue.
        final int weight = Integer.parseInt(element.getAttribute(weightName));
        // take all of the instances and add them all with the weight specified on each instance.
        final T obj = (T)elements[i].createExecutableExtension(attrName);
        aRegistry.add(weight, obj);
      }
    }
  }

  private static final String LOG_CLASS = ExtensionTracker.class.getName();
  private static final Level LOG_LEVEL = Level.FINER;
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  
  
  private final Comparator<Map.Entry<T, Integer>> comparator = new EntryComparator<T>();
  private final IExtensionPoint extensionPoint;
  private final IExtensionRegistry extensionRegistry;
  /**
   * Maps an extension's unique identifier to its instances, so that a REMOVED delta can find the
   * queue entries to drop.
   */
  private final Map<String, List<T>> instances = Collections.newHashMap();
  private final Instantiator<T> instantiator;
  private final IRegistryChangeListener listener = new ChangeListener();
  /**
   * Guards the queue and the map against the registry listener running while callers read them.
   */
  private final Object lock = new Object();
  /**
   * Pairs of instance and weight. The list is only in weight order after sort().
   */
  private final List<Map.Entry<T, Integer>> queue = Collections.newList(1);
  /**
   * One shared adapter whose extension field is overwritten by each addExtension. Calls must
   * therefore not overlap: they happen in the constructor or under the lock.
   */
  private final ExtensionTracker<T>.RegistryImpl registry = new RegistryImpl();
  
  
  /**
   * Constructor for ExtensionTracker
   * 
   * @param aExtPoint is the extension point to track
   * @param anInstantiator is the helper class used to create the executable extension
   * @param aRegistry provides the extension registry service
   * 
   * @throws InvalidRegistryObjectException
   * @throws CoreException
   */
  public ExtensionTracker
  (
    final IExtensionPoint aExtPoint,
    final Instantiator<T> anInstantiator,
    final IExtensionRegistry aRegistry
  ) throws InvalidRegistryObjectException, CoreException
  {
    super();
    
    assert aExtPoint != null;
    
    final boolean isLogFiner = LOGGER.isLoggable(LOG_LEVEL);
    
    if (isLogFiner)
    {
      LOGGER.entering
        (
          LOG_CLASS, "ExtensionTracker(extPoint, aRegistry)",
          new Object[] {aExtPoint.getUniqueIdentifier(), aRegistry}
        );
    } // end if
    
    instantiator = anInstantiator;
    extensionRegistry = aRegistry;
    extensionPoint = aExtPoint;
    
    // The constructor loads extensions without the lock. The listener is not registered yet, so no
    // event can run concurrently.
    final IExtension[] extensions = extensionPoint.getExtensions();
    
    for (int i = 0, len = extensions.length; i < len; ++i)
    {
      addExtension(extensions[i]);
    } // end for
    
    sort();

    // Registered only after the initial load and sort, so events are applied to a fully built
    // queue.
    aRegistry.addRegistryChangeListener(listener, extensionPoint.getUniqueIdentifier());
    
    if (isLogFiner)
    {
      LOGGER.exiting(LOG_CLASS, "ExtensionTracker(extPoint, aRegistry)");
    } // end if
    
  } // END ExtensionTracker

  /**
   * Constructor for ExtensionTracker
   * 
   * @param aExtPoint is the extension point to track
   * @param aAttributeName the name of the attribute to use for construction
   * @param aRegistry provides the extension registry service
   * 
   * @throws InvalidRegistryObjectException
   * @throws CoreException
   */
  public ExtensionTracker(
    final IExtensionPoint aExtPoint,
    final String aAttributeName,
    final IExtensionRegistry aRegistry) throws InvalidRegistryObjectException, CoreException
  {
    this(aExtPoint, new SimpleInstantiator<T>(aAttributeName), aRegistry);
  }
  
  /**
   * Constructor for ExtensionTracker
   * 
   * @param aExtPoint is the extension point to track
   * @param aWeightAttributeName the name of the attribute to use for weight ordering
   * @param aAttributeName the name of the attribute to use for object instantiation in the {@link IConfigurationElement#createExecutableExtension(String)}
   * @param aRegistry provides the extension registry service
   * 
   * @throws InvalidRegistryObjectException
   * @throws CoreException
   */
  public ExtensionTracker(
    final IExtensionPoint aExtPoint,
    final String aWeightAttributeName,
    final String aAttributeName,
    final IExtensionRegistry aRegistry) throws InvalidRegistryObjectException, CoreException
  {
    this(aExtPoint, new WeightedInstantiator<T>(aWeightAttributeName, aAttributeName), aRegistry);
  }
  
  /**
   * Purposely delegating constructor
   */
  public ExtensionTracker(
    final String aExtPoint,
    final Instantiator<T> anInstantiator,
    final IExtensionRegistry aRegistry) throws InvalidRegistryObjectException, CoreException
  {
    this(aRegistry.getExtensionPoint(aExtPoint), anInstantiator, aRegistry);
  }
  
  /**
   * Purposely delegating constructor
   */
  public ExtensionTracker(
    final String aExtPoint,
    final String aAttrName,
    final IExtensionRegistry aRegistry) throws InvalidRegistryObjectException, CoreException
  {
    this(aRegistry.getExtensionPoint(aExtPoint), aAttrName, aRegistry);
  }
  
  /**
   * Purposely delegating constructor
   */
  public ExtensionTracker(
    final String aExtPoint,
    final String aWeightAttrName,
    final String aAttrName,
    final IExtensionRegistry aRegistry) throws InvalidRegistryObjectException, CoreException
  {
    this(aRegistry.getExtensionPoint(aExtPoint), aWeightAttrName, aAttrName, aRegistry);
  }
  
  /**
   * Points the shared registry at this extension, so every add() the instantiator makes is keyed
   * under it. The instantiator may add zero or several instances. The caller must sort afterwards.
   */
  private final void addExtension(final IExtension anExtension) throws CoreException
  {
    // This is used by the registry implementation
    registry.extension = anExtension;
    // Create the instance via the given instantiator  
    instantiator.createInstance(registry, anExtension);
  }
  
  /**
   * Records one instance under its extension's key and appends it to the queue unsorted.
   */
  private final void addInstance(final int aWeight, final T anInstance, final IExtension anExtension)
  {
    assert anInstance != null;
    assert anExtension != null;
    
    final boolean isLogFiner = LOGGER.isLoggable(LOG_LEVEL);
    
    if (isLogFiner)
    {
      LOGGER.entering
        (
          LOG_CLASS, "addInstance(weight, object, extension)",
          new Object[] {Integer.valueOf(aWeight), anInstance, anExtension.getUniqueIdentifier()}
        );
    } // end if
    
    final String key = getKey(anExtension);
    List<T> instList = instances.get(key);
    
    if (instList == null)
    {
      instList = Collections.newList(1);
      instances.put(key, instList);
    } // end if
    
    instList.add(anInstance);
    
    // The same instance added twice yields two queue entries. removeExtension drops both.
    queue.add(Functional.pair(anInstance, Integer.valueOf(aWeight)));
    
    if (isLogFiner)
    {
      LOGGER.exiting(LOG_CLASS, "addInstance(weight, object, extension)");
    } // end if
  }
  
  /**
   * Disposable
   */
  public void dispose()
  {
    // Stops further registry updates and clears the per-extension map. The queue itself is not
    // cleared here.
    final boolean isLogFinest = LOGGER.isLoggable(LOG_LEVEL);
    
    if (isLogFinest)
    {
      LOGGER.entering(LOG_CLASS, "dispose()");
      
      DisposableLogger.logDispose();
    } // end if
    
    extensionRegistry.removeRegistryChangeListener(listener);
    synchronized (lock)
    {
      instances.clear();
    }
    
    if (isLogFinest)
    {
      LOGGER.exiting(LOG_CLASS, "dispose()");
    } // end if
  } // END dispose

  /** 
   * This utility returns a dumper for State.getObject(String retObj, String arg) service.
   *
   * @param aArg the mapping object used to interpret the argument string.
   * @return aReader the dumper implementation. 
   */
  public XMLReader getDumpReader(Map aArg)
  {
    return new DebugParserBase(this, aArg)
    { 
      public void dump(Object aHint) throws SAXException, IOException 
      { 
        dumpMap("instances", ExtensionTracker.this.instances); 
        dumpList("queue", ExtensionTracker.this.queue); 
      }
    };
  } // END getDumpReader
  
  /**
   * Returns the first instance in the queue.
   * 
   * @return the first instance, or <code>null</code> if the queue is empty
   */
  public T getExtension()
  {
    // Returns the entry with the smallest weight once sorted.
    T extension = null;
    
    synchronized (lock)
    {
      if (!queue.isEmpty())
      {
        extension =  queue.get(0).getKey();
      }
    }
    
    return extension;
  }

  /**
   * Returns the array of instances in the queue.
   * 
   * @return the array of instances, never <code>null</code> but possibly empty
   */
  public T[] getExtensions()
  {
    T[] extensions;
    
    synchronized (lock)
    {
      final int size = queue.size();
      
      // The runtime type is Object[], so casting the result to a more specific array type throws
      // ClassCastException. The array is a snapshot taken under the lock.
      extensions = (T[])new Object[size];
      
      for (int i = 0; i < size; ++i)
      {
        extensions[i] = queue.get(i).getKey();
      }
    }
    
    return extensions;
  }
  
  /**
   * If the unique identifier is null, all such extensions share one key, and removing any one of
   * them removes all of their instances.
   */
  private final String getKey(final IExtension anExtension)
  {
    assert anExtension != null;
    
    return anExtension.getUniqueIdentifier();
  } //END getKey
  
  private final void removeExtension(final IExtension anExtension)
  {
    assert anExtension != null;
    
    final boolean isLogFiner = LOGGER.isLoggable(LOG_LEVEL);
    
    if (isLogFiner)
    {
      LOGGER.entering(LOG_CLASS, "removeExtension(extension)", new Object[] {anExtension.getUniqueIdentifier()});
    }
    
    if (isLogFiner)
    {
      LOGGER.logp(LOG_LEVEL, LOG_CLASS, "removeExtension(extension)", "Queue before removal [{0}].", queue);
    }
    
    final String key = getKey(anExtension);
    
    // Remove all instances in this entry
    final List<T> instList = instances.remove(key);
    
    // An extension that was never added, or has no instances, leaves the queue unchanged.
    if (instList != null && !instList.isEmpty())
    {
      // Remove all the associated entries from the queue
      for (int i = instList.size() - 1; i >= 0; --i)
      {
        final T inst = instList.get(i);
        // Walks backwards, so removing index j does not shift entries not yet visited.
        for (int j = queue.size() - 1; j >= 0; --j)
        {
          // Compares by identity: an equal but distinct instance from another extension stays
          // queued.
          if (queue.get(j).getKey() == inst)
          {
            // We can immediately remove since we're working from the end of the queue
            queue.remove(j);
          }
        }
      }
    }
    
    if (isLogFiner)
    {
      LOGGER.logp(LOG_LEVEL, LOG_CLASS, "removeExtension(extension)", "Queue after removal [{0}].", queue);
  
      LOGGER.exiting(LOG_CLASS, "removeExtension(extension)");
    }
  } // END removeExtension
  
  /**
   * Stable sort; callers hold the lock or are still in the constructor.
   */
  private final void sort()
  {
    java.util.Collections.sort(queue, comparator);
  } // END sort
  
  private final class RegistryImpl implements Registry<T>
  {
    /**
     * Set by addExtension just before the instantiator runs. Instances are attributed to whichever
     * extension it currently holds.
     */
    private IExtension extension;
    
    public void add(final int aWeight, final T anInstance)
    {
      addInstance(aWeight, anInstance, extension);
    }
  }

  
  /** 
   * This utility returns a debug string.
   *  
   * @return a debug string 
   */
  public String toString()
  {
    return Helper.toString(this);
  }
} //END ExtensionTracker
