/*
 * Defines the parameters, readiness check and result fields of a query for components. The query
 * can be bounded by one search criterion, one kind of parent, a class filter and nesting flags.
 * isReadyToCallExecute accepts only consistent combinations of those setters, and reset returns
 * every field to its default. Calling execute always throws UnsupportedOperationException, so the
 * four access-right stub lists keep whatever reset left in them. The private getTree helpers walk
 * a composition's layered containers depth-first, adding a ComponentStub for each component they
 * visit to iOutputList and optionally following references into other compositions.
 */
package com.ibm.wps.command.composition;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.CompositionMap;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.LayeredContainer;
import com.ibm.wps.composition.elements.RootContainer;
import com.ibm.wps.composition.filters.AdminContext;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.util.ObjectID;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class QueryComponentListCommand extends com.ibm.wps.command.composition.AbstractCustomizerCommand
{

    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Collecting list that getTree appends a ComponentStub to for every component it visits, in
     * depth-first order.
     */
    private List iOutputList = null;
    private Date iDate = null;
    private Locale iLocale = null;
    private String iNamePattern = null;
    private String iTitlePattern = null;
    private String iDescriptionPattern = null;
    private String iKeywordPattern = null;
    private ComponentStub iParent = null;
    private LimitedComponentStub iLimitedParent = null;
    private ObjectKey iParentOid = null;
    private CompositionMap iCompositionMap = null;
    /**
     * Optional class filter: a child that is not an instance is skipped together with its whole
     * subtree, because the loop continues before both the add and the recursion.
     */
    private Class iInstanceOf = null;
    /**
     * Defaults to true, so getTree descends into every child container unless the caller turns
     * nesting off.
     */
    private boolean iNested = true;
    private boolean iDelegate = false;
    /**
     * When true, getTree also follows a component's composition reference into the referenced
     * composition's tree.
     */
    private boolean iCompositionNested = false;
        
    // Stub lists by access right:
    private java.util.ArrayList iStubListManage = null; 
    private java.util.ArrayList iStubListEdit = null; 
    private java.util.ArrayList iStubListView = null; 
    private java.util.ArrayList iStubListAny = null; 

    public boolean isReadyToCallExecute()
    {
        // Without delegation a composition map is required, because the stubs and the composition
        // lookups read from it.
        if (iCompositionMap == null && iDelegate == false)
            return false;

        // Title, description and keyword patterns are locale-dependent, so any of them needs a
        // locale, and a locale is rejected when none of them is set.
        if ( (iTitlePattern != null || iDescriptionPattern != null || iKeywordPattern != null)
                && iLocale == null )
            return false;

        if ( iLocale != null
                && (iTitlePattern == null && iDescriptionPattern == null && iKeywordPattern == null) )
            return false;

        // Rejects the case where all three parent forms are set; the delegate rules below decide
        // which single form is allowed.
        if (iParent != null && iLimitedParent != null && iParentOid != null)
            return false;

        if (iParent != null && iDelegate == true)
            return false;

        // The limited-stub and ObjectKey parent forms are accepted only in delegate mode, while a
        // full ComponentStub parent is accepted only outside it.
        if (iLimitedParent != null || iParentOid != null)
        {
            if (iDelegate == false)
                return false;
        }

        // Counts the search criteria that are set. For example, a title pattern with a locale
        // gives a count of 1 and passes, but adding a name pattern gives 2 and fails.
        int i = 0;
        if (iDate != null)
            ++i;
        if (iNamePattern != null)
            ++i;
        if (iTitlePattern != null)
            ++i;
        if (iDescriptionPattern != null)
            ++i;
        if (iKeywordPattern != null)
            ++i;

        if (i > 1)
            // multiple search criteria used
            return false;

        return super.isReadyToCallExecute();
    }

    public void reset()
    {
        iOutputList = null;
        iDate = null;
        iParent = null;
        iLimitedParent = null;
        iParentOid = null;
        iLocale = null;
        iNamePattern = null;
        iTitlePattern = null;
        iDescriptionPattern = null;
        iKeywordPattern = null;
        iCompositionMap = null;
        iInstanceOf = null;
        // Nesting goes back to its default of true rather than false, matching the field
        // initializer.
        iNested = true;
        iDelegate = false;
        iCompositionNested = false;
        
        iStubListManage = null;
        iStubListEdit = null;
        iStubListView = null;
        iStubListAny = null;

        super.reset();
    }

    public void setDate(java.util.Date aDate)
    {
        iDate = aDate;
    }
    public void setNamePattern(String aNamePattern)
    {
        iNamePattern = aNamePattern;
    }
    
    public void setLocale(Locale aLocale)
    {
        iLocale = aLocale;
    }

    public void setTitlePattern(String aTitlePattern)
    {
        iTitlePattern = aTitlePattern;
    }
    public void setDescriptionPattern(String aDescriptionPattern)
    {
        iDescriptionPattern = aDescriptionPattern;
    }
    public void setKeywordPattern(String aKeywordPattern)
    {
        iKeywordPattern = aKeywordPattern;
    }
    
    public void setCompositionMap(CompositionMap aCompositionMap)
    {
        iCompositionMap = aCompositionMap;
    }

    public void setParent(ComponentStub aParent)
    {
        iParent = aParent;
    }
    public void setParent(LimitedComponentStub aParent)
    {
        iLimitedParent = aParent;
    }
    public void setParent(ObjectKey aParent)
    {
        iParentOid = aParent;
    }
    
    public void setInstanceOf(Class aInstanceOf)
    {
        iInstanceOf = aInstanceOf;
    }
    
    public void setNested(boolean aNested)
    {
        iNested = aNested;
    }
    
    public void setDelegate(boolean aDelegate)
    {
        iDelegate = aDelegate;
    }
    
    public void setCompositionNested(boolean aCompostionNested)
    {
        iCompositionNested = aCompostionNested;
    }

    public List getComponentStubListWithManageRights() throws CommandException
    {
      return iStubListManage;
    }      

    public List getComponentStubListWithEditRights() throws CommandException
    {
      return iStubListEdit;
    }

    public List getComponentStubListWithViewRights() throws CommandException
    {
      return iStubListView;
    }

    public List getComponentStubListWithAnyRights() throws CommandException
    {
      return iStubListAny;
    }
    
    public List getComponentStubListWithDelegateRights() throws CommandException
    {
      return iStubListAny;
    }

  public void execute() throws com.ibm.wps.command.CommandException {
    // currently not supported.
    throw new UnsupportedOperationException("This command is no mode suppported for WPS Version 5");
  }
  
    /**
     * Walks up the parent chain from aComponent, comparing each ancestor with aParent. It returns
     * true as soon as one matches, and false once getParent yields null at the top.
     */
    private boolean isParent(Component aComponent, Component aParent)
    {
        Component parentComponent = aComponent.getParent();

        // compare oid's
        boolean isParent = aParent.equals(parentComponent);

        // test the parent's parent
        if (parentComponent != null && isParent == false)
        {
            isParent = isParent(parentComponent, aParent);
        }

        return isParent;
    }

    /**
     * Does the same ancestor walk on datastore IDs, loading each instance with
     * ComponentInstance.find to read its parent ID. The recursion ends when the parent ID is null.
     * It performs one datastore lookup per level climbed.
     */
    private boolean isParent(com.ibm.wps.util.ObjectID aInstanceID, com.ibm.wps.util.ObjectID aParentID)
            throws com.ibm.wps.util.DataBackendException
    {
        com.ibm.wps.util.ObjectID parentID = (com.ibm.wps.util.ObjectID) ComponentInstance
                .find(aInstanceID).getParentObjectID();

        // compare obids
        boolean isParent = aParentID.equals(parentID);

        // test the parent's parent
        if (parentID != null && isParent == false)
        {
            isParent = isParent(parentID, aParentID);
        }

        return isParent;
    }
    
     /**
      * Starts a walk at the composition's aggregation root, read in the admin context. The root
      * container and its single child are not added themselves, only that child's descendants. A
      * null root adds nothing.
      */
     private void getTree(com.ibm.wps.composition.Composition aComposition)
      throws com.ibm.wps.command.CommandException
     {
        Iterator children = null;
        RootContainer root = (RootContainer) aComposition
                                             .getAggregationRoot(AdminContext.getInstance());

        if (root != null)
        {
           Component rootChild = root.getChild();
           
           getTree( rootChild );
        }
    }

    private void getTree(Component aComponent)
            throws com.ibm.wps.command.CommandException
    {
        Iterator children = null;

        // Only layered containers have children to iterate, so any other component ends this
        // branch of the walk.
        if (aComponent instanceof LayeredContainer)
        {
            children = ((LayeredContainer) aComponent).children();
        }

        if (children == null)
            return ;

        while (children.hasNext())
        {
            Component component = (Component) children.next();

            if (iInstanceOf != null)
            {
                if (iInstanceOf.isInstance(component) == false)
                    // continue with the next component
                    continue ;
            }

                iOutputList.add(new ComponentStub(component, iCompositionMap));

                // isComposition has already confirmed that the referenced composition exists in
                // the map, so the lookup below cannot yield null here. A referenced tree is walked
                // before the component's own children.
                if (iCompositionNested && isComposition(component))
                {
                   ComponentInstance aComponentInstance =  component
                        .getInstance();
                   ObjectID newCompositionID = (ObjectID) aComponentInstance.getCompositionReference();
                   Composition newComposition = iCompositionMap.get(newCompositionID);
                   
                   getTree(newComposition);
                }
                
                // The recursion returns immediately for non-container components, so with nesting
                // on every level of layered containers is visited.
                if (iNested)
                    getTree(component);
            
        }
    }

   /**
    * Tells whether the component references a nested composition whose
    * root child is a layered container.
    */
   private boolean isComposition(Component aComponent)
   {
      ComponentInstance aComponentInstance = aComponent.getInstance();
      
      // A component without a composition reference, or one whose referenced composition is absent
      // from the map, counts as no composition.
      if (aComponentInstance.getCompositionReference() != null)
      {
         ObjectID newCompositionID = (ObjectID) aComponentInstance.getCompositionReference();
         Composition composition = iCompositionMap.get(newCompositionID);
         
         if (composition != null)
         {
            RootContainer root = (RootContainer) composition.getAggregationRoot(AdminContext.getInstance());
            Component rootChild = (root != null) ? root.getChild() : null;
         
            if (rootChild instanceof LayeredContainer)
               return true;
         }
      }
      
      return false;
   }

} //class QueryComponentListCommand
