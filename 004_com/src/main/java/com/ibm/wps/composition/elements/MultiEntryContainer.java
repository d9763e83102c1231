package com.ibm.wps.composition.elements;

import com.ibm.portal.content.Direction;
import com.ibm.wps.util.ObjectID;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This model describes the Multi Entry Container concept, which is used by
 * the LayoutContainer and LayeredContainer.
 *
 * 
 */
public abstract class MultiEntryContainer extends Container {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Inc. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
    
    /***********************************************************************************************
                              CLASS CONSTANTS AND ATTRIBUTES
    ***********************************************************************************************/

    /**
     * 
     * This constant defines the distance to be set as new component ordinal.
     */
    private final static int ORDINAL_DELTA = 100 ;

    
    /***********************************************************************************************
                              INSTANCE Attributes
    ***********************************************************************************************/
    /**
     * The children of the Multi Entry Container.
     */
     protected List iChildren = new ArrayList(4);

    /***********************************************************************************************
                              MULTI ENTRY OPERATIONS
    ***********************************************************************************************/

    /**
     * Adds a component to the children list. A component with the same
     * ordinal as an existing one is placed after it.
     *
     * @param aComponent Component
     * @return boolean success
     */
    public boolean add ( Component aComponent ) {
       
    	return add(aComponent, true) ;
    }


    /**
     * Adds a component in the children list before the component with the same ordinal.
     * If the component already exists in the list, or its parent is not
     * <code>null</code> the request will be ignored.<br>
     *
     * @param aComponent Component
     * @return boolean success
     */
    public boolean insert( Component aComponent ) {
        
    	return add(aComponent, false) ;
    }


    /**
     * Adds a component in the children list. If a component with the same
     * ordinal as the new component already exists in the list, the parameter
     * <code>aDoReorganize</code> will decide whether the new component is
     * inserted before or after the component with the same ordinal.
     *
     * @param aComponent Component, input
     * @param aDoReorganize boolean, input
     * @return boolean success
     */
    public boolean add(Component aComponent, boolean aDoReorganize) {
       
        boolean result = false;

        // Null components, components that already have a parent, and additions to a full
        // container are rejected, with false returned and nothing changed.
        if (aComponent != null
            && aComponent.getParent() == null
            && iChildren.size() < maxSize()) {

            aComponent.setParent(this) ;

            // if ordinal is undefined, append the component to the end of the list:
            // ordinal of added component = last.getOrdinal() + ORDINAL_DELTA
          if (aComponent.getOrdinal() < 0) {

            // A negative ordinal means undefined and the component is appended. With a last
            // ordinal of 300 it gets 400; in an empty list it gets 100.
            int newOrdinal = ORDINAL_DELTA;
            if (iChildren.size() > 0)
               newOrdinal += ((Component)iChildren.get(iChildren.size()-1)).getOrdinal();

            // add component as last one
            iChildren.add(aComponent);

            // set ordinal
            aComponent.setOrdinal(newOrdinal);
          }

          // if we have a defined ordinal on the component, we will sort it into
          // an existing list of components with defined ordinals
          else {
            boolean added = false;
            for (int index = 0; !added && index < iChildren.size(); index++) {
              Component component = (Component) iChildren.get(index);
              int compare = aComponent.getOrdinal() - component.getOrdinal();

              // The list stays sorted ascending, and the component goes before the first child
              // with a larger ordinal.
              if (compare < 0) {
                	iChildren.add(index, aComponent);
                	added = true;
              } else if (compare == 0) {
                // With reorganizing, the new component goes after the equal-ordinal child under a
                // fresh ordinal. Without it, the component goes before that child and the
                // duplicate ordinal remains until resolveOrdinalConflicts runs.
                if (aDoReorganize) {
                  int ordinal = component.getOrdinal();

                  // entry is last entry -> new component gets largest ordinal
                  if (index == (iChildren.size()-1)) {
                    aComponent.setOrdinal(ordinal + ORDINAL_DELTA);
                  }

                  // insert new component between actual and next component
                  else {
                    // For the first child the gap on the left is measured from 0.
                    int prevOrdinal = 0;
                    if (index > 0)
                      prevOrdinal = ((Component)iChildren.get(index-1)).getOrdinal();
                    int nextOrdinal = ((Component)iChildren.get(index+1)).getOrdinal();

                    // use pot with more space on the right side
                    if ((ordinal - prevOrdinal) <= (nextOrdinal - ordinal) && (ordinal - prevOrdinal) != 1) {
                      // Example with prev 100, ordinal 200, next 400: the left gap of 100 is not
                      // larger than the right gap of 200, so the new ordinal is 300.
                      int newOrdinal = ordinal + ((nextOrdinal - ordinal) / 2);
                      aComponent.setOrdinal(newOrdinal);
                    }

                    // use pot with more space on the left side
                    // and set actual component to new ordinal
                    else if ((ordinal - prevOrdinal) > 1) {
                      // Example with prev 100, ordinal 200, next 250: the left gap of 100 is
                      // larger, so the existing child moves to 150 and the new component takes
                      // 200. The new component still follows it in the list.
                      int newOrdinal = prevOrdinal + ((ordinal - prevOrdinal) / 2);
                      component.setOrdinal(newOrdinal);
                      aComponent.setOrdinal(ordinal);
                    }

                    // no space left: reorganize ordinals and insert after the actual component
                    else {
                      // reorganize renumbers the children as 100, 200, and so on, so the matched
                      // child's ordinal is a multiple of 100. The new component gets that plus 50,
                      // for example 300 gives 350. It is not yet in the list at this point.
                      reorganize();
                      aComponent.setOrdinal(component.getOrdinal() + (ORDINAL_DELTA/2));
                    }
                    iChildren.add(index+1, aComponent);
                    added = true;
                  }
                }
                else {
                  iChildren.add(index, aComponent);
                  added = true;
                }
              }
            }

            // An ordinal larger than all others is appended and kept as given.
            if (!added)
              iChildren.add(aComponent);
          }

          // bubble editable up
            isDeletable( aComponent.isDeletable() );
            isModifiable( aComponent.isModifiable() );

            result= true;
        }
        return result;
    }


