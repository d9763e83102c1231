/*
 * Prints each visited component on its own line, indented by its tree depth, giving a text outline
 * of the component tree. visit writes and then returns true for every component.
 */
package com.ibm.wps.composition.visitors;

import com.ibm.wps.composition.Visitor;
import com.ibm.wps.composition.elements.Component;

import java.io.OutputStream;
import java.io.PrintWriter;

public class TreeAnalyzer extends Visitor
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private PrintWriter iWriter;

    /**
     * Uses the given writer as is, so flushing follows whatever auto-flush setting the caller gave
     * it.
     */
    public TreeAnalyzer( PrintWriter aPrintWriter )
    {
        iWriter = aPrintWriter;

    }  // ctor

    public TreeAnalyzer( OutputStream anOut )
    {
        // Creates the PrintWriter with auto-flush on, so each println reaches the stream at once.
        iWriter = new PrintWriter( anOut, true );

    }  // ctor


    public boolean visit( Component aComponent )
    {
        int depth = aComponent.getTreeDepth();

        // Prints two spaces per level, so depth 3 gives six spaces. A depth of zero or less prints
        // no indent.
        while ( depth-- > 0 )
            iWriter.print( "  " );

        iWriter.println( aComponent );

        return true;

    }  // visit

}  // TreeAnalyzer
