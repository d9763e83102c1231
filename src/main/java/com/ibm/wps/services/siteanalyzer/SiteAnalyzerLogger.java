package com.ibm.wps.services.siteanalyzer;

import com.ibm.logging.Logger;
import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.util.EventListener;

import javax.servlet.http.HttpServletRequest;

/**
 *This class is used for all the SiteAnalyzer special
 * Loggers concerning various events within the portal.
 * When logging is enabled, the logger registers itself
 * as listener at the event broker.
 *@see Logger
 */
public abstract class SiteAnalyzerLogger extends Logger
                                  implements EventListener
{
    private static final String COPYRIGHT =
                "Licensed Materials - Property of Example Corp, " +
                "5724-E76, 5655-R17, and 5655-M44, " +
                "(C) Copyright Example Corp. 2001, 2008" +
                " - All Rights reserved. " +
                "US Government Users Restricted Rights - " +
                "Use, duplication or disclosure restricted " +
                "by GSA ADP Schedule Contract with Example Corp.";

    // constants

    //REFERRER_PROTOCOL
    /*
     * constant that defines the Protocol prefix for a reference
     */
    protected final static String REFERRER_PROTOCOL = "http://";

    //URI_SEPERATOR
    /*
     * constant that defines the seperator between URI segments
     */
    protected final static String URI_SEPERATOR = "/";

    //KEY_SEPERATOR
    /*
     * constant that defines the seperator between queryString parameters
     */
    protected final static String KEY_SEPERATOR = "&";

    //KEY_VALUE_SEPERATOR
    /*
     * constant that defines the seperator between a parameter key and its value
     */
    protected final static String KEY_VALUE_SEPERATOR = "=";

    /**
     * Holds whatever EventBroker.addListener returned. removeListener must get this value back.
     * Null means not registered.
     */
    private EventListener registeredLogger;

    public SiteAnalyzerLogger()
    {
    }

    //SiteAnalyzerLogger
    /**
     * Constructs a SiteAnalyzerLogger that has a name but no description.
     *
     *@param name The name of the Logger
     */
    public SiteAnalyzerLogger(String name)
    {
        this();
        this.setName(name);
    }

    //SiteAnalyzerLogger
    /**
     * Constructs an SiteAnalyzerLogger that has a name and description.
     * Simply calls the SiteAnalyzerLogger(String name) and setDescription.
     *
     * @param name The name of the Logger
     * @param description A description of the Logger used for information.
     */
    public SiteAnalyzerLogger(String name, String description)
    {
        this(name);
        this.setDescription(description);
    }

    /**
     * Extend the inherited setLogging method. In addition to this,
     * the logger register as event listener to the event broker or
     * de-register from event broker, depending on passed flag.
     *
     * @param logging if logging set to true, the logger will register as event
     * listener to the event broker.
     */
    public synchronized void setLogging(boolean logging)
    {
        // Synchronized so that registration and the stored handle change together. Repeated true
        // calls register only once, and false while unregistered does nothing.
        if (this.log.isLogging(110))
        {
        	this.log.entry(110, "setLogging()", new Boolean(logging));
        }

		// delegate to inherited method for setting property.
        super.setLogging(logging);

        // enable logging, register to event broker
        if (logging)
        {
            if (this.log.isLogging(112))
            {
            	this.log.text(112, "setLogging()",
            		"enable logging");
            }

            if (this.registeredLogger == null)
            {
                if (this.log.isLogging(112))
                {
                	this.log.text(112, "setLogging()",
                		"was not registered to EventBroker, will register now");
                }

                // The returned handle is kept for the later removeListener, not this instance.
                this.registeredLogger = EventBroker.addListener(this);

                if (this.log.isLogging(112))
                {
                	this.log.text(112, "setLogging()",
                		"eventBroker returned " + this.registeredLogger +
                			" , will remember it for unregister it later");
                }
            }
        }
        // disable logging, unregister from event broker
        else
        {
            if (this.log.isLogging(112))
            {
            	this.log.text(112, "setLogging()",
            		"disable logging");
            }

            if (this.registeredLogger != null)
            {
                if( this.log.isLogging(112) )
                {
                	this.log.text(112, "setLogging()",
                		"was registered to EventBroker, will unregister now" );
                }

                // Cleared after unregistering so that a later enable registers again.
                EventBroker.removeListener(this.registeredLogger);
                this.registeredLogger = null;
            }
            else
            {
                if( this.log.isLogging(112) )
                {
                	this.log.text(112, "setLogging()",
                		"was not registered to EventBroker , " +
                		"nothing to do here");
                }
            }
        }

        if (this.log.isLogging(110))
        {
        	this.log.exit(110, "setLogging()");
        }
    }

    /**
     * Subclasses can override this method to create their own SiteAnalyzerLogRecord.
     * @param request HttpServletRequest
     * @return the new record for the request
     */
    protected SiteAnalyzerLogRecord newSiteAnalyzerLogRecord(HttpServletRequest request)
    {
    	// Called per request; subclasses may return a subclass carrying extra fields.
    	return new SiteAnalyzerLogRecord(request);
    }

    /**
     * Resets the registeredLogger to null before calling the inherited init.
     */
    public void init()
    {
        if( this.log.isLogging(110) )
        {
        	this.log.entry(110, "init()" );
        }

        // Cleared before super.init so that any registration made during it is the one remembered.
        // An earlier handle is dropped without calling removeListener.
        this.registeredLogger = null;

        if( this.log.isLogging(110) )
        {
        	this.log.text(110, "init()", "calling super.init()");
        }

        super.init();

        if( this.log.isLogging(110) )
        {
        	this.log.text(110, "init()", "registeredLogger is now "
        		+ this.registeredLogger  );
        }

        if( this.log.isLogging(110) )
        {
        	this.log.exit(110, "init()" );
        }
    }

    /**
     * Falls back to id.toString() when serialization fails, so an unserializable id still yields a
     * string.
     */
    protected static String serialize(ObjectID id)
    {
        String result = null;
        try
        {
            result = IdentificationMgr.getIdentification()
                    .serialize(id, false);
        }
        catch (SerializationException se)
        {
        	log.message( 100, "serializedForm()",
				EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, se);
            result = id.toString();
        }

        return result;
    }


    /**
     * Limit logger use to this class
     */
    private static com.ibm.wps.logging.Logger log = LogManager.getLogManager().getLogger(
            SiteAnalyzerLogger.class);
}
