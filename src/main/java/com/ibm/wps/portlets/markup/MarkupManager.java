/*
 * Administers markups through a screen state machine kept in the portlet session under STATE.
 * actionPerformed reads the "action" parameter and runs the matching create, change or delete
 * command. It also stores the selected markup ID, the chosen locale and the pending per-locale
 * titles and charsets in the session, then sets the next state. doView reads that state,
 * defaulting to the markup list, and copies what the state needs into request attributes along
 * with a fresh MarkupList and a URI. It then includes the JSP named after the state, so each
 * action must set the state before the following render picks the page.
 */
package com.ibm.wps.portlets.markup;

import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.markup.ChangeMarkupCommand;
import com.ibm.wps.command.markup.CreateMarkupCommand;
import com.ibm.wps.command.markup.DeleteMarkupCommand;
import com.ibm.wps.command.util.DatastoreUtil;
import com.ibm.wps.datastore.LanguageDescriptor;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.datastore.internal.LanguageDescriptorInternalHome;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.LocaleUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;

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
 * Portlet to manage markups. The current screen state is kept in the session
 * and rendered by the matching JSP.
 */
public class MarkupManager extends PortletAdapter implements ActionListener {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 0000-X00, (C) Copyright Example Corp. - All Rights reserved.";	
    
    // State attribute name
    public static final String STATE = "mk_state";
    
    // State values
    /** Displays the list of markups */
    public static final String STATE_LIST_MARKUPS = "ListMarkups";
    /** Displays the details of a single markup */
    public static final String STATE_MARKUP_INFO = "MarkupInfo";
    /** Displays the edit markup screen */
    public static final String STATE_EDIT_MARKUP = "EditMarkup";
    /** Displays the screen for localized markup titles */
    public static final String STATE_LOCALIZE = "LocalizeMarkups";
    /** Displays the edit screen for a single localized markup title */
    public static final String STATE_LOCALIZE_EDIT= "EditMarkupLocale";
    
    /* Parameters */
    public static final String ACTION = "action";
    // General markup actions
    public static final String ACTION_CREATE = "create";
    public static final String ACTION_CREATE_OK = "create_ok";
    public static final String ACTION_CREATE_CANCEL = "create_cancel";
    public static final String ACTION_INFO = "info";
    public static final String ACTION_INFO_OK = "info_ok";
    public static final String ACTION_TOGGLE_ACTIVATION = "toggle";
    public static final String ACTION_EDIT = "edit";
    public static final String ACTION_EDIT_OK = "edit_ok";
    public static final String ACTION_EDIT_CANCEL = "edit_cancel";
    public static final String ACTION_LOCALIZE = "localize";
    public static final String ACTION_CREATE_LOCALES = "create_locales";
    public static final String ACTION_LOCALIZE_EDIT_OK = "localize_edit_ok";
    public static final String ACTION_LOCALIZE_EDIT_CANCEL = "localize_edit_cancel";
    public static final String ACTION_LOCALIZE_EDIT = "localize_edit";
    public static final String ACTION_LOCALIZE_OK = "localize_ok";
    public static final String ACTION_LOCALIZE_CANCEL = "localize_cancel";
    public static final String ACTION_DELETE = "delete";

    // Request fields
    public static final String FIELD_SELECTION = "selection";
    public static final String FIELD_EDIT_NAME = "edit_name";
    public static final String FIELD_EDIT_TYPE = "edit_type";
    public static final String FIELD_EDIT_CHARSET = "edit_charset";
    public static final String FIELD_LOCALIZE_LOCALE = "localize_locale";
    public static final String FIELD_LOCALIZE_TITLE = "localize_title";
    public static final String FIELD_LOCALIZE_CHARSET = "localize_charset";

