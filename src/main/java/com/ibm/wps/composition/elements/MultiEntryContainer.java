package com.ibm.wps.composition.elements;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.Direction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A subclass of a composition node that permits multiple children
 */
public abstract class MultiEntryContainer extends Container {

    private static final String COPYRIGHT = "Licensed Materials - Property of Samplesoft Ltd., 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright Samplesoft Ltd. 2001, 2008 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Samplesoft Ltd.";

    /**
     * Gap between ordinals handed out on append and by reorganize, e.g. 100, 200, 300. The gaps
     * leave room for later inserts between siblings.
     */
    private static final int ORDINAL_DELTA = 100;

    /**
     * add keeps this list in ascending ordinal order. The append path relies on the last child
     * holding the highest ordinal.
     */
    protected List<Component> iChildren = new ArrayList<Component>(4);

    @Override
    public boolean add( Component c ) {
        return add( c, true );
    }

    @Override
    public boolean insert( Component c ) {
        return add( c, false );
    }

    /**
     * Adds an unattached component and rejects null or one that already has a parent with false. A
     * negative ordinal means append; otherwise the ordinal picks the position. On a tie,
     * after=true places c behind the equal child and after=false in front of it.
     */
    public boolean add( Component c, boolean after ) {

        boolean result = false;
        if (c != null && c.getParent() == null) {
            
            // Set the parent who is us
            c.setParent( this );
            // Set the ordinal if needed and at the end
            if (c.getOrdinal() < 0) {
                // E.g. a last child at 300 gives the new child 400, and the first child of an
                // empty container gets 100.
                int i = iChildren.size();
                int prev = MultiEntryContainer.ORDINAL_DELTA;
                // Continue after the ordinal of the last child
                if (i > 0) {
                    prev += iChildren.get( i - 1 ).getOrdinal();
                }
                iChildren.add( c );
                c.setOrdinal( prev );
                // Check the ordinal and find the appropriate index
            } else {
                boolean bAdded = false;
                int i = 0;
                while (bAdded == false && i < iChildren.size()) {
                    Component x = iChildren.get( i );
                    int delta = c.getOrdinal() - x.getOrdinal();
                    if (delta < 0) {
                        iChildren.add( i, c );
                        bAdded = true;
                    } else if (delta == 0) {
                        if (after == true) {
                            int xOrdinal = x.getOrdinal();
                            // For the last child, c only gets the higher ordinal here. bAdded
                            // stays false, the loop ends and the fallback below appends c.
                            if (i == iChildren.size() - 1) {
                                // This is the last component, just increase its ordinal
                                c.setOrdinal( xOrdinal + MultiEntryContainer.ORDINAL_DELTA );
                            } else {
                                // This is not the last compoent, to determine the new ordinal we check which 
                                // way the composite has more "free space" 
                                int xPrev = 0;
                                if (i > 0) {
                                    xPrev = iChildren.get( i - 1 ).getOrdinal();
                                }
                                int xNext = iChildren.get( i + 1 ).getOrdinal();

                                // Splits the larger gap around x. E.g. prev 100, x 200, next 400
                                // gives c 300. With prev 100, x 200, next 201, x moves to 150 and
                                // c takes 200. With no gap on either side, all ordinals are
                                // renumbered first.
                                if (xOrdinal - xPrev <= xNext - xOrdinal && xOrdinal - xPrev != 1) {
                                    // We have more "free space" in the next component
                                    c.setOrdinal( xOrdinal + (xNext - xOrdinal) / 2 );
                                } else if (xOrdinal - xPrev > 1) {
                                    // There is some free space between x's ordinal and x's previous ordinal, so we
                                    // can add c inbetween
                                    x.setOrdinal( xPrev + (xOrdinal - xPrev) / 2 );
                                    c.setOrdinal( xOrdinal );
                                } else {
                                    // There is no more free space between x's ordinal and its previous and next
                                    // siblings' ordinals, so we reorganise all the ordinals, and then go with the ordinal
                                    // of x incrased by 50
                                    reorganize();
                                    // After reorganize, x sits on a multiple of 100 with its next
                                    // sibling 100 higher, so c lands halfway, e.g. 350 between 300
                                    // and 400.
                                    c.setOrdinal( x.getOrdinal() + ORDINAL_DELTA / 2 );
                                }

                                // Do the add
                                iChildren.add( i + 1, c );
                                bAdded = true;
                            }
                        } else {
                            // Do the add because the component should be inserted before the first component with the same ordinal
                            iChildren.add( i, c );
                            bAdded = true;
                        }
                    }
                    i++;
                }
                if (bAdded == false) {  
                    //if we have walked through all Components and neither found a Component with 
                    //a higher oridinal nor one with the same we may just add the Component 
                    //at the end of the list.
                    iChildren.add( c );
                }
            }

            result = true;
        }
        return result;
    }

