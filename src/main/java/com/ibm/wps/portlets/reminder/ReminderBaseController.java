package com.ibm.wps.portlets.reminder;

import com.ibm.wps.portlets.AbstractPortletController;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.event.Event;

/**
 * General controller for the ReminderMVC Portlet base class.
 */
public  abstract class ReminderBaseController extends AbstractPortletController implements ActionListener
{

	/**
	 * Not read by any code in these classes.
	 */
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

    /*
    ** These are the JSP names we will be using
    */
    protected final static String helpJSP          ="/WEB-INF/reminder/wpsReminderhelp.jsp"; 
    protected final static String reminderListAllJSP ="/WEB-INF/reminder/ReminderListAll.jsp";
    protected final static String reminderViewJSP    ="/WEB-INF/reminder/ReminderView.jsp";
    protected final static String reminderEditJSP    ="/WEB-INF/reminder/ReminderEdit.jsp";
    protected final static String reminderViewAllJSP ="/WEB-INF/reminder/ReminderViewAll.jsp";

	/**
	 * Stores the name of the performed action in the session as the reminder state.
	 **/
	public void actionPerformed(ActionEvent event) 
    throws PortletException
	{
        PortletLog log = getPortletConfig().getContext().getLog();

        // The parameter dump below is built even when debug logging is off; only the log call
        // itself is guarded.
        if (log.isDebugEnabled()) {
            log.debug( "actionPerformed ");
        }


        DefaultPortletAction action = (DefaultPortletAction)event.getAction();
        PortletRequest request = ((Event)event).getRequest();
        PortletSession session = request.getPortletSession();

        /*
        ** Get a string representation of what the parameters are
        */
                    Map paramMap =   action.getParameters();
                    Set keySet   =   paramMap.keySet();
                    Iterator i   =   keySet.iterator();
                    StringBuffer sb = new StringBuffer();
                    while (i.hasNext()){
                          Object key   = i.next();
                          Object value = paramMap.get(key);
                          sb.append("\n"+key + " = " + value);
                    }

        if (log.isDebugEnabled()) {
                log.debug("action parameters ="+ sb);
        }
	
		if( action != null ){

			// This name becomes the "ReminderState" session value that doView and doEdit act on in
			// the following render.
			String actionName =  action.getName();
			
			// if "ok" was chosen, check if cancel was the chosen button
			if( actionName.equals("ok") ){
				// The ok and cancel buttons arrive under the same "ok" action, so a "Cancel"
				// request parameter is what tells them apart.
				String buttonAction = request.getParameter("Cancel");
				if( buttonAction != null )
					actionName = "cancel";
			}
			
		    if (log.isDebugEnabled()) {
		    	log.debug( "   action = " + actionName);
		    }
			
			// Only the most recent action is kept; each action overwrites the previous state.
			session.setAttribute("ReminderState",actionName );
		}
	}


    /*
    ** Add a reminder
    */
    public void addReminder( PortletRequest  request,
                             PortletResponse response,
                             Reminder        rmdr)
     throws PortletException
     {

        PortletLog log = getPortletConfig().getContext().getLog();
        if (log.isDebugEnabled()) {
        	log.debug("addReminder mode="+request.getMode().toString());
        }

        // Reminders are stored as portlet data attributes keyed "msg" plus a millisecond
        // timestamp, with the value "status|text|".
        PortletData data = request.getData();
	PortletSession session = request.getPortletSession();
        String msgStatus  = request.getParameter( "msgStatus" );
        String msgText    = request.getParameter( "msgText" );

        // make sure the msg text is within the limits we can handle 
        if( msgText!=null ) {
            // Longer text keeps only its first 240 characters, e.g. a 300 character message is
            // stored as 240.
            if( msgText.length() > 240 ) {
                String truncMsg = msgText.substring(0,240);
                msgText = truncMsg;
            }
            if (log.isDebugEnabled()) {
                log.debug("  msgText = "+msgText);
            }

            /*
            ** Get a timestamp for this message.
            */
            Long ts = new Long(System.currentTimeMillis());
            String timestamp = ts.toString();
            // Two adds in the same millisecond produce the same key, and the second overwrites the
            // first. A null status is stored as the text "null".
            data.setAttribute( "msg" + timestamp, msgStatus + "|" + msgText + "|");
        }

        if (log.isDebugEnabled()) {   	
			log.debug("about to store data - mode="+request.getMode().toString());
        }
            // Store failures are logged and raised as a PortletException before the list is rebuilt.
            try {
          	    data.store();
            } catch (IOException e) {
    	        log.error( "I/O Error writing persistence data.");
    	        throw new PortletException( "I/O Error writing persistence data." );
            }


        // With no msgText nothing is added, but the data is still stored and the list rebuilt.
        rmdr.buildReminderList(data, session);
        
        // set a pointer to the newly created reminder
        int pos = rmdr.getReminderList().size() - 1;
        // Points at the last entry of the rebuilt list, and at -1 if the list is empty.
        rmdr.setCurPos(pos);
        Integer rmdrPos = new Integer(pos);
        session.setAttribute( "RmdrPos", rmdrPos );

		if (log.isDebugEnabled()) {
        	log.debug("addReminder exit. RmdrPos = "+ rmdrPos.toString());
        }
    }


