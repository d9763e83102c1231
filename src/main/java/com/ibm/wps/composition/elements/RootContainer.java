package com.ibm.wps.composition.elements;

import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Skin;
import com.ibm.wps.composition.Visitor;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A container at the root of the page composition hierarchy.
 */
public class RootContainer extends Container {

    private static final String COPYRIGHT = "Licensed Materials - Property of Samplesoft Ltd., 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright Samplesoft Ltd. 2001, 2008 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Samplesoft Ltd.";

    private static final String cClassName = StringUtils.nameOf( RootContainer.class );

    /**
     * The only child, since this container holds at most one.
     */
    private Component iChild;
    
    @Override
    public String toString() {
        return cClassName;
    }
    
    /**
     * Return the name of the template.
     * 
     * <DT>@return java.lang.String
     * the name of the template (without extension) to use.
     * It is the implementers responsibility to have the template available in the site specific
     * Template directories appropriately.</DT>
     */
    @Override
    public String getTemplateName() {
        return cClassName;
    }    
    
    @Override
    public boolean add( Component c ) {
        boolean bAdded = false;
        // Accepted only while empty and only for an unattached component, so a second add returns
        // false.
        if (iChild == null && c != null && c.getParent() == null) {
            iChild = c;
            c.setParent( this );
            bAdded = true;
        }
        return bAdded;
    }    

    @Override
    public boolean insert( ObjectID id, Container c ) {
        boolean bInserted = false;
        
        // Wraps the current child in c. c takes its ordinal and place, and the child is detached
        // with ordinal -1 so c.add assigns it a fresh one.
        if (iChild != null && iChild.getID().equals( id ) && c != null && c.getParent() == null ) {
            // Match the ordinal
            c.setOrdinal( iChild.getOrdinal() );
            // Set the parent
            c.setParent( this );
            // Detach the current child and swap it in the container
            iChild.setParent( null );
            iChild.setOrdinal( -1 );

            // Marshal the old child into the new layout node
            c.add( iChild );

            // Apply the layout
            iChild = c;

            bInserted = true;
        }
        return bInserted;
    }

    @Override
    public boolean insert( Component component ) {
        return add(component);
    }
    
    @Override
    public void resolveOrdinalConflicts() {
        // Nothing to do, there is at most one child
    }
    
    @Override
    public boolean apply( Visitor v ) {
        // With no child, the visit counts as successful.
        boolean result = true;
        if (iChild != null) {
            result = iChild.apply( v );
        }
        return result;
    }

    @Override
    public boolean remove( ObjectID id ) {
        boolean result = false;
        // The removed child keeps its ordinal; only its parent link is cleared.
        if (iChild != null && iChild.getID().equals( id ) ) {
            iChild.setParent( null );
            iChild = null;
            result = true;
        }
        return result;
    }

    public int size() {
        return iChild != null ? 1 : 0;
    }

    public int maxSize() {
        return 1;
    }

    /**
     * Yields the single child at most once. remove only drops the iterator's own reference and
     * leaves the container's child in place.
     */
    private static class DecoratorIterator implements Iterator {

        private Component iChild;

        private DecoratorIterator( Component child ) {
            iChild = child;
        }

        @Override
        public boolean hasNext() {
            return (iChild != null);
        }

        @Override
        public Object next() {
            Component child = iChild;
            iChild = null;
            if (child != null) {
                return child;
            }
            throw new NoSuchElementException();
        }

        @Override
        public void remove() {
            iChild = null;
        }

    }

    public Iterator children() {
        return new DecoratorIterator( iChild );
    }

    public Component getChild(){
        return iChild;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public void render( RunData data ) throws IOException {
        if (iChild != null){
            iChild.render( data );
        }
    }
    
    @Override
    public Skin getSkin() {
        return null;
    }
    
    @Override
    public ObjectID getSkinID() {
        return null;
    }

    
    /* (non-Javadoc)
     * @see com.ibm.wps.composition.elements.CompositionNode#getChildren()
     */
    @Override
    public Iterator getChildren() {
        // Reports no children even when one is set. The child is reached through children(),
        // getChild(), apply and render.
        return Collections.EMPTY_LIST.iterator();
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.composition.elements.CompositionNode#hasChildren()
     */
    @Override
    public boolean hasChildren() {
        return false;
    }
    
}
