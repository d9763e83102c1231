package com.ibm.portal.struts.example.commandmanager;

import com.ibm.wps.portlets.struts.IViewCommand;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * All instances share one static map, so commands stored through any instance are visible to all.
 * An entry not read for over 20 minutes is dropped during a periodic sweep.
 */
public class CommandStorageService implements IStorageService {

	private Log log = LogFactory.getLog( getClass() );

	//a hashap that map a key with a pojo object
	private static Map s_storage;
	private int m_count = 0;

	private static final int interval = 5;
	/**
	 * 1000 * 60 * 20 = 1,200,000 ms, i.e. 20 minutes without access.
	 */
	private static final long timeout = 1000 * 60 * 20;

	static {
		s_storage = Collections.synchronizedMap( new HashMap() );
	}

	public CommandStorageService() {
	}

	public IViewCommand getCommand( String key ) {
		Object o = null;
		IViewCommand command = null;
		o = getAttribute( key );
		if ( o instanceof TimeStampedAttribute ) {
			TimeStampedAttribute tsa = ( TimeStampedAttribute )o;
			// Reading a command refreshes its timestamp, so commands in use do not expire.
			tsa.touch();
			Object o2 = tsa.getAttribute();
			if ( o2 instanceof IViewCommand )
				command = ( IViewCommand )o2;
		}
		// The sweep runs on every lookup, hits and misses alike.
		checkTimeStamps();
		return command;
	}

	public Object getAttribute( String key ) {
		return s_storage.get( key );
	}

	public void setCommand( String key, IViewCommand command ) {
		setAttribute( key, new TimeStampedAttribute( command ) );
	}

	public void setAttribute( String key, Object attribute ) {
		s_storage.put( key, attribute );
	}

	public void removeCommand( String key ) {
		removeAttribute( key );
	}

	public void removeAttribute( String key ) {
		s_storage.remove( key );
	}

	public void checkTimeStamps() {
		// Post-increment compares the old count: calls with counts 0 to 5 pass, so the scan runs
		// on every seventh call.
		if( m_count++ > interval){
			m_count = 0;
			Iterator itr = null;
			itr = new Vector( s_storage.keySet() ).iterator();
			Date now = new Date();
			// Expired keys are collected first and removed after the loop, because removing from a
			// HashMap while iterating its key set breaks the iterator.
			Vector toRemove = new Vector();
			while( itr.hasNext() ){
				String key = ( String )itr.next();
				Object obj = s_storage.get( key );
				if( !( obj instanceof TimeStampedAttribute ) ){
					continue;
				}

				TimeStampedAttribute ts = ( TimeStampedAttribute )obj;
				Date date = ( Date )ts.getTimestamp();
				long diff = now.getTime() - date.getTime();

				log.debug( "key is " + key + " and diff is " + diff  );
				if( diff > timeout ){
					toRemove.add( key );
				}
			}
			itr = null;
			if( ! toRemove.isEmpty() ){
				Iterator itr2 = toRemove.iterator();
				while( itr2.hasNext() ){
					String key2 = ( String )itr2.next();
					log.debug( "remove key " + key2 + " from the storage"  );
					s_storage.remove( key2 );
				}
			}
		}
	}
}
