package com.ibm.wps.portlets.client;

import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.client.ChangeClientCommand;
import com.ibm.wps.command.client.CreateClientCommand;
import com.ibm.wps.command.client.DeleteClientCommand;
import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.event.Event;

/**
 * The ClientManager portlet maintains the list of end-user devices
 * ("client descriptors").
 *
 * <p>
 * The ClientManager portlet can be in different states; the current
 * state is kept in the session attribute STATE. The current state is used to
 * select the JSP that is displayed to the user.
 * <p>
 * <b>States</b><br>
 * The portlet can be in three states:
 * <ul>
 * <li> STATE_LIST_CLIENTS - show the list of all client descriptors.
 * In this state, the following actions are available:<br>
 * <ul>
 * <li> ACTION_INFO - shows the information page
 * <li> ACTION_EDIT - shows the edit view
 * <li> ACTION_CREATE - shows the create view
 * <li> ACTION_MOVE_UP - moves the selected client descriptor up
 * <li> ACTION_MOVE_DOWN - moves the selected client descriptor down
 * <li> ACTION_DELETE - deletes all selected client descriptors
 * </ul>
 * <li> STATE_EDIT_CLIENT - shows the editing screen, used both for editing
 * an existing descriptor and for creating a new one.
 * The user can change the properties of the descriptor and move it
 * to a new position in the list.
 * In this state, the following actions are available:<br>
 * <ul>
 * <li> ACTION_EDIT_OK / ACTION_CREATE_OK - applies the changes and returns to the list
 * <li> ACTION_EDIT_CANCEL / ACTION_CREATE_CANCEL - cancels the changes and goes back to the list
 * </ul>
 * <li> STATE_CLIENT_INFO - shows the information page.
 * <ul>
 * <li> ACTION_INFO_OK - returns to the list
 * </ul>
 * </ul>
 *
 * <p>
 * <b>Session attributes</b><br>
 * The following
 * session attributes are used by the portlet:
 * <ul>
 * <li> STATE contains the state of the portlet (see above)
 * <li> ATTRIBUTE_CLIENT contains the object ID of the client descriptor
 * selected for the next operation.
 * <li> ATTRIBUTE_CAPABILITIES contains the capabilities being edited.
 * </ul>
 *
 * <p>
 * <b>Other attributes</b><br>
 * The following request attributes are used in the portlet JSPs:
 * <ul>
 * <li> ATTRIBUTE_CLIENTS contains a ClientList object instance.
 * <li> ATTRIBUTE_CLIENT contains the object ID of the client descriptor
 * selected for the next operation.
 * <li> ATTRIBUTE_MARKUPS contains a MarkupList object instance.
 * This object contains a list of all available MarkupDescriptor objects.
 * <li> ATTRIBUTE_CAPABILITIES contains capabilities in a comma-separated
 * list.
 * <li> ATTRIBUTE_MESSAGE contains a MessageBean to be shown to the user.
 * </ul>
 *
 * <p>
 * <b>Errorhandling</b><br>
 * In case of a PortletException, an error message is set and
 * the portlet moves back to the STATE_LIST_CLIENTS.
 */
public class ClientManager extends PortletAdapter implements ActionListener
{
    static private final String COPYRIGHT =
	"Licensed Materials - Property of Sample Vendor, 5724-B88, " +
	"(C) Copyright Sample Vendor 2001, 2002 - All Rights reserved.";
    
    /**
     * Session key for the current state; doView uses STATE_LIST_CLIENTS when it is absent.
     */
    public static final String STATE = "cl_state";

    // ---------------------------------------------------------------
    // State definitions
    // ---------------------------------------------------------------
    
    /**
     * Invokes the rendering of the list of clients.
     */
    public static final String STATE_LIST_CLIENTS = "ListClients";
    /**
     * Invokes the rendering of the edit client panel.
     */
    public static final String STATE_EDIT_CLIENT = "EditClient";
    /**
     * Invokes the rendering of the client information page.
     */
    public static final String STATE_CLIENT_INFO = "ClientInfo";
    
    // ---------------------------------------------------------------
    // Action definitions
    // ---------------------------------------------------------------

    public static final String ACTION = "action";

    /**
     * Starts creation of a new client
     */
    public static final String ACTION_CREATE = "create";