    /**
     * Searches the order list of components for adjacent components with the
     * same ordinal and resolves each conflict found by moving the left
     * component to the center between its conflicting neighbor and its other
     * neighbor, or if no free ordinal is left by invoking reorganize().
     */
    public void resolveOrdinalConflicts() {
      // Only adjacent pairs are compared, so the list must already be sorted. Example ordinals
      // 100, 200, 200: at i = 1 the left 200 moves to 150.
      for (int i = 0; i < iChildren.size() - 1; i++) {
        Component actualComponent = (Component)iChildren.get(i);
        Component nextComponent = (Component)iChildren.get(i+1);

        // found two adjacent components with same ordinal
        if (actualComponent.getOrdinal() == nextComponent.getOrdinal()) {

          // determine ordinal of predecessor to actual component
          int previousOrdinal = 0;
          if (i > 0)
            previousOrdinal = ((Component)iChildren.get(i-1)).getOrdinal();

          // no space left: reorganize ordinals and stop searching for conflicts
          if (nextComponent.getOrdinal() - previousOrdinal < 2) {
            // After reorganize all ordinals are distinct, so stopping the search is enough.
            reorganize();
            break;
          }

          // space left: set actual component to new ordinal and search next conflict
          else {
            int newOrdinal = previousOrdinal + ((nextComponent.getOrdinal() - previousOrdinal) / 2);
            actualComponent.setOrdinal(newOrdinal);
          }
        }
      }
    }


    /**
     * Replaces the child with the id <code>aID</code> by <code>aContainer</code>
     * and adds that child to <code>aContainer</code>.
     * @param aID ObjectID, input
     * @param aContainer Container, input
     */

    public boolean insert ( ObjectID aID, Container aContainer ) {
        boolean result = false;
        if (aID != null
            && aContainer != null
            && aContainer.getParent() == null
            && aContainer.size() < aContainer.maxSize()) {

          for (int index = 0; index < iChildren.size(); index++) {
            Component child = (Component) iChildren.get(index);

            if (child.getID().equals(aID)) {
                // The new container takes the child's slot and ordinal. The child is detached and
                // set to -1 before aContainer.add, because an add that rejects parented components
                // would refuse it otherwise; in a MultiEntryContainer -1 also means append.
                aContainer.setOrdinal( child.getOrdinal() );
                aContainer.setParent( this ) ;
                child.setParent(null);
                child.setOrdinal(-1);
                aContainer.add(child);
                iChildren.set(index, aContainer);

                // bubble editable up
                isDeletable( aContainer.isDeletable() );
                isModifiable( aContainer.isModifiable() );

                result = true;
            }
          }

      }
      return result;
    }



    /**
     * Removes the children with the id <code>aID</code>.
     * @param aID ObjectID, input
     * @return boolean success
     */
    public boolean remove ( ObjectID aID ) {
       
    	boolean result = false;
        Iterator iter = iChildren.iterator();
        // Only the first child with a matching id is removed.
        while (!result && iter.hasNext()) 
        {
            Component child = (Component) iter.next();
          if ( child.getID().equals(aID))
          { 
            iter.remove();
            child.setOrdinal(-1);
            // destroy parent hierarchy
            child.setParent(null);

            // resetting editable-up synchronizing logic
            this.isDeletable( true );
            // The flags are reset to true rather than recomputed from the remaining children.
            this.isModifiable( true );

            result= true;
          }
        }
        return result;
    }



    /**
     * Swaps the children with the id <code>aID1</code> and <code>aID2</code>.
     * @param aID1 ObjectID, input
     * @param aID2 ObjectID, input
     * @return boolean success
     */
    public boolean swap ( ObjectID aID1, ObjectID aID2 ) {
        boolean result = false;

        // Equal ids return true without checking that the child exists.
        if (aID1.equals(aID2))
          return true;

        int index1 = -1;
        int index2 = -1;
        for (int index = 0; index < iChildren.size(); index++) {
          Component child = (Component) iChildren.get(index);

          // If an id occurs twice, the last match wins.
          if (child.getID().equals(aID1))
            index1 = index;
          if (child.getID().equals(aID2))
            index2 = index;
        }

        if (index1 >= 0 && index2 >= 0) {
          Component component1 = (Component)iChildren.get(index1);
          Component component2 = (Component)iChildren.get(index2);

          iChildren.set(index1, component2);
          iChildren.set(index2, component1);
          int ordinal = component1.getOrdinal();
          component1.setOrdinal(component2.getOrdinal());
          component2.setOrdinal(ordinal);

          result= true;
        }

        return result;
    }


