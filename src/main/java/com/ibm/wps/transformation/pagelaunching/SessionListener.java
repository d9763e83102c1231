package com.ibm.wps.transformation.pagelaunching;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.dynamicui.DynamicUIManagerEventListener;
import com.ibm.wps.pagelaunching.LaunchedPage;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

/**
* The SessionListener is a support class here defined as an HttpSessionBindingListener.  This class
* is used to do an invalidation of LaunchedPage's managed by the DynamicUIManager service whenever the session
* is invalidated.
*
*/
public class SessionListener implements HttpSessionBindingListener
{

    /** reference to the RuntimeContentModel **/
    private RuntimeContentModel contentModel;
    /** reference to the current RuntimeContext **/
    private RuntimeContext runtimeContext;
    /** list holding all nodes collected while traversing the model **/
    private LinkedList nodeList;
    /** reference to the DynamicUIManagerEventListener retrieved from the EventBroker **/
    private final DynamicUIManagerEventListener dynamicUIManagerEventlistener;
    /** reference to the logger variable for this class **/
    private final static Logger LOGGER = 
        LogManager.getLogManager().getLogger(SessionListener.class);

    /**
     * Set the contentmodel for which we could come back to traversing the Model in order to mark
     * LaunchedPage's root nodes for invalidation.
     * @param contentModel
     */
    public void setModel(RuntimeContentModel contentModel)
    {
        // The level is checked once, so every trace call below is skipped when level 111 is off.
        final boolean mediumTracing = LOGGER.isLogging(111);
        if (mediumTracing)
        {
            LOGGER.entry(111, "setRuntimeContext()", runtimeContext);
        }
        this.contentModel = contentModel;
        if (mediumTracing)
        {
            LOGGER.exit(111, "setRuntimeContext()");
        }

    }

    /**
     * Set the RuntimeContext for use later on in order to do a traversal through the content model in order
     * to mark some LaunchedPage's root nodes for invalidation.
     * @param runtimeContext
     */
    public void setRuntimeContext(RuntimeContext runtimeContext)
    {
        final boolean mediumTracing = LOGGER.isLogging(111);
        if (mediumTracing)
        {
            LOGGER.entry(111, "setRuntimeContext()", runtimeContext);
        }
        this.runtimeContext = runtimeContext;
        if (mediumTracing)
        {
            LOGGER.entry(111, "setRuntimeContext()");
        }

    }

    /**
     * Called when this listener is bound to the session; only traces the event.
     * @param event
     *         the http session binding event triggering the listener.
     */
    public void valueBound(HttpSessionBindingEvent event)
    {
        final boolean mediumTracing = LOGGER.isLogging(111);
        if (mediumTracing)
        {
            LOGGER.entry(111, "valueBound()", event);
            LOGGER.exit(111, "valueBound()");
        }
    }

    /**
     * Collects all LaunchedPage nodes of the content model and reports them, together with
     * the session, to the DynamicUIManager for invalidation.
     * @param event
     *         the http session binding event trigger the listener.
     */
    public void valueUnbound(HttpSessionBindingEvent event)
    {
        // setModel and setRuntimeContext must have been called before the session drops this
        // listener. Only ModelException is caught here, so any other failure goes back to the
        // container.
        try
        {
            final boolean mediumTracing = LOGGER.isLogging(111);
            if (mediumTracing)
            {
                LOGGER.entry(111, "valueUnbound()", event);
            }
            HttpSession session = event.getSession();
            ContentNode root = (ContentNode)contentModel.getRoot(runtimeContext);
            ObjectID rootID = root.getObjectID();
            // A new list for each unbinding, so nodes from an earlier traversal are not reported
            // again.
            nodeList = new LinkedList();
            // Only descendants of the root are collected. The root itself is never added, so it is
            // never reported even if it is a LaunchedPage.
            traverse(contentModel, runtimeContext, rootID);
            Iterator nodeIterator = nodeList.iterator();
            ContentNode invalidationNode = null;
            ArrayList invalidationIDs = new ArrayList();
            if (nodeIterator != null)
            {
                while (nodeIterator.hasNext())
                {
                    invalidationNode = (ContentNode)nodeIterator.next();
                    // Only LaunchedPage nodes count. If there are none, an empty list is still
                    // passed on.
                    if (invalidationNode instanceof LaunchedPage)
                    {
                        invalidationIDs.add(invalidationNode.getObjectID());
                    }
                }
            }
            if (mediumTracing)
            {
                LOGGER.text(111, "valueUnbound()", "Invalidating: " +invalidationIDs);
            }
            dynamicUIManagerEventlistener.sessionInvalidated(session, invalidationIDs);
            if (mediumTracing)
            {
                LOGGER.exit(111, "valueUnbound()");
            }

        }
        catch (ModelException e)
        {
           // If the root cannot be read, the DynamicUIManager is not notified for this session and
           // nothing is rethrown.
           LOGGER.message(111, "valueUnbound()", TransformationMessages.ERROR_MODEL_EXCEPTION);
        }

    }

    /**
     * Traverses the model depth-first and adds every node below the given node to the node list.
     * @param contentModel
     *         the content model
     * @param runtimeContext
     *         the current runtime context
     * @param rootID
     *         the node to start traversing the model at
     */
    private void traverse(RuntimeContentModel contentModel, RuntimeContext runtimeContext, ObjectID rootID)
    {
       try
       {
            final boolean mediumTracing = LOGGER.isLogging(111);
            if (mediumTracing)
            {
                LOGGER.entry(111, "traverse()", rootID);
            }
            // A null iterator is treated like a node without children.
            Iterator nodeIterator = contentModel.getChildren(runtimeContext, rootID);
            if (nodeIterator != null)
            {
                ContentNode currentNode = null;
                ObjectID currentNodeID = null;
                while (nodeIterator.hasNext())
                {
                    currentNode = (ContentNode)nodeIterator.next();
                    currentNodeID = currentNode.getObjectID();
                    // Children are added after their own subtree, so deeper nodes come first. For
                    // root -> A -> B the list is B, A.
                    if (contentModel.hasChildren(runtimeContext, currentNodeID))
                    {
                        traverse(contentModel, runtimeContext, currentNodeID);
                    }
                    nodeList.add(currentNode);
                }
            }
            if (mediumTracing)
            {
                LOGGER.exit(111, "traverse()", nodeList);
            }

        }
        catch (ModelException e){
           // A failure below a node ends the walk over that node's remaining children. Nodes
           // already added stay in the list, and the caller's loop goes on with its next sibling.
           LOGGER.message(111, "valueUnbound()", TransformationMessages.ERROR_MODEL_EXCEPTION);
        }
    }

    
    /**
    * Constructs a new SessionListener object and retrieves the event listener.
    */
   public SessionListener() 
   {
      // The event listener is looked up once per instance and reused for every unbinding. It
      // therefore has to be obtainable when the listener is constructed.
      super();
      // cache EventBroker notifiers
      this.dynamicUIManagerEventlistener = 
          (DynamicUIManagerEventListener)EventBroker.getTrigger(DynamicUIManagerEventListener.class);
   }
    
}
