/*
 * Sets an Ant project property to "true" when one configured string contains another, and reports
 * through inputComplete whether all three values have been set.
 */
package com.ibm.wps.migration.tasks;

public class StringContainsTask extends MigrationTask
{
	private String m_propToSet;
	private String m_searchString;
	private String m_origString;
	
	
	public void execute()
	{
		// An empty search string gives index 0, so the property is set; when no match is found,
		// the property is left untouched.
		int index = m_origString.indexOf( m_searchString );
	
		if( index >= 0 )
		{
			getProject().setProperty( m_propToSet, "true" );
		} //end if
	}


	public boolean inputComplete()
	{
		if( ( m_propToSet != null ) && ( m_searchString != null ) && ( m_origString != null ) )
		{
			return true;
		} //end if
		
		return false;
	}


	public void setSearchstring( String string )
	{
		m_searchString = string;	
	}


	public void setProptoset( String string )
	{
		m_propToSet = string;
	}


	public void setString( String string )
	{
		m_origString = string;
	}

} //class end
