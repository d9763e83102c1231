/*
 * Puts the request user's preferred home page into the selection state when no page is selected
 * yet. process gets the StateManagerService from ServiceManager, takes the
 * SelectionAccessorFactory from its state manager, and builds a SelectionAccessorController over
 * the given controller. If a selection exists, it calls the selectionPresent hook. Otherwise it
 * reads the User from a request attribute, the attribute key from getKey, and the user's value
 * under that key. A non-empty string form of that value is deserialized into an ObjectID through
 * an Identification service, which is looked up in JNDI once and cached in a static field. The
 * controller is disposed after every outcome. SerializationException is only logged, and the other
 * WpsException, naming and state errors become NlsPreProcessorException.
 */
package com.ibm.wps.state.preprocessors.selection;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.puma.User;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.state.nls.exceptions.NlsPreProcessorException;
import com.ibm.wps.state.services.StateManagerService;

import javax.naming.CompositeName;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;

/**
 * Pre-processor that selects the preferred home page of the request user if no selection is
 * present yet.
 * 
 */
public class HomePageSelectorImpl implements PreProcessor {

    // ---- Java definitions --------------------------------------------

    private static final String COPYRIGHT          =
        "Licensed Materials - Property of Sample Works, 5724-E76 and 5655-R17, "
        + "(C) Copyright Sample Works 2001, 2006 - All Rights reserved. US Government Users "
        + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with Sample Works.";

    /**
     * Name of the config parameter whose value is the User attribute key, and the label used when
     * no key is configured.
     */
    private final static String   PREFERRED_HOME_ATTR = "user.preferred.home";
    
    // ---- Logging definitions ------------------------------------------

    /** The package's logging facility. */
    private static final Logger   cLogger             =
            LogManager.getLogManager().getLogger(
                    HomePageSelectorImpl.homePageSelectorImplClass == null ? (HomePageSelectorImpl.homePageSelectorImplClass = loadClass("com.ibm.wps.state.preprocessors.selection.HomePageSelectorImpl")) : HomePageSelectorImpl.homePageSelectorImplClass);

    // ---- Member variables --------------------------------------------
    /** Reference to the identification service. */
    private static Identification cIdentification     = null;

    // ---- Public methods ----------------------------------------------

