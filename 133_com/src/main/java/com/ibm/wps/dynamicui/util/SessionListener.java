package com.ibm.wps.dynamicui.util;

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
 * This class is an implementation of a HttpSessionBindingListener. Its main purpose
 * is to act as a clean up job for the Dynamic UI Manager.
 * 
 * It keeps a reference to the content model and runtime context so that when it is
 * unbound from the session the launched pages found in the model are reported to
 * the Dynamic UI Manager event listener.
 * 
 * @see HttpSessionBindingListener
 *
 */
public class SessionListener implements HttpSessionBindingListener{

    private final static String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright Example Corp. 2001, 2014" +
        " - All Rights reserved." +
        " US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Private variable to track the model.
     */
    private RuntimeContentModel contentModel;
    
    /**
     * Private variable to track the runtime context
     */
    private RuntimeContext runtimeContext;

    /**
     * Handle to the event listener that is notified when the session is invalidated.
     */
    private final DynamicUIManagerEventListener dynamicUIManagerEventlistener =
        (DynamicUIManagerEventListener) EventBroker.getTrigger(DynamicUIManagerEventListener.class);

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(SessionListener.class);

    /**
     * Filled by traverse in post-order: every node's descendants come before the node itself.
     */
    private LinkedList nodeList;
    
    /**
     * Public constructor.
     */
    public SessionListener() { }
    
    /**
     * valueUnbound reads this model and the runtime context, so both must be set before the
     * listener leaves the session.
     */
    public void setModel(RuntimeContentModel model){
        boolean log = LOGGER.isLogging(111);
        if (log) {
            LOGGER.entry(111, "setModel()", model);
        }
        this.contentModel = model;
        if (log) {
            LOGGER.exit(111, "setModel()");
        }
    }
    
    /**
     * Setter method for the runtime context
     * @param context The runtime context.
     */
    public void setRuntimeContext(RuntimeContext context) { 
        boolean log = LOGGER.isLogging(111);
        if (log) {
            LOGGER.entry(111, "setRuntimeContext()", context);
        }
        this.runtimeContext = context;
        if (log) {
            LOGGER.exit(111, "setRuntimeContext()");
        }
    }
    
    /**
     * This method is called when this listener is bound to a session.
     * @see HttpSessionBindingListener#valueBound(javax.servlet.http.HttpSessionBindingEvent)
     * 
     * @param event The session event.
     */
    public void valueBound(HttpSessionBindingEvent event) {
        boolean log = LOGGER.isLogging(111);
        if (log) {
            LOGGER.entry(111, "valueBound()", event);
            LOGGER.exit(111, "valueBound()");
        }

    }

    /**
     * This method is called when this listener is unbound from a session.
     * @see HttpSessionBindingListener#valueUnbound(javax.servlet.http.HttpSessionBindingEvent)
     * 
     * @param event The session event.
     */
    public void valueUnbound(HttpSessionBindingEvent event) {
        
        // Only ModelException is caught. It is logged, and sessionInvalidated is then not called.
        // Any other exception goes back to the caller.
        try {
            boolean log = LOGGER.isLogging(111);
            if (log) {
                LOGGER.entry(111, "valueUnbound()", event);
            }
            HttpSession session = event.getSession();
    
            // Get the root of the model
            ContentNode node = (ContentNode) contentModel.getRoot(runtimeContext);
            ObjectID rootID = node.getObjectID();
            
            // Create a new linked list to store the nodes we find
            nodeList = new LinkedList();
            
            // Traverse from the root of the model
            this.traverse(contentModel, runtimeContext, rootID);
            
            // Create the container for the object IDs
            ArrayList list = new ArrayList();   
            Iterator it = this.nodeList.iterator();
            
            // If we found some pages then iterate and add them to our container
            if (it != null) {
                while(it.hasNext()) {
                    Object o = it.next();
                    // This cast cannot fail, because traverse stores only nodes it has already
                    // cast to ContentNode.
                    if (o instanceof LaunchedPage) {
                        list.add(((ContentNode) o).getObjectID());
                    }
                }
            }
            
            if (log) {
                LOGGER.text(111, "valueUnbound()", "Invalidating: " + list);
            }

            // This is called even when no launched page was found, with an empty list.
            this.dynamicUIManagerEventlistener.sessionInvalidated(session, list);
            
            if (log) {
                LOGGER.exit(111, "valueUnbound()");
            }
        } catch (ModelException me) {
            LOGGER.text(111, "valueUnbound()", "Error during SessionListener clean-up: ", me);
        }
    }
    
    /**
     * Traverses the content model from the given node and collects the nodes.
     * @param model The Content model to traverse.
     * @param context The runtime context
     * @param root The root object id.
     */
    private void traverse(RuntimeContentModel model, RuntimeContext context, ObjectID root) {
        
        try {
            boolean log = LOGGER.isLogging(111);
            if (log) {
                LOGGER.entry(111, "traverse()", root);
            }
            Iterator children = model.getChildren(context, root); 
            if (children != null) {
                while(children.hasNext()) {
                    Object o = children.next();
                    // A child that is not a ContentNode throws ClassCastException, which is not
                    // caught here.
                    ObjectID objectID = ((ContentNode) o).getObjectID();
                    // Nodes without children are added without recursing into them.
                    if (model.hasChildren(context, objectID)) {
                        traverse(model, context, objectID);
                    }
                    // The node is added after its subtree. For root → A → B, the list is B, A.
                    this.nodeList.add(o);
                }            
            }
            if (log) {
                LOGGER.exit(111, "traverse()", nodeList);
            }
        } catch (ModelException me) {
            // Only this subtree is skipped. Siblings in the calling traverse still run, and nodes
            // already collected stay, so the unbind can report a partial list.
            LOGGER.text(111, "traverse()", "Error during SessionListener clean-up: ", me);
        }
    }
}
