package com.ibm.wps.migration.xforms.helpers;

import java.util.ArrayList;

/**
 * A LIFO stack of strings, with the end of the list as the top.
 */
public class CompositionStack {
    
    private ArrayList m_stringQueue;
    
    public CompositionStack() {
        m_stringQueue = new ArrayList();
    }
       
    /**
     * The method returns the last element in the ArrayList and 
     * will take no action on the ArrayList.
     * @return the last element, or null if the ArrayList is empty
     */
    public String get() {
        int size = m_stringQueue.size();
        
        if (((size - 1) >= 0) && (!m_stringQueue.isEmpty())) {           
            return (String) m_stringQueue.get(size - 1);
        }
        
        return null;      
    }
    /**
     * The method adds to the end of the ArrayList
     * @param attrs  a string to add to the ArrayList
     */
    public void add(String attrs) {      
        m_stringQueue.add(attrs);      
    }
    
    /**
     * The method removes the last element in the ArrayList.
     */
    public void remove() {
        int size = m_stringQueue.size();
           
        if (!m_stringQueue.isEmpty() ) {
            m_stringQueue.remove(size - 1);
        }
    }
}
