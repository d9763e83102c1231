/*
 * Loads configuration settings into a map keyed by lower-cased name. getType classifies each file
 * line and processLine handles it: comment and blank lines are skipped, "!include" lines load
 * another file through a nested PrefConfig and copy its entries in, and name=value lines with a
 * non-empty value are stored. The boolean constructor picks the source from system properties
 * before any file is read. The getters and key searches lower-case keys the same way, so lookups
 * ignore case.
 */
package com.ibm.wcp.runtime.feedback.lm.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

public class PrefConfig {

private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
"(C) Copyright Example Vendor 2001, 2004 - " +
"All Rights reserved. US Government Users Restricted Rights - " +
"Use, duplication or disclosure restricted by GSA ADP Schedule " +
"Contract with Example Vendor.";

  /**
   * Maps a lower-cased name to its PrefConfigParam; later lines and includes overwrite earlier
   * entries that have the same name.
   */
  HashMap m_configValues = new HashMap();

  /**
   * Path of the file being read, used to resolve relative includes; it is empty for the
   * no-argument constructor and null when the boolean constructor reads no file.
   */
  String m_strFile;

  public static final int COMMENT = 0;
  public static final int EMPTY_LINE = 1;
  public static final int INCLUDE_FILE = 2;
  public static final int NAME_VALUE = 3;

  public int getType( String pstrLine ) {

    if ( pstrLine == null ) {
      return EMPTY_LINE;
    }

    pstrLine = pstrLine.trim();

    if ( pstrLine.equals("") ) {
      return EMPTY_LINE;
    }
    if ( pstrLine.startsWith("#") ) {
      return COMMENT;
    }
    if ( pstrLine.startsWith("!") ) {
      return INCLUDE_FILE;
    }
    return NAME_VALUE;
  }

  /**
   * Takes the file name between the first and last double quotes after the word "include". For
   * example, !include "sub/a.properties" read from /cfg/likeminds.properties loads
   * /cfg/sub/a.properties. Returns false, loading nothing, when "include" or a quote is missing.
   */
  public boolean processInclude( String pstrLine ) {

    boolean boolValid = false;
    String strFile = pstrLine;
    int iIndex = strFile.indexOf("include");
    if ( iIndex != -1 ) {
      strFile = strFile.substring(iIndex + 7);
      iIndex = strFile.indexOf('\"');
      if ( iIndex != -1 ) {
        strFile = strFile.substring(iIndex + 1);
        iIndex = strFile.lastIndexOf('\"');
        if ( iIndex != -1 ) {
          strFile = strFile.substring(0, iIndex);
          boolValid = true;
        }
      }
    }

    if ( boolValid ) {
      //LOOK FOR / THEN GET CURRENT DIR AND APPEND
      if ( ! strFile.startsWith( File.separator ) ) {
        iIndex = m_strFile.lastIndexOf( File.separator );
        if ( iIndex != -1 ) {
          strFile = new StringBuffer()
		      .append(m_strFile.substring(0, iIndex + 1))
		      .append(strFile).toString();
        }
      }

      // A missing or unreadable included file yields an empty config, because its constructor
      // swallows IOException, so the include still returns true.
      PrefConfig includeFile = new PrefConfig( strFile );

      //FOREACH KEY
      Iterator entries = includeFile.m_configValues.entrySet().iterator();
      while ( entries.hasNext() )	{
          // Included entries overwrite any entries of the same name already loaded; each one is
          // wrapped in a new PrefConfigParam built from the included one.
          Map.Entry pair = ( Map.Entry ) entries.next();
          //PUT IT BACK IN CURRENT CONFIG
          m_configValues.put( pair.getKey(), new PrefConfigParam( ( PrefConfigParam )pair.getValue() ) );
      }
    }

    return boolValid;
  }

  /**
   * Splits at the first "=" and trims both parts, so "a = b=c" gives name "a" and value "b=c".
   * Without "=", the name is empty and the whole trimmed line becomes the value; a lone "=" gives
   * two empty strings.
   */
  public static ArrayList splitNameValue( String pstrLine ) {

    ArrayList list = new ArrayList( 2 );

    String name = "";
    String value = "";

    int startIndex = pstrLine.indexOf("=");
    if ( startIndex != -1 ) {
      name = pstrLine.substring(0,startIndex).trim();
    }
    if ( startIndex+1 < pstrLine.length() ) {
      value = pstrLine.substring(startIndex+1).trim();
    }

    list.add( name );
    list.add( value );
    return list;
  }

