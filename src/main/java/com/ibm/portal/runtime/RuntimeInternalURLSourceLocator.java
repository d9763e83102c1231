package com.ibm.portal.runtime;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.InternalContentURL;

/**
* This interface defines a method for retrieving source objects which hold InternalContentURLs
* that link to the <code>destination</code> object.
*/

public interface RuntimeInternalURLSourceLocator<E>
    extends RuntimeLocator<E>
{

    /**
     * Returns a ListModel of those InternalContentURL objects that 
     * directly reference the ContentNode <code>destination</code>.
     * @param ctx optional for future use
     * @param destination Reference object
     * @return a ListModel with all InternalContentURL objects referencing
           this destination directly.
     * @throws ModelException if a problem occurs.
     */
    ListModel<InternalContentURL> findAllInternalContentUrlSources
            (RuntimeContext ctx, ContentNode destination)
        throws ModelException;

}
