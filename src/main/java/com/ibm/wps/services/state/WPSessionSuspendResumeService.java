package com.ibm.wps.services.state;

import com.ibm.portal.state.dom.DocumentOutputMediator;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.services.state.exceptions.CannotCreateMediatorException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.dom.EmptyOutputMediator;
import com.ibm.wps.state.dom.TransformerOutputMediator;
import com.ibm.wps.state.inputmediators.exceptions.UnknownCodecException;
import com.ibm.wps.state.nls.services.exceptions.NlsCannotCreateTransformerMediatorException;
import com.ibm.wps.state.services.DefaultSessionSuspendResumeService;
import com.ibm.wps.state.services.DefaultSuspendResumeFactory;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.state.services.SuspendResumeFactory;
import com.ibm.wps.state.services.SuspendResumeFactoryImpl;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.StringUtils;

import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.stream.StreamSource;

/**
 * A service that handles the suspend and resume of a session.
 */
public class WPSessionSuspendResumeService extends DefaultSessionSuspendResumeService implements Constants,
        SuspendResumeFactoryImpl.Context {
    /**
     * Source file copyright statement.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved."
            + " US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Default Portal URL mapping identifier. Used if not set as a Config parameter.
     */
    private static final String DEFAULT_MAPPING_ID = "/!ut/p";

    /**
     * Identifies the mapping identifier key in the config parameters.
     */
    private static final String KEY_MAPPING_ID = "wps.mappingurl.portal_url_identifier";

    /**
     * Logging level used by this class
     */
    protected static final int LOG_LEVEL = 111;

    /**
     * Logger for this class
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(WPSessionSuspendResumeService.class);

    /**
     * Parameter name for resuming session.
     */
    private static final String RESUME_SESSION_REQUEST = "resumeSession";

    /**
     * Parameter name for resuming session
     */
    private static final String RESUME_SESSION_REQUEST_PORTLET = "wps.portlets.resumeSession";

    /**
     * Creates a new instance of the resume factory.
     * 
     * @param xslFileName
     *            Name of the XSL file to be used for a partial resume
     * @param context
     *            The context that provides support of context related services.
     */
    private static SuspendResumeFactory newSessionSuspendResumeFactory(String xslFileName,
            SuspendResumeFactoryImpl.Context context) {
        if (LOGGER.isLogging(112))
            LOGGER.entry(112, "newSessionSuspendResumeFactory()", new Object[] {
                    new Integer(Config.SESSION_RESUME_LEVEL), Boolean.valueOf(Config.SESSION_RESUME_ENABLE) });

        SuspendResumeFactory factory = new DefaultSuspendResumeFactory(context);
        // Set the type for the factory
        if (Config.SESSION_RESUME_LEVEL == 2)
            // means full resume
            factory.setResumeType(2, null);
        else if (Config.SESSION_RESUME_LEVEL == 1) {
            // With level 1 and no XSL file name, setResumeType is not called and the factory keeps
            // the resume type DefaultSuspendResumeFactory starts with. xslFileName stays null when
            // init received no properties.
            if (xslFileName != null) {
                if (LOGGER.isLogging(112))
                    LOGGER.text(112, "getOutputMediator()", "XSL Filename: " + xslFileName);
                // mean transform session information
                factory.setResumeType(1, xslFileName);
            }
        } else
            // no resume enabled
            factory.setResumeType(0, null);
        if (LOGGER.isLogging(112))
            LOGGER.exit(112, "getSessionSuspendResumeFactory()", factory);
        return factory;
    }

    /**
     * The factory used to suspend and resume sessions.
     */
    protected SuspendResumeFactory sessionSuspendResumeFactory;

    /**
     * variable to hold the filename of the transformation .xsl
     */
    protected String xslFileName;

    /**
     * The Portal URL mapping identifier, default is /!ut/p.
     */
    private String mappingID;

    // **********************************************************************
    // *** Constructors
    // **********************************************************************

    /**
     * Constructor.
     * 
     * @throws StateManagerException
     *             If an error occurs when getting the ObjectPool.
     */
    public WPSessionSuspendResumeService() throws StateManagerException {
        this(defaultStateManagerService(), defaultEventService());
    }

    /**
     * Constructor.
     * 
     * @param theService
     *            The StateManagerService.
     * @param es
     *            The EventBrokerService.
     * @throws StateManagerException
     *             If an error occurs when getting the ObjectPool.
     */
    public WPSessionSuspendResumeService(StateManagerService theService, EventBrokerService es)
            throws StateManagerException {
        super(theService, es, true);
    }

    /**
     * {@inheritDoc}
     */
    protected DocumentOutputMediator getOutputMediator() throws StateManagerException, CannotCreateMediatorException {
        if (LOGGER.isLogging(112))
            LOGGER.entry(112, "getOutputMediator()",
                    "Config.SESSION_RESUME_LEVEL: {0}, Config.SESSION_RESUME_ENBLE: {1}", new Object[] {
                            new Integer(Config.SESSION_RESUME_LEVEL), Boolean.valueOf(Config.SESSION_RESUME_ENABLE) });

        // Starting from an empty mediator means that levels other than 1 and 2, and level 1
        // without an XSL file, write no session data.
        DocumentOutputMediator mediator = new EmptyOutputMediator();
        if (Config.SESSION_RESUME_LEVEL == 2)
            // means full resume
            mediator = super.getOutputMediator();
        else if (Config.SESSION_RESUME_LEVEL == 1) {
            if (getXslFileName() != null) {
                if (LOGGER.isLogging(112))
                    LOGGER.text(112, "getOutputMediator()", "XSL Filename: " + getXslFileName());
                try {
                    // mean transform session information
                    InputStream is = com.ibm.wps.services.state.WPSessionSuspendResumeService.class
                            .getResourceAsStream(getXslFileName());
                    // The transform wraps the full-resume mediator, so level 1 output is the level
                    // 2 output passed through the stylesheet.
                    mediator = new TransformerOutputMediator(new StreamSource(is), super.getOutputMediator());
                } catch (TransformerConfigurationException e) {
                    throw new NlsCannotCreateTransformerMediatorException(getXslFileName(), e);
                }
            } else
                // Else, fall back to no session resume
                LOGGER.message(100, "getOutputMediator()",
                        StateHandlingMessages.FWST_SUSPEND_ERROR_XSLT_FILE_NOT_FOUND_1, new Object[] { getXslFileName() });
        }

        if (LOGGER.isLogging(112))
            LOGGER.exit(112, "getOutputMediator()", mediator);
        return mediator;
    }

    /**
     * {@inheritDoc}
     */
    protected SuspendResumeFactory getSuspendResumeFactory() throws UnknownCodecException,
            InvalidStringRepresentationException, StateManagerException {
        return this.sessionSuspendResumeFactory;
    }

    /**
     * Returns xml stylesheet.
     */
    public String getXslFileName() {
        return this.xslFileName;
    }

    /**
     * {@inheritDoc}
     */
    public void init(Properties theProperties) throws UnknownCodecException, InvalidStringRepresentationException,
            StateManagerException {
        boolean finer = LOGGER.isLogging(LOG_LEVEL);
        if (finer)
            LOGGER.entry(LOG_LEVEL, "init(aProperties)", new Object[] { theProperties });

        // set stylesheet file name and objectid, when Properties are set
        if (theProperties != null) {
            // get stylesheet filename
            setXslFileName(theProperties.getString(KEY_SUSPEND_USERSESSION_XSLFILE, DEFAULT_SESSION_SUSPEND_RESUME_XSL));
            // get objectID from properties
            init(theProperties.getString(KEY_XMLFACTORY_OBJECTID, KEY_XMLFACTORY_OBJECTID_DEFAULT));
        } else
            // no properties, use the default objectID
            init(KEY_XMLFACTORY_OBJECTID_DEFAULT);
        // This must come after setXslFileName, because the factory is given the file name at
        // creation and does not pick up later changes.
        this.sessionSuspendResumeFactory = newSessionSuspendResumeFactory(getXslFileName(), this);

        // Fetch the mappingID by checking the config file
        this.mappingID = Config.getParameters().getString(KEY_MAPPING_ID, DEFAULT_MAPPING_ID);
        // Assertions run only when enabled in the JVM; the code relies on getString returning the
        // default when the key is absent.
        assert mappingID != null;
        // Fix the mappingID if necessary. Needed to account for various config file styles.
        if (mappingID.startsWith("/")) {
            mappingID = mappingID.substring(1);
        }

        if (!mappingID.endsWith("/")) {
            mappingID = mappingID.concat("/");
        }

        if (finer)
            LOGGER.exit(LOG_LEVEL, "init(aProperties)");
    }

    /**
     * Test if the resume session is enabled by looking for a resumeSession request parameter.
     */
    protected boolean isResumeEnabled(HttpServletRequest req) {
        if (LOGGER.isLogging(112))
            LOGGER.entry(112, "isResumeEnabled()", new Object[] { req });
        Boolean resumeSessionScreen, resumeSessionPortlet;

        resumeSessionScreen = StringUtils.booleanOf(req.getParameter(RESUME_SESSION_REQUEST));
        resumeSessionPortlet = StringUtils.booleanOf(req.getParameter(RESUME_SESSION_REQUEST_PORTLET));

        if (LOGGER.isLogging(112)) {
            LOGGER.text(112, "isResumeEnabled()", "resumeSessionScreen :" + resumeSessionScreen);
            LOGGER.text(112, "isResumeEnabled()", "resumeSessionPortlet :" + resumeSessionPortlet);
        }

        // When the enable flag is false but a resume level above 0 is configured, every request
        // counts as resume-enabled, whatever its parameters.
        if (!Config.SESSION_RESUME_ENABLE) {
            if (Config.SESSION_RESUME_LEVEL > 0) {
                return true;
            }
        }

        // A null result from booleanOf (parameter missing or not a boolean) counts as not
        // requested.
        if (resumeSessionScreen != null && resumeSessionScreen.booleanValue()) {
            return true;
        }

        if (resumeSessionPortlet != null && resumeSessionPortlet.booleanValue()) {
            return true;
        }

        return false;
    }

    /**
     * Sets the xsl file name.
     * 
     * @param s
     *            The xsl style sheet file name.
     */
    private void setXslFileName(String s) {
        this.xslFileName = s;
    }

    /**
     * This method picks apart a cloned state URL and returns the part that should be used to report the real state.
     * 
     * @param state
     *            the state that may be suffixed
     * @return the unsuffixed state
     */
    protected String getState(String state) {
        boolean finer = LOGGER.isLogging(LOG_LEVEL);
        if (finer)
            LOGGER.entry(LOG_LEVEL, "getState(state)", new Object[] { state });

        // null is returned unchanged.
        String suspendedState = state;
        if (suspendedState != null) {
            // Only the part after the last slash is kept. For example, "a/b/xyz" becomes "xyz", a
            // value without a slash is kept as is, and "a/b/" becomes "".
            int iloc = suspendedState.lastIndexOf("/");

            // this signifies that there are qualified parts before the actual
            // final state URI if not, then presume the given state URI is all we have here

            if (iloc >= 0)
            {
                suspendedState = suspendedState.substring(iloc + 1);
            }
        }

        if (finer)
            LOGGER.exit(LOG_LEVEL, "getState(state)", suspendedState);
        return suspendedState;
    }
}