  /**
   * Returns true only for comment, empty and well-formed include lines; a name=value line returns
   * false whether or not it was stored.
   */
  public boolean processLine( String pstrLine ) throws IOException {

    boolean boolSuccess = false;

    switch ( getType( pstrLine ) ) {
      case COMMENT:      {
        boolSuccess = true;
        break;
      }
      case EMPTY_LINE:      {
        boolSuccess = true;
        break;
      }
      case INCLUDE_FILE:      {
        boolSuccess = processInclude( pstrLine );
        break;
      }
      case NAME_VALUE:      {
        ArrayList list = splitNameValue( pstrLine );
        String strName = ( String )list.get( 0 );
        String strValue = ( String )list.get( 1 );

        // An empty value stores nothing, so an earlier value for that name survives; the name is
        // lower-cased with the English locale, both as the key and inside the param.
        if ( ! strValue.equals("") ) {
          m_configValues.put( strName.toLowerCase( Locale.ENGLISH ), new PrefConfigParam( strName.toLowerCase( Locale.ENGLISH ), strValue ) );
        }

        break;
      }
    }
    return boolSuccess;
  }
  
  public void init() {
  }
  
  public PrefConfig() {
	m_strFile = "";
    init();
  }
  
  public String getFilename() {
  	return m_strFile;
  }
  
  /**
   * With loadConfig true, this first sets lps.config to lps_cfg. It then takes database settings
   * from the first of these that is present: the lm.db.dsname property, the comma-separated
   * lm.db.dbinfo property, likeminds.properties in the directory named by lm.root.dir or else
   * pzn.root.dir, or a default data source name.
   */
  public PrefConfig( boolean loadConfig ) {

    init();
    
    if ( loadConfig == true ) {
    	m_configValues.put( "lps.config", new PrefConfigParam( "lps.config", "lps_cfg" ) ); 
    	String strValue = System.getProperty("lm.db.dsname");
    	if ( strValue != null ) {
    	  m_configValues.put( "db.dsname", new PrefConfigParam( "db.dsname", strValue ) ); 
    	}
    	else {
    	    strValue = System.getProperty("lm.db.dbinfo");
    	    if ( strValue != null ) {
    	        // Tokens fill db.dburl, db.username, db.password and db.driver in that order;
    	        // fewer tokens leave the later keys unset, and the early return skips any file.
    	        StringTokenizer tokenizer = new StringTokenizer(strValue, ",");

    	    	if ( tokenizer.hasMoreTokens() ) {
    	    		strValue = tokenizer.nextToken();
    	        	m_configValues.put( "db.dburl", new PrefConfigParam( "db.dburl", strValue ) ); 
    	    	}
    	    	if ( tokenizer.hasMoreTokens() ) {
    	    		strValue = tokenizer.nextToken();
     	        	m_configValues.put( "db.username", new PrefConfigParam( "db.username", strValue ) ); 
    	    	}   	
    	    	if ( tokenizer.hasMoreTokens() ) {
    	    		strValue = tokenizer.nextToken();
     	        	m_configValues.put( "db.password", new PrefConfigParam( "db.password", strValue ) ); 
    	    	}    	    	
    	    	if ( tokenizer.hasMoreTokens() ) {
    	    		strValue = tokenizer.nextToken();
     	        	m_configValues.put( "db.driver", new PrefConfigParam( "db.driver", strValue ) ); 
    	    	} 
    	    	return;
    	    }
        	strValue = System.getProperty("lm.root.dir");
        	if ( strValue == null ) {
	        	strValue = System.getProperty("pzn.root.dir");
        	}
        	if ( strValue != null ) {
            	m_strFile = new StringBuffer().append(strValue).append(File.separator).append("likeminds.properties") .toString();
	  
	            // A read error stops loading silently and keeps the lines processed so far, which
	            // may also override lps.config.
	            BufferedReader fileReader;
	            try {
	                fileReader = new BufferedReader( new FileReader( m_strFile ) );
	                while ( fileReader.ready() ) {
	                    String strLine = fileReader.readLine();
	                    processLine( strLine );
	                }
	                fileReader.close();
	            }
	              catch (IOException e) {
	            }
        	}
        	else {
           		m_configValues.put( "db.dsname", new PrefConfigParam( "db.dsname", "java:comp/env/jdbc/lmdbDS" ) ); 
        	}
    	}
    	
    }

  }
  /**
   * Reads the given file line by line; a missing file or a read error keeps only the lines
   * processed so far, or none.
   */
  public PrefConfig( String strFile ) {

    m_strFile = strFile;

    init();

      BufferedReader fileReader;
      try {
          fileReader = new BufferedReader( new FileReader( m_strFile ) );
          while ( fileReader.ready() ) {
              String strLine = fileReader.readLine();
              processLine( strLine );
          }
          fileReader.close();
      }
        catch (IOException e) {
      }
  }

  /**
   * A null or empty value removes the name instead of storing it; name and value are trimmed and
   * the name is lower-cased, matching the keys processLine stores.
   */
  public void addKeyValue( String strName, String strValue ) {

    if ( strValue == null || strValue.equals("") ) {
      m_configValues.remove( strName.trim().toLowerCase( Locale.ENGLISH ) );
    }
    else {
      m_configValues.put( strName.trim().toLowerCase( Locale.ENGLISH ), new PrefConfigParam( strName.trim().toLowerCase( Locale.ENGLISH ), strValue.trim() ) );
    }
  }