    public void process(HttpServletRequest aRequest, StateHolderController aController) throws PreProcessorException {
        // Declared outside the try so the log line for a missing user home can name the key that
        // was tried.
        String key = null;
        boolean logging = cLogger.isLogging(112);
        if (logging) {
            cLogger.entry(112, "process()", new Object[] { aRequest, aController });
        }

        try {
            // The state manager service class literal is loaded once and cached in a static field,
            // like the other class references here.
            StateManagerService stateManagerService = (StateManagerService) ServiceManager.getService(stateManagerServiceClass == null ? (stateManagerServiceClass = loadClass("com.ibm.wps.state.services.StateManagerService")) : stateManagerServiceClass, true);
            SelectionAccessorController sac =
                    ((SelectionAccessorFactory) (stateManagerService.getStateManager().getAccessorFactory(selectionAccessorFactoryClass == null ? (selectionAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.selection.SelectionAccessorFactory")) : selectionAccessorFactoryClass))).getSelectionAccessorController(aController);
            // The inner try guarantees sac.dispose runs whether a selection is set, skipped, or an
            // exception is thrown.
            try {
                // An existing selection always wins, so a home page is applied only on requests
                // that arrive with no selection.
                if (sac.getSelection() != null) {
                    // already a selection present
                    selectionPresent(aRequest, sac);
                } else {
                    // check if home page attribute is present
                    User user = (User) aRequest.getAttribute("com.ibm.portal.puma.request-user");
                    // With no request user attribute, the method does nothing further and leaves
                    // the selection empty.
                    if (user != null) {
                        // getKey can return null when the config parameter is missing, which is
                        // only logged.
                        if ((key = getKey(aRequest)) != null) {
                            Object preferredHome = user.get(key);
                            if (preferredHome != null) {
                        	// Any attribute value is accepted and turned into its string form
                        	// before decoding.
                        	final String preferredHomeId=preferredHome.toString();
                        	// An empty string means no home page is set, so decoding is not
                        	// attempted.
                        	if (!"".equals(preferredHomeId)) {
                        	    try {
                        	        // Can throw NamingException on the first lookup of the
                        	        // Identification service, which the outer handler wraps.
                        	        final ObjectID id = getIdentification().deserialize(preferredHomeId);
                        	        if (id != null) {
                        	        	if (logging) {
                        	        		cLogger.text(112, "process()", "setting selection ID to " + id);
                        	        	}
                        	        	// The only place this preprocessor changes state.
                        	        	sac.setSelection(id);
                        	        } else {
                        	        	if (logging) {
                        	        		cLogger.text(112, "process()", "no home page ID could be retrieved for " + preferredHome);
                        	        	}
                        	        }
                        	    } catch (SerializationException e) {
                        	        // string could not be parsed into an object
                        	       if (logging) {
                		        	// A value that cannot be decoded leaves the selection empty
                		        	// and does not fail the request.
                		        	cLogger.text(112, "process()", "home page ID " + preferredHomeId + " cannot be decoded for user " + user.getUserID());
                        	        }
                        	    }
                        	} else {
                        	    if (logging) {
                        	    	cLogger.text(112, "process()", "no home page ID is set for " + user.getUserID());
                        	    }
                        	}
                            } else {
                        	if (logging) {
                        		cLogger.text(112, "process()", "no home is configured for " + user.getUserID() + " under " + key);
                        	}
                            }
        		} else {
        		    if (logging) {
        			cLogger.text(112, "process()", "no " + PREFERRED_HOME_ATTR + " is configured.");
        		    }
        		}
        	    }
        	}   
            } catch (WpsException e) {
        	// The SerializationException from decoding has already been handled inside, so it
        	// never reaches this handler.
        	throw new NlsPreProcessorException(this, e);
            } catch (NamingException e) {
        	throw new NlsPreProcessorException(this, e);
	    } finally {
        	// Runs before the outer catch blocks wrap any error, so the controller is released
        	// first.
        	sac.dispose();
	    }
        } catch (StateManagerException e) {
            // Caught before the general StateException, although both are wrapped the same way.
            throw new NlsPreProcessorException(this, e);
        } catch (StateException e) {
            throw new NlsPreProcessorException(this, e);
        } finally {
            // The exit trace is in a finally block, so it is written on both success and failure
            // paths.
            if (logging) {
                cLogger.exit(112, "process()");
            }
        }
    }
    
    /**
     * Gets the <code>Identification</code> instance that is used to decode objects.
     * @return <code>Identification</code> instance
     * @throws NamingException if this NamingManager cannot create the requested object
     */
    protected Identification getIdentification() throws NamingException {
        // Lazily initialised on first use; the result is shared by all instances because the field
        // is static.
        if (cIdentification == null) {
            // look up the identification service
            cIdentification =
                (Identification) new InitialContext().lookup(new CompositeName("portal:service/Identification"));
            // Checked only when assertions are enabled; otherwise a null lookup result is cached
            // and returned as is.
            assert cIdentification != null;
        }
        
        return cIdentification;
    }

    // ---- protected methods -------------------------------------------

    /**
     * Method called whenever a selection is already present.
     * @param aRequest the HTTP request
     * @param aSAC the selection accessor controller
     */
    protected void selectionPresent(HttpServletRequest aRequest, SelectionAccessorController aSAC) {
        // Overridable hook; this implementation only logs and leaves the existing selection
        // unchanged.
        if (cLogger.isLogging(110)) {
            cLogger.text(110, "process()", "selection already present, not modifying it.");
        }
    }

    /**
     * Gets the key where the user preferences are stored in the
     * {@link com.ibm.portal.puma.User} object. This implementation returns the value of the
     * service-config variable {@link #PREFERRED_HOME_ATTR}.
     * 
     * @param aRequest
     *            the request
     * @return the key where the user preferences is stored. Value may be null.
     */
    protected String getKey(HttpServletRequest aRequest) {
        // This implementation ignores the request and returns the configured value, or null when
        // no value is configured.
        return Config.getParameters().getString(PREFERRED_HOME_ATTR);
    }

    /**
     * Converts a missing class into a NoClassDefFoundError, keeping the original exception as its
     * cause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    /**
     * Filled on first use by the logger initializer so that loadClass runs only while the field is
     * null.
     */
    static Class homePageSelectorImplClass;

    /**
     * Filled on the first process call and reused afterwards.
     */
    static Class stateManagerServiceClass;

    /**
     * Filled on the first process call and reused afterwards for the accessor factory lookup.
     */
    static Class selectionAccessorFactoryClass;
}