    /**
     * Moves the component specified by <code>aID</code>.
     */
    public boolean move ( ObjectID aID, Direction aDirection ) {

      return move (aID, aDirection, 1);
    }


    /**
     * Returns the component that would be swapped with the component specified
     * by <code>aID</code>, if that component would be moved in the direction
     * specified by <code>aDirection</code>.
     * @param aID the id of the swapping component
     */
    public Component getNeighbour(ObjectID aID, Direction aDirection) {
      Component result = null;

      int index = 0;
      Component currentComponent = null;
      for (Iterator iterator = iChildren.iterator();currentComponent == null && iterator.hasNext(); ) {
        Component child = (Component)iterator.next();

        if ( child.getID().equals(aID)) {
          currentComponent = child;
        }
        else {
          index++;
        }
      }

      int index_neighbour = index;

      // Any direction other than UP or LEFT counts as forward.
      if (aDirection.equals(Direction.UP) || aDirection.equals(Direction.LEFT)) {
        index_neighbour--;
      } else {
        index_neighbour++;
      }

      if (index_neighbour >=0 && index_neighbour < iChildren.size()) {

        // skip controls without a portlet instance
        if (index != index_neighbour) {
          result = (Component)iChildren.get(index_neighbour);
          if (result instanceof Control
                && result.getInstance().getPortletInstanceObjectID() == null) {
              // The search repeats from the skipped control in the same direction and yields null
              // once it runs past either end.
              result = getNeighbour(result.getID(), aDirection);
          }
        }
      } else {
        result = null;
      }

      return result;
    }


    /**
     * Returns the number of children in this container.
     * @return the number of children in this container.
     */
    public int size() {
        
    	return iChildren.size();
    }

    /**
     * Returns an iterator of <code>Component</code> over the children in this
     * <code>MultiEntryContainer</code>.
     */
    public Iterator children() {
        
    	// This is the live list's iterator, so iterator.remove() alters the children without
    	// clearing parent or ordinal.
    	return iChildren.iterator();
    }

    /**
     * MultiEntryContainer constructor.
     */
    protected MultiEntryContainer() {
        super();
    }

    /***********************************************************************************************
                            PRIVATE METHODS
    ***********************************************************************************************/

    /**
     * Reorganizes the order list by assigning new ordinals to all children.
     */
    private void reorganize() {
      // Example with three children: they become 100, 200 and 300 in list order.
      int newOrdinal = ORDINAL_DELTA;
      for (Iterator iter = iChildren.iterator(); iter.hasNext(); ) {
        ((Component)iter.next()).setOrdinal(newOrdinal);
        newOrdinal += ORDINAL_DELTA;
      }
    }


    /**
     * Moves the component specified by <code>aID</code> with the specified
     * <code>aNumberOfUnits</code>. The movement skips controls without a
     * portlet instance.
     *
     * @param aID the id of the moving component
     * @param aDirection the direction of the movement -  down,right,up,left
     * @param aNumberOfUnits The number of positions to move.
     */
    private boolean move ( ObjectID aID, Direction aDirection,  int aNumberOfUnits) {
        boolean result = false;
      int index = 0;
      Component currentComponent = null;
      for (Iterator iterator = iChildren.iterator();currentComponent == null && iterator.hasNext(); ) {
        Component child = (Component)iterator.next();

        if ( child.getID().equals(aID)) {
          currentComponent = child;
        }
        else {
          index++;
        }
      }

      int replace = index;

      if (aDirection.equals(Direction.LEFT) || aDirection.equals(Direction.UP)) {
        // Each skipped control without a portlet instance widens the step by one. Example: moving
        // index 3 up past such a control at 2 retries with two units and swaps with index 1,
        // leaving the skipped control in place.
        replace -= aNumberOfUnits;
      } else {
        replace += aNumberOfUnits;
      }

      if (currentComponent != null && replace >=0 && replace < iChildren.size()) {

        // if there was a 'valid' movement, then if necessary swap the contents
        if (index != replace) {
          Component child2 = (Component)iChildren.get(replace);

          // skip controls without a portlet instance
          if (child2 instanceof Control
                 && child2.getInstance().getPortletInstanceObjectID() == null) {

             result = this.move(aID, aDirection, (aNumberOfUnits+1)) ;
          }
          else {
            // Positions and ordinals are both exchanged so the list stays sorted by ordinal.
            iChildren.set(replace, currentComponent);
            iChildren.set(index, child2);
            int ordinal = currentComponent.getOrdinal();
            currentComponent.setOrdinal(child2.getOrdinal());
            child2.setOrdinal(ordinal);

            result = true ;
          }
        }
      } else {
        result = false ;
      }

      return result;
    }
}
