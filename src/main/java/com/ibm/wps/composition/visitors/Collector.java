/*
 * A visitor that adds every component it is handed to a collection supplied by the caller. The
 * caller keeps its own reference to that collection and reads the results from it after the
 * traversal.
 */
package com.ibm.wps.composition.visitors;

import com.ibm.wps.composition.Visitor;
import com.ibm.wps.composition.elements.Component;

import java.util.Collection;

public class Collector extends Visitor
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Holds the caller's collection by reference, not a copy, so adds made during visits show up
     * directly in the caller's object.
     */
    private Collection iCollection;

    public Collector( Collection aCollection )
    {
        iCollection = aCollection;

    }  // ctor

    public boolean visit( Component aComponent )
    {
        iCollection.add( aComponent );

        // Always returns true. ComponentFinder, by contrast, returns false once it has its match.
        return true;

    }  // visit

    public String toString()
    {
        return "Collector: collected " + iCollection;

    }  // toString

}  // Collector
