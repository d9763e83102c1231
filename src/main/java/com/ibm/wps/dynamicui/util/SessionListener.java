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
 * This class listens to the invalidation of HttpSessions in order to clean
 * up DynamicUIManager data. An instance of this class needs to be bound to
 * the HttpSession to receive the unbind notification.
 *
 */
public class SessionListener implements HttpSessionBindingListener {

	private RuntimeContentModel contentModel;
	private RuntimeContext runtimeContext;
	private LinkedList nodeList;
	/**
	 * Each listener instance gets its own event trigger at construction.
	 */
	private final DynamicUIManagerEventListener dynamicUIManagerEventlistener = (DynamicUIManagerEventListener) EventBroker
					.getTrigger(DynamicUIManagerEventListener.class);
	private static final Logger LOGGER = LogManager.getLogManager()
					.getLogger(SessionListener.class);

	public void setModel(RuntimeContentModel contentModel) {
		boolean isDebug = LOGGER.isLogging(111);
		if (isDebug) {
			LOGGER.entry(111, "setModel()", contentModel);
		}
		this.contentModel = contentModel;
		if (isDebug) {
			LOGGER.exit(111, "setModel()");
		}
	}

	public void setRuntimeContext(RuntimeContext runtimeContext) {
		boolean isDebug = LOGGER.isLogging(111);
		if (isDebug) {
			LOGGER.entry(111, "setRuntimeContext()", runtimeContext);
		}
		this.runtimeContext = runtimeContext;
		if (isDebug) {
			LOGGER.exit(111, "setRuntimeContext()");
		}
	}

	public void valueBound(HttpSessionBindingEvent httpsessionbindingevent) {
		if (LOGGER.isLogging(111)) {
			LOGGER.entry(111, "valueBound()", httpsessionbindingevent);
			LOGGER.exit(111, "valueBound()");
		}
	}

	/**
	 * setModel and setRuntimeContext must be called first. With a null model or context this
	 * throws a NullPointerException, which the catch below does not handle.
	 */
	public void valueUnbound(HttpSessionBindingEvent event) {
		try {
			boolean isDebug = LOGGER.isLogging(111);
			if (isDebug) {
				LOGGER.entry(111, "valueUnbound()", event);
			}
			HttpSession session = event.getSession();
			ContentNode contentNode = (ContentNode) contentModel.getRoot(runtimeContext);
			ObjectID id = contentNode.getObjectID();

			Iterator objectIt = null;
			Object tmpObject = null;
			// The list is recreated on every unbind so nodes from an earlier run do not pile up.
			// The root itself is never added, only its descendants.
			nodeList = new LinkedList();
			traverse(contentModel, runtimeContext, id);

			objectIt = nodeList.iterator();
			tmpObject = null;
			ArrayList launchedNodes = new ArrayList();
			if (objectIt != null) {
				while (objectIt.hasNext()) {
					tmpObject = objectIt.next();
					// Only LaunchedPage nodes are kept, and only their ObjectIDs are passed on.
					if (tmpObject instanceof LaunchedPage) {
						launchedNodes.add(((ContentNode) tmpObject).getObjectID());
					}
				}
			}
			if (isDebug) {
				LOGGER.text(111, "valueUnbound()", "Invalidating: " + launchedNodes);
			}
			// The listener is notified even when no launched pages were found, in which case it
			// gets an empty list.
			this.dynamicUIManagerEventlistener.sessionInvalidated(session, launchedNodes);

			if (isDebug) {
				LOGGER.exit(111, "valueUnbound()");
			}
		} catch (ModelException me) {
			LOGGER.text(111, "valueUnbound()", "Error during SessionListener clean-up: ", me);
		}
	}

	/**
	 * Internal method which collects all nodes of the subtree below the
	 * given node into the node list, children before their parent.
	 *
	 * @param contentModel the runtime content model to traverse
	 * @param runtimeContext the runtime context used to access the model
	 * @param id id of the parent node.
	 */
	private void traverse(RuntimeContentModel contentModel, RuntimeContext runtimeContext, ObjectID id) {
		try {
			boolean isDebug = LOGGER.isLogging(111);
			if (isDebug) {
				LOGGER.entry(111, "traverse()", id);
			}
			ContentNode contentNode = null;
			ObjectID objectID = null;
			Object tmpObject = null;
			Iterator objectIt = null;

			// A ModelException at any level is caught in that call. Its subtree is skipped, and
			// the caller goes on with its remaining siblings, so the list may be partial.
			objectIt = contentModel.getChildren(runtimeContext, id);
			if (objectIt != null) {
				while (objectIt.hasNext()) {
					tmpObject = objectIt.next();
					contentNode = (ContentNode) tmpObject;
					objectID = contentNode.getObjectID();
					/*
					 * If the current node has children, the traverse method
					 * is called recursively with the child as the new tree root.
					 */
					if (contentModel.hasChildren(runtimeContext, objectID)) {
						traverse(contentModel, runtimeContext, objectID);
					}
					/*
					 * The node itself is stored in the list after its subtree.
					 */
					nodeList.add(tmpObject);
				}
			}
			if (isDebug) {
				LOGGER.exit(111, "traverse()", nodeList);
			}

		} catch (ModelException me) {
			LOGGER.text(111, "traverse()", "Error during SessionListener clean-up: ", me);
		}
	}

        /**
         * The unchecked cast lets any Throwable escape without a throws clause. The
         * RuntimeException return type exists only so callers can write "throw rethrow(...)", and
         * nothing is ever returned.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
}