    // Attributes
    public static final String ATTRIBUTE_URI = "mk_uri";
    /**
     * Request attribute that carries the selected markup's ObjectID to the JSP; the same string is
     * the session key under which actions keep that ID between requests.
     */
    public static final String ATTRIBUTE_MARKUP = "mk_markup";
    public static final String ATTRIBUTE_MARKUPS = "mk_markups";
    public static final String ATTRIBUTE_MARKUPID = "mk_markupid";
    public static final String ATTRIBUTE_LOCALE = "mk_locale";
    public static final String ATTRIBUTE_CLIENTMARKUP = "mk_clientmarkup";
    /**
     * Request attribute holding the MessageBean that actionPerformed sets for the render that
     * follows it.
     */
    public static final String ATTRIBUTE_MESSAGE = "mk_message";

    // Implemented Portlet methods
    public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        // Everything the JSP shows is passed as request attributes; the session holds only the
        // state, the selection and pending localization values.
        PortletSession session = request.getPortletSession();
        String jspPath;
        MarkupList markups = null;
        ObjectID oidSelected;
        
        // A missing state, as on the first render of a session, falls back to the markup list.
        String state = (String)session.getAttribute(STATE);
        if (state == null) {
            state = STATE_LIST_MARKUPS;
        }
        
        // get the list of markups
        try {
            markups = new MarkupList(request.getLocale());
            request.setAttribute(ATTRIBUTE_MARKUPS, markups);
            
            // Get markup ID from session and set in request
            oidSelected = (ObjectID)session.getAttribute(ATTRIBUTE_MARKUP);
            // With no markup held in the session, the first markup in name order becomes the
            // selection. The edit state is the exception, since ACTION_CREATE clears the ID there
            // on purpose. The loop breaks after one element, so an empty list leaves oidSelected
            // null and no attribute is set.
            if (oidSelected == null && !state.equals(STATE_EDIT_MARKUP)) {
            	for (Iterator iter = markups.iterator(); iter.hasNext();) {
					oidSelected = ((MarkupDescriptor)iter.next()).getObjectID();
					break;
				}
            }
            if (oidSelected != null) {
                request.setAttribute(ATTRIBUTE_MARKUP, oidSelected);
            }
        } catch (DataBackendException e) {
            throw new PortletException("Fatal error: unable to query database (DataBackendException)");
        }        
        
        // In the list state, set the ID of the markup used by the current client
        // in the request.
        if (state.equals(STATE_LIST_MARKUPS)) {
            // get the markup ID
            try {
                // Looks up the markup whose name the current client uses. If no markup has that
                // name, getByName returns null and getObjectID throws; the empty catch swallows
                // that and the attribute stays unset.
                request.setAttribute(ATTRIBUTE_CLIENTMARKUP, markups.getByName(RunData.from(request).getMarkupName()).getObjectID());
            } catch (Exception e) {  
            }
        }
        
        // If we are in STATE_LOCALIZE_EDIT state, copy the locale string into the request.
        if (state.equals(STATE_LOCALIZE_EDIT)) {
            // get the session param
            request.setAttribute(ATTRIBUTE_LOCALE, session.getAttribute(ATTRIBUTE_LOCALE));
        }
        
        // Copy the pending titles and charsets from the session into the request
        // if we are in STATE_LOCALIZE.
        if (state.equals(STATE_LOCALIZE)) {
            // Pending values are keyed per locale, e.g. "localize_title" plus "en_US" gives
            // "localize_titleen_US". Whatever the session holds under each key is copied into the
            // request.
            LanguageDescriptor[] languages = getLanguages();
            for (int i = 0; i < languages.length; i++) {
                Locale locale = languages[i].getLocale();
                String title = getTitleFieldName(locale);
                String charset = getCharsetFieldName(locale);
                request.setAttribute(title, session.getAttribute(title));
                request.setAttribute(charset, session.getAttribute(charset));
            }
        }
        
        // include the jsp page
        jspPath = "/WEB-INF/markupadministration/" + state + ".jsp";
        
