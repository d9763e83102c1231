package com.ibm.wps.resolver.webdav.tree;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.Modifiable;
import com.ibm.portal.TreeModelController;
import com.ibm.portal.resolver.webdav.commands.WebdavCommand;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModelController;
import com.ibm.wps.resolver.servlet.exceptions.ModelIOException;
import com.ibm.wps.resolver.webdav.helper.Helper;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavItemNotFoundException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavLockedException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavNotLockedException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DisposableLogger;

import java.io.IOException;
import java.net.URI;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;

/**
 * Base for commands that change the model through a controller. Subclasses implement the
 * item-level execute, and changes are committed only when it returns true.
 */
public abstract class AbstractWebdavTreeModelControllerCommand<REQUEST extends WebdavCommand.Request, RESPONSE extends WebdavCommand.Response, T, M extends Modifiable>
    extends AbstractWebdavTreeModelCommand<T> implements DebugParser {
    protected final static String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " //$NON-NLS-1$
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    private final static String LOG_CLASS = AbstractWebdavTreeModelControllerCommand.class.getName();
    private final static Level LOG_LEVEL = Level.FINER;
    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS); 

    /**
     * This is a separate flag because the superclass field is private. It is refreshed on each
     * reset here.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    
    private WebdavTreeModelController<T, M> controller = null;
    
    /**
     * Initializes internal variables necessary to get the job done.
     */
    public AbstractWebdavTreeModelControllerCommand(AbstractWebdavTreeModelCommand.Parameters aParams) {
        super(aParams);
    }

    /**
     * Return true to have the controller committed. If this returns false, nothing is committed
     * and execute(aReq, aResp) returns false.
     */
    protected abstract boolean execute(T aItem, TreeModelController<T, M> aTreeModelController, REQUEST aReq, RESPONSE aResp) throws SAXException, IOException, ModelException;
        
    /**
     * Assumes that there is a valid controller that will provide the access to 
     * the actual object the client wants to access.
     */
    protected boolean execute(REQUEST aReq, RESPONSE aResp) throws IOException, SAXException {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "parse(req, resp)"); //$NON-NLS-1$

        boolean result;
        try {
            // Access the model through the initial controller
            WebdavTreeModelController<T, M> controller = getWebdavTreeModelController();
            assert controller != null;
            
            AbstractWebdavTreeModelIfHandler<T> ifHandler = Helper.getAbstractWebdavTreeModelIfHandler(controller); 

            // Determines whether the current state of the objects matches the 
            // "If:" header sent by the client
            if (!matchesIfHeader(ifHandler, aReq, aResp)) {
                // A failed "If:" check always ends in an exception: locked while the URI still has
                // locks, otherwise not locked.
                T item = getItem();
                URI uri = getURI();
                
                // Are there still locks on the resource?
                if (ifHandler.hasLocks(uri)) // Yes, locks still exist
                    throw new WebdavLockedException(item);

                // No, clear
                throw new WebdavNotLockedException(item);
            }
    
            // If the controller offers no tree model controller, execute returns false without
            // committing and without an exception.
            TreeModelController<T, ?> modelController = controller.getTreeModelController();

            if (modelController != null) {
                // Retrieves the object the user just referenced
                T item = getItem();
    
                // The "If:" header is evaluated before this check, so a missing item is reported
                // only when the header matched.
                if (item != null) {
                    
                    // Actually does something with the object
                    result = execute(item, (TreeModelController<T, M>) modelController, aReq, aResp);
            
                    if (result) {
                        if (bIsLogging)
                            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parse(req, resp)", "Execution successful, committing the controller [{0}].", controller); //$NON-NLS-1$ //$NON-NLS-2$
                        // The commit happens only after a successful execute. A false result
                        // leaves the controller uncommitted.
                        controller.commit();
                    }
                    else if (bIsLogging)
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parse(req, resp)", "Unable to execute the command on [{0}]", item); //$NON-NLS-1$ //$NON-NLS-2$
                }
                else {
                    throw new WebdavItemNotFoundException(getURI());
                }
            }
            else {
                if (bIsLogging)
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parse(req, resp)", "The [{0}] is not available from the model [{1}].", new Object[] { TreeModelController.class, controller.getClass() }); //$NON-NLS-1$ //$NON-NLS-2$
                result = false;
            }
        }
        catch (ModelException exc) {
            // Model exceptions are wrapped so that callers see only I/O and SAX exceptions.
            throw new ModelIOException(exc);
        }
        
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "parse(req, resp)", Boolean.valueOf(result)); //$NON-NLS-1$

        return result;
    }

    /**
     * @return the controller
     */
    protected WebdavTreeModelController<T, M> getWebdavTreeModelController() {
        return controller;
    }

    /**
     * A command without a controller is invalid even when the item, model and context are set.
     */
    public boolean isValid() {
        return super.isValid() && controller != null;
    }

    /**
     * Determines whether the current state of the object matches the "If:" 
     * header provided by the user.
     * @param aIfHandler
     *                    provides the ability to interrogate the model 
     *                    regarding current state and locks
     * @param aReq
     *                    the current <code>Request</code> being received
     * @param aResp
     *                    the current <code>Response</code> being received
     * 
     * @return <code>true</code> if the "If:" matches the current state of the 
     *         resource, <code>false</code> otherwise
     */
    protected boolean matchesIfHeader(IfHandler aIfHandler, REQUEST aReq, RESPONSE aResp) throws IOException  {
        // Determines whether the current state of the object matches the "If:"
        // header provided by the user
        return aReq.matchesIfHeader(aIfHandler);
    }

    /**
     * Resets the command and keeps the given controller.
     */
    public void reset(URI aUri, WebdavTreeModelController<T, M> aController, Context aCtx) throws IOException {
        assert aController != null;
        assert aUri != null;
        assert aCtx != null;

        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        
        // The controller is passed on as the model, so the superclass looks up the item through it
        // and later disposes it.
        super.reset(aUri, aController, aCtx);
        
        controller = aController;
    }

    /*
     * @see com.ibm.portal.Disposable#dispose()
     */
    public void dispose() {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()"); //$NON-NLS-1$
            DisposableLogger.logDispose();
        }

        // Only the reference is dropped here. The same object is disposed by super.dispose as the
        // model.
        controller = null;

        super.dispose();

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "dispose()"); //$NON-NLS-1$
    }
}
