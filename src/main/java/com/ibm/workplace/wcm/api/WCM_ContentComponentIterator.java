package com.ibm.workplace.wcm.api;

import com.aptrix.util.CodeIntegrityUtils;

import java.util.Iterator;
import java.util.List;

/**
 * An {@link java.util.Iterator} over a list of 
 * {@link ContentComponent} objects.
 */
class WCM_ContentComponentIterator implements ContentComponentIterator 
{
    
    /**
     * The list is kept alongside the iterator so getCount returns the full size however far
     * iteration has gone.
     */
    private List m_cmpnts = null;
    private Iterator m_cmpntIterator = null;
    
    /**
     * Constructor initializes this iterator with the specified list of 
     * {@link ContentComponent} objects.
     * 
     * @param	cmpntList
     * 			The list of {@link ContentComponent} objects to be iterated 
     * 			over.
     */
    WCM_ContentComponentIterator(List cmpntList) 
    {
        CodeIntegrityUtils.checkNotNull("cmpntList", cmpntList);
        // The list is not copied. A structural change to it after construction can make the
        // iterator fail.
        m_cmpnts = cmpntList;
        m_cmpntIterator = m_cmpnts.iterator();
    }

    /* (non-Javadoc)
     * @see java.util.Iterator#hasNext()
     */
    public boolean hasNext() 
    {
        return m_cmpntIterator.hasNext();
    }

    /* (non-Javadoc)
     * @see java.util.Iterator#next()
     */
    public Object next() 
    {
        return m_cmpntIterator.next();
    }

    /* (non-Javadoc)
     * @see java.util.Iterator#remove()
     */
    public void remove() 
    {
        // Read-only: elements can't be removed through this iterator.
        throw new UnsupportedOperationException();
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.ContentComponentIterator#getCount()
     */
    public int getCount() 
    {
        return m_cmpnts.size();
    }

}
