package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.util.IntContainer;

import java.util.Locale;
import java.util.Properties;

/**
 * PrefDataTranslator is the abstract parent class for data translators,
 * which turn submitted data into ratings and transactions.
 */
public abstract class PrefDataTranslator {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
			+ "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * A reference to a PrefDB object that contains the current
	 * administrative data.
	 */
	PrefDB m_pDB;
	/**
	 * The name of this translator
	 */
	String m_strName;

	/**
	 * Creates an instance of the DataTranslator class by dynamically loading
	 * the classname specified in strServerClassName. The default
	 * libLMDataTranslator name creates a DataTranslator directly.
	 * 
	 * @param strServerClassName -
	 *		The class name to be loaded
	 * @param pTranslatorName -
	 *		The name of the translator
	 * @param pDB -
	 *		A reference to a PrefDB object that contains administrative data
	 * @return the translator, or null if it could not be created
	 */
	public static PrefDataTranslator createTranslator( String strServerClassName, 
	                                          	   String pTranslatorName, 
	                                          	   PrefDB pDB ) {
	    
	    // The match is case-insensitive and on a substring, so any class name containing
	    // "libLMDataTranslator", such as "x.LIBLMDATATRANSLATOR2", creates the built-in
	    // DataTranslator without reflection. A null class name throws NullPointerException.
	    if ( strServerClassName.toLowerCase(Locale.ENGLISH).indexOf( "libLMDataTranslator".toLowerCase(Locale.ENGLISH) ) != -1 ){
			return new DataTranslator( pTranslatorName, pDB );
	    }

	    PrefDataTranslator translator = null;
	    try {
		    // The reflective path needs a public no-argument constructor; that constructor sets
		    // nothing, so initialize must supply the name and DB. Failures in class loading,
		    // instantiation or the cast are printed, and the result is null.
		    translator = (PrefDataTranslator)Class.forName(strServerClassName).newInstance();
		    translator.initialize( pTranslatorName, pDB );			
		}
		catch ( Exception e ) {
			e.printStackTrace();
		}
		return translator;
	}

	/**
	 * PrefDataTranslator constructor. Initializes all the private and protected fields.
	 * @param strTranslatorName the translator name
	 * @param pDB a reference to the database
	 */
	public PrefDataTranslator( String strTranslatorName, 
	                           PrefDB pDB ) {
		// Because initialize is called here, a subclass override runs before the subclass's own
		// field initializers.
		initialize( strTranslatorName, pDB );
		return;
	}

	/**
	 * Used for translators that are created dynamically
	 */
	public PrefDataTranslator() {
	}

	/**
	 * Initializes all the private and protected fields. This method will be called for 
	 * all translators that are dynamically created.
	 * @param strTranslatorName the translator name
	 * @param pDB a reference to the database
	 */
	public void initialize ( String strTranslatorName, PrefDB pDB ) {
		m_pDB = pDB;
		m_strName = strTranslatorName;
		return;
	}
	/**
	 * Signals the DataTranslator to reload any configuration attributes
	 * from the database.
	 * @return TRUE on success, FALSE on failure
	 */
	public abstract boolean reinit();

	/**
	 * Returns the PrefDB object
	 * @return the PrefDB object
	 */
	public PrefDB getDB() {
		return m_pDB;
	}

	/**
	 * Returns the translator name
	 * @return the translator name
	 */
	public String getName() {
		return m_strName;
	}

	/**
	 * Gets information about this DataTranslator.
	 * @return the translator information
	 */
	public abstract PrefTranslatorInfo getInfo();

	/**
	 * Translates a single translator data string to a rating.
	 * The filter should return an error if the string cannot be 
	 * translated to a rating.
	 * @param lIndex the index of this rating
	 * @param props the property table
	 * @param strData the data to be translated
	 * @param lDataLength the length of the data
	 * @param pRating the rating to be returned
	 * @return TRUE on success, FALSE if failed
	 */
	public abstract boolean toRating( int lIndex, 
	                         		Properties props, 
	                         		String strData, IntContainer lDataLength, 
	                         		PrefRating pRating );

	/**
	 * Translates structured data to a transaction. 
	 * Will return an error response if the string cannot be translated to a
	 * transaction.
	 * @param lTransactionIndex The index of this transaction in the string
	 * @param props The properties to be loaded and it also return the properties contained in the string
	 * @param strData The part of the string to parse
	 * @param lDataLength The length of data
	 * @param pTransaction a transaction to be created
	 * @return TRUE on success, FALSE if failed
	 */
	public abstract boolean toTransaction( int lTransactionIndex,
	                            		 Properties props,
	                            		 String strData,
	                            		 IntContainer lDataLength,
	                            		 PrefTransaction pTransaction );

}
