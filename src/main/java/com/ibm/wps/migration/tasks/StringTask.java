package com.ibm.wps.migration.tasks;

import com.ibm.wps.migration.util.HelperString;
import com.ibm.wps.migration.util.XMLSearch;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.HashMap;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Class to help the ant migration using well known String manipulations.
 *
 */

public class StringTask extends MigrationTask 
{
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, " +
    "and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Example Corp.";

    /** 
     * The value specified in the <b>method</b> attribute.
    */
    private String m_methodName = null;

    /** 
     * The value specified in the <b>arg1</b> attribute.
    */
    private String m_arg1 = null;

    /** 
     * The value specified in the <b>arg2</b> attribute.
    */
    private String m_arg2 = null;

    /** 
     * The value specified in the <b>propertytoset</b> .
    */
    private String m_propertytoset = null;

    /** 
     * The value specified in the <b>value</b> attribute.
    */
    private String m_value = null;

    /** 
     * The value specified in the <b>negative</b> attribute.
    */
    private boolean m_nagative = false;

    /** 
     * The value specified in the <b>defaultvalue</b> attribute.
    */
    private String m_defaultValue = null;
    /**
     * Set to true by getMethod when the method is found on this task instead of on String; nothing
     * here resets it, so it stays true for this instance.
     */
    private boolean m_islocal = false;


    /** 
     * The constructor for the task. 
    */
	public StringTask() 
    {
        super();
	} //end constructor
	

	/**
	 *  Set the Java method to be called.
	 *
	 * @param methodName the name of the method.
	 */
    public void setMethod(String methodName) 
    {
		m_methodName = methodName;
	} //end setMethod


    /**
	 *  Set the first argument.
	 *
	 * @param arg1 the first argument.
	 */
    public void setArg1(String arg1) 
    {
        m_arg1 = arg1;
	} //end setArg1


	/**
	 *  Set the second argument.
	 *
	 * @param arg2 the second argument.
	 */
    public void setArg2(String arg2) 
    {
        m_arg2 = arg2;
	} //end setArg2


    /**
	 *  Set the name of the property to receive the value.
	 *
	 * @param name the name of the property.
	 */
    public void setPropertytoset(String name) 
    {
        m_propertytoset = name;
    } //end setPropertytoset


    /**
     *  Used to initilize a property.
	 *
	 * @param value to the use to initialize the property
	 * 
	 */
	public void setValue(String value)
	{
		m_value = value;
	} //end setValue

	
	/**
	 * Inverts the boolean result of the called method.
	 * @param negative true to invert the result
	 */
	public void setNegative( boolean negative )
	{
		m_nagative = negative;
    } //end setNegative
    

	/**
	 * Value to set when the property is still empty after a local method call.
	 * @param value the default value
	 */
	public void setDefaultvalue( String value )
	{
		m_defaultValue = value;
    } //end setDefaultValue


    /**
     * 
     * Method to determine whether a filter is a valid request filter
     * (contains no wildcard).
     * 
     * @param filter the filter to check
     * @return isValid true if valid request filter
     */
    public boolean isValidRequestFilter( String filter )
    {
        // Valid only when the filter yields a non-empty map and no value holds a wildcard. The
        // property is set to "true" only then, never to "false".
        boolean valid = true;

        HashMap map = XmlFilterTask.processFilter(filter,debug());
		if ( map != null && ( !map.isEmpty()) )
        {
            String[] keys = HelperString.keys(map);
            int count = ( keys == null )? 0: keys.length;

            if ( debug() )
            {
                debug("isValidRequestFilter() count = " + count ); 
            } //end if

            for ( int i=0; i < count && valid; i++ )
            {
                // Map values are String arrays, one per key.
                String[] values = (String[])map.get( keys[i] );

                for ( int j = 0; j < values.length; j++ )
                {
                    if ( debug() )
                    {
                        debug("isValidRequestFilter() processing = " + values[j]);
                    } //end if

                    //Found wildcard
                    if ( values[j].indexOf("*") >= 0 )
                    {

                        if ( debug() )
                        {
                            debug( "isValidRequestFilter() Has Wild card" ); 
                        } //end if
                                
                        valid = false;
                    } //end if

                } //end for

            } //end for

            if ( debug() )
            {
                debug("isValidRequestFilter() valid = " + valid ); 
            } //end if

            if ( valid )
            {
                getProject().setProperty( m_propertytoset, ( new Boolean(valid) ).toString() );
                if ( debug() )
                {
                    debug( m_propertytoset + "=" + getProject().getProperty( m_propertytoset ) );
                } //end if
            } //end if
        } //end if
        else
        {
            if ( debug() )
            {
                debug("Null map for " + filter);
            } //end if

            valid = false;
        } //end if
			
        return valid;
    }//end


