package com.ibm.portal.content;

import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;

/**
 * Locator used to locate all the list of internal URL.
 */
public interface InternalURLSourceLocator<E> extends Locator<E>
{

    /**
     * Given the input internal content node (page), returns back a list with all the internal content urls that this content node (page) links to.
     * @param internalNode The internal content node we are using to find refferers.
     * @return A list with all the internal content urls that this content node (page) links to.
     * @throws ModelException Thrown if a problem occurs.
     */
    public ListModel<InternalContentURL> findAllInternalContentUrlSources(ContentNode internalNode) throws ModelException;
}
