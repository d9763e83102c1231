package com.ibm.wps.state.preprocessors.eclipse;

import com.ibm.portal.state.PortletPreProcessor;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.utilities.collections.Collections;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Maps preprocessor IDs to the PortletPreProcessor instances declared under the extension point.
 * It is kept in step with the extension registry through the shared tracker.
 */
public class PortletPreProcessorRegistry implements Initializable, ExtensionPreProcessorChangedListener, DebugParser {
   /**
    * The usual line.
    */
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

	/**
	 * The usual tracing variables.
	 */
	private static final Level LOG_LEVEL = Level.FINE;
	private static final String CLASS_NAME = PortletPreProcessorRegistry.class.getName();
	private static final Logger LOGGER = Logger.getLogger(CLASS_NAME);

	/**
	 * The Extension Point
	 */
	private static final String EXTENSION_POINT_ID = "com.ibm.portal.model.PortletPreProcessor";
	
	/**
	 * A common tracker.
	 */
	private static ExtensionPreProcessorTracker tracker;
	
	protected final Map<String,List<PortletPreProcessor>> registry =
		Collections.newHashMap();
	
	protected Properties properties;
	
	/**
     * Initiate the preProcessor registry and ensure that the tracker is initiated.
     */
	public PortletPreProcessorRegistry(final IExtensionRegistry registry) {
		assert registry != null;
		
		// The tracker is static and created only by the first instance. Later instances ignore
		// their registry argument and share it.
		if (tracker == null) {
			tracker = new ExtensionPreProcessorTracker(registry, EXTENSION_POINT_ID);
		}
	}
	
	/**
	 * Returns the preprocessors associated with the preprocessor id. During the
	 * lifetime of a request it is possible that the returned preprocessors
	 * might be out of date or even have been removed.
	 * @param preId the preprocessor id to look for.
	 * @return the preprocessors associated with the preprocessor id, or null.
	 */
	public List<PortletPreProcessor> getPreProcessors(final String preId) {
		assert (preId != null);
		
		final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable) {
            LOGGER.entering(CLASS_NAME, "getPreProcessors(String)", preId);
        }
        
        // The list returned is the one held in the map, or null for an unknown ID.
        List<PortletPreProcessor> result;
        synchronized(registry) {
            result = registry.get(preId);
        }
               
        if (loggable) {
            LOGGER.exiting(CLASS_NAME, "getPreProcessors(String)", result);
        }
        
