package com.ibm.portal.state;

import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The StateManager manages the creation of the StateHolder, the
 * OutputMediator and all other classes related to the StateHolder.
 *
 * Factory and Manager for state processing components. Storage
 * may be provided.
 */
public interface StateManager
{

    /**
     * Creates a document with a new model.
     * @exception CannotCreateDocumentException if the document could not
     *     be created for any reason.
     */
    public StateHolderController newState()
        throws CannotCreateDocumentException;

    /**
     * Gets the InputMediator.
     */
    public InputMediator getInputMediator();

    /**
     * Creates an OutputMediator instance
     */
    public OutputMediator getOutputMediator();

    /**
     * Creates an OutputMediator instance
     */
    public OutputMediator getOutputMediator(HttpServletRequest hreq);

    /**
     * Creates an OutputMediator instance
     */
    public OutputMediator getOutputMediator(HttpServletRequest hreq,
                                            HttpServletResponse hres);

    /**
     * Gets a pre processing phase component whose <code>process()</code> will
     * be invoked before building the document model.
     */
    public PreProcessor getPreProcessor();

    /**
     * Gets a post processing phase component whose <code>process()</code> will
     * be invoked after building the document model.
     */
    public PostProcessor getPostProcessor();

    /**
     * Gets access to the document storage.
     */
    public Storage getStorage();

    
    
    /**
     * Bounded to AccessorFactory, so only factory interfaces can be requested, and the result
     * comes back already typed as the requested interface. Throws UnknownAccessorTypeException
     * when no factory is known for iface, and CannotInstantiateAccessorException when one is known
     * but cannot be created.
     */
    public <T extends AccessorFactory> T getAccessorFactory(Class<T> iface)
        throws UnknownAccessorTypeException, CannotInstantiateAccessorException;

    
    
    /**
     * Executes a compacting of the internal storage as far as possible.
     */
    public void compact();

}
