package com.ibm.wps.state.utils;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.utils.ObjectIDImpl;

import java.util.HashMap;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

/**
 * This class provides mappings from identifiers used in URLs to
 * objects that shall be provided to the Portlet API or the Portlet
 * Container.  This way objects can be scoped.  Objects within mappers
 * (and the other way round) can be referenced by their named identifier.
 *
 * As far as possible, this class unifies (i.e. reference the same object if the
 * effect on the outside world is the same), requests for objects that are
 * supposed to be the same.
 */
public class StateMapper
{
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(StateMapper.class);
    /**
     * Maps from window state names to window states.
     */
    protected Map name2WindowState = new HashMap();

    /**
     * Maps from window mode names to portlet modes.
     */
    protected Map name2PortletMode = new HashMap();

    /**
     * Maps from object ID names to object ID.
     */
    protected Map name2ObjectID = new HashMap();

    /**
     * Maps from object IDs to object ID names for persistence.
     */
    protected Map objectID2Name = new HashMap();

    /**
     * This returns the objectID with the specified name.
     * If not found, a new objectID with that name is created.
     *
     * @param name The name of the objectID to be retrieved.
     * @return Return the objectID that is bound to that name.
     */
    public ObjectID getObjectID( String name)
    {
        // The two ObjectID maps are kept as inverses: every put to one is matched by a put to the
        // other. None of these HashMaps is synchronized.
        ObjectID id = (ObjectID)name2ObjectID.get( name);

        if( id == null)
        {
            // The first request for a name creates the id. Later requests return that same
            // instance, so equal names yield identical ids.
            id = new ObjectIDImpl( name);

            name2ObjectID.put( name, id);
            objectID2Name.put( id, name);
        }

        return id;
    }

    /**
     * This returns the name of the specified objectID.
     * If not found, the objectID is serialized and bound to the resulting name.

     * @param id The identifier of the objectID whose name is to be retrieved.

     * @return Return the name that is bound to the given objectID.
     */
    public String getName( ObjectID id)
    {
        String name = (String)objectID2Name.get( id);

        if( name == null)
        {
            // Unknown ids are named through serialize, so a subclass overriding it changes the
            // names stored here and returned from then on.
            name = serialize( id);

            name2ObjectID.put( name, id);
            objectID2Name.put( id, name);
        }

        return name;
    }

    /**
     * This returns the window state with the specified name.
     * If not found, a new window state with that name is created.

     * @param name The name of the window state to be retrieved.

     * @return Return the windows state with that name.
     */
    public WindowState getWindowState( String name)
    {
        WindowState state = (WindowState)name2WindowState.get( name);

        if( state == null)
        {
            // Unknown names create and cache a state, so later calls with the same name return
            // this instance.
            state = new WindowState( name);

            name2WindowState.put( name, state);
        }

        return state;
    }

    /**
     * This returns the name of the specified window state.

     * @param state The state of the window to be retrieved.

     * @return Return the name of the given window state.
     */
    public String getName( WindowState state)
    {
        // The name is always toString. An existing entry for this name is kept, so the first
        // instance seen stays the one getWindowState returns.
        String name = state.toString();

        if( !name2WindowState.containsKey( name))
        {
            name2WindowState.put( name, state);
        }

        return name;
    }

    /**
     * This returns the state of the specified portlet mode.
     * If not found, a mew portlet mode with that name is created.
     *
     * @param name The name of the portlet mode to be retrieved.
     * @return Return the portlet mode bound to that name.
     */
    public PortletMode getPortletMode( String name)
    {
        PortletMode state = (PortletMode)name2PortletMode.get( name);

        if( state == null)
        {
            state = new PortletMode( name);

            name2PortletMode.put( name, state);
        }

        return state;
    }

    /**
     * This returns the name bound to the specified portlet mode.
     *
     * @param state The state of the portlet mode.
     * @return Return the name of the given portlet mode.
     */
    public String getName( PortletMode state)
    {
        // Same rule as for window states: an existing entry for this name is kept, not replaced by
        // the given mode.
        String name = state.toString();

        if( !name2PortletMode.containsKey( name))
        {
            name2PortletMode.put( name, state);
        }

        return name;
    }

    /**
     * This serializes the specified object is a string such that clients do not
     * have to call toString() on it. May be overridden by sub class for
     * performance improvements.
     *
     * @param id The ID of the object to be serialized.
     * @return Return the serialized version of the object.
     */
    protected String serialize( ObjectID id)
    {
        return id.toString();
    }

    /**
     * This serializes the specified object is a string such that clients do not
     * have to call toString() on it. May be overridden by sub class for
     * performance improvements.
     *
     * @param state The state of the window to be serialized.
     * @return Return the serialized version of the object.
     */
    protected String serialize( WindowState state)
    {
        return state.toString();
    }

    /**
     * This serializes the specified object is a string such that clients do not
     * have to call toString() on it. May be overridden by sub class for
     * performance improvements.
     *
     * @param mode The mode of the portlet to be serialized.
     * @return Return the serialized version of the object.
     */
    protected String serialize( PortletMode mode)
    {
        return mode.toString();
    }
}