    @Override
    public void resolveOrdinalConflicts() {

        // Only adjacent equal ordinals are handled, so the list must already be sorted. x moves
        // into the gap below y, e.g. previous 100 and x = y = 300 give x 200. With less than 2
        // between the previous ordinal and y, all children are renumbered and the scan stops,
        // since renumbering leaves no ties.
        final int size = iChildren.size();

        for (int i = 0; i < size - 1; i++) {
            Component x = iChildren.get( i );
            Component y = iChildren.get( i + 1 );
            if (x.getOrdinal() == y.getOrdinal()) {
                int zPrev = 0;
                if (i > 0) {
                    zPrev = iChildren.get( i - 1 ).getOrdinal();
                }
                if (y.getOrdinal() - zPrev < 2) {
                    // We have a least two components without a free ordinal inbetween
                    // We are out of free space, we need to reorganize the ordinals
                    reorganize();
                    break;
                } else {
                    // Use some "free space" of y's previous sibling
                    x.setOrdinal( zPrev + (y.getOrdinal() - zPrev) / 2 );
                }
            }
        }
    }

    @Override
    public boolean insert( ObjectID id, Container sC ) {
        boolean result = false;
        // Wraps the child with the given ID in sC at the same list position. sC takes over its
        // ordinal and parent, and the child is detached and reset to -1 so that sC.add gives it a
        // fresh ordinal.
        if (id != null && sC != null && sC.getParent() == null) {
            for (int i = 0; i < iChildren.size(); i++) {
                Component c = iChildren.get( i );
                if (c.getID().equals( id )) {
                    // Set the ordinal
                    sC.setOrdinal( c.getOrdinal() );
                    // Set the new parent
                    sC.setParent( this );
                    // Detach and reset ordinal manually
                    c.setParent( null );
                    c.setOrdinal( -1 );
                    // Add the component to the new container
                    sC.add( c );
                    // Add the new container
                    iChildren.set( i, sC );
                    result = true;
                }
            }
        }
        return result;
    }

    protected MultiEntryContainer() {
        super();
    }
    
    @Override
    public boolean remove( ObjectID id ) {
        boolean removed = false;

        // Only the first child with a matching ID is removed. Its ordinal is reset, so a later add
        // assigns a new one.
        Iterator i = iChildren.iterator();
        while (!removed && i.hasNext()) {
            Component c = (Component) i.next();
            if (c.getID().equals( id )) {
                i.remove();
                // Reset the ordinal
                c.setOrdinal( -1 );
                c.setParent( null );
                removed = true;
            }
        }
        return removed;
    }

    /**
     * Returns the neighbour of the component with the given ID, based on the given direction, i.e. the child
     * before (UP, LEFT) or after it in the list of children.
     * 
     * If it has no neighbour in the given direction, null is returned.
     * 
     * If the neighbour of the given component if a Control with no portlet instance we return the
     * neighbour of the neighbour of the given component.
     */
    public Component getNeighbour( ObjectID id, Direction direction ) {
        Component neighbour = null;
        // Iterate over children
        // Keep track of the index of the component
        int counter = 0;
        Component component = null;
        Iterator ite = iChildren.iterator();
        while (component == null && ite.hasNext()) {
            Component c = (Component) ite.next();
            // Check if the same object id
            if (c.getID().equals( id )) {
                component = c;
            } else {
                counter += 1;
            }
        }
        // Any direction other than UP or LEFT counts as forward. Controls without a portlet
        // instance are skipped by recursing from them in the same direction.
        int neighbourIndex = counter;
        if (direction.equals( Direction.UP ) || direction.equals( Direction.LEFT )) {
            neighbourIndex -= 1;
        } else {
            // Default to DOWN/RIGHT
            neighbourIndex += 1;
        }
        if (neighbourIndex >= 0 && neighbourIndex < iChildren.size()) {
            // this is somewhere in the middle of the list
            if (counter != neighbourIndex){
                neighbour = iChildren.get( neighbourIndex );
                if (neighbour instanceof Control && neighbour.getInstance().getPortletInstanceObjectID() == null) {
                    neighbour = getNeighbour(neighbour.getID(), direction);
                }
            }
        } 
        return neighbour;
    }

    /**
     * Renumbers all children 100, 200, 300 and so on in list order, which keeps their order but
     * changes every ordinal.
     */
    private void reorganize() {
        int i = MultiEntryContainer.ORDINAL_DELTA;
        for (Iterator it = iChildren.iterator(); it.hasNext();) {
            Component x = (Component) it.next();
            x.setOrdinal( i );
            i = i + MultiEntryContainer.ORDINAL_DELTA;
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.composition.elements.CompositionNode#getChildren()
     */
    @Override
    public Iterator getChildren() {
        return iChildren.iterator();
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.composition.elements.CompositionNode#hasChildren()
     */
    @Override
    public boolean hasChildren() {
        return iChildren.size() > 0;
    }    
}