	/**
	 * Method to determine whether a filter yields any entries.
	 * @param filter the filter to check
	 * @return true if the processed filter is not empty
	 */
	public boolean isValidFilter( String filter )
	{
		// True when the filter yields at least one entry. Nothing sets the property here, so
		// through execute it can only receive the default value.
		boolean valid = false;

		HashMap map = XmlFilterTask.processFilter(filter,debug());

		if ( map != null )
		{
			if ( map.size() > 0 )
			{
				valid = true;
			} //end if
		} //end if

		return valid;
	}


    /**
     * Method to determine a valid export filter.
	 * Both the include and the exclude filter must be valid.
     * 
     * @return isValid true if valid export filter
     */
    public boolean isValidExportFilter( String include, String exclude )
    {
        // Through execute, include is arg1 and exclude is arg2.
        boolean valid = false;

		if ( isValidFilter( include ) && isValidFilter( exclude ) )
		{
			valid = true;
		} //end if

        return valid;
	}//end


    /**
     * Method to find the first empty property in a comma separated list.
     * 
     * @return true if an empty property was found. 
     * Sets the property named in PropertytoSet
	 * to the name of that property.
	 *
     */
     public boolean findEmptyProperty(String properties) 
     {
		 // The property receives the name of the first empty property, not its value; when none is
		 // empty it is left untouched.
		 String[] props = HelperString.getTokens(properties,",");

		 Project project = getProject();

		 for ( int i=0; i < props.length; i++ )
		 {
			 if ( HelperString.isEmpty(project.getProperty(props[i]) ) )
			 {
				 getProject().setProperty( m_propertytoset, props[i] ); 
				 return true;
			 } //end if
		 } //end for

		return false;
	}


	/**
	 * Set the name of the first property thats valid else return false
	 * @param properties comma separated property names
	 * @return true if a valid property was found
	 */
	public boolean findValidProperty( String properties )
	{
		// Same rule as findEmptyProperty, but for the first non-empty property.
		String[] props = HelperString.getTokens(properties,",");

		Project project = getProject();

		for ( int i=0; i < props.length; i++ )
		{
			String prop = project.getProperty(props[i]);
			if ( !HelperString.isEmpty( prop ) )
			{
				getProject().setProperty( m_propertytoset, props[i] ); 

				return true;
			} //end if
		} //end for

	   return false;
   } //end findValidProperty


    /*
     * Sets the property to true if src contains target.
	 * @param src the string to search in
	 * @param target the string to search for
	 * @return true if found
	 */
	public boolean find( String src, String target )
	{
		// Through execute, src is arg1 and target is arg2.
		int pos = src.indexOf( target );

		if ( pos >= 0 )
		{
			getProject().setProperty( m_propertytoset, "true" );
			return true;
		} //end if

		return false;
	}


	/**
	* Detect if the URL is valid
	* @param urlValue the URL
	* @return true if a connection could be opened
	*/
	public boolean urlExists( String urlValue )
	{
		// Any exception, a malformed URL included, leaves the property unset and returns false.
		boolean success = false;
	   	try 
	    {
			new URL(urlValue).openConnection();
			
			getProject().setProperty( m_propertytoset, "true" );
			success = true;
		} //end try
		catch( Exception e)
		{
		} //end catch

		return success;
	}


	/**
	* Convert a file to a URL format for parameter
	* @param path the file path
	* @return false if the path is empty
	*/
	public boolean convertToURL( String path )
	{
		if ( HelperString.isEmpty(path) )
		{
			return false;
		} //end if

		String value = path;

		if ( path.indexOf( "://" ) < 0 )
		{
			value = "file:///" + path;
		} //end if

		if ( debug() )
		{
			debug("convertToURL() old=" + path + "  new=" + value ); 
		} //end if

		getProject().setProperty(m_propertytoset, value );
	
		return true;
	}

