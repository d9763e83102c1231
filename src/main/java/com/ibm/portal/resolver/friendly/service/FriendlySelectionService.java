package com.ibm.portal.resolver.friendly.service;

import com.ibm.portal.Disposable;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.SearchableTreeModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.resolver.friendly.accessors.url.FriendlyURLFactory;

import java.io.IOException;
import java.io.Writer;

/**
 * Maps friendly URL paths to the navigation nodes they select, for one request. The engine puts
 * the service of the request in the request attribute named after this interface.
 */
public interface FriendlySelectionService extends Disposable
{
    /**
     * @return the factory of friendly URLs for this request
     */
    public FriendlyURLFactory getURLFactory();

    /**
     * @return the navigation tree that the friendly paths are resolved against
     */
    public SearchableTreeModel<NavigationNode> getSearchableTreeModel() throws ModelException;

    /**
     * Writes the friendly path of a navigation node.
     */
    public void write(Writer aWriter, NavigationNode aNode) throws IOException, ModelException;

    /**
     * @return <code>true</code> if the friendly path selects the given node
     */
    public boolean pathEquals(String aPath, ObjectID aSelection) throws ModelException;
}