    /*
    ** Delete a reminder
    */
    public void deleteReminder( PortletRequest  request,
                                PortletResponse response,
                                Reminder rmdr )
      throws PortletException
    {
        PortletLog log = getPortletConfig().getContext().getLog();
        if (log.isDebugEnabled()) {
        	log.debug("deleteReminder mode="+request.getMode().toString());
        }
	
		// if there is nothing to delete, then noop
        Vector rIndex = rmdr.getReminderIndex();
        int pos = rmdr.getCurPos();
        // Both operands are evaluated (non-short-circuit &). Returns when the index is empty or
        // the model position lies past its end.
        if( !(!rIndex.isEmpty() & (pos < rIndex.size())) )
        	return;

		// delete the reminder		
        PortletData data = request.getData();
	PortletSession session = request.getPortletSession();
        // The session position, when present, takes over from the model position checked above.
        Integer rmdrPos = (Integer)session.getAttribute( "RmdrPos" );
        if( rmdrPos != null )
        	pos = rmdrPos.intValue();
        String rmdrKey = (String)(rmdr.getReminderIndex()).elementAt(pos);
  
        // The index entry is the data attribute key, so removing it deletes the reminder itself.
        data.removeAttribute( rmdrKey );
        if (log.isDebugEnabled()) {   	
    		log.debug("about to store data - mode="+request.getMode().toString());
        }
        try {
      	    data.store();
        } catch (IOException e) {
	        log.error( "I/O Error writing persistence data.");
	        throw new PortletException( "I/O Error writing persistence data." );
        }
        rmdr.buildReminderList(data, session);
        
        // make sure the pointer is still within limits
		int lastPos = rmdr.getReminderList().size() - 1;
		// Clamps the pointer after deleting the tail entry. E.g. deleting position 2 of 3 leaves
		// lastPos 1, so the pointer becomes 1.
		if( pos > lastPos ){
			rmdr.setCurPos(lastPos);
			rmdrPos = new Integer(lastPos);
			session.setAttribute( "RmdrPos", rmdrPos );

            if (log.isDebugEnabled()) {
        		log.debug("deleteReminder exit. RmdrPos = "+ rmdrPos.toString());
            }
        }
        else
	       	rmdr.setCurPos(pos);
    }


