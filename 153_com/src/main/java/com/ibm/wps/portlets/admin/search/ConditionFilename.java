/*
 * Abstract base for search conditions that take one filename value. The constructor fills a
 * one-entry list of InputEntry objects. updateValues copies request values into each entry. render
 * passes the current directory to the first entry and has it draw itself. isConditionValid checks
 * that the first entry holds non-empty text. Subclasses supply only getDisplayKey, which
 * getDisplayName turns into localized text, and the directory reaches the entry only if setDir was
 * called before render.
 */
package com.ibm.wps.portlets.admin.search;

import com.ibm.portal.model.LocalizedContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminPortletUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.portlet.PortletRequest;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.PageContext;

/**
 Abstract class to form a condition object that uses filename.  
 
 */

public abstract class ConditionFilename implements Condition, Serializable
{
	private static final String COPYRIGHT = "Licensed Materials - Property of"
			+ " IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp."
    	+ " 2001, 2008 - All Rights reserved. US Government Users Restricted Rights -"
    	+ " Use, duplication or disclosure restricted by GSA ADP Schedule"
    	+ " Contract with IBM Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger( ConditionFilename.class );
	
	/**
	 * The constructor fills this with a fresh one-entry list, and getInputEntry hands out this
	 * same list object, not a copy.
	 */
	protected List iInputEntries = null;
	/**
	 * Because this field is transient, it comes back null rather than the empty string after
	 * deserialization, since field initializers are not rerun for a Serializable class.
	 */
	protected transient String iDir = "";
	    
	public ConditionFilename()
	{
		iInputEntries = getList();
	}
    
	/**
	 * Copies request values into every non-null entry in list order. A SearchableException is
	 * rethrown unchanged. Any other exception is logged and reported as false, and entries before
	 * the failing one keep their new values.
	 */
	public boolean updateValues( ServletRequest aRequest ) throws SearchableException
	{
		try
		{
			InputEntry iEntry = null;
			for (int i=0; i<iInputEntries.size(); i++)
			{
				iEntry = (InputEntry)iInputEntries.get(i);
				if (iEntry != null)
				{
					iEntry.updateValue(aRequest);
				}
			}
			return true;
		}
		catch ( SearchableException se )
		{
			throw se;
		}
		catch ( Exception e )
		{
			logger.text( 100, "updateValues", e.getMessage(), e );
			return false;
		}
		
    
	}
	   /**
	    * Same loop and error handling as the servlet overload, taking values from a portlet
	    * request instead.
	    */
	   public boolean updateValues( PortletRequest aRequest ) throws SearchableException
	   {
	     try
	     {
	      InputEntry iEntry = null;
	      for (int i=0; i<iInputEntries.size(); i++)
	      {
	       iEntry = (InputEntry)iInputEntries.get(i);
	       if (iEntry != null)
	       {
	        iEntry.updateValue(aRequest);
	       }
	      }
	      return true;
	     }
	     catch ( SearchableException se )
	     {
	      throw se;
	     }
	     catch ( Exception e )
	     {
	      logger.text( 100, "updateValues", e.getMessage(), e );
	      return false;
	     }
	    

	   }  
	public abstract String getDisplayKey();
    
	/**
	 Returns the display name of the condition.
	 */
	public String getDisplayName( ServletRequest aRequest )
	{
		// Stays the empty string when getDisplayKey returns null or when the lookup throws.
		String s = "";
		try
		{
			// Get the locale and return the localized display name.
			if ( getDisplayKey() != null )
			{
				LocalizedContext localizedContext = AdminPortletUtils.getLocalizedContext( aRequest );
				// Looks the key up in the nls.commonAdmin bundle with the loader of the runtime
				// class, so a subclass's own class loader is used.
				s = AdminPortletUtils.getText( "nls.commonAdmin", getDisplayKey(), 
					null, localizedContext, this.getClass().getClassLoader() );
			}
		}
		catch ( Exception e )
		{
			logger.text( 100, "getDisplayName", e.getMessage(), e );
		}
		return s;
	}

	public List getInputEntry()
	{
		return iInputEntries;
	}

	public void render( ServletRequest aRequest, ServletResponse aResponse )
	{
		try
		{
			if ( iInputEntries != null )
			{
				InputEntry iEntry = null;
				// Only the first entry is drawn, and getList puts exactly one there.
				iEntry = (InputEntry)iInputEntries.get(0);
				if ( iEntry != null )
				{
					// The directory is handed over before rendering so the entry sees the current
					// value. Any exception is logged and swallowed, so callers never see render
					// fail.
					iEntry.setDir(iDir);
					iEntry.renderEntry( aRequest, aResponse );
				}
			}
		}
		catch ( Exception e )
		{
			logger.text( 100, "render", e.getMessage(), e );
		}
	}
	public void render( PageContext aPC )
	{
		try
		{
			if ( iInputEntries != null )
			{
				InputEntry iEntry = null;
				iEntry = (InputEntry)iInputEntries.get(0);
				if ( iEntry != null )
				{
					iEntry.setDir(iDir);
					iEntry.renderEntry( aPC );
				}
			}
		}
		catch ( Exception e )
		{
			logger.text( 100, "render", e.getMessage(), e );
		}
	}
		
	
	public boolean isConditionValid()
	{
		InputEntry iEntry = null;
		// Expects a non-empty list, since nothing here catches an exception from get(0).
		iEntry = (InputEntry)iInputEntries.get(0);
		// True only for a non-null value of length one or more, so an empty string "" gives false.
		if ( iEntry != null )
		if ( ( iEntry.getValue() != null ) && (iEntry.getValue().length() > 0) )
			return true;
		return false;
	}
	
	private static List getList()
	{
		// Each call builds a new list of capacity one holding a single entry, so no two conditions
		// share an entry.
		List rc = new ArrayList(1);
		rc.add( new InputEntry("search.filename", "filename") );
		return rc;
    }

	public void setDir( String aDir )
	{
		iDir = aDir;
	}
	public String getDir()
	{
		return iDir;
	}
	
}
