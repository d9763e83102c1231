package com.ibm.portal.content;

import com.ibm.portal.ActiveFlag;
import com.ibm.portal.DataException;
import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidatableTreeModel;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.SearchableTreeModel;
import com.ibm.portal.TimeStamped;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.wire.WireModelProvider;

import java.io.IOException;

/**
 * This interface defines the methods to be implemented by any layout model.
 * 
 *  
 */
public interface LayoutModel<E extends Object & LayoutNode> extends InvalidatableTreeModel<E>, SearchableTreeModel<E>, ActiveFlag, ShareableFlag, BookmarkableFlag, ThemeProvider, TimeStamped, Identifiable,WireModelProvider
{
    /**
     * Renders the given layout node.
     * 
     * @param layout
     */
    public void render(E layout) throws IOException;
    
    /** 
     * Returns <code> true </code> if the target layout node is deletable.
     */
    public boolean isDeletable(E rc);
    
    /** 
     * Returns <code> true </code> if the target layout node is deletable.
     */
    public boolean getDeletableFlag(E rc);
 
    /** 
     * Returns <code> true </code> if the target layout node is modifiable.
     */
    public boolean isModifiable(E rc);
    
    /** 
     * Returns <code> true </code> if the target layout node is modifiable.
     */
    public boolean getModifiableFlag(E rc);

    /**
     * Returns <code>true</code> if all portlets are allowed in this layout model
     */
    public boolean isAllPortletsAllowed();

    /**
     * Returns <code>true</code> if all portlets are allowed in this layout model
     */
    public boolean getAllPortletsAllowedFlag();

    /**
     * Get the list of allowed portlets for this layout/composition model
     * @return a list of portlet ObjectIDs
     */
    public ListModel<ObjectID> getAllowedPortlets() throws DataException;

    /**
     * Get the list of all allowed portlets for this layout/composition model
     * @return a list of portlet ObjectIDs
     */
    public ListModel<ObjectID> getAllAllowedPortlets() throws DataException;

    /**
     * Check if the input top-most container layout contains a children layout container of container type
     */
    public boolean hasContainerChild(E top);

    /**
     * Check if the input top-most container layout contains a children layout container of control type
     */
    public boolean hasControlChild(E top);

    /**
     * Returns the content model's object's Object ID.
     */
    public ObjectID getObjectID();
    
    /** Returns <code>true</code> if the content model is active. */
    public boolean isActive() throws ModelException;

    /**
     * The page shareable flag indicates if the page is shareable.
     */
    public boolean isShareable();

    /**
     * The page bookmarkable flag indicates if the page is bookmarkable.
     * A bookmarkable object can be referenced from outside parties
     */
    public boolean isBookmarkable();

    /**
     * Returns the closest theme for the layout object in question.
     */
    public Theme getTheme();
}