	/**
	 * Method to determine a property (maybe a variable) is boolean true
	 * ( Property is true and not negative, or
	 *   Property is false and negative ) 
	 * @param properties comma separated property names
	 * @return
	 */
	public boolean isBooleanTrue( String properties )
	{	
		String[] props = HelperString.getTokens(properties,",");
		Project project = getProject();
		int count = ( props == null )? 0: props.length;
		// Every listed property must read "true", ignoring case; a missing property counts as
		// false. The loop stops at the first one that is not true, and an empty list leaves istrue
		// true.
		boolean istrue = true;

		for ( int i=0; i < count && istrue; i++ )
		{
			istrue = ( new Boolean( project.getProperty( props[i] ) ) ).booleanValue();
		} //end for

		// negative inverts the test; the property is only ever set to "true", never to "false".
		if ( ( istrue && !m_nagative ) ||
			 ( !istrue && m_nagative )
		   )
		{
			getProject().setProperty( m_propertytoset, "true" );
			istrue = true;
		} //end if

		return istrue;
	}


	/**
	 * Method to determine whether a property exists.
	 * The property value is copied to the property named in PropertytoSet,
	 * else the configured value is set if specified.
	 * 
	 * @param property name of the property
	 * @return true if property exists & not empty
	 */
     public boolean isValidProperty(String property) 
     {
		 Project project = getProject();
		 String value = project.getProperty( property );		 

		 // The value itself is copied, not the property name. When empty, the configured value is
		 // used as a fallback but false is still returned.
		 if( !HelperString.isEmpty( value ) )
		{ 
			getProject().setProperty( m_propertytoset, value ); 
			return true;
		} //end if

		if ( m_value != null )
		{
			getProject().setProperty( m_propertytoset, m_value );
		} //end if

		return false;
	}


	/**
	 * Method to determine a if any properties are valid
	 * and set the configured value specified in m_value.
	 * Properties are separated by commas. A property
	 * is not valid when null, empty or false.
	 * @param properties
	 * @return
	 * 
	 */
	public boolean setValueIfAnyValid( String properties )
	{
		if ( debug() )
		{
			debug( "setValueIfAnyValid() checking " + properties );
		} //end if

		boolean valid = false;

		String[] props = HelperString.getTokens( properties,"," );
		Project project = getProject();

		for ( int i=0; i < props.length && !valid; i++ )
		{
			String propValue = project.getProperty( props[i] );

			if ( debug() )
			{
				debug( props[i] + ":" + propValue );
			} //end if


			// Only the exact lowercase "false" counts as not valid; "FALSE" or "no" count as
			// valid.
			if( !HelperString.isEmpty( propValue ) &&
				!(propValue.equals("false")) )
			{
				valid = true;
			} //end if
		} //end for
	
		if ( valid )
		{
            // The default "true" is stored in m_value, so it stays in effect for later calls on
            // this instance.
            if ( m_value == null )
			{
				m_value = "true";
			} //end if

			if ( debug() )
			{
				debug( " Setting " + m_propertytoset + ":" + m_value );
			} //end if

	        getProject().setProperty( m_propertytoset, m_value );
		} //end if

		return valid;
	}


	/**
	 * create the ant pattern for wildcard include
	 * @param property
	 */
	public void makeAntIncludePath(String property )
	{
		Project project = getProject();

		String value = project.getProperty( property );

		if ( HelperString.isEmpty( value ) )
		{
			value = "*";
		} //end if

		value = "**/" + value;

		getProject().setProperty( m_propertytoset, value );
	}

	/**
	 * Create the ant pattern for wildcard exclude
	 * @param property
	 */
    public void makeAntExcludePath( String property )
	{
		Project project = getProject();

		String value = project.getProperty( property );

		if ( !HelperString.isEmpty( value ) )
		{
			value = "**/" + value;

            getProject().setProperty( m_propertytoset, value );
		} //end if
		else
		{
			getProject().setProperty( m_propertytoset, "" );
		} //end else
	}