    /*
    ** Edit a reminder
    */
    public void editReminder( PortletRequest  request,
                              PortletResponse response,
                              Reminder rmdr )
      throws PortletException
    {
        PortletLog log = getPortletConfig().getContext().getLog();
        if (log.isDebugEnabled()) {
        	log.debug("editReminder mode="+request.getMode().toString());
        }

        PortletData data = request.getData();
	PortletSession session = request.getPortletSession();
        // Set by doEdit when the edit dialog was opened for the current reminder.
        String rmdrKey    = (String)session.getAttribute( "UpdateKey" );
        String msgText    = request.getParameter( "msgText" );
        if( msgText == null )
        	msgText = "";

        // make sure the msg text is within the limits we can handle
        if( msgText.length() > 240 ) {
            String truncMsg = msgText.substring(0,240);
            msgText = truncMsg;
        }
        String msgStatus  = request.getParameter( "msgStatus" );
        if (log.isDebugEnabled()) {
     		log.debug("  msgText = "+msgText);
        }
  
        // change the reminder
        data.removeAttribute ( rmdrKey );
        // The reminder is rewritten under its existing key, so its timestamp and list position
        // stay the same.
        data.setAttribute( rmdrKey, msgStatus+"|"+msgText+"|");
        if (log.isDebugEnabled()) {   	
    		log.debug("about to store data - mode="+request.getMode().toString());                
        }

        try {
                data.store();
        } catch (IOException e) {
            log.error( "I/O Error writing persistence data.");
            throw new PortletException( "I/O Error writing persistence data." );
        }

        
        rmdr.buildReminderList(data, session);
        Integer rmdrPos = (Integer)session.getAttribute( "RmdrPos" );
        // The position is taken as it was before the edit.
        rmdr.setCurPos(rmdrPos);
        if (log.isDebugEnabled()) {
        	log.debug("editReminder exit. RmdrPos = "+ rmdrPos.toString());
        }
    }


    /*
    ** Create a Reminder object with its action URIs and reminder list
    */
    public Reminder getReminder( PortletRequest  aRequest,
                                 PortletResponse aResponse )
            throws PortletException
    {
        PortletLog log = getPortletConfig().getContext().getLog();
        if (log.isDebugEnabled()) {
		    log.debug("getReminder");
        }

        // A new Reminder is built for every render. Nothing is carried between requests except
        // session attributes and portlet data.
        Reminder rmdr = new Reminder();

	    // Set up the action URIs
        PortletData data = aRequest.getData();
	PortletSession session = aRequest.getPortletSession();
        // Each link gets its own fresh URI carrying one action name, which actionPerformed later
        // stores as the state.
        PortletURI thisURI = aResponse.createURI();
        PortletAction rmdrAction = new DefaultPortletAction("add");
        thisURI.addAction(rmdrAction);
        rmdr.setAddURI(thisURI.toString());
        thisURI          = aResponse.createURI();
        rmdrAction = new DefaultPortletAction("delete");
        thisURI.addAction(rmdrAction);
        rmdr.setDeleteURI(thisURI.toString());
        thisURI          = aResponse.createURI();
        rmdrAction = new DefaultPortletAction("edit");
        thisURI.addAction(rmdrAction);
        rmdr.setEditURI(thisURI.toString());
        thisURI          = aResponse.createURI();
        rmdrAction = new DefaultPortletAction("previous");
        thisURI.addAction(rmdrAction);
        rmdr.setPrevURI(thisURI.toString());
        thisURI          = aResponse.createURI();
        rmdrAction = new DefaultPortletAction("next");
        thisURI.addAction(rmdrAction);
        rmdr.setNextURI(thisURI.toString());
        thisURI          = aResponse.createURI();
        rmdrAction = new DefaultPortletAction("listAll");
        thisURI.addAction(rmdrAction);
        rmdr.setListAllURI(thisURI.toString());
        thisURI          = aResponse.createURI();
        rmdrAction = new DefaultPortletAction("singleView");
        thisURI.addAction(rmdrAction);
        rmdr.setSingleViewURI(thisURI.toString());
        thisURI          = aResponse.createURI();
        rmdrAction = new DefaultPortletAction("ok");
        thisURI.addAction(rmdrAction);
        rmdr.setOkURI(thisURI.toString());
        thisURI          = aResponse.createURI();
        rmdrAction = new DefaultPortletAction("cancel");
        thisURI.addAction(rmdrAction);
        rmdr.setCancelURI(thisURI.toString());
        
        // The list is built from the current portlet data and session.
        rmdr.setPortletContext( getPortletConfig().getContext() );

        rmdr.buildReminderList(data, session);


        return rmdr;
    }



    /*
    ** Init
    */
    public void init(PortletConfig aConfig) 
        throws UnavailableException
    {
	    super.init(aConfig);
    }


