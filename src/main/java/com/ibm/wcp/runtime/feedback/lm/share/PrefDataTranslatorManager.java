package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.LMStrings;
import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;

import java.text.MessageFormat;
import java.util.HashMap;

/**
 * The PrefDataTranslatorManager class loads data translators by name for a
 * PrefDB and keeps the loaded translators for later use.
 */
public class PrefDataTranslatorManager {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
			+ "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** A reference to a PrefDB object that manages this DataTranslator. */
	PrefDB m_pDB;

	/** 
	 * A map of translator name to PrefDataTranslator
	 */
	HashMap m_dataTranslators = new HashMap();

	/** 
	 * A mutex to lock the list of DataTranslators when an addition/removal
	 * occurs.
	 */
	Object m_mutex = new Object();
	
	public static final String DEF_TRANSLATOR_CLASS = "libLMDataTranslator";

	/**
	 * Constructs a PrefDataTranslatorManager from a PrefDB class.
	 * @param pDB A PrefDB class which corresponds to an LM DB.
	 */
	public PrefDataTranslatorManager( PrefDB pDB ) {
	    m_pDB = pDB;
	}

	/**
	 * This function returns the owning PrefDB object.
	 * @return A pointer to a PrefDB object.
	 */
	public PrefDB getDB() {
		return m_pDB;
	}

	/**
	 * This function is used to obtain a handle to a particular DataTranslator,
	 * loading it if it is not loaded yet.
	 * @param strTranslator A translator identifier.
	 * @return A PrefDataTranslator if the translator was loaded successfully,
	 * and null otherwise.
	 */
	
	public PrefDataTranslator getTranslator( String strTranslator ) {
	    // The whole lookup-and-load runs under m_mutex, so two threads asking for the same
	    // unloaded name create it only once. The nested lock in loadTranslator re-enters the same
	    // monitor.
	    synchronized ( m_mutex ) {
		    PrefDataTranslator pTranslator = 
				(PrefDataTranslator)m_dataTranslators.get( strTranslator );
			if ( null == pTranslator ) {
				if ( loadTranslator( strTranslator ) ) {
					pTranslator = 
						(PrefDataTranslator)m_dataTranslators.get(strTranslator);
				}
			}
			return pTranslator;
		}
	}

	/**
	 * Creates a DataTranslator and adds it to the translators used by this
	 * DataTranslatorManager.
	 * @param strTranslator The name of the DataTranslator to be loaded.
	 * @return true on success, FALSE on failure
	 */
	boolean loadTranslator( String strTranslator ) {

		boolean boolReturn = true;
	
		// Resolution takes two steps: "<name>.type" gives the type, defaulting to the name, and
		// "<type>.server" gives the class, defaulting to DEF_TRANSLATOR_CLASS. For example,
		// "clicks" with no ".type" entry reads "clicks.server".
		String strType = getDB().getStringConfigValue( strTranslator + ".type" );
		if( null == strType ) {
		    strType = strTranslator;
		}
		
		// the .server value names the translator class to be created.
		String strVal = getDB().getStringConfigValue( 
								strType + ".server" );
		if( null == strVal ) {
		    strVal = DEF_TRANSLATOR_CLASS;
		}
		
	
		PrefDataTranslator pTranslator = 
				PrefDataTranslator.createTranslator( 
						strVal, 
						strTranslator, 
						getDB() );
		// A failure is logged and nothing is stored, so the next getTranslator call tries again.
		if( null == pTranslator ) {
		    Object[] obj = {strVal};
			Logger.getLogger("Server").error(MessageFormat.format( LMStrings.getText(LMStrings.IDS_DATATRANSLATORMANAGER_CREATE_FAILED), obj) );
			return false;
		}
	
		// add to list
		synchronized ( m_mutex ) {
			// A second put under the same name replaces the earlier translator.
			m_dataTranslators.put(strTranslator, pTranslator);
		}
		
		return true;
	}

	/**
	 * Checks to see if a specific DataTranslator is currently loaded.
	 * @param strTranslator A DataTranslator identifier
	 * @return true if the translator is loaded, FALSE if it is not
	 */
	boolean isTranslatorLoaded( String strTranslator ) {
	    synchronized ( m_mutex ) {
	        PrefDataTranslator pTranslator = 
	            	(PrefDataTranslator)m_dataTranslators.get( strTranslator );
			return ( null != pTranslator );
		}
	}


}