	/**
	 * Create the ant pattern that reflects all the themes
	 * and skins that are in the include list of the export
	 */
	public void getThemesSkinsResourceRoot( String exportfile, String from_to )
	{
		// from_to must split into at least two '#' separated tokens; the tokens are not otherwise
		// used below.
		String[] tokens = HelperString.getTokens( from_to,"#" );

		if ( tokens.length <= 1 )
		{
			if ( debug() )
			{
				debug("invalid from_to" + from_to );
			}
		    return;
		} //end if

		String include = "";
		FileInputStream in = null;

		try
		{
			DOMParser parser = new DOMParser();
			// External entities are not loaded while parsing the export file.
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			in = new FileInputStream(exportfile);
			parser.parse( new InputSource(in) );
			Document doc = parser.getDocument();
			Element startNode = (Element)XMLSearch.getChildWithPath(doc.getDocumentElement() ,"request/portal" );
			// Without a request/portal element the property is still set, to an empty string.
			if ( startNode != null )
			{
				Vector themes = XMLSearch.getChildNodes(startNode,Node.ELEMENT_NODE,false,"theme", false);
				Vector skins = XMLSearch.getChildNodes(startNode,Node.ELEMENT_NODE,false,"skin", false);

				int count = ( themes == null )? 0 : themes.size();
				//include themes
				//**/themes/html/default/*
				//**/themes/wml/default/*
				//**/themes/chtml/default/*
				String themeStart = "**/themes/";
				String skinStart = "**/skins/";
				
				for ( int i=0; i < count; i++ )
				{
					Element node = (Element)themes.elementAt(i);
                    String value = node.getAttribute( "resourceroot" );
					
					if ( !HelperString.isEmpty( value ) )
					{
                        include += themeStart + "html/" + value + "/*";
						include += "," + themeStart + "wml/" + value + "/*";
						include += "," + themeStart + "chtml/" + value + "/*";

						if ( (i+1) < count )
						{
							include +=",";
						} //end 

						if ( debug() )
						{
							debug( "Adding theme"	+ themeStart + value + "/*");
						} //end if
					} //end if			 
				} //end for

				count = ( skins == null )? 0 : skins.size();

				// A comma separates the theme patterns from the skin patterns whenever skins
				// exist.
				if ( count > 0 )
				{
					include += ",";
				} //end if

				for ( int i=0; i < count; i++ )
				{
					Element node = (Element)skins.elementAt(i);
					String value = node.getAttribute("resourceroot");

					if ( !HelperString.isEmpty( value ) )
					{
						include += skinStart + "html/" + value + "/*";
						include += "," + skinStart + "wml/" + value + "/*";
						include += "," + skinStart + "chtml/" + value + "/*";

						if ( (i+1) < count )
						{
							include +=",";
						} //end 

						if ( debug() )
						{
							debug("Adding skin"	+ skinStart + value + "/*");
						} //end if
					} //end if
				} //end for
			} //end if

			getProject().setProperty( m_propertytoset, include );
			if ( debug() )
			{
				debug("include = " + include);
			} //end if
		} //end try
		catch( Exception e )
		{
			// Parse or read errors are only printed, and the property is not set.
			e.printStackTrace();
		} //end catch
		finally
		{
			if ( in != null )
			{
				try
				{
					in.close();
				}
				catch( IOException e )
				{
				} //end catch
			} //end if
		} //end finally
	}

    /**
	 * Get the method on the String class of arg1, else on this task
	 *
	 * @exception NoSuchMethodException if the wanted method doesn't exist
	 * @exception SecurityException if the method can't be accessed.
	 */
	public Method getMethod(String name) throws NoSuchMethodException, 
												SecurityException,
												ClassNotFoundException
	{
		Class[] param = null;
        Method method = null;
		
		// String is searched first: with arg2, for a method taking one String; without it, param
		// stays null, which means a method with no parameters, such as "trim".
		if ( m_arg2 != null )
		{
			// get the java.lang.String class
			Class string = Class.forName("java.lang.String");
			param = new Class[] {string};
		} //end if

		try
		{
			// getDeclaredMethod finds only methods declared in that class itself, not inherited
			// ones. Any failure falls through to the lookup on this task.
			method = m_arg1.getClass().getDeclaredMethod(m_methodName,param);
		} //end try
		catch (Throwable t)
		{
		} //end catch
			
        // A String method of the same name and signature always wins over a local one.
        if( method == null )
        {
			// Local methods take arg1, or arg1 and arg2, all as Strings. If none matches,
			// NoSuchMethodException propagates to the caller.
			Class string = Class.forName("java.lang.String");

			if ( m_arg2 != null )
			{
				param = new Class[] {string,string};
			} //end if
			else
			{
				param = new Class[] {string};
			} //end else

            method = this.getClass().getDeclaredMethod(m_methodName,param);
			m_islocal = true;
		} //end if

		return method;
	}

	
   /**
	* All required attribute setters have been set.
	*
	* @return True If this task has everything required to do its
	* work.
	*/
   public boolean inputComplete()
   {
	   boolean success = false;

	   if ( (m_methodName != null) &&
		    (m_arg1 != null ) &&
			(m_propertytoset != null ))
	   {
		   try
		   {
			   // Resolving the method here also sets m_islocal, which execute relies on after this
			   // check.
			   if ( getMethod(m_methodName) != null )
			   {
                   success = true;
			   } //end if
		   } //end try
		   catch (Throwable t)
		   {
			   trace(this.getClass().getName(),"getMethod",t);
		   }

		   return success;
	   } //end if

	   return false;
   } //end inputComplete