	/**
	 * <p>
     * This method is called to serve view mode requests.
	 * It builds the Reminder object, makes sure a reminder state is set
	 * and renders the view-all JSP.
	 * </p>
	 * @param aRequest The client request
	 * @param aResponse The portlet response
	 * @exception   PortletException
	 * @exception   IOException
	 */
    public void doView( PortletRequest aRequest, PortletResponse aResponse ) 
		throws PortletException, IOException, NumberFormatException
    {
        PortletLog log = getPortletConfig().getContext().getLog();
        
        if (log.isDebugEnabled()) {
                    log.debug("ReminderBaseController -- doView");

                    /*
                    ** Get a string representation of what the parameters are
                    */
                    Map paramMap =   aRequest.getParameterMap();
                    Set keySet   =   paramMap.keySet();
                    Iterator i   =   keySet.iterator();
                    StringBuffer sb = new StringBuffer();
                    while (i.hasNext()){
                          Object key   = i.next();
                          Object value = paramMap.get(key);
                          sb.append("\n"+key + " = " + value);
                    }
                    log.debug("parameter map ="+ sb);
        }

	   PortletSession session = aRequest.getPortletSession();
        Reminder rmdr = getReminder( aRequest, aResponse );
         aRequest.setAttribute("rmdr",rmdr);
        // View mode only defaults the state; the view-all JSP is rendered whatever the state is.
        String state = (String)session.getAttribute( "ReminderState" );

	// the default state is init, check for that
	if ( (state==null) | (state=="init") ){
            state = "init";
            session.setAttribute("ReminderState", state );
	}

        if (log.isDebugEnabled()) {
                    log.debug("ReminderBaseController -- state = "+state);
        }

	    // dispatch to the appropriate view
        getPortletConfig().getContext().include( reminderViewAllJSP, aRequest, aResponse );

    }


