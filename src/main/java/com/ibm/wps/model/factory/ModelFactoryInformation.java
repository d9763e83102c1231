package com.ibm.wps.model.factory;

import com.ibm.portal.puma.User;

import java.util.Map;

/**
 * Implemented by a User class that can provide information about what
 * ModelFactorys may be used for a given user.  In theory, it is valid for
 * two users of the same portal to have completely different models supported,
 * or to have two users of the same session (e.g. guest and
 * authenticated as an admin) to be able to see different model factories.
 * One of the primary purposes of this interface is to allow a user to supply
 * access to Locators that have model information which may conflict with
 * another user.
 */
public interface ModelFactoryInformation
{
    /**
     * The map returned by this interface has keys of type Class.  These classes
     * must implement the ModelFactory interface and are instantiated using
     * their default constructor.  The values of each of these entries are
     * objects of type Map.  The keys of these objects are instances of
     * ModelType. The values of these objects are an object (either a particular
     * ModelContext object, or possibly one of the special ModelContext fields
     * such as ModelContext.ALL).  This object must be something that the
     * corresponding ModelFactory class can use to find a Locator for that type.
     */
    public Map getModelFactoryInfo(User user);

}
