/*
 * Syncs a list of Reloadable elements with a fresh descriptor array: each element takes the first
 * descriptor it compares equal to, and elements with no match are removed from the list. Matched
 * array entries are set to null, so afterwards only descriptors without an element remain.
 */
package com.ibm.wps.model.impl;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class MapReloader
{
    public static void reload( Object[] descrs, List aList )
    {
        for( Iterator iter = aList.iterator(); iter.hasNext(); )
        {
            Reloadable candidate = (Reloadable)iter.next();

            int i;
            for( i = 0; i < descrs.length; i++ )
            {
                // A matched descriptor is cleared so it is not matched again

                if( descrs[i] != null && candidate.compare(descrs[i]) )
                {
                    candidate.setObject(descrs[i]);
                    descrs[i] = null;
                    break;
                }
            }

            // i equals the array length only when the loop ran out without a break, meaning no
            // descriptor matched this element.
            if( i == descrs.length )
            {
                candidate.removeObject();
            }
        }

        // Remove any elements that have been signaled for removal

        for( ListIterator iter = aList.listIterator(); iter.hasNext(); )
        {
            if( ((Reloadable)iter.next()).hasRemoved() )
            {
                iter.remove();
            }
        }
    }
}
