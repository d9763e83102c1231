package com.ibm.wps.engine.phases.config;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.phases.PhaseManagerFactoryService;
import com.ibm.wps.state.config.ClassLoaderInstantiator;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.config.Instantiator;
import com.ibm.wps.state.phases.PhaseManager;
import com.ibm.wps.state.phases.PhaseManagerFactory;
import com.ibm.wps.state.phases.debug.DebugPhaseManager;
import com.ibm.wps.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Creates phase managers from properties and an optional parent factory.
 * <p>
 * Initialization parameters are:
 * </p>
 * <ul>
 * <li><em>config-prefix</em>.parent: class name of loadable parent phase
 *  manager factory implementation,
 *  </li>
 * <li><em>config-prefix</em>.phases: class name of the phase
 *  factory implementation (a com.ibm.wps.engine.phases.config.CfgPhaseFactory.)
 *  </li>
 * <li><em>config-prefix</em>.debug: enable creation of debugging wrappers.</li>
 * </ul>
 * <p>
 * The <em>config-prefix</em> is the class name of this factory.
 * </p>
 */

public class CfgPhaseManagerFactory extends PhaseManagerFactoryService
{

// class properties
    private static final String MTHini = "init" ;

    /** The names of the configuration parameters **/
    public static final String PARAM_PARENT           = ".parent" ;
    /**
     * Each suffix is appended to config_prefix to form the full key, such as the class name
     * followed by ".phases".
     */
    public static final String PARAM_PHASES           = ".phases" ;
    public static final String PARAM_DEBUG            = ".debug" ;

    /** The logger for this class */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(CfgPhaseManagerFactory.class);

    /**
     * Set once in the constructor and used as the prefix for every key that init reads.
     */
    private final String    config_prefix;

// instance properties

    /** the phase factory */
    private CfgPhaseFactory     phase_factory ;

    /** parent factory, if any */
    private PhaseManagerFactory parent_factory ;

    /** if true, wrap phase managers in a debugging decorator */
    private boolean         enable_debug ;

    /** 
     * Creates a new phase manager factory with default init prefix.
     *
     * @exception Exception thrown if an instance cannot be created for some reason.
     */
    public CfgPhaseManagerFactory() throws Exception
    {
        super();
        // This is the runtime class name, so a subclass reads its keys under its own name, not
        // under CfgPhaseManagerFactory.
        config_prefix = getClass().getName() ;
    }

    


    /**
     * Initialize the instance with configuration parameters.
     *
     * @param config Configuration parameters if any are needed as
     * specified on the servlet definition.
     * @param parms External parameters, if any.
     * @throws Exception Thrown if initialization fails.
     */
    public void init (ServletConfig config, Properties parms) throws Exception
    {
        final String  MTH = MTHini;
        // Checked once here for all level 112 messages; level 110 is checked again at each
        // message.
        final boolean is_finer = LOGGER.isLogging(112);
        if (is_finer) LOGGER.entry(112,MTH,config,parms);
        
        // set up a parent factory first
        Instantiator ins = new ClassLoaderInstantiator(getClass().getClassLoader());
        // A missing or empty value means no parent factory.
        String par_class = parms.getString(config_prefix + PARAM_PARENT);
        if (null!=par_class && par_class.length()>0) {
            if (LOGGER.isLogging(110)) LOGGER.text(110,MTH,"parent class: "+par_class);
            // The class must implement PhaseManagerFactory, or the cast throws a
            // ClassCastException out of init.
            parent_factory = (PhaseManagerFactory)ins.newInstance(par_class);
            if (is_finer) LOGGER.text(112,MTH,"created parent "+parent_factory);
            // The service check comes first, so a parent that is both kinds gets the servlet
            // config as well.
            if (parent_factory instanceof PhaseManagerFactoryService) {
                ((PhaseManagerFactoryService)parent_factory).init(config,parms);
                if (is_finer) LOGGER.text(112,MTH,"parent initialized as service");
            } else if (parent_factory instanceof Initializable) {
                ((Initializable)parent_factory).init(parms);
                if (is_finer) LOGGER.text(112,MTH,"parent initialized as Initializable");
            } else {
                // The parent is still kept and used by newPhase, just without any init call.
                if (is_finer) LOGGER.text(112,MTH,"don't know how to initialize parent");
            }
        } else {
            if (LOGGER.isLogging(110)) LOGGER.text(110,MTH,"no parent");
            // Reset explicitly so that calling init again without a parent drops any earlier one.
            parent_factory = null ;
        }
        
        // set up the phase factory, this one is mandatory
        par_class = parms.getString(config_prefix + PARAM_PHASES,CfgPhaseFactoryAdapter.class.getName());
        if (LOGGER.isLogging(110)) LOGGER.text(110,MTH,"phase factory class: "+par_class);
        // If the key is absent the adapter class is used; any other class must be a
        // CfgPhaseFactory or the cast fails.
        phase_factory = (CfgPhaseFactory)ins.newInstance(par_class);
        if (is_finer) LOGGER.text(112,MTH,"created factory "+phase_factory);
        // A failure here ends init before debug is read and before super.init runs.
        phase_factory.init(parms);
        if (is_finer) LOGGER.text(112,MTH,"phase factory initialized");
        
        // enable debugging decoration
        enable_debug = parms.getBoolean(config_prefix + PARAM_DEBUG,false);
        if (is_finer) LOGGER.text(112,MTH,"create debug wrappers: "+enable_debug);
        
        // let parent do whatever is left to be done
        super.init(config,parms);
        if (is_finer) LOGGER.exit(112,MTH);
    }
    
    /**
     * Returns a new PhaseManager instance.
     *
     * @param request A HTTP request.
     * @param response An HTTP response.
     * @return A PhaseManager instance that is ready to process the request.
     **/
    public final PhaseManager newPhase (HttpServletRequest request, HttpServletResponse response)
    {
        PhaseManager parent_phase = null ;
        // The parent builds its phase first, and the result is handed to the init phase; it stays
        // null when there is no parent.
        if (null!=parent_factory) parent_phase = parent_factory.newPhase(request,response);
        PhaseManager res = phase_factory.newInitPhase(request,response,parent_phase);
        
        // Wrapping is decided per request, so turning on level 111 logging alone adds the debug
        // wrapper.
        if (enable_debug || LOGGER.isLogging(111)) {
            // if required, wrap phase with debugging decorator
            res = new DebugPhaseManager(request, response, res);
        }
        
        return res ;
    }

} // CfgPhaseManagerFactory
