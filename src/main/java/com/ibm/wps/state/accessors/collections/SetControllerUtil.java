/*
 * Static helpers that replay a collection into a controller one element at a time, in the
 * collection's iteration order; an empty collection makes no calls.
 */
package com.ibm.wps.state.accessors.collections;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;
import java.util.Iterator;

/** Provides content conversions between collection instances and set controllers*/
public abstract class SetControllerUtil {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(SetControllerUtil.class);
    
    /**
     * The private constructor, together with abstract, keeps the class from being instantiated.
     */
    private SetControllerUtil(){}
    
    /**
     * Calls controller.remove once per element, duplicates included, instead of one batch call.
     */
    public static void remove(Collection oldCollection, CollectionController controller){
        for (Iterator iter = oldCollection.iterator(); iter.hasNext();) {
             Object element = iter.next();
             controller.remove(element);
        }
    }
    
    public static void add(Collection newCollection, CollectionController controller){
        for (Iterator iter = newCollection.iterator(); iter.hasNext();) {
             Object element = iter.next();
             controller.add(element);
        }        
    }
}
