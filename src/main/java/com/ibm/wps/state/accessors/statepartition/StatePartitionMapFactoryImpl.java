/*
 * Gives a map view over an HTTP session's attributes, optionally scoped to a state partition.
 * Without a partition id, keys are used directly as session attribute names; with one, each key is
 * prefixed by the partition id, so maps for different partitions over the same session use
 * different attribute names. An IllegalStateException from the session, as thrown by an
 * invalidated session, is logged and swallowed: get then returns null and put does nothing. A new
 * map is built on every call, which is why compact has nothing to do.
 */
package com.ibm.wps.state.accessors.statepartition;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.util.BasicMap;

import java.io.Serializable;

import javax.servlet.http.HttpSession;

public class StatePartitionMapFactoryImpl implements StatePartitionMapFactory
{
    public interface Context
    {
        
    }
    
    private static class BasicMapDefaultImpl 
        implements
    		BasicMap,
            Serializable
    {
		public BasicMapDefaultImpl(HttpSession session)
		{
			iSession = session;
            if (LOGGER.isLogging(112))
            {
                LOGGER.text(
                		112,
                        "BasicMapImpl",
                        "Operating on session " + session.getId());                  
            }
		}
	    
	    private final static Logger LOGGER = LogManager.getLogManager().getLogger(BasicMapDefaultImpl.class);
	    
	    protected final HttpSession iSession;
	    
		/**
		 * @see com.ibm.wps.util.BasicMap#get(java.lang.Object)
		 */
		public Object get(Object key)
		{
			try
			{
				// Keys must be Strings; any other key type fails the cast with a
				// ClassCastException, which is not caught.
				return iSession.getAttribute((String) key);
			} 
			catch(IllegalStateException e)
			{	
				if (LOGGER.isLogging(101))
	            {
					LOGGER.message(
	                        101,
	                        "get()",
	            		    EngineMessages.EXCEPTION_OCCURRED_ERROR_0,
	            		    e);                  
	            }
			}
			// Reached only when the session threw; a missing attribute already returned null
			// above.
			return null;
		}
		
		/**
		 * @see com.ibm.wps.util.BasicMap#put(java.lang.Object, java.lang.Object)
		 */
		public void put(Object key, Object value)
		{				
			try
			{
				// Same cast rule as get; a failure from the session is logged and the value is not
				// stored.
				iSession.setAttribute((String) key, value);
			} 
			catch(IllegalStateException e)
			{
				if (LOGGER.isLogging(101))
	            {
					LOGGER.message(
	                        101,
	                        "put()",
	            		    EngineMessages.EXCEPTION_OCCURRED_ERROR_0,
	            		    e);                  
	            }
			}
		}
        
    }
    
	private static class BasicMapImpl extends BasicMapDefaultImpl
	{
		public BasicMapImpl(String partitionId, HttpSession session)
		{
			super(session); 
  
			// The partition id is written once and its length remembered in iPos, so every key is
			// appended after it.
			iBuffer.write(partitionId);
			iPos = iBuffer.getSize();			
		}
    
	    protected final int iPos;
	    
	    protected final CharWriter iBuffer = new CharWriter();
		
	    private final String box(Object key)
	    {
			// For partition "p1" and key "color", the buffer is positioned at 2 and the key
			// written from there, giving the attribute name "p1color"; seeking back reuses the
			// prefix for each call.
			iBuffer.seek(iPos);
			iBuffer.write((String) key);
	    	return iBuffer.toString();
	    }
	    
	    /**
		 * @see com.ibm.wps.util.BasicMap#get(java.lang.Object)
		 */
		public Object get(Object key)
		{
			return super.get(box(key));
		}
		
		/**
		 * @see com.ibm.wps.util.BasicMap#put(java.lang.Object, java.lang.Object)
         * 
         * The implementation puts a map value to a given session attribute.
		 */
		public void put(Object key, Object value)
		{
			super.put(box(key), value);
		}		
	}
		
	protected final Context iContext;
	
	public StatePartitionMapFactoryImpl(Context iContext)
	{
		this.iContext = iContext;
	}
	
    /**
     * Nothing is pooled or cached, so there is nothing to release.
     */
    public void compact()
    {
        
    }
    
	/**
	 * @see StatePartitionMapFactory#getStatePartitionMap(java.lang.String, javax.servlet.http.HttpSession)
	 */
	public BasicMap getStatePartitionMap(String partitionId, HttpSession session)
	{
	    // Checked first, before the logging below calls session.getId().
	    if (session == null)
	    {
	        throw new IllegalArgumentException("Argument \"" +
	                "session" + "\" must not be null.");
	    }
	    
        if (LOGGER.isLogging(112))
        {
            LOGGER.text(
            		112,
                    "getStatePartitionMap",
                    "session = {0}, partition = {1}", new Object[] {session.getId(), partitionId});                  
        }        
        
        // Decide on partition ID does the following:
        // 1) partition ID non-empty: return a partition specific basic map
        // 2) partition ID null or empty: return the default basic map 
        
	    return (partitionId != null) && (partitionId.length() > 0)?
	    		new BasicMapImpl(partitionId, session) 
				: 
				new BasicMapDefaultImpl(session);
        
	}
    
    private final static Logger LOGGER =
        LogManager.getLogManager().getLogger(StatePartitionMapFactoryImpl.class);
    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
        + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


}
