/*
 * Exposes a dynamically assembled content tree both as a runtime content model and as its own
 * locator. A layout request for a page goes to the member model that owns the page, as found by
 * findModelForNode, or else to the wrapped original model. A request-storage attribute marks the
 * member model while it is being asked, so a repeated request for the same member falls back to
 * the original. Every findAll and findBy query builds a RuntimeLocatorFilter and hands it to
 * findWithFilter, which walks the whole assembled tree from the root and sorts the matches when
 * the filter is also a Comparator. findAllShareable can instead ask the original model's shareable
 * locator and keep only the entries this model still resolves by ID.
 */
package com.ibm.wps.model.te;

import com.ibm.portal.Identifiable;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.InternalContentURL;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.ListModel;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.content.runtime.RuntimeContentModelLocator;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.content.runtime.RuntimeShareableResourceLocator;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.runtime.RuntimeLocatorFilter;
import com.ibm.wps.engine.Storage;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.content.impl.ContentModelConfig;
import com.ibm.wps.model.filters.runtime.RuntimeActiveFilter;
import com.ibm.wps.model.filters.runtime.RuntimeDateCreatedFilter;
import com.ibm.wps.model.filters.runtime.RuntimeDateModifiedFilter;
import com.ibm.wps.model.filters.runtime.RuntimeMarkupFilter;
import com.ibm.wps.model.filters.runtime.RuntimeSharedFilter;
import com.ibm.wps.model.filters.runtime.RuntimeTitleFilter;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Content model implementation for dynamic assembly.
 * 
 * Model nodes might be replaced with nodes of another model; layout model
 * requests for such nodes are delegated to that model.
 * 
 */