    /**
     * Creates a new client from the fields in the Create Client panel.
     */
    public static final String ACTION_CREATE_OK = "create_ok";
    /**
     * Leaves the create view without saving and drops the capabilities held in the session.
     */
    public static final String ACTION_CREATE_CANCEL = "create_cancel";

    /**
     * Opens the editing panel for the selected client.
     */
    public static final String ACTION_EDIT = "edit";
    
    /**
     * Shows the client information page.
     */
    public static final String ACTION_INFO = "info";

    /**
     * Applies the fields in the Edit Client panel to the current object.
     */
    public static final String ACTION_EDIT_OK = "edit_ok";
    public static final String ACTION_INFO_OK = "info_ok";

    /**
     * Swaps the selected client with the one before it in the database order.
     */
    public static final String ACTION_MOVE_UP = "move_up";

    /**
     * Swaps the selected client with the one after it in the database order.
     */
    public static final String ACTION_MOVE_DOWN = "move_dn";

    public static final String ACTION_EDIT_CANCEL = "edit_cancel";

    /**
     * Deletes the selected clients.
     */
    public static final String ACTION_DELETE = "delete";

    // ---------------------------------------------------------------
    // Form fields
    // ---------------------------------------------------------------
    public static final String FIELD_SELECTION="selection";

    public static final String FIELD_EDIT_MANUFACTURER = "edit_manufacturer";
    public static final String FIELD_EDIT_MODEL = "edit_model";
    public static final String FIELD_EDIT_VERSION = "edit_version";
    public static final String FIELD_EDIT_USERAGENT = "edit_useragent";
    public static final String FIELD_EDIT_MARKUPTYPE = "edit_markuptype";
    public static final String FIELD_EDIT_MARKUPVERSION = "edit_markupversion";
    public static final String FIELD_ADD_CAPABILITY = "add_capability";
    public static final String FIELD_EDIT_CAPABILITIES = "edit_capabilities";
    public static final String FIELD_EDIT_ORDER = "edit_order";

    // ---------------------------------------------------------------
    // Session and request attributes for the ClientManager portlet
    // ---------------------------------------------------------------
    public static final String ATTRIBUTE_URI = "cl_uri";
    /**
     * Object ID of the current client
     */
    public static final String ATTRIBUTE_CLIENT = "cl_client";
    /**
     * Current ClientList object
     */
    public static final String ATTRIBUTE_CLIENTS = "cl_clients";
    /** The name of the markup list bean**/
    public static final String ATTRIBUTE_MARKUPS = "cl_markups";
    /** The name of the clientID attribute***/
    public static final String ATTRIBUTE_CLIENTID = "cl_clientid";
    /** The name of the capbilities bean***/
    public static final String ATTRIBUTE_CAPABILITIES = "cl_capabilities";
    /** The name of the message bean***/
    public static final String ATTRIBUTE_MESSAGE = "cl_message";
    
    /**
     * Value of FIELD_EDIT_ORDER that requests the top position; the request field is compared
     * against this string form.
     */
    public static final String ATTRIBUTE_ORDER_TOP = "-1";
    public static final int ATTRIBUTE_ORDER_TOP_INT = -1;

