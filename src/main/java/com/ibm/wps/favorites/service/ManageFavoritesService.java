package com.ibm.wps.favorites.service;

import com.ibm.portal.ObjectID;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.favorites.ProtoFavorite;
import com.ibm.wps.services.Service;

import java.util.List;
import java.util.Locale;

/**
 * This service manages favorites: where they are stored, how to
 * save them and how to restore them.
 */
public abstract class ManageFavoritesService extends Service {

    /**
     * The notice string is never read by code. Subclasses supply the favorites parent and every
     * operation below. Both setFavoriteTitle and deleteFavorite come in pairs: one overload takes
     * a unique name and the other an object ID of the favorite content node.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * This identifies the content node under which favorites are stored.
     * @param rd request data
     * @return object ID
     */
    public abstract ObjectID getFavoritesParent(RunData rd);

    /**
     * Get the favorites found in the favorites parent.
     * @param rd request data
     * @return list of object IDs for favorites
     * @throws Exception
     */
    public abstract List getFavorites(RunData rd) throws Exception;

    /**
     * Save a page as a favorite.
     * @param rd request data
     * @param page ID of a page
     * @return proto-favorite containing mappings
     * @throws Exception
     */
    public abstract ProtoFavorite saveAsFavorite(RunData rd, ObjectID page) throws Exception;

    /**
     * Restore any copied request state data from a favorite.
     * @param rd request data
     * @param page ID of a content node
     * @throws Exception
     */
    public abstract void restoreRequestState(RunData rd, ObjectID page) throws Exception;

    /**
     * Rename a favorite.
     * @param rd request data
     * @param p_uname unique name of favorite
     * @param p_locale locale to set the title for
     * @param p_title new title
     * @throws Exception
     */
    public abstract void setFavoriteTitle(RunData rd, String p_uname, Locale p_locale, String p_title) throws Exception;

    /**
     * Rename a favorite.
     * @param rd request data
     * @param favorite ID of a favorite (content node)
     * @param p_locale locale to set the title for
     * @param p_title new title
     * @throws Exception
     */
    public abstract void setFavoriteTitle(RunData rd, ObjectID favorite, Locale p_locale, String p_title) throws Exception;

    /**
     * Delete a favorite.
     * @param rd request data
     * @param p_uname unique name of favorite
     * @throws Exception
     */
    public abstract void deleteFavorite(RunData rd, String p_uname) throws Exception;

    /**
     * Delete a favorite.
     * @param rd request data
     * @param favorite ID of a favorite (content node)
     * @throws Exception
     */
    public abstract void deleteFavorite(RunData rd, ObjectID favorite) throws Exception;

}
