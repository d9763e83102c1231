/*
 * Ordered collection of list layouts that can be read by index or by iterator, with a size and an
 * empty check. A no-argument append returns a ListLayout.
 */
package com.ibm.workplace.wcm.api;

import java.util.Iterator;

public interface ListLayoutContainer {
    
    public boolean isEmpty();
   
    public int size();
    
    public Iterator<ListLayout> iterator();
    
    public ListLayout get(int i);
    
    public ListLayout append();
    
    public ListLayout remove();

}
