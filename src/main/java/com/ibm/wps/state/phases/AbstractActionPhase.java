package com.ibm.wps.state.phases;

import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.exceptions.StateNotWriteableException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.DocumentModelException;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.PostProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.StorageException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.phases.exceptions.PhaseException;

import java.io.IOException;
import java.io.Writer;

import javax.ccpp.Attribute;
import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class allows phases to only implement the methods relevant to that phase
 */
public abstract class AbstractActionPhase implements ActionPhase
{

    /**
     * Constant string held in the class. No code in this class reads it.
     */
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, " +
        "5724-E76, 5655-R17, and 5655-M44, " + 
        "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with " +
        "IBM Corp."; 

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(AbstractActionPhase.class);
    /**
     * The parent phase
     */
    protected final ActionPhase parent;
    /**
     * The request
     */
    protected final HttpServletRequest request;
    /**
     * The response
     */
    protected final HttpServletResponse response;

    /**
     * Constructor that received a reference to the parent phase, the request
     * and the response.
     * 
     * @param request
     * @param response
     * @param parent
     */
    protected AbstractActionPhase( HttpServletRequest request, HttpServletResponse response, ActionPhase parent )
    {
        // The parent must be non-null. Every delegating method and next(StateManager) calls into
        // it, so a null parent fails on first use, not here.
        this.parent = parent;
        this.request = request;
        this.response = response;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.phases.Phase#getStateAccessor(com.ibm.portal.state.StateManager)
     */
    public StateAccessorController getStateAccessor( StateManager manager )
            throws UnknownAccessorTypeException, CannotInstantiateAccessorException
    {
        // An action phase exposes no accessor of its own. The accessor the parent supplies is
        // handed out unchanged.
        return parent.getStateAccessor(manager);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.phases.Phase#toStringCopy(com.ibm.portal.state.EngineURL)
     */
    public String toStringCopy( EngineURL url ) throws OutputMediatorException, PostProcessorException,
            DocumentModelException, IOException
    {
        // URL serialization is passed to the parent, so this phase never changes how URLs are
        // rendered. This also holds for the other toString and write methods below.
        return parent.toStringCopy(url);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.phases.Phase#toStringDispose(com.ibm.portal.state.EngineURL)
     */
    public String toStringDispose( EngineURL url ) throws OutputMediatorException, PostProcessorException,
            IOException
    {
        return parent.toStringDispose(url);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.phases.Phase#writeCopy(java.io.Writer, com.ibm.portal.state.EngineURL)
     */
    public Writer writeCopy( Writer writer, EngineURL url ) throws OutputMediatorException,
            PostProcessorException, DocumentModelException, IOException
    {
        return parent.writeCopy(writer, url);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.phases.Phase#writeDispose(java.io.Writer, com.ibm.portal.state.EngineURL)
     */
    public Writer writeDispose( Writer writer, EngineURL url ) throws OutputMediatorException,
            PostProcessorException, IOException
    {
        return parent.writeDispose(writer, url);
    }

    /**
     * Returns the document profile markup method name.
     * 
     * @param profile the document profile retrieved from the current request
     * @return the correspond markup method name
     */
    protected String getMarkup( Profile profile )
    {
        // Null is returned when the profile is null, when the "MarkupName" attribute is absent, or
        // when its value is null.
        String markup = null;
        if (profile != null) {
            final Attribute attribute = profile.getAttribute("MarkupName");
            if (attribute != null) {
                // A non-String attribute value fails here with ClassCastException. It is not
                // treated as "no markup".
                markup = (String) attribute.getValue();
            }
        }
        return markup;
    }

    /**
     * Returns the document profile markup method name.
     * 
     * @param request the servlet HTTP request
     * @param factory the document profile factory
     * @return the correspond markup method name
     */
    protected String getMarkup( HttpServletRequest request, ProfileFactory factory )
    {
        // The factory must be non-null. A null profile from the factory gives a null markup name
        // through the overload above.
        final Profile profile = factory.newProfile(request);
        return getMarkup(profile);
    }

    /**
     * Executes this phase
     * 
     * @param request
     * @param response
     * @param manager
     * @throws StateException
     * @throws IOException
     * @throws PhaseException
     */
    protected void execute( HttpServletRequest request, HttpServletResponse response, StateManager manager )
            throws StateException, IOException, PhaseException
    {
    }

    /**
     * Transtitions to the next phase
     * 
     * @param request
     * @param response
     * @param manager
     * @param next
     * @return the next render phase
     * @throws StateException
     * @throws IOException
     * @throws PhaseException
     */
    protected abstract RenderPhase next( HttpServletRequest request, HttpServletResponse response,
            StateManager manager, RenderPhase next ) throws StateException, IOException, PhaseException;

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.phases.ActionPhase#next(com.ibm.portal.state.StateManager)
     */
    public RenderPhase next( StateManager manager ) throws StateException, StateNotWriteableException,
            StateNotInRequestException, StateManagerException, UnknownAccessorTypeException,
            CannotInstantiateAccessorException, StorageException, IOException, PhaseException
    {
        // Order matters. This phase's execute step runs before the parent advances. If execute
        // throws, the parent's next is never called.
        execute(request, response, manager);
        // The parent's render phase is passed in so a subclass can wrap it, replace it or return
        // it as it is.
        return next(request, response, manager, parent.next(manager));
    }

}
