package com.ibm.workplace.wcm.api;

import com.aptrix.identity.IdentityReference;
import com.aptrix.util.CodeIntegrityUtils;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

/**
 * Concrete implementation of the <code>Category</code> interface.
 * 
 * 
 * @see Category
 * 
 */
class WCM_Category extends WCM_AEditableWorkflowDocument implements Category,
		WCM_Hierarchical {

	/**
	 * m_parentId starts as null, which means no parent, not lazily loaded. Only the
	 * LAZY_LOAD_PARENTID marker triggers a repository lookup.
	 */
	public boolean isParentLazyLoaded() {
		return LAZY_LOAD_PARENTID.equals(m_parentId);
	}

	public DocumentId getParentId() {
		if (LAZY_LOAD_PARENTID.equals(m_parentId)) {
			// The lookup runs once. Its result, even null, replaces the marker, so later calls do
			// not query again.
			m_parentId = WCM_APIContentService.getParentID((WCM_DocumentId) this
					.getId(), getWorkspace());
		}
		return m_parentId;
	}

	public void setParentId(final DocumentId parentId) {
		// Any value set here replaces the marker, so the repository lookup is skipped.
		m_parentId = parentId;
	}

	/**
	 * Returns the full list of children of this content, at one level of
	 * hierarchy encapsulated by all the DocumentId's of the children.
	 * 
	 * @return DocumentIdItterator containing DocumentId for each child of this
	 *         content.
	 */
	public DocumentIdIterator getChildren() {

		IdentityReference idRef = ((WCM_DocumentId) this.getId())
				.getIdentityReference();
		// Direct children only; getChildIdList passes recurse as false.
		return new WCM_DocumentIdIterator(this.getChildIdList(idRef),
				getWorkspace());
	}

	/**
	 * Gets the full list of children of this content, at all levels hierarchy
	 * encapsulated by all the DocumentId's of the children.
	 * 
	 * @return DocumentIdItterator containing DocumentId for each child of this
	 *         content.
	 */
	public DocumentIdIterator getAllChildren() {

		IdentityReference idRef = ((WCM_DocumentId) this.getId())
				.getIdentityReference();
		return new WCM_DocumentIdIterator(
				this.getDepthFirstChildList(idRef), getWorkspace());
	}
	
	/**
	 * a services method for internal use. retrieves the full (recursive) list
	 * of children of this content. This method is package-accessible method
	 * used internally by the other getDocIdList mechanisms.
	 * 
	 * @return list of ObjectSummary objects of the children.
	 */
	List getDepthFirstChildList(final IdentityReference idRef) {

		return getChildIdListInternal(idRef, true);
	}

	/**
	 * Services method. Gets the list of childen of this category, optionally
	 * descending into child categories.
	 * 
	 * @return an arraylist of the ObjectSummary objects of the children of
	 *         this category
	 */
	private List getChildIdListInternal(final IdentityReference idRef,
			final boolean recurse) {

		CodeIntegrityUtils.checkNotNull("idRef", idRef);

		ArrayList ids = new ArrayList();
		ObjectSummary tempObjectSummary = null;

		Iterator childIterator = WCM_APICoreQueries.findCategoryChildren(idRef,
				getWorkspace());

		while (childIterator.hasNext()) {
			tempObjectSummary = (ObjectSummary) childIterator.next();
			// Items are ObjectSummary objects, not WCM_DocumentId, and appear in depth-first
			// pre-order: each parent comes before its subtree.
			ids.add(tempObjectSummary);

			// If this object IS a category then we should recurse down it
			if (recurse
					&& (taxonomyCategoryClass == null ? (WCM_Category.taxonomyCategoryClass = loadClass("com.aptrix.pluto.taxonomy.Category"))
							: WCM_Category.taxonomyCategoryClass).isAssignableFrom(tempObjectSummary.getIdentityReference().getTypeClass())) {
				ids.addAll(getChildIdListInternal(tempObjectSummary
						.getIdentityReference(), recurse));
			}
		}

		return ids;
	}

	List getChildIdList  (IdentityReference idref) {
		return getChildIdListInternal(idref,false);
	}
	
	public DocumentId getParent() {
		// Goes through getParentId, so it also triggers the lazy lookup.
		return (DocumentId) this.getParentId();
	}

	/** the parent ID */
	private DocumentId m_parentId = null;

	private static Logger s_log = WCMLogger.getLogger(WCM_Category.wcmCategoryClass == null ? (WCM_Category.wcmCategoryClass = loadClass("com.ibm.workplace.wcm.api.WCM_Category")) : WCM_Category.wcmCategoryClass);
	
	static Class wcmCategoryClass;


	static Class loadClass(final String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	static Class taxonomyCategoryClass;
}
