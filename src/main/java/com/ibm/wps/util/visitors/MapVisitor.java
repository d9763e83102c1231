package com.ibm.wps.util.visitors;

/**
 * MapVisitor 
 * 
 * Specifies how to visit a map, which is treated as a collection of key
 * value pairs.
 */
public interface MapVisitor
{
    /**
     * Visits mapEntry with a hint as to what visitor to use.
     * 
     */
    public void visit(Object mapEntry, Object context, Object subVisitorHint);
}
