package com.ibm.workplace.wcm.api;

import com.aptrix.identity.IdentityReference;
import com.aptrix.pluto.taxonomy.Category;
import com.aptrix.util.CodeIntegrityUtils;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

/**
 * The child lists built here hold ObjectSummary entries, not plain IDs.
 */
class WCM_Taxonomy extends WCM_AEditableWorkflowDocument implements Taxonomy
{

   private static Logger s_log = WCMLogger.getLogger(WCM_Taxonomy.class);

   /* (non-Javadoc)
    * @see com.ibm.workplace.wcm.api.Taxonomy#getChildren()
    */
   public DocumentIdIterator getChildren()
   {
      IdentityReference idRef = ((WCM_DocumentId)getId()).getIdentityReference();
      return new WCM_DocumentIdIterator(getChildIdList(idRef), getWorkspace());
   }

   /* (non-Javadoc)
    * @see com.ibm.workplace.wcm.api.Taxonomy#getAllChildren()
    */
   public DocumentIdIterator getAllChildren()
   {
     IdentityReference idRef = ((WCM_DocumentId)getId()).getIdentityReference();
     return new WCM_DocumentIdIterator(getDepthFirstChildList(idRef), getWorkspace());

   }

   /**
    * Returns the depth-first list of all descendants of the given reference.
    * 
    * @return the depth-first list of descendants
    */
   List getDepthFirstChildList(IdentityReference idRef)
   {
     return getChildIdListInternal(idRef, true);
   }

   /**
    * Returns an internal list of child summaries for the given reference.
    * 
    * @param idRef the reference whose children are listed
    * @param recurse boolean flag to indicate whether or not the summary results
    *           should be recursed in a depth-first manner
    * @return a <code>List</code> of <code>ObjectSummary</code> corresponding to
    *         the children of the given reference.
    */
   private List getChildIdListInternal(IdentityReference idRef, boolean recurse)
   {
     // A null reference is rejected before any query runs.
     CodeIntegrityUtils.checkNotNull("idRef", idRef);
     ArrayList ids = new ArrayList();
     ObjectSummary tempObjectSummary = null;
     Iterator childIterator = WCM_APICoreQueries.findCategoryChildren(idRef, getWorkspace());
     while (childIterator.hasNext())
     {
       tempObjectSummary = (ObjectSummary)childIterator.next();
       ids.add(tempObjectSummary);
       // Only category children are descended into, so any other child type ends its branch. Each
       // child is added before its own descendants: for A with children B (a category holding C)
       // and D, the result is B, C, D.
       if (recurse && Category.class.isAssignableFrom(tempObjectSummary.getIdentityReference().getTypeClass()))
       {
         ids.addAll(getChildIdListInternal(tempObjectSummary.getIdentityReference(), recurse));
       }
     }
     return ids;
   }


   /**
    * Returns the list of direct child ids of the given reference.
    * 
    * @return The list of direct child ids.
    */
   List getChildIdList(IdentityReference idRef)
   {
     // Direct children only, of any type, with no recursion.
     return getChildIdListInternal(idRef, false);
   }
}
