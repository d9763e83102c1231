package com.ibm.wps.resolver.webdav.tree;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.CreationContext;
import com.ibm.portal.ModelException;
import com.ibm.portal.Modifiable;
import com.ibm.portal.TreeModelController;
import com.ibm.portal.resolver.webdav.commands.WebdavCommand;
import com.ibm.portal.resolver.webdav.commands.WebdavCopyCommand;
import com.ibm.portal.resolver.webdav.commands.WebdavTargetCommand;
import com.ibm.portal.resolver.webdav.tree.WebdavCopyContext;
import com.ibm.portal.resolver.webdav.tree.WebdavCopyableTreeModelController;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModelController;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavCopyNotSupportedException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavCreateConfirmationFailedException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavCreateItemFailedException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavCreationContextException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavInsertConfirmationFailedException;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.net.URI;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;

/**
 * A WebdavTreeModelCopyCommand provides the WebDAV COPY method for the portal's
 * WebDAV resolver.
 */
public class WebdavTreeModelCopyCommand<T, M extends Modifiable>
	extends WebdavTreeModelTargetCommand<WebdavTargetCommand.Request, WebdavCommand.Response, T, M>
	implements WebdavCopyCommand {
    
    /**
     * This class is just a more readable type definition of
     * {@link WebdavTreeModelTargetCommand.Parameters}.
     */
    public static interface Parameters extends WebdavTreeModelTargetCommand
	    .Parameters {
    }
    
    /**
     * Initialize this new WebdavTreeModelCopyCommand.
     * 
     * @param aDeps
     *            The dependency injection being used.
     */
    public WebdavTreeModelCopyCommand(final WebdavTreeModelCopyCommand.Parameters aDeps) {
	// Dependencies are passed to the superclass unchanged.
	super(aDeps);
    }

    /**
     * Recursively copies the given aName of the given node into the aNewParent
     * node. If the copy succeeds, the new items are kept; otherwise all new
     * items are removed again by {@link #rollback()}.
     * 
     * @param aName
     *            The new name of the aNode after it is copied.
     * @param aNode
     *            The node to be copied into the aNewParent.
     * @param aNewParent
     *            The parent of the copy of aNode.
     * @return <code>true</code> if the copy was successful. Otherwise
     *         <code>false</code> is returned.
     * @throws ModelException
     *             If the copy operation fails.
     * @throws SAXException
     *             While reading/writing the Response from/to the Request.
     * @throws IOException
     *             While reading/writing the Response from/to the Request.
     */
    protected boolean copyResource(final String aName, final T aNode, 
	    final T aNewParent) throws ModelException, IOException,
	    SAXException {
	assert aNode != null;
	assert aNewParent != null;
	if (this.bIsLogging)
	    LOGGER.entering(LOG_CLASS,
		    "copyResource(name, item, newParent, ctrl, req, resp)",
		    new Object[] { aName, aNode });
	// Drops items left over from an earlier call, so the rollback below only deletes nodes created
	// by this copy.
	this.newItems.clear();
	boolean bSuccess = false;
	try {
	    // The assignment is intentional. On success the list is cleared, so the rollback in
	    // finally deletes nothing. On a false result or an exception, every created node is still
	    // listed and gets deleted.
	    if (bSuccess = this.copyResources(aName, aNode, aNewParent))
		/* commit */
		this.newItems.clear();
	} finally {
	    /* If failed, roll back */
	    this.rollback();
	}
	if (this.bIsLogging)
	    LOGGER.exiting(LOG_CLASS,
		    "copyResource(name, item, newParent, ctrl, req, resp)",
		    Boolean.valueOf(bSuccess));
	return bSuccess;

    }

    /**
     * Recursively copies the given aNode into the aNewParent node. The
     * aTargetName is used as the name of the new copy.
     * 
     * @param aTargetName
     *            the name of the new aNode once the aNewParent is copied.
     * @param aNode
     *            The node to be copied into the aNewParent.
     * @param aNewParent
     *            The parent of the copy of the aNode.
     * @return <code>true</code> if the recursive copy was a success.
     *         Otherwise <code>false</code> is returned.
     * @throws ModelException
     *             If the copy operation fails.
     * @throws SAXException
     *             If the XML request can not be parsed.
     * @throws IOException
     *             If the data can not be written to/from the request to the
     *             resolver's backing store.
     */
    private final boolean copyResources(final String aTargetName, final T aNode,
	    final T aNewParent) throws ModelException, IOException, SAXException {
	assert aNode != null;
	assert aNewParent != null;
	if (this.bIsLogging)
	    LOGGER.entering(LOG_CLASS, "copyResource(name, item, newParent)",
		    new Object[] { aTargetName, aNode, aNewParent });
	// Every failure below throws, and child copies return only true or throw. So whenever this
	// method returns normally, it returns true.
	boolean bSuccess = false;
		    /* ask the controller to create a creation context for
	         * the source node aNode and the modified aNode name
	         */
	    final WebdavCopyContext ctx = this.copyCtrl.createCopyContext(
	    		aTargetName, aNode, aNewParent);
	    // A controller that cannot build a copy context fails the whole copy with an exception,
	    // not a false result.
	    if (ctx != null) {
	        final Class nodeClass = ctx.getNodeClass();
	        final CreationContext creationContext = ctx.getCreationContext();
	        /*
	         * Confirm the creation of new resource by aTargetName using the
	         * given cmd
	         */
	        if (this.treeCtrl.confirmCreate(nodeClass, creationContext)) {
	            /* create the node */
	            final Modifiable newNode = this.treeCtrl.create(ctx
		            .getNodeClass(), ctx.getCreationContext());
	            if (newNode != null) {
	                // The node is recorded before the insert is confirmed, so a rejected insert
	                // still gets the created node deleted on rollback.
	                final T resolved = this.treeCtrl.resolve((M) newNode);
	                assert resolved != null;
	                /* Remember this new T for rollback. */
	                this.newItems.add(resolved);
	                /* now confirm the insert into the new parent */
                if (this.treeCtrl.confirmInsert(resolved,
	            		aNewParent, null)) {
	                    this.treeCtrl.insert(resolved, aNewParent,
	                    		null);
	            	}
	            	else {
	            		throw new WebdavInsertConfirmationFailedException(
	    	                    resolved, aNewParent);
	            	}
	                bSuccess = true;
	                // Children are copied after their parent is recorded, so rollback in reverse
	                // order removes children before parents. Children get a null target name,
	                // leaving their naming to createCopyContext.
	                if (this.treeCtrl.hasChildren(aNode)) {
	                    final Iterator iter = this.treeCtrl.getChildren(aNode);
	                    // Copying stops at the first child that does not succeed.
	                    while (bSuccess && iter.hasNext())
	                        bSuccess = this.copyResources(null, (T) iter.next(),
	                        		resolved);
	                }
	            } else {
	                /*
	                 * The controller did not create a node.
	                 */
	                if (this.bIsLogging)
	                    LOGGER.logp(LOG_LEVEL, LOG_CLASS,
	                            "copyResource(name, item, newParent)",
	                            "Copy failed because the controller [{0}] " +
							"returned null.", this.treeCtrl.getClass());
	                throw new WebdavCreateItemFailedException(ctx);
	            }
	        } else {
	            if (this.bIsLogging)
	                LOGGER.logp(LOG_LEVEL, LOG_CLASS,
	                        "copyResource(name, item, newParent)",
	                        "Copy confirmation failed.");
	            throw new WebdavCreateConfirmationFailedException(ctx);
	        }
	    } else {
	        throw new WebdavCreationContextException(aTargetName, aNode);
	    }
	if (this.bIsLogging)
	    LOGGER.exiting(LOG_CLASS, "copyResource(name, item, newParent)",
		    Boolean.valueOf(bSuccess));
	return bSuccess;

    }

    /*
     * @see com.ibm.wps.resolver.webdav.tree.WebdavTreeModelCommand#dispose()
     */
    @Override
    public void dispose() {
	/* Release the resources held by this. */
	this.newItems.clear();
	// After dispose, rollback() would fail its assertion until execute() sets the controller
	// again.
	this.treeCtrl = null;
	this.copyCtrl = null;
	super.dispose();
    }

    /*
     * @see com.ibm.wps.resolver.webdav.tree.WebdavTreeModelTargetCommand#execute(java.lang.Object, com.ibm.portal.TreeModelController,
     *      com.ibm.portal.resolver.webdav.commands.WebdavTargetCommand.Request,
     *      com.ibm.portal.resolver.webdav.commands.WebdavCommand.Response)
     */
    @Override
    protected boolean execute(final T aNode, 
	    final TreeModelController<T, M> aCtrl,
	    final WebdavTargetCommand.Request aReq,
	    final WebdavCommand.Response aResp) throws IOException,
	    SAXException, ModelException {
	assert aNode != null;
	assert aCtrl != null;
	assert aReq != null;
	assert aResp != null;
	if (this.bIsLogging)
	    LOGGER.entering(LOG_CLASS, "execute(item, ctrl, req, resp)",
		    new Object[] { aNode });

	// The superclass runs first because the WebDAV controller, name and parent item used below are
	// read from it.
	super.execute(aNode, aCtrl, aReq, aResp);
	/* remember this controller. Needed for rollback. */
	this.treeCtrl = aCtrl;
	final WebdavTreeModelController webdavController = this
		.getWebdavTreeModelController();
	// A controller without copy support is rejected before any node is created, so there is
	// nothing to roll back.
	if (webdavController instanceof WebdavCopyableTreeModelController) {
	    this.copyCtrl = (WebdavCopyableTreeModelController<T, M>) webdavController;
	} else {
	    throw new WebdavCopyNotSupportedException(this.getURI(), webdavController);
	}
	// The copy is created under the target's parent item with the target's name.
	final boolean bSucess = this.copyResource(this.getName(), aNode, this
		.getParentItem());
	if (this.bIsLogging)
	    LOGGER.exiting(LOG_CLASS, "execute(item, ctrl, req, resp)",
		    Boolean.valueOf(bSucess));
	return bSucess;
    }

    /*
     * @see com.ibm.portal.resolver.webdav.commands.WebdavTargetCommand#parse(com.ibm.portal.resolver.webdav.commands.WebdavTargetCommand.Request, com.ibm.portal.resolver.webdav.commands.WebdavCommand.Response)
     */
    public WebdavTargetCommand.STATUS parse(
	    final WebdavTargetCommand.Request aReq,
	    final WebdavCommand.Response aResp) throws SAXException,
	    IOException {
	// The returned status is the one left by the inherited execute.
	this.execute(aReq, aResp);
	return this.getStatus();
    }

    /**
     * Refreshes the logging flag and calls super.
     * 
     * @see com.ibm.wps.resolver.webdav.tree.WebdavTreeModelCommand#reset(java.net.URI, com.ibm.portal.resolver.webdav.tree.WebdavTreeModelController, com.ibm.content.operations.registry.api.Context)
     */
    @Override
    public void reset(final URI aTarget, final WebdavTreeModelController<T, M> aCtrl,
	    final Context aCtx) throws IOException {
	// Refreshed before super.reset, so logging during that reset already uses the current level.
	this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	super.reset(aTarget, aCtrl, aCtx);
    }

    /**
     * <p>
     * rollback any modifications made by an uncommitted verb..
     * </p>
     */
    private final void rollback() {
	assert this.newItems != null;
	assert this.treeCtrl != null;
	if (this.bIsLogging)
	    LOGGER.entering(LOG_CLASS, "rollback()");
	/* Simple rollback tactic: undo in reverse order. This tactic ensures
	 * that we delete all child nodes first.
	 */
	for (int i = this.newItems.size() - 1; i >= 0; i--) {
	    final T o = this.newItems.get(i);
	    assert o != null;
	    try {
		// A failed delete is only logged. Because rollback runs in a finally block, this keeps the
		// original exception from being replaced and still attempts the remaining deletes.
		this.treeCtrl.delete(o);
	    } catch (final ModelException e) {
		/* Log and continue with the remaining items. */
		if (this.bIsLogging)
		    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "rollback()",
			    "Exception during rollback.", e);
	    }
	}
	if (this.bIsLogging)
	    LOGGER.exiting(LOG_CLASS, "rollback()");
    }

    /* ---------------------- Constants --------------------------*/
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String LOG_CLASS = WebdavTreeModelCopyCommand.class
	    .getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /* ------------------- Instance variables -----------------------*/
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    /** Command-wide used tree ctrl, required at #rollback. */
    private TreeModelController<T, M> treeCtrl;
    /** Command-wide used copy controller. */
    private WebdavCopyableTreeModelController<T, M> copyCtrl;
    /** Command-wide new Items, required to rollback corrupt data */
    private final List<T> newItems = Collections.newList();
}
