package com.ibm.wps.util.visitors;

/**
 * <p> Specifies a way to iterate over a collection by visiting its
 * contained elements.
 */
public interface CollectionVisitor {
    /**
     * Visits aNode of a collection with the given context.
     * 
     */
    public void visit(Object aNode, Object context);
}