        // set a temporary URI as a request attribute for the JSP        
        PortletURI uri = response.createURI();                
        // A new URI is created on each render and handed to the JSP under ATTRIBUTE_URI.
        uri.addAction(new DefaultPortletAction(null));
        request.setAttribute(ATTRIBUTE_URI, uri);

        PortletContext context = ((PortletAdapter)this).getPortletConfig().getContext();
        // The path is built from the state value, so each STATE_* constant must match a JSP file
        // under /WEB-INF/markupadministration/, e.g. "ListMarkups.jsp".
        context.include(jspPath, request, response);
    }
    
    
    /** Handles the actions of the markup administration screens and switches the state.
     */
    public void actionPerformed(ActionEvent aEvent) throws PortletException
    {
        // Every branch resolves session IDs against a MarkupList loaded fresh for this request.
        // Results reach the user only through ATTRIBUTE_MESSAGE, and navigation happens only
        // through the STATE session attribute.
        PortletRequest request = aEvent.getRequest();
        PortletSession session = request.getPortletSession();
        RunData runData = RunData.from(request);
        User user = runData.getUser();
        // The log comes from the portlet instance carried by the event; a null log turns off all
        // three flags instead of failing.
        PortletLog log = ((MarkupManager)aEvent.getPortlet()).getPortletLog();
        boolean isErrorEnabled = log != null && log.isErrorEnabled();
        boolean isInfoEnabled = log != null && log.isInfoEnabled();
        boolean isDebugEnabled = log != null && log.isDebugEnabled();
        
        String action = request.getParameter(ACTION);
        MarkupList markupList = null;
        
        // At debug level every request parameter is logged; the "" + concatenation turns a null
        // value into the text "null".
        if (isDebugEnabled) {
            log.debug("Request type = " + request.getMethod());
            Enumeration en = request.getParameterNames();
            while (en.hasMoreElements()) {
                String key = (String)en.nextElement();
                String value = "" + request.getParameter(key);
                log.debug("   Key=" + key + ", value=[" + value + "]");
            }
        }
        
        // get the list of all markups
        try {
            // The list is loaded before the action is checked and outside the try below. A
            // datastore failure therefore throws straight out, without the message and state reset
            // the outer catch would give.
            markupList = new MarkupList(request.getLocale());
        } catch (DataBackendException e) {
            if (isErrorEnabled) log.error("The Markup list could not be retrieved. The exception is " + e);
            throw new PortletException();
        }

        // A missing action parameter is only logged; the session state is left as it was.
        if (action == null) {
            if (isErrorEnabled) log.error("Problem: Action is null.");
            return;
        }
        
        // A PortletException from any branch, including those from getLanguages and readObjectID,
        // is caught at the end. There it becomes the fatal message plus a reset to the list state.
        try {
            // This test stands apart from the else-if chain below, but no other action equals
            // "create" ignoring case, so at most one branch acts. Removing the selected ID makes
            // the edit state run without one, and doView skips its first-markup default in that
            // state.
            if (action.equalsIgnoreCase(ACTION_CREATE)) {
                session.removeAttribute(ATTRIBUTE_MARKUP);
                session.setAttribute(STATE, STATE_EDIT_MARKUP);
            }
            
            // Start actions
            if (action.equalsIgnoreCase(ACTION_TOGGLE_ACTIVATION)) {
                // The selection is a serialized object ID that readObjectID turns back into an
                // ObjectID. An empty or missing selection leaves everything unchanged.
                String selection = request.getParameter(FIELD_SELECTION);
                
                // check for empty or missing parameter
                if (selection == null || selection.equals("")) {
                    // nothing selected, nothing to do
                } else {
                    // activate or inactivate?
                    MarkupDescriptor markup = markupList.get(readObjectID(selection));
                    if (markup == null) {
                        if (isErrorEnabled) log.error("The markup with the ID " + selection + " could not be found.");                        
                        request.setAttribute(ATTRIBUTE_MESSAGE, new MessageBean("error", "message.error.notexist"));
                        return;
                    }
                    
                    try {
                        // The old flag is read before the command runs so the message matches the
                        // transition: an active markup is deactivated and gets the "deactivated"
                        // message.
                        boolean wasActive = markup.isActive();
                        
                        ChangeMarkupCommand cmd = new ChangeMarkupCommand(markup.getName());
                        cmd.setUser(user);
                        cmd.setActive(!wasActive);
                        cmd.execute();
                        if (wasActive) {
                            request.setAttribute(ATTRIBUTE_MESSAGE, 
                                                      new MessageBean("info", "message.info.deactivated", markup.getName()));
                        } else {
                            request.setAttribute(ATTRIBUTE_MESSAGE, 
                                                      new MessageBean("info", "message.info.activated", markup.getName()));
                        }
                    } catch (CommandException e) {
                        if (isErrorEnabled) log.error("The markup activation state could not be changed. The exception is " + e.getMessage());
                        throw new PortletException();
                    }
                    
                    // apply this markup to the session object
                    session.setAttribute(ATTRIBUTE_MARKUP, markup.getObjectID());
                } 
	        } else if (action.equalsIgnoreCase(ACTION_CREATE_OK) || action.equalsIgnoreCase(ACTION_CREATE_LOCALES)) {
	            // create_ok and create_locales share the creation step and differ only in the
	            // state reached afterwards.
	            String name = request.getParameter(FIELD_EDIT_NAME);
	            String type = request.getParameter(FIELD_EDIT_TYPE);
	            String charset = request.getParameter(FIELD_EDIT_CHARSET);
	            
            	try {	            
				    CreateMarkupCommand cmd = new CreateMarkupCommand(name, type, charset);
				    cmd.setUser(user);
				    cmd.execute();
				    request.setAttribute(ATTRIBUTE_MESSAGE, 
                                              new MessageBean("info", "message.info.create", name));
				} catch (CommandException e) {
					if (isErrorEnabled) log.error("The Markup could not be created. The exception is " + e);
					throw new PortletException();
				}
				
            	// markupList was loaded before the command ran, so it lacks the new markup. It is
            	// reloaded and searched by the submitted name. If getByName returns null, the
            	// NullPointerException lands in the catch, which sets the list state and throws to
            	// the outer catch.
            	try {
                    // set Markup ID of new markup	            	
                    markupList = new MarkupList(request.getLocale());
	            	MarkupDescriptor markup = markupList.getByName(name);
	            	session.setAttribute(ATTRIBUTE_MARKUP, markup.getObjectID());
	            } catch (Exception e) {
	            	if (isErrorEnabled) log.error("The Markup could not be found. The exception is " + e);
	            	// if there is a problem, switch back to ListMarkups
                    session.setAttribute(STATE, STATE_LIST_MARKUPS);
					throw new PortletException();
	            }
        	    
                // The literal equals ACTION_CREATE_OK, so only create_ok returns to the list;
                // create_locales goes on to localization.
                if (action.equalsIgnoreCase("create_ok")) {
                    session.setAttribute(STATE, STATE_LIST_MARKUPS);
                } else {
    			    // Switch to STATE_LOCALIZE (previously we were in STATE_EDIT_MARKUP)
                    session.setAttribute(STATE, STATE_LOCALIZE);
    			}
            } else if (action.equalsIgnoreCase(ACTION_CREATE_CANCEL)) { 
                // Switch to STATE_LIST_MARKUPS
                session.setAttribute(STATE, STATE_LIST_MARKUPS);
            } else if (action.equalsIgnoreCase(ACTION_INFO)) {
                // Switch to STATE_MARKUP_INFO
                session.setAttribute(STATE, STATE_MARKUP_INFO);
            } else if (action.equalsIgnoreCase(ACTION_INFO_OK)) { 
                // Switch to STATE_LIST_MARKUPS
                session.setAttribute(STATE, STATE_LIST_MARKUPS);
            } else if (action.equalsIgnoreCase(ACTION_EDIT)) {
                // Get Markup ID from markup selection, put into session
                String selection = request.getParameter(FIELD_SELECTION);
                if (selection == null || selection.equals("")) {
                    request.setAttribute(ATTRIBUTE_MESSAGE, 
                                              new MessageBean("warning", "message.warning.noselection"));
                } else {
                    // Later edit actions find their markup only through this session ID, which
                    // doView also passes on as ATTRIBUTE_MARKUP.
                    session.setAttribute(ATTRIBUTE_MARKUP, readObjectID(selection));
                    session.setAttribute(STATE, STATE_EDIT_MARKUP);
                }
            } else if (action.equalsIgnoreCase(ACTION_LOCALIZE)) {
	            // edit_name, edit_type and edit_charset are in the current request and are
	            // applied to the markup whose ID is already an attribute in the current session.
            	// Then, switch to STATE_LOCALIZE.
                String name = request.getParameter(FIELD_EDIT_NAME);
                String type = request.getParameter(FIELD_EDIT_TYPE);
                String charset = request.getParameter(FIELD_EDIT_CHARSET);
	            // Resolves the markup chosen by ACTION_EDIT or by creation. A missing session ID
	            // makes get return null, which ends the action with the notexist message and an
	            // unchanged state.
	            MarkupDescriptor markup = markupList.get((ObjectID)session.getAttribute(ATTRIBUTE_MARKUP));
	            
	            // if 'markup' is still null, throw an error
	            if (markup == null) {
	                if (isErrorEnabled) log.error("The markup with the ID " + 
	                        session.getAttribute(ATTRIBUTE_MARKUP) + " could not be found.");                        
	                request.setAttribute(ATTRIBUTE_MESSAGE, new MessageBean("error", "message.error.notexist"));
	                return;
	            }
	            
	            // check for missing mandatory parameter
	            if (name == null) {
	                // The name check runs after the lookup, so an unknown markup reports notexist
	                // first. The thrown exception reaches the outer catch, which shows the fatal
	                // message.
	                if (isErrorEnabled) log.error("MarkupManagerListener: Argument \"edit_name\" cannot be null.");
	                throw new PortletException();
	            }
	            
            	try {	            
				    // The command addresses the markup by its current name and applies the
				    // submitted name, type and charset, so it can also rename it. Type and charset
				    // are passed on unchecked.
				    ChangeMarkupCommand cmd = new ChangeMarkupCommand(markup.getName());
				    cmd.setUser(user);
                    cmd.setName(name);
                    cmd.setMimeType(type);
                    cmd.setDefaultCharacterSet(charset);
	                cmd.execute();
				} catch (CommandException e) {
					if (isErrorEnabled) log.error("The markup could not be created. The exception is " + e.getMessage());
					throw new PortletException();
				}
                // The state switches to localization only after the command succeeded, since a
                // CommandException above throws first.
                request.setAttribute(ATTRIBUTE_MESSAGE, 
                                          new MessageBean("info", "message.info.edit", name));
                
                // Switch to STATE_LOCALIZE                                  
                session.setAttribute(STATE, STATE_LOCALIZE);                                
            } else if (action.equalsIgnoreCase(ACTION_EDIT_OK)) { 
                Boolean activeB = null;
	  	        String name = request.getParameter(FIELD_EDIT_NAME);
                String type = request.getParameter(FIELD_EDIT_TYPE);
	            String charset = request.getParameter(FIELD_EDIT_CHARSET);
	            MarkupDescriptor markup = markupList.get((ObjectID)session.getAttribute(ATTRIBUTE_MARKUP));
	            
	            // if 'markup' is still null, throw an error
	            if (markup == null) {
	                if (isErrorEnabled) log.error("The markup with the ID " + 
	                        session.getAttribute(ATTRIBUTE_MARKUP) + " could not be found.");                        
	                request.setAttribute(ATTRIBUTE_MESSAGE, new MessageBean("error", "message.error.notexist"));
	                return;
	            }
	            
	            // check for missing mandatory parameter
	            if (name == null) {
	                if (isErrorEnabled) log.error("MarkupManagerListener: Argument \"edit_name\" cannot be null.");
	                throw new PortletException();
	            }
	            
	            try {	            
				    ChangeMarkupCommand cmd = new ChangeMarkupCommand(markup.getName());
				    cmd.setUser(user);
                    cmd.setName(name);
                    cmd.setMimeType(type);
                    cmd.setDefaultCharacterSet(charset);
	                cmd.execute();
				} catch (CommandException e) {
					if (isErrorEnabled) log.error("The markup could not be created. The exception is " + e.getMessage());
				}
                request.setAttribute(ATTRIBUTE_MESSAGE, 
			                              new MessageBean("info", "message.info.edit", name));
                session.setAttribute(STATE, STATE_LIST_MARKUPS);
            } else if (action.equalsIgnoreCase(ACTION_EDIT_CANCEL)) { 
                session.setAttribute(STATE, STATE_LIST_MARKUPS);
            } else if (action.equalsIgnoreCase(ACTION_LOCALIZE_CANCEL)) {
            	// remove the pending localized titles and charsets from the session
		        LanguageDescriptor[] languages = getLanguages();
		        for (int i = 0; i < languages.length; i++) {
			        Locale locale = languages[i].getLocale();      
            		session.removeAttribute(getTitleFieldName(locale));
            		session.removeAttribute(getCharsetFieldName(locale));
		        }
		        
                // Return to STATE_EDIT_MARKUP
                session.setAttribute(STATE, STATE_EDIT_MARKUP);
            } else if (action.equalsIgnoreCase(ACTION_LOCALIZE_EDIT)) {
            	// We are here when the localization screen is currently presented and the admin
            	// wants to edit a single locale by selecting the "edit" button next to a selection.
            	// The selected locale is passed as a request parameter.
            	String locale = request.getParameter(FIELD_LOCALIZE_LOCALE);
            	
            	// check if empty or null parameter
            	if (locale == null || locale.equals("")) {
            	} else {
            		// The locale is kept as its string form. ACTION_LOCALIZE_EDIT_OK parses it
            		// back with LocaleUtils.parseLocale, and doView copies it into the request for
            		// the edit screen.
            		session.setAttribute(ATTRIBUTE_LOCALE, locale);
                	session.setAttribute(STATE, STATE_LOCALIZE_EDIT);
            	}
            } else if (action.equalsIgnoreCase(ACTION_LOCALIZE_OK)) {
            	// Apply the pending localized titles and charsets from the session
            	// to the markup that must already be set.  
            	MarkupDescriptor markup = markupList.get((ObjectID)session.getAttribute(ATTRIBUTE_MARKUP));
            	
	            // if 'markup' is still null, throw an error
	            if (markup == null) {
	                if (isErrorEnabled) log.error("The markup with the ID " + 
	                        session.getAttribute(ATTRIBUTE_MARKUP) + " could not be found.");                        
	                request.setAttribute(ATTRIBUTE_MESSAGE, 
                                          new MessageBean("error", "message.error.notexist"));
	                return;
	            }
            	
            	// For each portal language, the pending pair decides the outcome. If either value
            	// is missing, nothing happens. If both are empty strings, the locale is removed,
            	// but only when the markup has both a stored title and charset. Otherwise the
            	// locale is added or changed unless both values equal the stored ones. E.g.
            	// pending ("Mobile","UTF-8") against stored ("Mobile","UTF-8") runs no command.
            	LanguageDescriptor[] languages = getLanguages();
            	boolean changed = false;
            	for (int i = 0; i < languages.length; i++) {
					try {
						Locale locale = languages[i].getLocale();
	            		String newtitle = (String)session.getAttribute(getTitleFieldName(locale));
						String newcharset = (String)session.getAttribute(getCharsetFieldName(locale));
						String oldTitle = markup.getTitle(locale);
						String oldCharset = markup.getCharset(locale);
						if (newtitle != null && newcharset != null) {
							if (newtitle.equals("") && newcharset.equals("")) {
								if (oldTitle != null && oldCharset != null) {
									// remove locale information
									ChangeMarkupCommand cmd = new ChangeMarkupCommand(markup.getName());
									cmd.setUser(user);
                                    cmd.removeLocale(locale);
                                    cmd.execute();
                                    changed = true;
								}
							} else if (oldTitle == null || oldCharset == null ||
							          (!(newtitle.equals(oldTitle) && newcharset.equals(oldCharset)))) {
								// change locale data
								ChangeMarkupCommand cmd = new ChangeMarkupCommand(markup.getName());
								cmd.setUser(user);
                                cmd.addLocale(locale, newtitle, newcharset);
                                cmd.execute();
                                changed = true;
							} 
						}
					} catch (CommandException e) {
						if (isErrorEnabled) log.error("The markup language settings could not be set. The exception is " + e.getMessage());
						throw new PortletException();
					}
            	}
            	
        		// The info message appears only when at least one command ran.
        		if (changed) request.setAttribute(ATTRIBUTE_MESSAGE, 
        	                                        new MessageBean("info", "message.info.edit", markup.getName()));
            	
            	// remove the pending localized titles and charsets from the session
                for (int i = 0; i < languages.length; i++) {
					Locale locale = languages[i].getLocale();      
            		session.removeAttribute(getTitleFieldName(locale));
            		session.removeAttribute(getCharsetFieldName(locale));
            	}            	
            	
            	// switch back to STATE_EDIT_MARKUP
            	session.setAttribute(STATE, STATE_EDIT_MARKUP);
        	} else if (action.equalsIgnoreCase(ACTION_LOCALIZE_EDIT_OK)) {
            	// We were in STATE_LOCALIZE_EDIT for the locale stored in the session.
            	MarkupDescriptor markup = markupList.get((ObjectID)session.getAttribute(ATTRIBUTE_MARKUP));
            	// The locale string was stored by ACTION_LOCALIZE_EDIT and is parsed before the
            	// markup check.
            	Locale locale = LocaleUtils.parseLocale((String)session.getAttribute(ATTRIBUTE_LOCALE));
            	
	            // if 'markup' is still null, throw an error
	            if (markup == null) {
	                if (isErrorEnabled) log.error("The markup with the ID " + 
	                        session.getAttribute(ATTRIBUTE_MARKUP) + " could not be found.");                        
	                request.setAttribute(ATTRIBUTE_MESSAGE, 
                                          new MessageBean("error", "message.error.notexist"));
	                return;
	            }
            	
            	// Values are read from request parameters named by these per-locale keys, so the
            	// edit form must use the same names. They are kept in the session only and reach
            	// the markup later through ACTION_LOCALIZE_OK.
            	String titleFieldName = getTitleFieldName(locale);
            	String charsetFieldName = getCharsetFieldName(locale);
            	
            	// Store the entered values in the session
            	session.setAttribute(titleFieldName, request.getParameter(titleFieldName));
            	session.setAttribute(charsetFieldName, request.getParameter(charsetFieldName));
            	
            	// Then switch back to STATE_LOCALIZE
            	session.setAttribute(STATE, STATE_LOCALIZE);
            } else if (action.equalsIgnoreCase(ACTION_LOCALIZE_EDIT_CANCEL)) {
            	// back to STATE_LOCALIZE
            	session.setAttribute(STATE, STATE_LOCALIZE);
        	} else if (action.equalsIgnoreCase(ACTION_DELETE)) {
        		// one or many markups can be deleted
        		String[] oids = request.getParameterValues(FIELD_SELECTION);
        		// getParameterValues returns every submitted selection; a request with none gets
        		// the notexist message.
        		if (oids == null) {
                    request.setAttribute(ATTRIBUTE_MESSAGE, 
                                              new MessageBean("error", "message.error.notexist"));
        			return;
        		}
        		
        		// examine all selections
        		for (int i = 0; i < oids.length; i++) {
	        		if (oids[i] == null || oids[i].equals("")) {
                        request.setAttribute(ATTRIBUTE_MESSAGE, 
                                                  new MessageBean("error", "message.error.notexist"));
	        			return;
	        		}
	        		
            		// get the selected markup
            		MarkupDescriptor markup = markupList.get(readObjectID(oids[i]));
	                if (markup == null) {
	                    if (isErrorEnabled) log.error("The markup with the ID " + oids[i] + " could not be found.");                        
	                    request.setAttribute(ATTRIBUTE_MESSAGE, new MessageBean("error", "message.error.notexist"));
	                    return;
	                }
	                
	               	// delete this markup
	               	try {
	               		// The delete command addresses the markup by its name, not by its ID.
	               		DeleteMarkupCommand cmd = new DeleteMarkupCommand(markup.getName());
	               		cmd.setUser(user);
	               		cmd.execute();
	               	} catch (CommandException e) {
						if (isErrorEnabled) log.error("The Markup could not be deleted. The exception is " + e.getMessage());
						throw new PortletException();
	               	}
	               		
	               	request.setAttribute(ATTRIBUTE_MESSAGE, 
                                              new MessageBean("info", "message.info.delete", markup.getName()));
        		}
        		
        		// Return to STATE_LIST_MARKUPS
                session.setAttribute(STATE, STATE_LIST_MARKUPS);
            }
        } catch (PortletException e) {
            // Every PortletException from the branches ends here. It is logged, the generic fatal
            // message is set and the state returns to the list, so the action itself never throws
            // it.
            if (isErrorEnabled) log.error("A PortletException occurred: " + e.getMessage());
            request.setAttribute(ATTRIBUTE_MESSAGE, 
                                      new MessageBean("error", "message.error.fatal"));
            session.setAttribute(STATE, STATE_LIST_MARKUPS);
        }
    }
    
    /** The languages of the portal, as the language home lists them. */
    private static LanguageDescriptor[] getLanguages() throws PortletException {
        // Queried anew on each call. A DataBackendException becomes a PortletException with the
        // original as its cause.
        try {
            return ((LanguageDescriptorInternalHome) DatastoreUtil.getLanguageDescriptorHome()).findAll().toArray(new LanguageDescriptor[0]);
        } catch (DataBackendException e) {
            throw new PortletException(e.getMessage(), e);
        }
    }

    /** The object ID of a markup as the forms send it back. */
    private static ObjectID readObjectID(String serializedOID) throws PortletException {
        try {
            // A selection that cannot be deserialized raises a PortletException, which
            // actionPerformed's outer catch handles.
            return IdentificationMgr.getIdentification().deserialize(serializedOID);
        } catch (SerializationException e) {
            throw new PortletException(e.getMessage(), e);
        }
    }

    /** Returns the field name as a string. The parameter should be referred to using
     *  this method.
     *        
     * @param   locale   The locale to use for the field name.
     * @return  The FIELD_LOCALIZE_TITLE name with the given locale appended.
     */
    public static String getTitleFieldName(Locale locale) {
    	// The locale string is appended with no separator, e.g. German gives "localize_titlede".
    	// The same key serves as request parameter, session key and request attribute.
    	return (FIELD_LOCALIZE_TITLE + locale.toString());
    }
    
    /**
     * Builds the charset key the same way getTitleFieldName builds the title key, e.g.
     * "localize_charsetfr" for French.
     */
    public static String getCharsetFieldName(Locale locale) {
    	return (FIELD_LOCALIZE_CHARSET + locale.toString());
    }
}
