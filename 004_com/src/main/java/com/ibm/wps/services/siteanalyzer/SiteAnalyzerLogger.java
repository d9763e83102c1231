/*
 * Base for the site analyzer loggers: switching logging on registers the logger as an EventBroker
 * listener, and switching it off unregisters it, so only enabled loggers receive events. The
 * handle returned by EventBroker.addListener is kept and later passed to removeListener, which
 * makes repeated calls with the same flag harmless. init clears that handle before the base class
 * initialization runs.
 */
package com.ibm.wps.services.siteanalyzer;

import com.ibm.logging.Logger;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.services.events.EventBroker;

import java.util.EventListener;

/**
 * <p>Base class for all SiteAnalyzer Loggers</p>
 *
 */
public abstract class SiteAnalyzerLogger extends Logger implements EventListener {

    /**
     * Protected so subclasses can share these separator literals.
     */
    protected static final String REFERRER_PROTOCOL = "http://";
    protected static final String URI_SEPERATOR = "/";
    protected static final String KEY_SEPERATOR = "&";
    protected static final String KEY_VALUE_SEPERATOR = "=";
    
	/**
	 * Stores the object returned by the registration method of EventBroker
	 */
    private EventListener registeredLogger;


	/**
	 * Constructor.
	 */
	public SiteAnalyzerLogger() {
		super();
	}

	/**
	 * Constructor.
	 */
	public SiteAnalyzerLogger(String name) {
		this();
		setName(name);
	}

	/**
	 * Constructor.
	 */
	public SiteAnalyzerLogger(String name, String description) {
		this(name);
		setDescription(description);
	}

    private static com.ibm.wps.logging.Logger log = LogManager.getLogManager().getLogger(com.ibm.wps.services.siteanalyzer.SiteAnalyzerLogger.class);

	/**
	 * Start or stop the logger
	 * logging flag
	 */
	public synchronized void setLogging(boolean flag) {
    
        if (log.isLogging(110)) {
            log.entry(110, "setLogging()", new Boolean(flag));
        }

		// The base flag is set before registration changes; the method is synchronized so the
		// flag, the registration and the stored handle stay consistent when threads toggle logging
		// at the same time.
		super.setLogging(flag);

		if (flag) {
            if (log.isLogging(112)) {
                log.text(112, "setLogging()", "enable logging");
            }
			// Registers only once: enabling a logger that is already on keeps the existing handle
			// and adds no second listener.
			if (registeredLogger == null) {
                if (log.isLogging(112)) {
                    log.text(112, "setLogging()", "was not registered to EventBroker, will register now");
                }
				registeredLogger = EventBroker.addListener(this);
                if (log.isLogging(112)) {
                    log.text(112, "setLogging()", "eventBroker returned "+registeredLogger+" , will remember it for unregister it later");
                }
			}
		}
		else {
            if (log.isLogging(112)) {
                log.text(112, "setLogging()", "disable logging");
            }
			if (registeredLogger != null) {
                if (log.isLogging(112)) {
                    log.text(112, "setLogging()", "was registered to EventBroker, will unregister now");
                }
				// Unregisters with the object EventBroker returned rather than with this, then
				// clears it so a later enable registers again.
				EventBroker.removeListener(registeredLogger);
				registeredLogger = null;
			}
			else {
                if (log.isLogging(112)) {
                    log.text(112, "setLogging()", "was not registered to EventBroker , nothing to do here");
                }
			}
		}

        if (log.isLogging(110)) {
            log.exit(110, "setLogging()");
        }
    }

    public void init() {
    
        if (log.isLogging(110)) {
            log.entry(110, "init()");
        }
        
        // Clearing the handle before super.init() means the next setLogging(true) registers anew.
        registeredLogger = null;
        if (log.isLogging(110)) {
            log.text(110,"init()", "calling super.init()");
        }    
        super.init();
        if (log.isLogging(110)) {
            log.text(110,"init()", "registeredLogger is now "+registeredLogger);
        }    
        
        if (log.isLogging(110)) {
            log.exit(110, "init()");
        }
    }
}
