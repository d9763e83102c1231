/*
 * Defines the abstract base for composition-tree nodes that hold child components. Subclasses
 * supply add, insert, remove, size and the children iterator, and this class builds traversal,
 * child-type checks and flag propagation on top of children(). apply walks the subtree depth
 * first, handing each node to a Visitor in pre, post or partial order and stopping early when a
 * visit returns false. The deletable and modifiable setters keep a true value only when every
 * child already reports true, so one undeletable or unmodifiable child forces its container to
 * false. Content locking is simply the inverse of the modifiable flag held by Component.
 */
package com.ibm.wps.composition.elements;

import com.ibm.wps.composition.Visitor;
import com.ibm.wps.datastore.ComponentDescriptor;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.templates.skins.InlineSkinView;
import com.ibm.wps.util.ObjectID;

import java.util.Iterator;

public
abstract
class Container extends Component {

    private static final String COPYRIGHT = 
            "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
            "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Default cap returned by maxSize, so a container has no practical size limit unless a
     * subclass overrides maxSize.
     */
    private static final int iMaxSize = Integer.MAX_VALUE;
     
    public void init(ComponentInstance aCI, ComponentDescriptor aCD) {
        super.init(aCI,aCD);
    }
    
    public void reinit(ComponentInstance cinst) {
        reinit(cinst, true);
    }
    
    public void reinit(ComponentInstance cinst, boolean setflags) {
        super.reinit(cinst, setflags);
    }
    
    // adds another component to this container
    abstract  public boolean add(Component component);
    
    abstract  public boolean insert( ObjectID component , Container c );
    
    // inserts to the right of the current one
    abstract  public boolean insert(Component component);

    abstract  public void resolveOrdinalConflicts();
    
    // removes the component and its subtree from this container
    abstract  public boolean remove(ObjectID component);
    
    // how big is this?
    abstract  public int size();
    
    // maximum
    public int maxSize() {
        return iMaxSize;
    }
    
    // how do I get to my kids?
    abstract public Iterator children();
    
    // iterate depth first over the sub composition tree applying the visitor
    public boolean apply(Visitor aVisitor) {
        // rc starts true so that a post-order visitor, which skips the pre-visit, still descends
        // into the children.
        boolean rc = true;
    
        // get and store the traversal order
        Visitor.TraversalOrder order = aVisitor.getTraversalOrder();

        // if the traversal order is pre or partial order, visit this node
        if ( order == Visitor.PRE_ORDER || order == Visitor.PARTIAL_ORDER ) {
            // In partial order a false result here prunes the children, yet the method still
            // reports true at the end.
            rc = aVisitor.visit(this);
        }
        
        // visit the children
        if ( rc ) {
            
            // The rc test in the loop condition stops the remaining siblings as soon as one
            // child's apply returns false, and that false then travels up through every ancestor.
            for ( Iterator iter = children(); rc && iter.hasNext(); ) {
                
                rc = ((Component) iter.next()).apply(aVisitor); 
            }
        }
        
        // if the traversal order is post order, visit this node
        if ( rc && aVisitor.getTraversalOrder() == Visitor.POST_ORDER ) {
            // The node itself is visited only after all its children returned true.
            rc = aVisitor.visit(this);
        }
        
        // if traversal order is partial order, return always true
        if ( order == Visitor.PARTIAL_ORDER ) {
            // With partial order a rejection prunes only this subtree: if a visitor rejects child
            // B of A, B's children are skipped but A still goes on to visit B's next sibling.
            rc = true;
        }
        
        return rc;
    }

    public boolean hasContainerChild() {
        boolean hasContainerChild = false;
        // Stops at the first Container child; an empty container yields false.
        for ( Iterator it = children(); it.hasNext() && !hasContainerChild; ) {
            Object o = it.next(); 
            if ( o instanceof Container ) {
                hasContainerChild = true;
            }
        }
        return hasContainerChild;
    }
    
    public boolean hasControlChild() {
        boolean hasControlChild = false;
        for ( Iterator it = children(); it.hasNext() && !hasControlChild; ) {
            Object o = it.next(); 
            if ( o instanceof Control ) {
                hasControlChild = true;
            }
        }
        return hasControlChild;
    }

    public boolean isContentLocked() {
        // Locked means not modifiable, so setContentLocked(true) stores a modifiable flag of
        // false.
        return !getModifiableFlag();
    }
    
    // method to implement locking model
    public void setContentLocked(boolean aLockedFlag) {
        setModifiableFlag(!aLockedFlag);
    }

    public boolean isSuperLayerContentLocked() {
        return !getPrevModifiableFlag();
    }
    
    public void isDeletable(boolean aFlag) {
         
         // A false value is applied at once without looking at the children.
         if (aFlag == false) {
             super.isDeletable(aFlag);
             return;
         }
         
         // A true value is kept only if this node's own flag is already true and no child reports
         // false; for example a container with one undeletable portlet ends up undeletable.
         boolean tmpFlag = getDeletableFlag();
         if(tmpFlag == true) {
            for (Iterator cit = children(); cit.hasNext(); ) {
               Component tmpComp = (Component)cit.next();
                if(tmpComp.isDeletable() == false) {
                   tmpFlag = false;
                   break;
                }
            } 
         }   
         super.isDeletable(tmpFlag);
    }
    
    public void isModifiable(boolean aFlag) {
         
         if (aFlag == false) {
             super.isModifiable(aFlag);
             return;
         }
         
         // Same rule as isDeletable: true survives only when the own flag is true and every child
         // is modifiable.
         boolean tmpFlag = getModifiableFlag();
         if(tmpFlag == true) {
            for (Iterator cit = children(); cit.hasNext(); ) {
               Component tmpComp = (Component)cit.next();
                if(tmpComp.isModifiable() == false) {
                   tmpFlag = false;
                   break;
                }
            } 
         }   
         super.isModifiable(tmpFlag);
    }

    public Iterator getChildren(RunData rundata) {
      // The request data is ignored here, so every caller gets the full child list; subclasses can
      // override to filter per request.
      return children();
    }
    
    protected boolean isFastSkinEnabled() {
        // Reads the container switch in InlineSkinView; Control reads the separate control switch.
        return InlineSkinView.fastContainers;
    }
    
} // end of abstract class Container