public class DynamicRuntimeContentModel extends SearchableDynamicAssemblyTreeModelWrapper
    implements RuntimeContentModel, RuntimeContentModelLocator{

    /**
     * Level 112 guards the entry, text and exit tracing of findAllShareable; level 100 carries
     * caught model exceptions.
     */
    private static final Logger cLogger  = LogManager.getLogManager().getLogger(
            DynamicRuntimeContentModel.class);

    /**
     * The same object is passed to the searchable base as the tree to wrap, so the base and this
     * field refer to one instance; this typed copy lets layout requests and the shareable shortcut
     * reach content-model methods directly.
     */
    private final RuntimeContentModel   iOriginalModel;

    public DynamicRuntimeContentModel(RuntimeContentModel iModel,final ObjectID modelID) {
        super(iModel,modelID,(VirtualPortalIdentificationService) ServiceManager.getService(VirtualPortalIdentificationService.class,true));
        iOriginalModel = iModel;
    }

     /*------------------------ RuntimeContentModel methods ------------------------------*/
    
    public RuntimeLayoutModel getLayoutModel(RuntimeContext runtimeContext, ContentPage contentPage) {
        RuntimeLayoutModel tempModel = null;

        // The storage value is read without a null check, so the context must hold one whenever
        // the page resolves below.
        Storage s = (Storage) runtimeContext.getValue("com.ibm.wps.engine.storage");
        // Pages this model cannot resolve by ID get a null layout model. The check goes through
        // the dynamic findByID, which may transform or substitute dynamic nodes as a side effect.
        if (this.getRuntimeLocator().findByID(runtimeContext, contentPage.getObjectID())!=null) {

            RuntimeContentModel childModel = (RuntimeContentModel) findModelForNode(contentPage);
            // different member model for the content page -> delegate
            if ((childModel != null) && (!childModel.equals(s.getAttribute("com.ibm.wps.model.te.layoutmodel")))) {
                // The member model is marked before delegating. If its getLayoutModel asks this
                // model again for a page of the same member, the equals test above fails and the
                // original model answers, so delegation cannot loop.
                s.setAttribute("com.ibm.wps.model.te.layoutmodel", childModel);
                tempModel = childModel.getLayoutModel(runtimeContext, contentPage);
                // Clearing the marker lets later pages in the same request delegate to this member
                // again; it is set to null, not restored to an earlier value.
                s.setAttribute("com.ibm.wps.model.te.layoutmodel", null);
            } else
                // default handling if no child model to delegate
                tempModel = iOriginalModel.getLayoutModel(runtimeContext, contentPage);
        }
        return tempModel;
    }
    
    
    /*------------------------ RuntimeLocator methods ------------------------------*/
    
	/**
	 * @see com.ibm.wps.model.te.DynamicAssemblyTreeModelWrapper#getRuntimeLocator()
	 */
	public RuntimeLocator getRuntimeLocator() {
		// Returning this makes the locator queries below run over the assembled tree rather than
		// the wrapped model's.
		return this;
	}

    /**
     * The IDs of the children of the given node, dynamically assembled ones included, whose
     * metadata holds the given value under the given name.
     */
    public IterableListModel findChildrenIDsByMetaData(RuntimeContext rc, Object parent, String name,
            Object value) throws ModelException {
        final List<ObjectID> ids = new ArrayList<ObjectID>();
        for (Iterator it = getChildren(rc, parent); it.hasNext();) {
            final Object child = it.next();
            // A null value never matches, even when the name is absent from the metadata. Children
            // that are not MetaDataProvider are skipped, and a matching child must also be
            // Identifiable for the cast to succeed.
            if (child instanceof MetaDataProvider && value != null
                    && value.equals(((MetaDataProvider) child).getMetaData().getValue(name))) {
                ids.add(((Identifiable) child).getObjectID());
            }
        }
        // The matching IDs keep the order of the child iterator; the list is empty when nothing
        // matches.
        return ListModelHelper.from(ids);
    }

    /**
     * The internal URL nodes of this model whose target is the given node.
     */
    public ListModel findAllInternalContentUrlSources(RuntimeContext aContext, final ContentNode aDestination) {
        // Each call walks the whole assembled tree through findWithFilter.
        return findWithFilter(aContext, new RuntimeLocatorFilter() {
            public boolean accept(RuntimeContext ctx, Object node) {
                if (!(node instanceof InternalContentURL)) {
                    return false;
                }
                final Identifiable target = ((InternalContentURL) node).getTarget();
                // Targets are compared by ObjectID, not by object identity, so a different object
                // for the same node still counts; a URL whose target is null never matches.
                return target != null && target.getObjectID().equals(aDestination.getObjectID());
            }
        });
    }

    /*------------------------ RuntimesimpleLocator methods ------------------------------*/

	public ListModel findWithFilter(RuntimeContext rc, RuntimeLocatorFilter filter) {
		// Matches collect in depth-first pre-order: a parent comes before its descendants, and
		// siblings keep child order.
		LinkedList nodeList = new LinkedList();
		
		try {
		    // A ModelException anywhere in the walk stops it. The exception is logged, and the
		    // nodes gathered up to that point are still returned.
		    traverse(rc,getRoot(rc),nodeList,filter);
		} catch (ModelException ex) {
			cLogger.message(100,"findWithFilter()",ModelMessages.LOGEXCP_0,ex);
		}
		// A filter that also implements Comparator decides the result order; any other filter
		// keeps the traversal order.
		if (filter instanceof Comparator) Collections.sort(nodeList,(Comparator)filter);
		return ListModelHelper.from(nodeList);
	}

	/**
	 * @see com.ibm.portal.content.runtime.RuntimeContentModelLocator#findAllActive(RuntimeContext)
	 */
	public ListModel findAllActive(RuntimeContext rc) {
		return findWithFilter(rc,new RuntimeActiveFilter());
	}

	/**
	 * @see com.ibm.portal.content.runtime.RuntimeContentModelLocator#findAllInactive(RuntimeContext)
	 */
	public ListModel findAllInactive(RuntimeContext rc) {
		// The false flag asks for the inverse of the active test, as the paired method names show;
		// the shareable, created and modified pairs below use it the same way.
		return findWithFilter(rc,new RuntimeActiveFilter(false));
	}

	/**
	 * @see com.ibm.portal.content.runtime.RuntimeContentModelLocator#findAllShareable(RuntimeContext)
	 */
	public ListModel findAllShareable(RuntimeContext rc) {
        final boolean debugging = cLogger.isLogging(112);
        if (debugging) cLogger.entry(112,"findAllShareable");

		ListModel result = null;
		// With shareable dynamic pages switched off in the configuration, the original model alone
		// can supply the shareable set, filtered to what this model resolves. Otherwise dynamic
		// submodels may add shareable pages, so only a full walk finds them.
		if (!ContentModelConfig.DYNAMIC_ASSEMBLY_SHAREABLE_PAGES) {		
			RuntimeLocator rl = iOriginalModel.getRuntimeLocator();
			
			// The shortcut applies only when the original model's locator supports shareable
			// lookup; otherwise result stays null and the full walk runs.
			if (rl instanceof RuntimeShareableResourceLocator) {
                if (debugging)
                    cLogger.text(112,"findAllShareable","Using shortcut");
				try {
					Iterator shareables = ((RuntimeShareableResourceLocator)rl).findAllShareable(rc).iterator();
					// An empty answer from the original locator becomes the shared empty list
					// without any traversal.
					if (!shareables.hasNext())
						result = ListModelHelper.EMPTY_LIST;
					else {
						List list = new ArrayList(50);
						while (shareables.hasNext()) {
							Identifiable obj = (Identifiable)shareables.next();
							// Only entries this assembled model resolves by ID are kept, each
							// through findByID with its side effects. The object added is the one
							// from the original locator, not the one findByID returned.
							if (findByID(rc,obj.getObjectID())!=null) list.add(obj);
						}
						result = ListModelHelper.from(list);
					}
				} catch (ModelException ex) {
					// After a failure, result stays null and any partial list is dropped, so the
					// full walk below runs instead.
					cLogger.message(100,"findAllShareable()",ModelMessages.LOGEXCP_0,ex);
				}
			}
		} else {
            if (debugging)
                cLogger.text(112,"findAllShareable","DA Submodels might have dynamic shareable pages, must traverse whole model");
		}
		// Reached when the configuration allows dynamic shareable pages, when the original locator
		// has no shareable lookup, or when that lookup threw.
		if (result==null) {
            if (debugging)
                cLogger.text(112,"findAllShareable","Must traverse whole tree");
			result = findWithFilter(rc,new RuntimeSharedFilter());
		}
        assert result!=null;

        if (debugging) cLogger.exit(112,"findAllShareable",result);
		return result;
	}

	/**
	 * @see com.ibm.portal.content.runtime.RuntimeContentModelLocator#findAllNotShareable(RuntimeContext)
	 */
	public ListModel findAllNotShareable(RuntimeContext rc) {
		return findWithFilter(rc,new RuntimeSharedFilter(false));
	}

	/**
	 * @see com.ibm.portal.content.runtime.RuntimeContentModelLocator#findAllCreatedAfter(RuntimeContext, java.util.Date)
	 */
	public ListModel findAllCreatedAfter(RuntimeContext rc, Date date) {
		return findWithFilter(rc,new RuntimeDateCreatedFilter(date));
	}

	/**
	 * @see com.ibm.portal.content.runtime.RuntimeContentModelLocator#findAllCreatedBefore(RuntimeContext, java.util.Date)
	 */
	public ListModel findAllCreatedBefore(RuntimeContext rc, Date date) {
		return findWithFilter(rc,new RuntimeDateCreatedFilter(date,false));
	}

	/**
	 * @see com.ibm.portal.content.runtime.RuntimeContentModelLocator#findAllModifiedAfter(RuntimeContext, java.util.Date)
	 */
	public ListModel findAllModifiedAfter(RuntimeContext rc, Date date) {
		return findWithFilter(rc,new RuntimeDateModifiedFilter(date));
	}

	/**
	 * @see com.ibm.portal.content.runtime.RuntimeContentModelLocator#findAllModifiedBefore(RuntimeContext, java.util.Date)
	 */
	public ListModel findAllModifiedBefore(RuntimeContext rc, Date date) {
		return findWithFilter(rc,new RuntimeDateModifiedFilter(date,false));
	}

	/**
	 * @see com.ibm.portal.content.runtime.RuntimeContentModelLocator#findAllSupportingMarkup(RuntimeContext, Markup)
	 */
	public ListModel findAllSupportingMarkup(RuntimeContext rc, Markup markup) {
		return findWithFilter(rc,new RuntimeMarkupFilter(markup));
	}

	/**
	 * @see com.ibm.portal.content.runtime.RuntimeContentModelLocator#findAllSupportingMarkup(RuntimeContext, java.lang.String)
	 */
	public ListModel findAllSupportingMarkup(RuntimeContext rc, String markupName) {
		return findWithFilter(rc,new RuntimeMarkupFilter(markupName));
	}

	/**
	 * @see com.ibm.portal.content.runtime.RuntimeContentModelLocator#findByTitle(RuntimeContext, java.lang.String, Locale)
	 */
	public ListModel findByTitle(RuntimeContext rc, String title, Locale locale) {
		return findWithFilter(rc,new RuntimeTitleFilter(title,locale));
	}

	/**
	 * @see com.ibm.portal.content.runtime.RuntimeContentModelLocator#findByTitlePattern(RuntimeContext, java.lang.String, Locale)
	 */
	public ListModel findByTitlePattern(RuntimeContext rc, String pattern, Locale locale) {
		return findWithFilter(rc,new RuntimeTitleFilter(pattern,locale,false));
	}

    /**
     * Depth-first pre-order walk in which each node is tested before its children; recursion depth
     * equals tree depth. A null node, such as a null root, adds nothing. getChildren is called
     * only when hasChildren reports children.
     */
    private final void traverse(RuntimeContext rc, final Object node, List list, RuntimeLocatorFilter filter) throws ObjectNotFoundException, ModelException {
        if (node == null)
            return;

    	if (filter.accept(rc,node)) list.add(node);

        if (hasChildren(rc,node)) {
			Iterator iterator = getChildren(rc,node);
			while (iterator.hasNext())
				traverse(rc,iterator.next(),list,filter);
	    }
	}


	/* ----------- other methods --------------------------*/

	/**
	 * Provides a String-representation of the object.
	 * @return the string including the encapsulated
	 * models.
	 */
	public String toString() {
        // Only the original model is shown, not the member models reached by delegation.
        return "DynamicRuntimeContentModel:"+iOriginalModel.toString();
    }
    
}
