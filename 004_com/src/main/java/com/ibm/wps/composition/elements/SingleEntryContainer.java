package com.ibm.wps.composition.elements;

import com.ibm.wps.composition.Visitor;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.Iterator;

/**
 * The SingleEntryContainer interface represents a container that is enabled
 * for hosting a single component.
 */
public class SingleEntryContainer extends Container
    {
     
        private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		///////////////////////////////////////////////////////////////////
		// Begin Static Data
		///////////////////////////////////////////////////////////////////
		
		private static final String cClassName = StringUtils.nameOf(SingleEntryContainer.class);	
	
		/**
		 * The template name is the .psml template for the render aspect.
		 */
		public String getTemplateName() 
			{
				// The template name is derived from the class name.
				return cClassName;	
			}	
    
		///////////////////////////////////////////////////////////////////
		// Begin Public Methods
		///////////////////////////////////////////////////////////////////
    
		/**
		 * Add a component to the container. If a container already exists 
		 * in the container, the add method will fail.
		 * @return <code>true</code> if the component was added to the container
		 */
        public boolean add(Component aComponent)
            {
                boolean result = false;
        
                // Adds only when the slot is empty, the component is non-null and the component
                // has no parent. A second add returns false and keeps the current child.
                if (iChild == null  &&  
                    aComponent != null  &&
                    aComponent.getParent() == null)
                    {
                        iChild = aComponent;
                        aComponent.setParent(this);
            
                        // When this container has a skin ID, the new child inherits it.
                        if (iSkinID != null)
                            iChild.setSkinID(iSkinID);
            
                        result = true;
                    }
            
                return result;
            }
    
		/**
		 * Insert a container into the container by replacing a child which
		 * matches the id specified.
		 * @param replacement ID
		 * @return <code>true</code> if the component was added to the container
		 */
        public boolean insert(ObjectID aID, Container aContainer)
            {
                boolean result = false;
        
                // Succeeds only when the current child's ID equals aID and the replacement is
                // non-null and has no parent. An empty container always returns false.
                if (iChild != null  &&
                    iChild.getID().equals(aID)  &&
                    aContainer != null  &&
                    aContainer.getParent() == null)
                    {
                        // The order matters. The new container takes over the old ordinal first.
                        // Then the old child is detached, with a null parent and ordinal -1, so
                        // that an add which rejects components with a parent, as this class's add
                        // does, accepts it as the new container's child.
                        aContainer.setOrdinal(iChild.getOrdinal());
                        aContainer.setParent(this);
                        iChild.setParent(null);
                        iChild.setOrdinal(-1);
                        aContainer.add(iChild);
                        iChild = aContainer;
                        // This container takes on the inserted container's deletable and
                        // modifiable flags.
                        this.isDeletable(aContainer.isDeletable());
                        this.isModifiable(aContainer.isModifiable());
            
                        if (iSkinID != null)
                            iChild.setSkinID(iSkinID);
            
                        result = true;
                    }
            
                return result;
            }
    
 		/**
		 * Inserts a component into the container.  Since the container has only
		 * one possible entry, the insert operation degrades to the
		 * add method.
		 * @param aComponent is the component to be inserted
         * @return <code>true</code> if the component was added to the container
		 */
        public boolean insert(Component aComponent)
            {
                // Fails, returning false, whenever a child is already present.
                return this.add(aComponent);
            }
    
		/**
		 * The is no point in resolving ordinals in singly-entry containers
		 * because they only hold one component and its ordinal number does 
		 * not matter.
		 */
		public void resolveOrdinalConflicts()
			{
			}
			
		/**
		 * Applies the visitor to the child component and, if it is a container,
		 * the visitor is applied recursively to the child's children.
		 * @param aVisitor is the visitor that is applied to the child's
		 *		hierarchy.  The visitor is applied recursively to 
		 *		containers.  
         * @return true if no postvisit occurred in the tree rooted at this
         *              container.  False if a postvisit occurred on a node
         *              in this subtree.
		 */
        public boolean apply(Visitor aVisitor)
            {
                // An empty container counts as having no postvisit and returns true.
                boolean result = true;
        
                if (iChild != null)
                    result = iChild.apply(aVisitor);
                    
                return result;
            }
    
		/**
		 * Remove the child with the specified ID.
		 * @param aID identifies the component to be removed
		 * @return <code>true</code> if the child was removed
		 */
        public boolean remove(ObjectID aID)
            {
                boolean result = false;
        
                // A null aID never matches. The child's ID must be non-null or equals throws.
                if (iChild != null  &&  iChild.getID().equals(aID))
                    {
                        iChild.setParent(null);
                        iChild = null;
                        result = true;
                    }
        
                return result;
            }
    
		/**
		 * Answers the number of components in the container.  The size of
		 * a singly-entry container is either 0 or 1.
		 * @return the number of children in the container.
		 */
        public int size()
            {
                return (iChild != null) ? 1 : 0;
            }
    
		/**
		 * Returns the maximum number of children permitted in the container.
		 * @return 1
		 */
        public int maxSize()
            {
                return 1;
            }
    
		/**
		 * Answers an iteration of the container's children.
		 * @return iteration of the container's children.
		 */
        public Iterator children()
            {
                // The iterator captures the current child. Later changes to the container do not
                // affect it.
                return new DecoratorIterator(iChild);
            }
    
		/**
		 * Answers the child of the decorator.
		 * @return decorator's child or <code>null</code> if a child hasn't
		 *			been added.
		 */
        public Component getChild()
            {
                return iChild;
            }
    
        public void render(RunData aRunData) throws IOException
            {
                // An empty container renders nothing.
                if (iChild != null)
                    iChild.render(aRunData);
            }
            
    
		///////////////////////////////////////////////////////////////////
		// Begin Inner Classes
		///////////////////////////////////////////////////////////////////
    
		/**
		 * An Iterator on complex decorator components.
		 */
		private static class DecoratorIterator implements Iterator
			{
				private DecoratorIterator(Component aChild)
					{
						iChild = aChild;
					}
            
            
				/**
				 * Answers <code>true</code> if the iteration has more children.
				 * @return <code>true</code> if the iteration has more children.
				 */
                public boolean hasNext()
                    {
                        // Yields the child at most once.
                        return iChild != null;
                    }

                    
				/**
				 * Answers the next child.
				 * @return the next child, or <code>null</code> if there is none.
				 */
                public Object next()
                    {
                        // After the child has been returned, next gives null instead of throwing
                        // NoSuchElementException.
                        Object result = iChild;
                        iChild = null;
                        return result;
                    }

				/**
				 * Drops the child from the iteration; the container itself
				 * is not changed.
				 */
                public void remove()
                    {
                        // Clears only the iterator's reference. The child stays in the container.
                        iChild = null;
                    }
            
            
				private Component iChild;
			}    
		    
				
		///////////////////////////////////////////////////////////////////
		// Begin Instance Data
		///////////////////////////////////////////////////////////////////
		
		private Component iChild;
		private ObjectID iSkinID;
		
	}
