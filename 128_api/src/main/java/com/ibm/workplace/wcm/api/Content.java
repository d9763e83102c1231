package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.WorkflowException;

/**
 * A Content document contains several
 * named Components, whose values together represent the article, creative work,
 * etc. of the Content.
 * 
 */
public interface Content extends ContentComponentContainer, TemplatedDocument,
		Placeable, Hierarchical, RenderSearchIndexable, Visibility {

	   /**
	    * Returns an iterator over all contents or site areas where this 
	    * content is a direct member.
	    *
	    * @return Iterator over all document ids of parents.
	    */
	   public DocumentIdIterator getParents();

	   /**
	    * Returns the direct parent of this content.
	    *
	    * @return id of the parent of the content
	    */
	   public DocumentId getDirectParent();

	   /**
	    * Returns an iterator over all contents or site areas that link this 
	    * content to a parent.
	    *
	    * @return Iterator over all document ids of linked parents.
	    * @throws DocumentRetrievalException if the parents cannot be retrieved.
	    */
	   public DocumentIdIterator getLinkedParents() throws DocumentRetrievalException;

	   /**
	    * Creates a working copy (draft) of this content. 
	    *
	    * @return A new working copy of this content. 
	    * @throws AuthorizationException if the user is not allowed to create the working copy.
	    * @throws WorkflowException if creation of the working copy fails.
	    */
	   public Content createDraft() throws AuthorizationException,
	           WorkflowException;

	   /**
	    * Cancels a drafted copy (i.e. working version) of the object instance.
	    * 
	    * @return The non-drafted copy of this object, if any; null otherwise. 
	    * @throws AuthorizationException if update access to the document is not available
	    * @throws WorkflowException if cancelling the draft fails.
	    */
	   public Content cancelDraft() throws AuthorizationException,
	          WorkflowException;
}