	/**
	 * Serves edit mode by dispatching on the "ReminderState" session value. The checks are
	 * independent ifs, so the order of the blocks matters.
	 */
	public void doEdit(PortletRequest aRequest,
			   			PortletResponse aResponse)
        throws PortletException, IOException, NumberFormatException
	{
		PortletLog log = getPortletConfig().getContext().getLog();

        if (log.isDebugEnabled()) {
        	log.debug("ReminderBaseController -- doEdit");

			/*
			** Get a string representation of what the parameters are
			*/
						Map paramMap =   aRequest.getParameterMap();
						Set keySet   =   paramMap.keySet();
						Iterator i   =   keySet.iterator();
						StringBuffer sb = new StringBuffer();
						while (i.hasNext()){
							  Object key   = i.next();
						  	  Object value = paramMap.get(key);
						  	  sb.append("\n"+key + " = " + value);
						}
			log.debug("parameter map ="+ sb);
		}

		PortletSession session = aRequest.getPortletSession();
        Reminder rmdr = getReminder( aRequest, aResponse );
	    aRequest.setAttribute("rmdr",rmdr);
		String state = (String)session.getAttribute( "ReminderState" );

		// the default state is init, render the list all JSP
		if( (state==null) | (state=="init") ){
        	state = "init";
        	session.setAttribute("ReminderState", state );
            getPortletConfig().getContext().include( reminderListAllJSP, aRequest, aResponse );
		}

        if (log.isDebugEnabled()) {
        	log.debug("ReminderBaseController -- state = "+state);
        }

        // user has chosen to exit the edit/add dialog with an ok, go to a list all dialog
        if( state.equals("ok") ){
        	// UpdateState was saved when the add or edit dialog was opened, and decides whether ok
        	// adds or edits.
        	if( session.getAttribute("UpdateState").equals("edit") )
        		editReminder(aRequest,aResponse,rmdr);
        	if( session.getAttribute("UpdateState").equals("add") )
        		addReminder(aRequest,aResponse,rmdr);
        	getPortletConfig().getContext().include( reminderListAllJSP, aRequest, aResponse );
        }

        // user has chosen to exit the edit/add dialog with a cancel, go to a list all dialog
        if( state.equals("cancel") ){
        	
        	// restore the pointer to what it was before the action started
    		if( session.getAttribute( "RmdrPos" ) != null ) {
        		// Restores the position saved in the session before the cancelled dialog started.
        		int pos = ((Integer)session.getAttribute( "RmdrPos" )).intValue();
        		rmdr.setCurPos( pos );
        	}
        	
        	getPortletConfig().getContext().include( reminderListAllJSP, aRequest, aResponse );
        }

        // previous message
        if( state.equals("previous") & !rmdr.getReminderIndex().isEmpty() ){
        	previousReminder( aRequest, aResponse, rmdr );
        	getPortletConfig().getContext().include( reminderViewJSP, aRequest, aResponse );
        }

        // next message
        if( state.equals("next") & !rmdr.getReminderIndex().isEmpty() ){
        	nextReminder(aRequest,aResponse,rmdr);
        	getPortletConfig().getContext().include( reminderViewJSP, aRequest, aResponse );
        }

        // delete current message
        if( state.equals("delete") & !rmdr.getReminderIndex().isEmpty() ){
        	deleteReminder(aRequest,aResponse,rmdr);
        	getPortletConfig().getContext().include( reminderViewJSP, aRequest, aResponse );
        }

        if( state.equals("edit") & !rmdr.getReminderIndex().isEmpty() ){

        	// prepare the reminder for the generic streamline code
            Integer rmdrPos = (Integer)session.getAttribute( "RmdrPos" );
            int pos = (rmdrPos != null) ? rmdrPos.intValue() : rmdr.getCurPos();
	        rmdr.setCurPos(pos);
            String rmdrMsg = rmdr.getCurrentReminder();
            String rmdrKey = (String)(rmdr.getReminderIndex()).elementAt(pos);
            rmdr.setUpdateMsg( rmdrMsg );
            // editReminder reads this key when the dialog is closed with ok.
            session.setAttribute( "UpdateKey", rmdrKey );
        }
        // streamline some cases into one generic state (edit state set up above)
        if( state.equals("add") | (state.equals("edit") & !rmdr.getReminderIndex().isEmpty()) ){
            session.setAttribute( "UpdateState", state );
            rmdr.setUpdateState( state );
        	getPortletConfig().getContext().include( reminderEditJSP, aRequest, aResponse );
        }

        // view a single reminder
        if( state.equals("singleView") ){
            // The form field is namespaced, so the parameter name must be encoded the same way.
            String msgPos = aRequest.getParameter( aResponse.encodeNamespace("selPos") );
            if (log.isDebugEnabled()) {
                        log.debug("getting parameter \""+ aResponse.encodeNamespace("selPos") +"\"");
                        }
			if (log.isDebugEnabled()) {
            			log.debug("Selected pos = "+msgPos);
			}
            Integer pos = new Integer(0);            // just in case
            
            // fall back to position 0 if the parameter is not a valid number
            try{
            	// A missing parameter also throws NumberFormatException here, so both missing and
            	// malformed input fall back to position 0.
            	pos = Integer.valueOf(msgPos);
            }
            catch(NumberFormatException e) {
               	if (log.isDebugEnabled()) {
	            log.error( "Invalid reminder position number = "+msgPos);
                }
            }

	   	    rmdr.setCurPos(pos);
	   	            // Keeps the session position in step so that later next, previous and cancel
	   	            // actions start from the selected reminder.
	   	            session.setAttribute( "RmdrPos", pos );
            getPortletConfig().getContext().include( reminderViewJSP, aRequest, aResponse );
        }

        // list all reminders
        if( state.equals("listAll") ){
        	// Also reached after ok and cancel states have already included the list JSP in their
        	// own blocks.
        	getPortletConfig().getContext().include( reminderListAllJSP, aRequest, aResponse );
        }
    }