    /**
     * Renders the JSP belonging to the current state, which is kept in the session.
     */
    public void doView(PortletRequest request, PortletResponse response)
    throws PortletException, IOException
    {
        PortletSession  session = request.getPortletSession();

        // ---------------------------------------------------------------
        // Passing the current object list to the jsp
        // ---------------------------------------------------------------
        String state = (String)session.getAttribute(STATE);
        // A new session starts in the list view.
        if( state == null )
        {
            state = STATE_LIST_CLIENTS;
        }

        try
        {
            // Queried again on every render, so the JSP always shows the database order left by
            // the last action.
            ClientList clientList = new ClientList();
            request.setAttribute(ATTRIBUTE_CLIENTS, clientList);
            
            // ---------------------------------------------------------------
            // Passing the current object ID to the jsp
            // ---------------------------------------------------------------
            ObjectID oidSelected = (ObjectID)session.getAttribute(ATTRIBUTE_CLIENT);
            // In the edit state a missing selection means a create is in progress, since
            // ACTION_CREATE removes ATTRIBUTE_CLIENT, so no default is chosen. In other states the
            // first client is preselected for the JSP only; the session is not changed.
            if( oidSelected == null && !state.equals(STATE_EDIT_CLIENT) )
            {
                // Select the first element in the list if not selected
                Iterator iter = clientList.iterator();
                if( iter.hasNext() )
                {
                    oidSelected = ((ClientDescriptor)iter.next()).getObjectID();
                }
            }
            if( oidSelected != null )
            {
                // Pass the ObjectID to the jsp
                request.setAttribute(ATTRIBUTE_CLIENT, oidSelected);
            }
        
            // ---------------------------------------------------------------
            // Passing the spare data to the jsp
            // ---------------------------------------------------------------
            if( state.equals(STATE_EDIT_CLIENT) )
            {
                // Set the markup list and capabilities
                request.setAttribute(ATTRIBUTE_MARKUPS, new MarkupList(request.getLocale()));
                // ACTION_CREATE stores "" here and ACTION_EDIT stores the comma-joined
                // capabilities of the chosen client.
                request.setAttribute(ATTRIBUTE_CAPABILITIES, 
                                     session.getAttribute(ATTRIBUTE_CAPABILITIES));
            }
    
            // ---------------------------------------------------------------
            // Invoke the appropriate form (adding .jsp to the end of the string)
            // ---------------------------------------------------------------
            String jspPath = "/WEB-INF/clientadministration/" + state + ".jsp";
            
            // Create an action for posting the state from page to page
            PortletURI uri = response.createURI();
            // Forms post to this URI so that actionPerformed receives the event; the action itself
            // is read from the ACTION request parameter.
            uri.addAction(new DefaultPortletAction(null));
            request.setAttribute(ATTRIBUTE_URI, uri);
        
            PortletContext context = this.getPortletConfig().getContext();
            context.include(jspPath, request, response);
        }
        // If an exception occurs here it is a big enough problem to stop the user from running the portlet
        catch (DataBackendException e)
        {
            // Only this text reaches the caller; the database exception is not attached.
            throw new PortletException("Fatal error: unable to query database (DataBackendException)");
        }
    }
    
