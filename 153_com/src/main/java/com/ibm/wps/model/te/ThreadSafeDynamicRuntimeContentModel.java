/*
 * Wraps a runtime content model so that tree navigation, lookup, invalidation and layout retrieval
 * all run synchronized on one wrapper instance. The wrapper also answers locator queries:
 * findWithFilter walks the whole tree depth-first from getRoot and collects every node the filter
 * accepts, and the findAll and findBy methods only pick a filter for it. getLayoutModel asks the
 * superclass which model owns a page and uses a request storage attribute to notice when that
 * model is already building a layout. getChildren copies its children so callers iterate outside
 * the lock.
 */
package com.ibm.wps.model.te;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.content.runtime.RuntimeContentModelLocator;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.runtime.RuntimeLocatorFilter;
import com.ibm.wps.engine.Storage;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.filters.runtime.RuntimeActiveFilter;
import com.ibm.wps.model.filters.runtime.RuntimeDateCreatedFilter;
import com.ibm.wps.model.filters.runtime.RuntimeDateModifiedFilter;
import com.ibm.wps.model.filters.runtime.RuntimeMarkupFilter;
import com.ibm.wps.model.filters.runtime.RuntimeSharedFilter;
import com.ibm.wps.model.filters.runtime.RuntimeTitleFilter;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class ThreadSafeDynamicRuntimeContentModel extends SearchableDynamicAssemblyTreeModelWrapper implements RuntimeContentModel, RuntimeContentModelLocator {

//------------------------------------------------------------------------------
    private static final String  COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
                                             "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
                                             "US Government Users Restricted Rights - Use, duplication or disclosure " +
                                             "restricted by GSA ADP Schedule Contract with IBM Corp."; 
//------------------------------------------------------------------------------
    // Logger
    private static final Logger cLogger = LogManager.getLogManager().getLogger(ThreadSafeDynamicRuntimeContentModel.class);

    /**
     * Wrapped model passed to the constructor; used for layouts when no other owning model
     * applies, and shown by toString.
     */
    private final RuntimeContentModel iOriginalModel;

    /**
     * Hands the model, the ObjectID and the virtual portal service to the superclass and keeps its
     * own reference to the model.
     */
    public ThreadSafeDynamicRuntimeContentModel(RuntimeContentModel runtimeContentModel, ObjectID od,
                                                VirtualPortalIdentificationService virtualPortalService) {
        super(runtimeContentModel, od, virtualPortalService);
        iOriginalModel = runtimeContentModel;
    }

    /**
     * Returns null when findByID cannot resolve the page's ObjectID, so the superclass is asked
     * only for pages it can find.
     */
    public synchronized RuntimeLayoutModel getLayoutModel(RuntimeContext context, ContentPage contentPage) {
    	
    	RuntimeLayoutModel layoutModel = null;
        // The engine storage is read from the runtime context under this fixed key and carries the
        // re-entry marker across nested calls.
        Storage store = (Storage)context.getValue("com.ibm.wps.engine.storage");
        // This calls the synchronized override below; the monitor is re-entrant, so the nested
        // lock is harmless.
        Object searchForTarget = findByID(context, contentPage.getObjectID());
    	if (searchForTarget != null) {
	        // The cast requires that findModelForNode returns a RuntimeContentModel or null.
	        RuntimeContentModel rContentModel = (RuntimeContentModel)findModelForNode(contentPage);
	        // the store attribute marks the model currently building a layout, to avoid re-entering it
	        if (rContentModel != null && !rContentModel.equals(store.getAttribute("com.ibm.wps.model.te.layoutmodel"))) 
	        {
	            // Marking the model before delegating lets a nested call for the same model see it
	            // in storage and fall back to iOriginalModel.
	            store.setAttribute("com.ibm.wps.model.te.layoutmodel", rContentModel);
	        	layoutModel = rContentModel.getLayoutModel(context, contentPage);
	            // The marker is cleared only after the delegated call returns normally.
	            store.setAttribute("com.ibm.wps.model.te.layoutmodel", null);
	        }
	        else
	        {
	        	// Reached when no owning model was found, or that model is the one already marked
	        	// as building a layout.
	        	layoutModel = iOriginalModel.getLayoutModel(context, contentPage);
	        }
	        
    	}

    	return layoutModel;
    }
    
    /**
     * The model is its own locator, so the find methods below run against this same wrapper and
     * its lock.
     */
    public RuntimeLocator getRuntimeLocator()
    {
        return this;
    }

    // Implementation of RuntimeLocator interface //////////////////////////////
    public synchronized ListModel findWithFilter(RuntimeContext context, RuntimeLocatorFilter filter) {
        // Without a comparator, results stay in traversal order: each node comes before its
        // children, and siblings follow getChildren order.
        List nodeList = new LinkedList();
        
        try {
            // The whole query holds this instance's lock, so the tree cannot be invalidated midway
            // by another caller of the synchronized methods.
            Object model = getRoot(context);

            //Traverse through the tree to see if you find anything
            traverse(context, model, nodeList, filter);
            
        } catch (ModelException e) {
            // A ModelException is logged and not rethrown; any nodes collected before it are still
            // sorted and returned.
            cLogger.message(100, "findWithFilter()", ModelMessages.LOGEXCP_0, e);
        }
        
        // A filter that also implements Comparator controls the result order.
        if (filter instanceof Comparator) {
            Collections.sort(nodeList, (Comparator)filter);
        }
        
        return ListModelHelper.from(nodeList);
    }

    /**
     * Each find method below only builds a filter and hands it to findWithFilter; a boolean false,
     * where given, selects the inverse match, such as inactive, not shareable, before, or a title
     * pattern instead of an exact title.
     */
    public ListModel findAllActive(RuntimeContext context) {
        return findWithFilter(context, new RuntimeActiveFilter());
    }

    public ListModel findAllInactive(RuntimeContext context) {
        return findWithFilter(context, new RuntimeActiveFilter(false));
    }

    public ListModel findAllShareable(RuntimeContext context) {
        return findWithFilter(context, new RuntimeSharedFilter());
    }

    public ListModel findAllNotShareable(RuntimeContext context) {
        return findWithFilter(context, new RuntimeSharedFilter(false));
    }

    public ListModel findAllCreatedAfter(RuntimeContext context, Date date) {
        return findWithFilter(context, new RuntimeDateCreatedFilter(date));
    }

    public ListModel findAllCreatedBefore(RuntimeContext context, Date date) {
        return findWithFilter(context, new RuntimeDateCreatedFilter(date, false));
    }

    public ListModel findAllModifiedAfter(RuntimeContext context, Date date) {
        return findWithFilter(context, new RuntimeDateModifiedFilter(date));
    }

    public ListModel findAllModifiedBefore(RuntimeContext context, Date date) {
        return findWithFilter(context, new RuntimeDateModifiedFilter(date, false));
    }

    public ListModel findAllSupportingMarkup(RuntimeContext context, Markup markup) {
        return findWithFilter(context, new RuntimeMarkupFilter(markup));
    }

    public ListModel findAllSupportingMarkup(RuntimeContext context, String markupName) {
        return findWithFilter(context, new RuntimeMarkupFilter(markupName));
    }

    public ListModel findByTitle(RuntimeContext context, String title, Locale locale) {
        return findWithFilter(context, new RuntimeTitleFilter(title, locale));
    }

    public ListModel findByTitlePattern(RuntimeContext context, String titlePattern, Locale locale) {
        return findWithFilter(context, new RuntimeTitleFilter(titlePattern, locale, false));
    }
    
    // Implementation of RuntimeTreeModel interface  ///////////////////////////
    public synchronized Iterator getChildren(RuntimeContext rc, Object obj) throws ModelException, ObjectNotFoundException {
        // to be 'thread safe'
        Iterator baseIt = super.getChildren(rc, obj);
        Iterator rc2Return;
        // Children are copied into a list while the lock is held, so the returned iterator does
        // not depend on the base iterator once the lock is released.
        if (baseIt.hasNext()) {
            // copy all children into a list so the returned iterator is independent of the base
            ArrayList copied = new ArrayList();
            do {
                copied.add(baseIt.next());
            }
            while (baseIt.hasNext());

            rc2Return = copied.iterator();
        }
        else {
            // An empty base yields a shared empty iterator rather than a new list.
            rc2Return = Collections.EMPTY_LIST.iterator() ;
        }
        return rc2Return;
    }

    /**
     * These overrides add only synchronization to the superclass calls, so navigation, lookup and
     * invalidation are serialized with getLayoutModel and the locator queries.
     */
    public synchronized Object getParent(RuntimeContext rc, Object obj) throws ModelException, ObjectNotFoundException {
        return super.getParent(rc, obj);
    }


    public synchronized Object getRoot(RuntimeContext rc) throws ModelException, ObjectNotFoundException {
        return super.getRoot(rc);
    }


    public synchronized boolean hasChildren(RuntimeContext rc, Object obj) throws ModelException, ObjectNotFoundException {
        return super.hasChildren(rc, obj);
    }

    public synchronized void invalidate() {
        super.invalidate();
    }

    public synchronized void invalidate(ObjectID oid, InvalidationType type) {
        super.invalidate(oid, type);
    }

    public synchronized Object findByID(RuntimeContext rc, ObjectID oid) {
        return super.findByID(rc, oid);
    }


    public synchronized Object findByUniqueName(RuntimeContext rc, String uniqueName) {
        return super.findByUniqueName(rc, uniqueName);
    }

    // Utility methods ////////////////////////////////////////////////////////

    private final void traverse(RuntimeContext context, Object currentObj, List nodeList, RuntimeLocatorFilter filter) 
                                    throws ObjectNotFoundException, ModelException {

        // A null node, such as a null root, adds nothing and stops that branch.
        if(currentObj == null)
            return;
             
        // The filter sees every node, including the root, before its children are visited.
        if(filter.accept(context, currentObj))
            nodeList.add(currentObj);
        
        // The recursion goes as deep as the tree, and every child list comes from the copying
        // getChildren above.
        if(hasChildren(context, currentObj)) {
            for (Iterator i = getChildren(context, currentObj); i.hasNext();) {
                traverse(context, i.next(), nodeList, filter);
            }
        }
    }

    /**
     * The result joins the superclass text and the wrapped model's text with an '@', e.g. "X@Y".
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(super.toString()).append('@').append(iOriginalModel);
        return buffer.toString();
    }

}