   /**
	 * Invokes the configured method either on this task or on arg1.
	 * 
	 */
	public Object invoke() throws BuildException
	{ 
		Object result = null;

		try
		{
			Method method = getMethod(m_methodName);

		    // Local methods get arg1 (and arg2) as parameters; String methods are called on arg1
		    // itself, with arg2 as the only parameter if given.
		    if ( m_islocal )
			{
				Object[] param = null;

				if ( m_arg2 != null )
				{
                    param = new Object[] { m_arg1, m_arg2 };
				} //end if
				else
				{
					param = new Object[] { m_arg1 };
	            } //end else

				result = method.invoke(this,param);
			} //end if
			else
			{
				Object[] param = null;

				if ( m_arg2 != null )
				{
                    param = new Object[] { m_arg2 };
				} //end if

				// A null param array is taken by Method.invoke as no arguments.
				result = method.invoke(m_arg1,param);
			} //end else
		} //end try
		catch (Throwable t)
		{
		   handleExecuteException( t, "invoke " + m_methodName );
		} //end catch

		return result;
	}


	/**
	 * Executes the task.  Does the work
	 * 
	 * @throws BuildException Error encountered in execution of task
	 */
	public void execute() throws BuildException
	{
		if ( !inputComplete() )
		{
		  throw new BuildException("attributeMissing");
		} //end if

		Object result = invoke();
		
		// Only results of String methods become the property here. Local methods set the property
		// themselves; their return value is ignored and they only get the default value below.
		if ( ( result != null ) && !m_islocal )
		{
			if ( debug() )
			{
		 	  debug( "method: " + m_methodName + " Result:" + result.toString() );
			} //end if

			boolean setproperty = false;

			// Non-Boolean results are stored as text: method "toUpperCase" with arg1 "abc" sets
			// "ABC".
			if ( !(result instanceof Boolean ) )
			{
				setproperty = true;
			} //end if
			else
			{
				boolean booleanresult = ((Boolean)result).booleanValue();
			
				// A Boolean result sets "true" only when it holds after negative is applied,
				// otherwise the property keeps its value. "endsWith" with arg1 "a.xml" and arg2
				// ".xml" sets "true"; with negative nothing is set.
				if ( ( booleanresult && !m_nagative ) ||
					 ( ( !booleanresult ) && m_nagative ) 
				   )
				{
					setproperty = true;
					result = new Boolean("true");
				} //end if
			} //end else

			if ( setproperty )
			{
				if ( debug() )
				{
			 	  debug( "setting " + m_propertytoset + "=" + result.toString() );
				} //end if
				
				getProject().setProperty( m_propertytoset, result.toString() );
			} //end if
		} //end if
		else
		{
			if ( (m_islocal) && (m_defaultValue != null) )
			{
				String value = getProject().getProperty( m_propertytoset );
				
				// The default only fills a property that is still empty after the local call.
				if ( HelperString.isEmpty(value) )
				{
					if ( debug() )
					{
					   debug( "Setting default value" + m_propertytoset + ":" + m_defaultValue );
					} //end if

					getProject().setProperty( m_propertytoset, m_defaultValue );
				} //end if
			} //end if
		} //end else
	}
	

} //end class
