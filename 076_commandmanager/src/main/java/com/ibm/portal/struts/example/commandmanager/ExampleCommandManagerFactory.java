package com.ibm.portal.struts.example.commandmanager;

import com.ibm.wps.portlets.struts.IViewCommand;
import com.ibm.wps.portlets.struts.plugins.CommandManagerFactory;

import java.security.SecureRandom;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * This is an example implementation of CommandManagerFactory that utilizes a very simple command
 * storage service.  The command storage service manages a mapping between Command's and keys.  The key used to 
 * manage each command is made up of a key stored in the portlet session and the command prefix.
 */
public class ExampleCommandManagerFactory extends CommandManagerFactory {
	
	private Log log = LogFactory.getLog( getClass() );
	
	/** Attribute key for session information. */
	private static String PORTLET_KEY = "ExampleCommandManagerFactory.KEY";

	/** Source of the per-session key values. */
	private static final SecureRandom s_random = new SecureRandom();

	/** the service in charge of saving and retreiving data */
	private CommandStorageService m_storageService;
	
	/**
	 * Each factory creates its own service, but the service's map is static, so stored commands
	 * are shared across factories.
	 */
	public ExampleCommandManagerFactory() {
		m_storageService = new CommandStorageService();
	}
	public IViewCommand getCommand(PortletRequest request, PortletResponse response) throws PortletException {
		// Uses the prefix taken from the request and delegates to the prefix overload.
		String commandObjectPrefix = getCommandPrefix( request );
		return getCommand( request, response, commandObjectPrefix );
	}

	public IViewCommand getCommand(PortletRequest request, PortletResponse response, String prefix) throws PortletException {
		String key = getKey( request, response, prefix );
		// Returns null when no command is stored under the key or the entry has expired.
		return m_storageService.getCommand( key );
	}

	public void setCommand(PortletRequest request, PortletResponse response, IViewCommand command) throws PortletException {
		String localMethodName = "setCommand";
		String commandObjectPrefix = getCommandPrefix( request );
		setCommand( request, response, command, commandObjectPrefix );
	}

	public void setCommand(PortletRequest request, PortletResponse response, IViewCommand command, String prefix) throws PortletException {
		String key = getKey( request, response, prefix );
		m_storageService.setCommand( key, command );
	}

	public void removeCommand(PortletRequest request, PortletResponse response, String prefix) throws PortletException {
		String key = getKey( request, response, prefix );
		m_storageService.removeCommand( key );
	}

	/**
	 * A key is made up of 2 parts
	 * A constant attribute key stored and retreived from the portlet session
	 * A prefix which gives a logical location of the command inside the ViewState
	 */
	protected String getKey( PortletRequest request, PortletResponse response,
		String prefix ) {
		String sessionKey = null;
		Object attribute = null;

		sessionKey = "";
		
		// The session key is created once per portlet session, so all commands of a session share
		// it and differ only by prefix.
		PortletSession session = request.getPortletSession();
		attribute = session.getAttribute( PORTLET_KEY );
		String sKey = ( String )attribute;

		// No key yet means this session has not stored anything, so a fresh random key is
		// generated and kept in the session.
		if ( sKey == null ) {
			//we need to create a new key store in the map.
			log.debug( "could not find key, create one" );
			sKey = newSessionKey();
			session.setAttribute( PORTLET_KEY, sKey );
		} else log.debug( "key is already set for this portlet" );

			// Format is "<32 hex digits>_<prefix>". A null prefix becomes the text "null" by
			// string concatenation.
			String key = sKey + "_" + prefix;
		log.debug( "getKey is " + key );

		return key;
	}

	/**
	 * Turns 16 random bytes into 32 lowercase hex digits.
	 */
	private static String newSessionKey() {
		byte[] bytes = new byte[16];
		s_random.nextBytes( bytes );
		StringBuffer sb = new StringBuffer( bytes.length * 2 );
		for ( int i = 0; i < bytes.length; i++ ) {
			// Adding 0x100 always gives three hex digits, and dropping the first keeps the leading
			// zero: 0x0a gives "10a", then "0a".
			sb.append( Integer.toString( ( bytes[i] & 0xff ) + 0x100, 16 ).substring( 1 ) );
		}
		return sb.toString();
	}
}