        return result;
	}
	
	/**
	 * Returns true if and only if no preprocessors have been registered.
	 * @return true if and only if no preprocessors have been registered.
	 */
	public boolean isEmpty() {
		// Only registered IDs are counted. Since removal deletes the whole entry, an ID never
		// stays with an empty list.
		return registry.size() <= 0;
	}
	
	// ==========================================================
	// Initializable
	
	@Override
	public void init(final Properties properties) throws InvalidPropertyException,
			MissingPropertyException, SelectorException {
		assert properties != null;
		
		final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable) {
            LOGGER.entering(CLASS_NAME, "init(props)", properties);
        }
        
		this.properties = properties;
		
		// properties is assigned before the listener is registered, so every preprocessor created
		// from an extension event is initialised with the configured properties.
		tracker.addRegistryChangeListener(this);
		
		if (loggable) {
            LOGGER.exiting(CLASS_NAME, "init(props)");
        }
	}
	
	// ==========================================================
	// Listener
	
	@Override
	public void onChanged(final ExtensionPreProcessorChangedEvent event) {
		assert event != null;
		
		final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable) {
            LOGGER.entering(CLASS_NAME, "onChanged(event)", event);
        }
		
		// Removals run before additions. An extension both removed and added in one event
		// therefore keeps its new entries.
		synchronized(registry) {
			for (final IExtension extension : event.getRemovedExtensions()) {
				removeExtension(extension);
			}
		
			for (final IExtension extension : event.getAddedExtensions()) {
				addExtension(extension);
			}
		}
		if (loggable) {
            LOGGER.exiting(CLASS_NAME, "onChanged(event)");
        }
	}
	
	private void addExtension(final IExtension extension) {
		assert extension != null;
		
		final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable) {
            LOGGER.entering(CLASS_NAME, "addExtension(IExtension)", extension);
        }
		
        // Each element is handled on its own. A failure to create or initialise one is logged and
        // skipped, and the other elements are still added.
        for (final IConfigurationElement element : extension.getConfigurationElements()) {
            final String declaredPreProcessorId = element.getAttribute("id");
            
			try {
				final PortletPreProcessor preProcessor = (PortletPreProcessor) element.createExecutableExtension("class");
				assert preProcessor != null;
				
				if (preProcessor instanceof Initializable) {
                    ((Initializable)preProcessor).init(this.properties);
                }
                
                addPreProcessor(declaredPreProcessorId, preProcessor);
                
			} catch (CoreException ce) {
				LOGGER.log(Level.SEVERE, "Unable to create preprocessor with id=" + declaredPreProcessorId, ce);
			} catch (InvalidPropertyException ipe) {
			    LOGGER.log(Level.SEVERE, "Unable to initialize preprocessor with id=" + declaredPreProcessorId, ipe);
			} catch (MissingPropertyException mpe) {
			    LOGGER.log(Level.SEVERE, "Unable to initialize preprocessor with id=" + declaredPreProcessorId, mpe);
			} catch (SelectorException se) {
			    LOGGER.log(Level.SEVERE, "Unable to initialize preprocessor with id=" + declaredPreProcessorId, se);
            }
		}
		
		if (loggable) {
            LOGGER.exiting(CLASS_NAME, "addExtension(IExtension)");
        }
	}
	
	private void removeExtension(final IExtension extension) {
		assert extension != null;
		
		final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable) {
            LOGGER.entering(CLASS_NAME, "removeExtension(IExtension)", extension);
        }
		
		for (final IConfigurationElement element : extension.getConfigurationElements()) {
			// Removing an ID drops every preprocessor listed under it, whichever extension added
			// it.
			removePreProcessor(element.getAttribute("id"));
		}
		
		if (loggable) {
            LOGGER.exiting(CLASS_NAME, "removeExtension(IExtension)");
        }
	}
	
	/**
	 * Adds a new *originally declared* PortletPreProcessor into the registry.
	 * It is added with the given preId as a key.
	 * @param preId the id of the PortletPreProcessor to add.
	 * @param preprocessor the PortletPreProcessor to add to the registry.
	 */
	public void addPreProcessor(final String preId, final PortletPreProcessor preprocessor) {
		assert (preId != null);
		assert (preprocessor != null);
		
		final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable) {
            LOGGER.entering(CLASS_NAME, "addPreProcessor(String, PortletPreProcessor)", new Object[] {preId, preprocessor});
        }
        
		final List<PortletPreProcessor> existing = registry.get(preId);
		final List<PortletPreProcessor> preprocessors = Collections.newList();
		
		if (existing != null) {
			preprocessors.addAll(existing);
		}
		
		// The same ID may gather several preprocessors. Each is appended to a copy of the list
		// under that ID, and none are replaced.
		preprocessors.add(preprocessor);
		registry.put(preId, preprocessors);
		
		if (loggable) {
            LOGGER.exiting(CLASS_NAME, "addPreProcessor(String, PortletPreProcessor)");
        }
	}
	
	/**
	 * Removes a *originally declared* PortletPreProcessor from the registry.
	 * @param preId the id of the PortletPreProcessor in the registry.
	 */
	public void removePreProcessor(final String preId) {
		assert (preId != null);
		
		final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable) {
            LOGGER.entering(CLASS_NAME, "removePreProcessor(String)", preId);
        }
        
		registry.remove(preId);
		
		if (loggable) {
            LOGGER.exiting(CLASS_NAME, "removePreProcessor(String)");
        }
	}
	
    // ==========================================================
    // DebugParser
    
    @Override
    public XMLReader getDumpReader(final Map properties) {
        return new DebugParserBase(this, properties) {
            @Override
            public void dump(final Object context)
            	throws SAXException, IOException {
                dumpMap("preProcessors", PortletPreProcessorRegistry.this.registry);
                dumpObject("properties", PortletPreProcessorRegistry.this.properties);
            }
        };
    }
    
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return Helper.toString(getClass().getName(), this);
	}
	
}