	/**
	 * <p>
     * This method is called to serve help mode requests and renders the help JSP.
	 * </p>
	 * @param aRequest The client request
	 * @param aResponse The portlet response
	 * @exception   PortletException
	 * @exception   IOException
	 */
    public void doHelp( PortletRequest aRequest, PortletResponse aResponse )
        throws PortletException, IOException
    {
        PortletLog log = getPortletConfig().getContext().getLog();
        if (log.isDebugEnabled()) {
            log.debug( "ReminderBaseController(doHelp): entering doHelp()...");
        }

        getPortletConfig().getContext().include( helpJSP, aRequest, aResponse );
    }



    /*
    ** Move the position pointer to the next reminder
    */
    public void nextReminder( PortletRequest  request,
                              PortletResponse response,
                              Reminder rmdr )
      throws PortletException
    {
        PortletLog log = getPortletConfig().getContext().getLog();
        if (log.isDebugEnabled()) {
        	log.debug("nextReminder");
        }

        PortletSession session = request.getPortletSession();
        int listSize = rmdr.getReminderList().size();
        int pos;
        Integer rmdrPos;
        if(session.getAttribute( "RmdrPos" )!= null ){
            rmdrPos = (Integer)session.getAttribute( "RmdrPos" );
            pos = rmdrPos.intValue();
            // Stops at the last entry. E.g. with 3 reminders, position 2 stays 2.
            if( (pos+1) < listSize ) {
            	pos++;
            	rmdrPos = new Integer(pos);
            	session.setAttribute( "RmdrPos", rmdrPos );
           	}
        } 
        else { // we never went to next before, so set the pos to the last element
            // Without a saved position, next jumps to the last entry, which is -1 for an empty
            // list.
            pos = listSize-1;
            rmdrPos = new Integer(pos);
        	session.setAttribute( "RmdrPos", rmdrPos );
        }
            
        rmdr.setCurPos(pos);
		if (log.isDebugEnabled()) {
            log.debug("nextReminder exit. RmdrPos = "+ rmdrPos.toString());
        }
   }


    /*
    ** Move the position pointer to the previous reminder
    */
    public void previousReminder( PortletRequest  request,
                                  PortletResponse response,
                                  Reminder rmdr )
      throws PortletException
    {
        PortletLog log = getPortletConfig().getContext().getLog();
        if (log.isDebugEnabled()) {
        	log.debug("previousReminder");
        }

		PortletSession session = request.getPortletSession();
        int pos;
        Integer rmdrPos;
        if(session.getAttribute( "RmdrPos" )!= null ){
            rmdrPos = (Integer)session.getAttribute( "RmdrPos" );
            pos = rmdrPos.intValue();
            // Stops at the first entry; position 0 stays 0.
            if( pos > 0 ){
            	pos--;
           	    rmdrPos = new Integer(pos);
	          	session.setAttribute( "RmdrPos", rmdrPos );
           	}
        } 
        else{ // we never used the pos register before, set it to the data model pos minus 1
	    	// Without a saved position, this starts one before the model's current position.
	    	pos = rmdr.getCurPos()-1;
            rmdrPos = new Integer(pos);
        	session.setAttribute( "RmdrPos", rmdrPos );
        }
            
        rmdr.setCurPos(pos);
		if (log.isDebugEnabled()) {
            log.debug("previousReminder exit. RmdrPos = "+ rmdrPos.toString());
        }
    }

    /*
    ** Sort the Vector.
    */
    private Vector sortVector(Vector aVector){
    
        // A null input gives a new empty Vector rather than an exception.
        if (aVector == null) {
                PortletLog log = getPortletConfig().getContext().getLog();
                if (log.isDebugEnabled()) {
                        log.debug("ReminderBaseController: Cannot sort null. Return an empty Vector");
                }
                return new Vector();
        }
    
		if( aVector.size() != 0 ){
			Object[] rmdrKeys = new Object[aVector.size()]; 
			aVector.copyInto(rmdrKeys);
			// Sorts by natural order, so all elements must be mutually Comparable or a
			// ClassCastException is thrown.
			Arrays.sort(rmdrKeys,0,rmdrKeys.length);
			aVector.clear();
			for( int i=0; i<rmdrKeys.length; i++){
				aVector.add(rmdrKeys[i]);
	   		}
	   		// The same Vector instance is returned, reordered in place.
	   		return aVector;
		}
		
		return aVector;
	}
}