    /**
     * Handles one action per request. It changes the session state read by the next doView and
     * leaves any user message as a request attribute. PortletExceptions raised in the branches are
     * caught at the end of this method.
     */
    public void actionPerformed( ActionEvent aEvent ) throws PortletException
    {
        // Action: Retrieve the parameters and perform the action.

        PortletRequest  request = ((Event)aEvent).getRequest();
        PortletSession  session = request.getPortletSession();
        // The log comes from the portlet that raised the event; it may be null, so every log call
        // is guarded by the two flags.
        PortletLog      log =  ((ClientManager)((Event)aEvent).getPortlet()).getPortletLog();
        boolean         isErrorEnabled = log != null && log.isErrorEnabled();
        boolean         isDebugEnabled = log != null && log.isDebugEnabled();

        // ---------------------------------------------------------------
        // Get the action parameter
        // ---------------------------------------------------------------
        String action = request.getParameter(ACTION);
        ClientList clientList = null;

        // ---------------------------------------------------------------
        // Debugging
        // ---------------------------------------------------------------
        if( isDebugEnabled )
        {
            log.debug("Request type = " + request.getMethod());
            for( Enumeration en = request.getParameterNames(); en.hasMoreElements(); )
            {
                String key = (String)en.nextElement();
                // The "" prefix makes a null parameter print as "null" instead of failing the
                // concatenation.
                String value = "" + request.getParameter(key);
                log.debug("   Key=" + key + ", value=[" + value + "]");
            }
        }
        
        // Without ACTION nothing changes, and doView redraws the page for the unchanged state.
        if( action == null )
        {
            // No action.
            if( isErrorEnabled )
            {
                log.error("Problem: Action is null.");
            }

            // Nothing to do
            return;
        }
        
        // ---------------------------------------------------------------
        // Perform the action (if this a known action)
        // ---------------------------------------------------------------
        try
        {
            try
            {
                // Built fresh for this action; the move, edit and delete branches look up clients
                // and neighbours in it.
                clientList = new ClientList();
            }

            catch (DataBackendException exc)
            {
                if( isErrorEnabled )
                {
                    log.error("Unable to query the Client list. The exception is "
                        + exc);
                }
                // Caught by the outer handler, which shows the fatal message and returns to the
                // list.
                throw new PortletException();
            }
                    
            // ---------------------------------------------------------------
            // CREATE: Creates a new client
            // ---------------------------------------------------------------
            if (action.equalsIgnoreCase(ACTION_CREATE))
            {
                // change portlet state to "Create New Client" screen.
                session.removeAttribute(ATTRIBUTE_CLIENT);
                // An empty string rather than removal, so the create form starts blank instead of
                // showing capabilities left from an earlier edit.
                session.setAttribute(ATTRIBUTE_CAPABILITIES, "");
                session.setAttribute(STATE, STATE_EDIT_CLIENT);
            }

            // ---------------------------------------------------------------
            // INFO: Shows the information page for a client
            // ---------------------------------------------------------------
            else if( action.equalsIgnoreCase(ACTION_INFO) )
            {
                session.setAttribute(STATE, STATE_CLIENT_INFO);
            }
                
            // ---------------------------------------------------------------
            // INFO_OK: Closes the information page for a client
            // ---------------------------------------------------------------
            else if( action.equalsIgnoreCase(ACTION_INFO_OK) )
            {
                session.setAttribute(STATE, STATE_LIST_CLIENTS);
            }
                
            // ---------------------------------------------------------------
            // MOVE_UP: Moves the selected client up in the list
            // ---------------------------------------------------------------
            else if( action.equalsIgnoreCase(ACTION_MOVE_UP) )
            {
                // Save the client ID in the session
                String oid = request.getParameter(FIELD_SELECTION);
                // Stored before the selection is checked, so the same client stays selected on the
                // next render even when the move is refused.
                session.setAttribute(ATTRIBUTE_CLIENT, readObjectID(oid));

                if( oid != null && !oid.equals("") )
                {
                    ClientDescriptor prevClientDescriptor = null;
                    ClientDescriptor aClientDescriptor = null;
                
                    // Obtain the previous element
                    Iterator iter = clientList.iterator();
                    // The loop stops at the selected client and leaves the element before it in
                    // prevClientDescriptor. A null predecessor means the selected client is first.
                    while( iter.hasNext() )
                    {
                        aClientDescriptor = (ClientDescriptor)iter.next();
                        if( aClientDescriptor.getObjectID().equals(readObjectID(oid)) )
                        {
                            break;
                        }
                        else
                        {
                            prevClientDescriptor = aClientDescriptor;
                        }
                    }
                    
                    // Null only when the list is empty.
                    if( aClientDescriptor == null )
                    {
                        if( isErrorEnabled )
                        {
                            log.error("The client with the ID " + oid + " could not be found.");
                        }
                        request.setAttribute(ATTRIBUTE_MESSAGE, 
                                             new MessageBean("error",
                                                             "message.error.notexist"));
                        return;
                    }
                    
                    // No command and no message when the client is already first.
                    if( prevClientDescriptor == null )
                    {
                        // Element is the first in the list already
                        return;
                    }

                    try
                    {
                        ChangeClientCommand cmd = new ChangeClientCommand(ObjectKey.getObjectKey(oid));
                        // The flag true places the client before the given key and false after it,
                        // as both move branches use it; here the client ends up in front of its
                        // predecessor.
                        cmd.changePosition(ObjectKey.getObjectKey(prevClientDescriptor.getObjectID()), true);
                        cmd.execute();
                        request.setAttribute(ATTRIBUTE_MESSAGE, 
                                             new MessageBean("info",
                                                             "message.info.move",
                                                             aClientDescriptor.getUserAgentPattern()));
                    }
                    catch( CommandException e )
                    {
                        if( isErrorEnabled )
                        {
                            log.error("The Client " + oid + " could not be reordered. The exception is "
                                + e);
                        }
                        throw new PortletException();
                    }
                }
                else
                {
                    request.setAttribute(ATTRIBUTE_MESSAGE, 
                                         new MessageBean("warning",
                                                         "message.warning.noselection"));
                }
            }

            // ---------------------------------------------------------------
            // MOVE_DOWN: Moves the selected client down in the list
            // ---------------------------------------------------------------
            else if( action.equalsIgnoreCase(ACTION_MOVE_DOWN) )
            {
                // Save the client ID in the session
                String oid = request.getParameter(FIELD_SELECTION);
                session.setAttribute(ATTRIBUTE_CLIENT, readObjectID(oid));

                if( oid != null && !oid.equals("") )
                {
                    Iterator iter = clientList.iterator();
                    ClientDescriptor nextClientDescriptor = null;
                    ClientDescriptor aClientDescriptor = null;
                
                    // The loop ends once the successor is found; if the selection is the last
                    // client, nextClientDescriptor stays null.
                    while( iter.hasNext() && nextClientDescriptor == null )
                    {
                        aClientDescriptor = (ClientDescriptor)iter.next();
                        // The hasNext test stops the last element from reading past the end of the
                        // list.
                        if( aClientDescriptor.getObjectID().equals(readObjectID(oid)) && iter.hasNext() )
                        {
                            nextClientDescriptor = (ClientDescriptor)iter.next();
                        }
                    }

                    // Null only when the list is empty.
                    if( aClientDescriptor == null )
                    {
                        if( isErrorEnabled )
                        {
                            log.error("The client with the ID " + oid + " could not be found.");
                        }
                        request.setAttribute(ATTRIBUTE_MESSAGE, 
                                             new MessageBean("error",
                                                             "message.error.notexist"));
                        return;
                    }

                    // If last element has been selected, there's nothing to move.
                    if( nextClientDescriptor != null )
                    {
                        try
                        {
                            ChangeClientCommand cmd = new ChangeClientCommand(ObjectKey.getObjectKey(oid));
                            // false places the client after its successor, which swaps the two.
                            cmd.changePosition(ObjectKey.getObjectKey(nextClientDescriptor.getObjectID()), false);
                            cmd.execute();
                            request.setAttribute(ATTRIBUTE_MESSAGE, 
                                                 new MessageBean("info",
                                                                 "message.info.move",
                                                                 aClientDescriptor.getUserAgentPattern()));
                        }
                        catch( CommandException e )
                        {
                            if( isErrorEnabled )
                            {
                                log.error("The Client " + oid + " could not be reordered. The exception is "
                                    + e);
                            }
                            throw new PortletException();
                        }
                    }
                }
                else
                {
                    request.setAttribute(ATTRIBUTE_MESSAGE, 
                                         new MessageBean("warning",
                                                         "message.warning.noselection"));
                }
            }

            // ---------------------------------------------------------------
            // CREATE_OK: Creates a new device.
            // ---------------------------------------------------------------
            else if (action.equalsIgnoreCase(ACTION_CREATE_OK))
            {
                String  manufacturer = request.getParameter(FIELD_EDIT_MANUFACTURER);
                String  model = request.getParameter(FIELD_EDIT_MODEL);
                String  version = request.getParameter(FIELD_EDIT_VERSION);
                String  userAgent = request.getParameter(FIELD_EDIT_USERAGENT);
                String  markupType = request.getParameter(FIELD_EDIT_MARKUPTYPE);
                String  markupVersion = request.getParameter(FIELD_EDIT_MARKUPVERSION);
                String  relativePosition = request.getParameter(FIELD_EDIT_ORDER);
                String  capabilityList = request.getParameter(FIELD_EDIT_CAPABILITIES);
                // The capabilities arrive as one comma-separated field; stringToList drops blanks
                // and surrounding spaces.
                List   capsList = stringToList(capabilityList);

                // if userAgent or markupType is null there was an error.
                if( userAgent == null ||
                    markupType == null )
                {
                    request.setAttribute(ATTRIBUTE_MESSAGE,
                                         new MessageBean("warning", 
                                                         "message.warning.datamissing"));
                    return;
                }

                // Create the client and set the new attributes
                try
                {
                    CreateClientCommand cmd = new CreateClientCommand();
                    
                    // Inserting the new attributes to the command
                    cmd.setCapabilities(capsList);
                    cmd.setMarkupVersion(markupVersion);
                    cmd.setMarkupName(markupType);
                    cmd.setUserAgentPattern(userAgent);
                    cmd.setClientVersion(version);
                    cmd.setClientModel(model);
                    cmd.setClientManufacturer(manufacturer);
                    
                    cmd.execute();
                    ObjectKey newKey = cmd.getClientKey();
                    // The new client becomes the selection for the next render.
                    session.setAttribute(ATTRIBUTE_CLIENT, newKey);

                    // Save the position
                    if( relativePosition == null ||
                        relativePosition.equals(ATTRIBUTE_ORDER_TOP) )
                    {
                        // Move to the beginning of the list
                        // This is a default so do nothing..
                    }
                    else
                    {
                        // Move accirdingly
                        try
                        {
                            ObjectKey newObjectKey = cmd.getClientKey();
                            ChangeClientCommand cmd2 = new ChangeClientCommand(newObjectKey);
                            // relativePosition holds the object ID of the client to follow; false
                            // places the new client after it.
                            cmd2.changePosition(ObjectKey.getObjectKey(relativePosition), false);
                            cmd2.execute();
                        }
                        catch( CommandException e )
                        {
                            if( isErrorEnabled )
                            {
                                log.error("The Client could not be set to the desired position. The exception is "
                                          + e);
                            }
                            // The client already exists at this point. This exception skips the
                            // success message and the removal of the capabilities. It is not a
                            // CommandException, so it goes past the catch below to the outer
                            // handler, which returns to the list.
                            throw new PortletException();
                        }
                    }

                    request.setAttribute(ATTRIBUTE_MESSAGE,
                                         new MessageBean("info", 
                                                         "message.info.create",
                                                         userAgent));
                }
                catch( CommandException e )
                {
                    if( isErrorEnabled )
                    {
                        log.error("The Client could not be created. The exception is "
                            + e);
                    }
                    // Nothing has been stored when creation itself fails.
                    throw new PortletException();
                }

                // Delete the temporary capabilties
                session.removeAttribute(ATTRIBUTE_CAPABILITIES);
                
                // End of creation
                session.setAttribute(STATE, STATE_LIST_CLIENTS);
            }

            // ---------------------------------------------------------------
            // CREATE_CANCEL
            // Discards changes on the New Client page
            // ---------------------------------------------------------------
            else if (action.equalsIgnoreCase(ACTION_CREATE_CANCEL))
            {
                // Delete the temporary capabilties
                session.removeAttribute(ATTRIBUTE_CAPABILITIES);

                // End of creation
                session.setAttribute(STATE, STATE_LIST_CLIENTS);
            }

            // ---------------------------------------------------------------
            // EDIT: Start editing of the selected device
            // ---------------------------------------------------------------
            else if( action.equalsIgnoreCase(ACTION_EDIT) )
            {
                String selection = request.getParameter(FIELD_SELECTION);

                // The selection must be a single non-empty ID; an empty value gives a warning and
                // no state change.
                if( selection == null || selection.equals("") )
                {
                    request.setAttribute(ATTRIBUTE_MESSAGE,
                                         new MessageBean("warning", 
                                                         "message.warning.noselection"));
                    return;
                }

                // Retrieve the object and save its ID as a session attribute
                ObjectID oid = readObjectID(selection);
                // Looked up in this request's list, so a client deleted since the page was drawn
                // is reported as not existing.
                ClientDescriptor client = clientList.get(oid);
                if( client == null )
                {
                    if( isErrorEnabled )
                    {
                        log.error("The client with the ID " + oid + " could not be found.");
                    }
                    request.setAttribute(ATTRIBUTE_MESSAGE,
                                         new MessageBean("error", 
                                                         "message.error.notexist"));

                    return;
                }

                // Transform the capabilities to the capability string
                // and save them as a session attribute
                String capabilities = listToString(client.getCapabilities());

                // These are set as a part of one step
                session.setAttribute(ATTRIBUTE_CAPABILITIES, capabilities);
                session.setAttribute(ATTRIBUTE_CLIENT, oid);
                session.setAttribute(STATE, STATE_EDIT_CLIENT);
            }

            // ---------------------------------------------------------------
            // EDIT_OK
            // ---------------------------------------------------------------
            else if( action.equalsIgnoreCase(ACTION_EDIT_OK) )
            {
                // The client comes from the session, where ACTION_EDIT stored it, not from a
                // request field; get returns null when the attribute is missing.
                ClientDescriptor client = clientList.get((ObjectID)session.getAttribute(ATTRIBUTE_CLIENT));
                String  manufacturer = request.getParameter(FIELD_EDIT_MANUFACTURER);
                String  model = request.getParameter(FIELD_EDIT_MODEL);
                String  version = request.getParameter(FIELD_EDIT_VERSION);
                String  userAgent = request.getParameter(FIELD_EDIT_USERAGENT);
                String  markupType = request.getParameter(FIELD_EDIT_MARKUPTYPE);
                String  markupVersion = request.getParameter(FIELD_EDIT_MARKUPVERSION);
                String  relativePosition = request.getParameter(FIELD_EDIT_ORDER);
                String  capabilityList = request.getParameter(FIELD_EDIT_CAPABILITIES);
                List   capsList = stringToList(capabilityList);

                // If client, userAgent, markupType or relativePosition is null there was an error.
                if( client == null ||
                    userAgent == null ||
                    markupType == null ||
                    relativePosition == null )
                {
                    request.setAttribute(ATTRIBUTE_MESSAGE,
                                         new MessageBean("warning", 
                                                         "message.warning.datamissing"));
                    return;
                }
                
                // Store the changes
                try
                {
                    // The client's object ID as a string is used in the log below.
                    String oid = client.getObjectID().toString();
                    ChangeClientCommand cmd = new ChangeClientCommand(ObjectKey.getObjectKey(client.getObjectID()));

                    // Inserting the new attributes to the command
                    cmd.setCapabilities(capsList);
                    cmd.setMarkupVersion(markupVersion);
                    cmd.setMarkupName(markupType);
                    cmd.setUserAgentPattern(userAgent);
                    cmd.setClientVersion(version);
                    cmd.setClientModel(model);
                    cmd.setClientManufacturer(manufacturer);
                    
                    // These steps find the edited client's current predecessor, so that a position
                    // already in place is not requested again.
                    ClientDescriptor prevClientDescriptor = null;
                    ClientDescriptor aClientDescriptor = null;
                
                    // Obtain the previous and actual element
                    Iterator iter = clientList.iterator();
                    while( iter.hasNext() )
                    {
                        aClientDescriptor = (ClientDescriptor)iter.next();
                        if( aClientDescriptor.getObjectID().equals(client.getObjectID()) )
                        {
                            break;
                        }
                        else
                        {
                            prevClientDescriptor = aClientDescriptor;
                        }
                    }
                    if( aClientDescriptor == null )
                    {
                        if( isErrorEnabled )
                        {
                            log.error("The client with the ID " + oid + " could not be found.");
                        }
                        request.setAttribute(ATTRIBUTE_MESSAGE, 
                                             new MessageBean("error",
                                                             "message.error.notexist"));
                        return;
                    }
                    
                    // changePosition is called only when the requested place differs from the
                    // current one. For the list A,B,C: editing C with order B, or editing A with
                    // order "-1", requests no move, and execute below still saves the attributes.
                    if( !ATTRIBUTE_ORDER_TOP.equals(relativePosition) ||
                        prevClientDescriptor != null )
                    {
                        if( prevClientDescriptor == null ||
                            !relativePosition.equals("" + prevClientDescriptor.getObjectID()) )
                        {
                            if( relativePosition.equals(ATTRIBUTE_ORDER_TOP) )
                            {
                                // Move the object to the top of the list.
                                Iterator iter2 = clientList.iterator();
                                // The list has at least one element here, since the edited client
                                // was found in it, so next() returns the current first client.
                                aClientDescriptor = (ClientDescriptor)iter2.next();
                                cmd.changePosition(ObjectKey.getObjectKey(aClientDescriptor.getObjectID()), 
                                                   true);
                            }
                            else
                            {
                                // Move the object after the one selected in the combo box
                                cmd.changePosition(ObjectKey.getObjectKey(relativePosition), false);
                            }
                        }
                    }

                    // One execute stores both the attribute changes and any position change.
                    cmd.execute();
                    request.setAttribute(ATTRIBUTE_MESSAGE, 
                                         new MessageBean("info",
                                                         "message.info.edit",
                                                         userAgent));
                }
                catch( CommandException e )
                {
                    if( isErrorEnabled )
                    {
                        log.error("The Client " + client.getObjectID() + " could not be modified. The exception is "
                            + e);
                    }
                    // A failed change is logged but not rethrown; no success message is set and
                    // the state still returns to the list.
                    e.printStackTrace();
                }

                // Also runs after a failed change, so leaving the edit view always discards the
                // capabilities held in the session.
                session.removeAttribute(ATTRIBUTE_CAPABILITIES);
                session.setAttribute(STATE, STATE_LIST_CLIENTS);
            }

            // ---------------------------------------------------------------
            // EDIT_CANCEL
            // Discards changes on the Client Edit page
            // ---------------------------------------------------------------
            else if( action.equalsIgnoreCase(ACTION_EDIT_CANCEL) )
            {
                session.removeAttribute(ATTRIBUTE_CAPABILITIES);
                session.setAttribute(STATE, STATE_LIST_CLIENTS);
            }

            // ---------------------------------------------------------------
            // DELETE: Deletes selected devices
            // ---------------------------------------------------------------
            else if( action.equalsIgnoreCase(ACTION_DELETE) )
            {
                // A multi-selection arrives as repeated FIELD_SELECTION values; no values at all
                // gives a warning.
                String[] oids = request.getParameterValues(FIELD_SELECTION);

                if( oids == null )
                {
                    request.setAttribute(ATTRIBUTE_MESSAGE, 
                                         new MessageBean("warning",
                                                         "message.warning.noselection"));
                    return;
                }
                
                // Clients are deleted one at a time. A failure stops the loop, and the deletions
                // before it stay done. Each success sets the same message again.
                for( int i = 0; i < oids.length; i++ )
                {
                    try
                    {
                        DeleteClientCommand cmd = new DeleteClientCommand(ObjectKey.getObjectKey(oids[i]));
                        cmd.execute();
                        request.setAttribute(ATTRIBUTE_MESSAGE, 
                                             new MessageBean("info",
                                                             "message.info.delete"));
                    }
                    catch( CommandException e )
                    {
                        // After a failed delete, a client missing from the list is reported as not
                        // existing and the method returns without the fatal error.
                        ClientDescriptor client = clientList.get(ObjectKey.getObjectKey(oids[i]));
                        if( client == null )
                        {
                            if( isErrorEnabled )
                            {
                                log.error("The client with the ID " + oids[i] + " could not be found.");
                            }
                            request.setAttribute(ATTRIBUTE_MESSAGE, 
                                                 new MessageBean("error",
                                                                 "message.error.notexist"));
                            return;
                        }

                        if( isErrorEnabled )
                        {
                            log.error("The Client " + oids[i] + " could not be deleted. The exception is "
                                + e);
                        }
                        throw new PortletException();
                    }
                }
                // Cleared so that doView preselects the first remaining client.
                session.removeAttribute(ATTRIBUTE_CLIENT);
            }
        }
        catch( PortletException e )
        {
            if( isErrorEnabled )
            {
                log.error("A PortletException occurred: " + (e.getMessage()));
            }
            request.setAttribute(ATTRIBUTE_MESSAGE,
                                 new MessageBean("error", 
                                                 "message.error.fatal"));
            // Every PortletException from the branches ends here, so the user sees the fatal
            // message and the list view, whatever state was active.
            session.setAttribute(STATE, STATE_LIST_CLIENTS);
        }
    }
    
