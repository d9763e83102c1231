/*
 * Gets JDBCHelper session beans and data sources through JNDI. The remote and local home
 * interfaces are each looked up once and cached in static fields, and they share one naming
 * context that is created on first need. Each lookup runs under a lock on the class, so concurrent
 * first callers make a single lookup, while every call still creates a new bean from the cached
 * home. Naming, creation and remote failures are rethrown as WMMSystemException, with the original
 * exception text as the message parameter.
 */
package com.ibm.ws.wmm.server;

import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.ejbobjects.JDBCHelper;
import com.ibm.ws.wmm.ejbobjects.JDBCHelperHome;
import com.ibm.ws.wmm.ejbobjects.JDBCHelperLocal;
import com.ibm.ws.wmm.ejbobjects.JDBCHelperLocalHome;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class WMMEJBHelper {
	public static final String CLASSNAME               = "com.ibm.ws.wmm.server.WMMEJBHelper";	
	public static final String JDBCHELPER_EJB_NAME     = "ejb/com/ibm/ws/wmm/ejbobjects/JDBCHelperHome";
	public static final String JDBCHELPER_LOCAL_EJB_REF   = "ejb/JDBCHelper";
	
	/**
	 * Shared by both bean getters and created by whichever runs first: the remote getter passes an
	 * empty environment table and the local getter uses the default constructor.
	 */
	private static Context ctx = null;	
	private static JDBCHelperHome jdbcHelperHome = null;
	private static JDBCHelperLocalHome jdbcHelperLocalHome = null;	
	
	
	
   public static JDBCHelper getJDBCHelper() throws WMMSystemException 
   {
   	final String METHODNAME = "JDBCHelper getJDBCHelper()";   	
   	WMMTrace.entry(4L, CLASSNAME, METHODNAME);
   		
   	try 
   	{ 
   		// The lock covers only the cache check and lookup; create runs outside it.
   		synchronized (WMMEJBHelper.class)
   		{
   		if (jdbcHelperHome == null)
   		{
   	         if (ctx == null)
   	         {
   	            ctx = new javax.naming.InitialContext(new Hashtable());
   	         }   //end if
            	// Looks up the remote home under its global JNDI name rather than through a
            	// component environment reference.
            	jdbcHelperHome =
            		(JDBCHelperHome) ctx.lookup(JDBCHELPER_EJB_NAME);

   		}//end if
   		}
        	
    	// The exit trace is written before create, so it appears even when create then throws.
    	WMMTrace.exit(4L, CLASSNAME, METHODNAME);
    	return jdbcHelperHome.create();
		}  // end try 
		catch (RemoteException ex) 
		{ 						
        	throw new WMMSystemException("_ERR_GENERIC", 4L, CLASSNAME, METHODNAME, 
				                     WMMMessageHelper.generateMsgParms(ex.toString())); 
		}   //end catch 
		catch (CreateException ex) 
		{ 
        	throw new WMMSystemException("_ERR_GENERIC", 4L, CLASSNAME, METHODNAME, 
				                   WMMMessageHelper.generateMsgParms(ex.toString())); 
		}   //end catch 
		catch (NamingException ex)
		{
        	// Naming failures get their own message key, separate from remote and creation errors.
        	throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, CLASSNAME, METHODNAME, 
				                   WMMMessageHelper.generateMsgParms(ex.toString())); 			
	} //end catch
   } //end getJDBCHelper() 




   public static JDBCHelperLocal getJDBCHelperLocal() throws WMMSystemException 
   {
   	final String METHODNAME = "JDBCHelper getJDBCHelperLocal()";   	
   	WMMTrace.entry(4L, CLASSNAME, METHODNAME);
   		
   	try 
   	{ 
   		synchronized (WMMEJBHelper.class)
   		{
   		if (jdbcHelperLocalHome == null)
   		{
   	         if (ctx == null)
   	         {
   	            ctx = new javax.naming.InitialContext();
   	         }   //end if
            	// The local home is found through the calling component's java:comp/env reference
            	// ejb/JDBCHelper.
            	jdbcHelperLocalHome =
            		(JDBCHelperLocalHome) ctx.lookup("java:comp/env/" + JDBCHELPER_LOCAL_EJB_REF);

   		}//end if
   		}
        	
    	WMMTrace.exit(4L, CLASSNAME, METHODNAME);
    	return jdbcHelperLocalHome.create();
	}   //end try 
	catch (CreateException ex) 
	{ 
        	throw new WMMSystemException("_ERR_GENERIC", 4L, CLASSNAME, METHODNAME, 
				                   WMMMessageHelper.generateMsgParms(ex.toString())); 
	}   //end catch 
	catch (NamingException ex)
	{
        	throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, CLASSNAME, METHODNAME, 
				                   WMMMessageHelper.generateMsgParms(ex.toString())); 			
	} //end catch
   } //end getJDBCHelperLocal() 

   
   
   
   /*
    * Prepend java:comp/env and lookup the data source.  If the resource reference
    * is not found, a NameNotFoundException will be thrown.  If this is
    * caught, the data source is looked up directly.
    */
   public static DataSource getDataSource(String dataSourceName) throws NamingException
   {
      final String METHODNAME = "getDataSource(String dataSourceName)";      
   	DataSource dataSource = null;
   	// A new context is made for each call and closed in the finally block; the shared ctx field is
   	// not used here.
   	Context ctx = new InitialContext();
   	
   	try
   	{
   	try
   	{
   		dataSource = (DataSource) ctx.lookup("java:comp/env/" + dataSourceName);
   	} 	//end try
   	catch (NameNotFoundException e)
   	{
			// The message is built only when trace level 2048 is loggable, and it is recorded
			// through an entry trace.
			if (WMMTrace.isLoggable(2048L))
			{
				StringBuffer msg = new StringBuffer();
				msg.append("Resouce Reference: ").append("java:comp/env/").append(dataSourceName);
				msg.append(" is not found. Look up data source '").append(dataSourceName).append("' directly.");
				WMMTrace.entry(2048L, CLASSNAME, METHODNAME, msg.toString());
			}

		// If this direct lookup also fails, its NamingException reaches the caller after the
		// context is closed.
		dataSource = (DataSource)ctx.lookup(dataSourceName);
	}  //end catch
	}
	finally
	{
		ctx.close();
	}
	
   	return dataSource;
   } 

	
	
} //end class