  public String getStringValue( String strKey ) {

    PrefConfigParam param = ( PrefConfigParam )m_configValues.get( strKey.toLowerCase(Locale.ENGLISH) );
    if ( param != null ) {
      return param.getStringValue();
    }
    return null;
  }

  /**
   * The stored integer is cast to short, so 70000 comes back as 4464.
   */
  public Short getShortValue( String strKey ) {

    PrefConfigParam param = ( PrefConfigParam )m_configValues.get( strKey.toLowerCase(Locale.ENGLISH) );
    if ( param != null ) {
      return new Short( ( short )param.getIntValue() );
    }
    return null;
  }

  public Integer getIntValue( String strKey ) {

    PrefConfigParam param = ( PrefConfigParam )m_configValues.get( strKey.toLowerCase(Locale.ENGLISH) );
    if ( param != null ) {
      return new Integer( param.getIntValue() );
    }
    return null;
  }

  public Long getLongValue( String strKey ) {

    PrefConfigParam param = ( PrefConfigParam )m_configValues.get( strKey.toLowerCase(Locale.ENGLISH) );
    if ( param != null ) {
      return new Long( param.getIntValue() );
    }
    return null;
  }

  public Float getFloatValue( String strKey ) {

    PrefConfigParam param = ( PrefConfigParam )m_configValues.get( strKey.toLowerCase(Locale.ENGLISH) );
    if ( param != null ) {
      return new Float( ( float )param.getDoubleValue() );
    }
    return null;
  }

  public Double getDoubleValue( String strKey ) {

    PrefConfigParam param = ( PrefConfigParam )m_configValues.get( strKey.toLowerCase(Locale.ENGLISH) );
    if ( param != null ) {
      return new Double( param.getDoubleValue() );
    }
    return null;
  }

  public Iterator getKeys() {
    return m_configValues.keySet().iterator();
  }

  /**
   * Matches case-insensitively: the text before the first "*" must start the key and the text
   * after it must end the key, and any later star is compared literally. Without a star the
   * pattern is a plain prefix, so "db" matches "db.dsname". A lone "*" matches every key, and an
   * empty pattern matches none.
   */
  public static boolean matchKey( String strKey, String strPattern ) {

    //FIND STAR
    String strPrefix = "";
    String strSuffix = "";
    int iPos = strPattern.indexOf( '*' );
    if ( iPos != -1 ) {
      //GET PREFIX AND SUFFIX AROUND THE STAR
      strPrefix = strPattern.substring( 0, iPos );
      strSuffix = strPattern.substring( iPos + 1, strPattern.length() );
		strPrefix = strPrefix.toLowerCase(Locale.ENGLISH);
		strSuffix = strSuffix.toLowerCase(Locale.ENGLISH);
    }
    else {
      strPrefix = strPattern.toLowerCase(Locale.ENGLISH);
    }

	String key = strKey.toLowerCase(Locale.ENGLISH);

    if ( ( ! strPrefix.equals("") ) && 
	 ( key.indexOf( strPrefix ) == 0 ) ) {
      if ( strSuffix.equals("") ) {
	//prefix exists and matches and no suffix
        return true;
      } else if ( key.length() >= strSuffix.length() ) {
        // Prefix and suffix may overlap, so "ab*bc" matches "abc".
        String strTemp = key.substring( key.length() - 
                                               strSuffix.length() );
        if ( strTemp.equalsIgnoreCase(strSuffix) ) {
          return true;
        }
      }
    }
    if ( ( strPrefix.equals("") ) && 
         ( ! strSuffix.equals("") ) ) {
      if ( key.length() >= strSuffix.length() ) {
        String strTemp = key.substring( key.length() -
	                                       strSuffix.length() );
        if ( strTemp.equalsIgnoreCase(strSuffix) ) {
          return true;
        }
      }
    }
    //A PATTERN OF ONLY A STAR MATCHES EVERYTHING
    if ( ( strPrefix.equals("") ) && 
	 ( strSuffix.equals("") ) ) {
      if ( strPattern.indexOf( '*' ) != -1 ) {
        return true;
      }
    }

    return false;
  }

  /**
   * Returns the keys of a separate map that holds only matching entries, so removing through this
   * iterator does not change the configuration, unlike getKeys().
   */
  public Iterator getKeys( String strPattern ) {

    HashMap configValues = new HashMap();

    //FOREACH KEY
    Iterator entries = m_configValues.entrySet().iterator();
    while ( entries.hasNext() )	{
        Map.Entry pair = ( Map.Entry ) entries.next();
	if ( matchKey( (String) pair.getKey(), strPattern ) ) {
		configValues.put( pair.getKey(), pair.getValue() );
	}
    }
    return configValues.keySet().iterator();  
  }
}