    /** The object ID of a client as the forms send it back. */
    private static ObjectID readObjectID(String serializedOID) throws PortletException
    {
        try
        {
            return IdentificationMgr.getIdentification().deserialize(serializedOID);
        }
        catch (SerializationException e)
        {
            throw new PortletException(e.getMessage(), e);
        }
    }

    /**
     * Transforms a comma-separated string into a vector.
     * Returns the vector in the list format
     */ 
    public List stringToList(String capabilityList)
    {
        // Transform the capabilities to the Collection
        StringTokenizer stok = new StringTokenizer(capabilityList, ",");
        // Elements keep the order in which they appear in the input string.
        Vector capsList = new Vector();
        while( stok.hasMoreTokens() )
        {
            String elem = stok.nextToken().trim();
            if( !elem.equals("") )
            {
                capsList.addElement(elem);
            }
        }
        return capsList;
    }

    /**
     * Transforms the collection of strings to a comma-separated string.
     */ 
    public String listToString(Collection list)
    {
        // Every element must be a String because of the cast. An empty collection gives "".
        Iterator iter = list.iterator();
        // 30 is only the starting capacity; the buffer grows as needed.
        StringBuffer capabilities = new StringBuffer(30);
        while( iter.hasNext() )
        {
            capabilities.append((String)iter.next());
            // A comma goes only between elements, never after the last one.
            if( iter.hasNext() )
            {
                capabilities.append(",");
            }
        }
        return capabilities.toString();
    }
}
