/*
 * Prints each visited component on its own line, prefixed by two spaces per level of tree depth
 * (depth 3 gives six spaces), and never stops the traversal.
 */
package com.ibm.wps.composition.visitors;

import com.ibm.wps.composition.Visitor;
import com.ibm.wps.composition.elements.Component;

import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * This visitor dumps composition structures to a writer, indented by tree depth.
 */

public class TreeAnalyzer extends Visitor{

    private PrintWriter iWriter;

    public
    TreeAnalyzer(PrintWriter aWriter) {
        iWriter = aWriter;
    }

    public
    TreeAnalyzer(OutputStream aStream) {
        // Auto-flush is on, so each println is flushed to the stream.
        iWriter = new PrintWriter(aStream, true);
    }

    public boolean
    visit(Component aComponent) {
        int depth = aComponent.getTreeDepth();
        while(depth-- > 0) {
            iWriter.print("  ");
        }
        iWriter.println(aComponent);
        return true;
    }
}
