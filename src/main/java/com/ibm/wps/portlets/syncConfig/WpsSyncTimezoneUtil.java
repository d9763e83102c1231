/*
 * Groups the time zones from the Starfish TimeZoneList into one bucket per GMT offset, and looks
 * up localized zone names and descriptions for the portlet. The constructor walks the list once,
 * formats each raw offset as an hour:minute string and files a GmtTimezone into one of the gmt
 * vectors. getGmtCountries later parses an offset or description string back to an hour and
 * returns a copy of the matching bucket. The getGmtCountry overloads search the same list by id;
 * the one-argument form uses initTimezoneStrings to attach the first zones[] description with the
 * same offset. An unknown id, or an hour outside -12..12, yields an entry built from
 * defaultCountry, defaultId and defaultTimezone.
 */
package com.ibm.wps.portlets.syncConfig;

import Com.Starfish.TSS.TSSDataTypes.TimeZoneList;
import Com.Starfish.TSS.TSSDataTypes.TimeZoneObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletLog;

/**
 *	Utility class for time zone lookups.
 *
 */

public class WpsSyncTimezoneUtil {
	/**
	 * Used by findIbmNls and getText for every text lookup, so it must be set before either is
	 * called.
	 */
	private PortletContext context;
	// Used when no time zone is found
	public String defaultCountry = "Zulu";
	/**
	 * Id given to the fallback entry that is returned whenever a lookup finds nothing.
	 */
	private static final int defaultId = 390;
	/**
	 * Offset string of the fallback entry; it has the same form as the zones[] offsets.
	 */
	private static final String defaultTimezone = "+00:00";
	
	// GMT offset vectors
	private Vector gmtMinus12 = new Vector(5,5);
	/**
	 * Each bucket is filled only by the constructor and keeps the list's name order; the
	 * constructor arguments only size the vector.
	 */
	private Vector gmtMinus11 = new Vector(5,5);
	private Vector gmtMinus10 = new Vector(10,5);
	/**
	 * Receives -9:30 zones: hour truncation toward zero puts them under case -9, and the ":30"
	 * test moves them here.
	 */
	private Vector gmtMinus95 = new Vector(1,1);
	private Vector gmtMinus9 = new Vector(5,5);
	private Vector gmtMinus85 = new Vector(1,1);
	private Vector gmtMinus8 = new Vector(5,5);
	private Vector gmtMinus7 = new Vector(10,5);
	private Vector gmtMinus6 = new Vector(15,5);
	private Vector gmtMinus5 = new Vector(15,5);
	private Vector gmtMinus4 = new Vector(40,5);
	private Vector gmtMinus35 = new Vector(1,1);
	private Vector gmtMinus3 = new Vector(10,5);
	private Vector gmtMinus2 = new Vector(5,5);
	private Vector gmtMinus1 = new Vector(5,5);
	private Vector gmt0 = new Vector(45,5);
	private Vector gmt1 = new Vector(50,5);
	private Vector gmt2 = new Vector(35,5);
	private Vector gmt3 = new Vector(20,5);
	private Vector gmt35 = new Vector(1,1);
	private Vector gmt4 = new Vector(10,5);
	private Vector gmt45 = new Vector(1,1);
	private Vector gmt5 = new Vector(10,5);
	private Vector gmt55 = new Vector(2,1);
	/**
	 * Receives case-5 zones whose formatted offset is neither :00 nor :30, which the formatting
	 * writes as :45 (for example 5.75 hours).
	 */
	private Vector gmt575 = new Vector(1,1);
	private Vector gmt6 = new Vector(10,5);
	private Vector gmt65 = new Vector(1,1);
	private Vector gmt7 = new Vector(10,5);
	private Vector gmt8 = new Vector(10,5);
	private Vector gmt9 = new Vector(10,5);
	private Vector gmt95 = new Vector(2,1);
	private Vector gmt10 = new Vector(10,5);
	private Vector gmt105 = new Vector(1,1);
	private Vector gmt11 = new Vector(10,5);
	private Vector gmt115 = new Vector(1,1);
	private Vector gmt12 = new Vector(15,5);
	/**
	 * Every TimeZoneObject from the library, kept so the getGmtCountry overloads can search it by
	 * id after construction.
	 */
	private ArrayList starFishTimeZones;
	private PortletLog portletLog;
	/**
	 * Locale for all nls lookups; the Starfish list itself is always ordered with Locale.US.
	 */
	private Locale locale;

	// Prefix of the nls keys for the time zone texts
	private static String propText = "text.";
	// Text for daylight savings (DST) choice
	private static String DST = "DST";
	// Text for standard time (ST) choice
	private static String NO_DST = "NO";
			
	// Full description of the Zulu time zone, set by initTimezoneStrings()
	public String zuluGmtTimeZone ;
	// Index of the Zulu entry in zones[]
	private int zuluInt = 63;
	
	// GMT offsets used in zones[]
	private static final String TZ_Z = "+00:00";
	/**
	 * Every offset has a sign and a two-digit hour, which is the form getGmtCountry pads its
	 * computed offset to before comparing.
	 */
	private static final String TZ_A = "+01:00";
	private static final String TZ_B = "+02:00";
	private static final String TZ_C = "+03:00";
	private static final String TZ_C_30 = "+03:30";
	private static final String TZ_D = "+04:00";
	private static final String TZ_D_30 = "+04:30";
	private static final String TZ_E = "+05:00";
	private static final String TZ_E_30 = "+05:30";
	private static final String TZ_F = "+06:00";
	private static final String TZ_F_30 = "+06:30";
	private static final String TZ_G = "+07:00";
	private static final String TZ_H = "+08:00";
	private static final String TZ_I = "+09:00";
	private static final String TZ_I_30 = "+09:30";
	private static final String TZ_K = "+10:00";
	private static final String TZ_K_30 = "+10:30";
	private static final String TZ_L = "+11:00";
	private static final String TZ_L_30 = "+11:30";
	private static final String TZ_M = "+12:00";
	private static final String TZ_N = "-01:00";
	private static final String TZ_O = "-02:00";
	private static final String TZ_P = "-03:00";
	private static final String TZ_P_30 = "-03:30";
	private static final String TZ_Q = "-04:00";
	private static final String TZ_R = "-05:00";
	private static final String TZ_S = "-06:00";
	private static final String TZ_T = "-07:00";
	private static final String TZ_U = "-08:00";
	private static final String TZ_U_30 = "-08:30";
	private static final String TZ_V = "-09:00";
	private static final String TZ_V_30 = "-09:30";
	private static final String TZ_W = "-10:00";
	private static final String TZ_X = "-11:00";
	private static final String TZ_Y = "-12:00";
	/**
	 * Suffix of the key text.GMT; all but the last character of its text come before the offset in
	 * a description, and the last character comes after it.
	 */
	private static final String GMT = "GMT";

	// NOTE: The first char indicates the GMT time zone
	//       There can be more than 1 time zone per GMT designation
	//       so we need a secondary char for each time zone.
	//       Each entry is: nls key suffix, GMT offset, DST flag
	private static String[] zones = { 
		"Y", TZ_Y, NO_DST,
		"X", TZ_X, NO_DST,
		"W", TZ_W, NO_DST,
		"V", TZ_V, DST,
		"U", TZ_U, DST,
		"Ua", TZ_U, DST,
		"T1", TZ_T, NO_DST,			
		"T",  TZ_T, DST,
		"S",  TZ_S, DST,
		"S1", TZ_S, NO_DST,
		"S2", TZ_S, NO_DST,
		"R1", TZ_R, NO_DST,
		"R",  TZ_R, DST,
		"R2", TZ_R, NO_DST,			
		"Q",  TZ_Q, DST,
		"Q1",	TZ_Q, NO_DST,
		"P_30",TZ_P_30, DST,
		"P",  TZ_P, DST,
		"P1", TZ_P, NO_DST,
		"O",  TZ_O, DST,
		"N",  TZ_N, DST,
		"Z",  TZ_Z, DST,
		"Z1",  TZ_Z, DST,
		"Z1a",  TZ_Z, DST,			 
		"Z2", TZ_Z, NO_DST,
		"A", TZ_A, DST,
		"Aa", TZ_A, DST,
		"A1", TZ_A, DST,
		"A1a",TZ_A, DST,
		"A2", TZ_A, DST,
		"A2a", TZ_A, DST,
		"A3", TZ_A, DST,
		"A3a", TZ_A, DST,
		"B", TZ_B, DST,
		"B1", TZ_B, DST,
		"B2", TZ_B, DST,
		"B3", TZ_B, NO_DST,
		"B4", TZ_B, DST,
		"B5", TZ_B, NO_DST,
		"C", TZ_C, NO_DST,
		"C1", TZ_C, DST,
		"C2", TZ_C, NO_DST,
		"C_30", TZ_C_30, DST,
		"D",  TZ_D, NO_DST,
		"D1", TZ_D, NO_DST,
		"D_30", TZ_D_30, NO_DST,
		"E",  TZ_E, DST,			 
		"E1",  TZ_E, NO_DST,
		"E_30",  TZ_E_30, NO_DST,
		"E_30a",  TZ_E_30, NO_DST,
		"F", TZ_F, NO_DST,
		"F1",TZ_F, NO_DST,			 
		"G", TZ_G, NO_DST,
		"H", TZ_H, NO_DST,
		"Ha", TZ_H, NO_DST,
		"H1", TZ_H, NO_DST,
		"H2", TZ_H, NO_DST,
		"H3", TZ_H, NO_DST,
		"I", TZ_I, NO_DST,
		"I1" , TZ_I, NO_DST,
		"I2" , TZ_I, DST,
		"I_30", TZ_I_30, DST,
		"I_30_1", TZ_I_30, NO_DST,
		"K",  TZ_K, NO_DST,
		"K1", TZ_K, DST,
		"K2", TZ_K, NO_DST,
		"K3", TZ_K, DST,
		"K4", TZ_K, DST,
		"L",  TZ_L, NO_DST,
		"La", TZ_L, NO_DST,
		"M",  TZ_M, DST,
		"M1", TZ_M, NO_DST };

	// Class constructor
	public WpsSyncTimezoneUtil(PortletContext context, Locale locale, PortletLog portletLog) {
		// The three fields are assigned first because findIbmNls, called on the next line, reads
		// context, locale and portletLog.
		this.portletLog = portletLog;
		this.locale = locale;
		this.context = context;
		// Replaces "Zulu" with its localized text, or with the key "zulu" when the bundle has
		// none.
		defaultCountry = findIbmNls(defaultCountry );
		// The cast requires that the returned list be an ArrayList; since add keeps insertion
		// order, each bucket ends up in name order.
		starFishTimeZones = (ArrayList) TimeZoneList.timeZonesOrderedByName(java.util.Locale.US);
		portletLog.info("WpsSyncTimezoneUtil(constructor): got starFishTimeZones");

		// Go thru starFish list and get gmt offset, name and id for each
		Iterator iterator = starFishTimeZones.iterator();
		while( iterator.hasNext() ) {
			TimeZoneObject currentTimeZoneObject = (TimeZoneObject) iterator.next();
			// Divides the raw offset by 3600 as seconds and truncates toward zero, so -12600 (-3.5
			// h) gives -3 and 19800 (5.5 h) gives 5.
			long gmtValue = (long) currentTimeZoneObject.getRawOffset()/(60*60);
			// Whole hours stay integer text ("-8"); a fractional offset is printed as a double
			// ("-3.5", "5.75").
			String gmtStringWithMins = ( currentTimeZoneObject.getRawOffset() % (60*60) == 0 ) ? new Long( gmtValue ).toString() : new Double( currentTimeZoneObject.getRawOffset()/(60.0*60) ).toString();
			String gmtValueString = "";
			// "-8" becomes "-8:00"; positive values get no plus sign and no leading zero, so 5
			// hours becomes "5:00".
			if( gmtStringWithMins.indexOf( "." ) == -1 ) {
			  gmtValueString = gmtStringWithMins + ":00";
			} else if( gmtStringWithMins.endsWith( ".5" )) {
			     // Drops the ".5": "-3.5" becomes "-3:30".
			     gmtValueString = gmtStringWithMins.substring( 0, gmtStringWithMins.length()-2 ) + ":30";
			    } else {
			        // Any other fraction is labelled :45, so "5.75" becomes "5:45".
			        gmtValueString = gmtStringWithMins.substring( 0, gmtStringWithMins.indexOf( "." ) ) + ":45";
			    }
			// The library name is localized the same way as defaultCountry, through findIbmNls.
			String name = currentTimeZoneObject.getName();
			// Get the IBM nls for this description
 			name = findIbmNls( name );
			// Chooses the bucket by whole hour; for hours that also have half-hour zones the ":30"
			// test picks the second bucket, and hours outside -12..12 are dropped by the default
			// case.
			switch( (int) gmtValue ) {
				case -12: { gmtMinus12.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString)); break; }
				case -11: { gmtMinus11.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString)); break; }
				case -10: { gmtMinus10.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString)); break; }
				// A -9.5 hour zone arrives here as gmtValue -9 with "-9:30", and so goes to
				// gmtMinus95.
				case -9: 
				{ if( gmtValueString.indexOf( ":30" ) != -1 ) gmtMinus95.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString)); 
					else gmtMinus9.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString));
					break; }
				case -8: 
				{ if( gmtValueString.indexOf( ":30" ) != -1 ) gmtMinus85.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString)); 
					else gmtMinus8.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString));
					break; }
				case -7: { gmtMinus7.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString)); break; }
				case -6: { gmtMinus6.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString)); break; }
				case -5: { gmtMinus5.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString)); break; }
				case -4: { gmtMinus4.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString)); break; }
 				case -3: 
				{ if( gmtValueString.indexOf( ":30" ) != -1 ) gmtMinus35.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString)); 
					else gmtMinus3.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString));
					break; }				
				case -2: { gmtMinus2.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString)); break; }
				case -1: { gmtMinus1.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString)); break; }
				case 0: { gmt0.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString)); break; }
				case 1: { gmt1.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString)); break; }
				case 2: { gmt2.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString)); break; }
 				case 3: 
				{ if( gmtValueString.indexOf( ":30" ) != -1 ) gmt35.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString)); 
					else gmt3.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString));
					break; }
				case 4: 
				{ if( gmtValueString.indexOf( ":30" ) != -1 ) gmt45.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString)); 
					else gmt4.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString));
					break; }
				// The only hour with three buckets: ":00" to gmt5, ":30" to gmt55, anything else
				// (the :45 case) to gmt575.
				case 5: { 
					if( gmtValueString.indexOf( ":00" ) != -1 ) gmt5.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString)); 
					else if( gmtValueString.indexOf( ":30" ) != -1 ) gmt55.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString));
						else gmt575.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString));
					break; }					
				case 6: 
				{ if( gmtValueString.indexOf( ":30" ) != -1 ) gmt65.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString)); 
					else gmt6.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString));
					break; }
				case 7: {gmt7.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString)); break; }
				case 8: {gmt8.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString)); break; }					
				case 9: 
				{ if( gmtValueString.indexOf( ":30" ) != -1 ) gmt95.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString)); 
					else gmt9.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString));
					break; }
				case 10:
				{ if( gmtValueString.indexOf( ":30" ) != -1 ) gmt105.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString)); 
					else gmt10.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString));
					break; }					
				case 11:
				{ if( gmtValueString.indexOf( ":30" ) != -1 ) gmt115.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString)); 
					else gmt11.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString));
					break; }					
				case 12: { gmt12.add( new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString)); break; }
				default: break;
				}
			}
		// Buckets whose hour has no zone in the list stay empty.
		portletLog.info( "WpsSyncTimezoneUtil(constructor): finished" );

	} // End of class constructor

	// Find the time zones for the specified gmtValue.
	// Return the default country if we don't find anything
	public Vector getGmtCountries( String gmtValue ) {
		// Always replaced by one of the switch branches, so null is never returned.
		Vector vector = null;
		portletLog.info( "WpsSyncTimezoneUtil.getGmtCountries: gmtValue: " + gmtValue );

		// gmtValue will look like '(GMT-08:00) Pacific Standard Time'
		// keep only the offset between the GMT text and ')'
	    String gmt = getText(propText+GMT  , locale);
		// Needs a GMT text of at least one character; its last character is left off so that it
		// matches the start of a description.
		String gmtTruncated = gmt.substring(0, gmt.length()-1);
		String finalGmtString = "";
		// For "(GMT-08:00) Pacific Standard Time" with a prefix "(GMT" of length 4, this keeps
		// "-08:00"; input without the prefix, such as "+05:30", is used as it is and must then
		// start with a sign and contain a ':'.
		if( gmtValue.indexOf( gmtTruncated ) != -1 ) {
	    finalGmtString = gmtValue.substring( gmtTruncated.length(), 
			gmtValue.indexOf( ")" )); }
		else finalGmtString = gmtValue;

		// Strip leading char (+-) and stop at ':' to get hour
		int gmtIntValue = new Integer( finalGmtString.substring( 1, finalGmtString.indexOf( ":" )));
		// If first char was '-' result needs to be negative
		if( finalGmtString.charAt(0) == '-' ) gmtIntValue *= -1;					
				
		// The hour comes from skipping the first character and parsing up to ':', so "-08:00"
		// gives 8, negated to -8; non-numeric text makes the Integer constructor throw
		// NumberFormatException.
		switch( gmtIntValue ) {
 			// clone() gives the caller its own Vector, so adding or removing elements leaves the
 			// bucket alone, though the GmtTimezone elements are shared.
 			case -12: { vector = (Vector) gmtMinus12.clone(); break; }
  			case -11: { vector = (Vector) gmtMinus11.clone(); break; }
  			case -10: { vector = (Vector) gmtMinus10.clone(); break; }
 			// "-09:30" parses to hour -9 and is sent to the half-hour bucket by its ":30".
 			case -9: 
 			{ if( finalGmtString.indexOf( ":30" ) != -1 ) vector = (Vector) gmtMinus95.clone(); 
  				else vector = (Vector) gmtMinus9.clone();
  				break; }
 			case -8: 
 			{ if( finalGmtString.indexOf( ":30" ) != -1 ) vector = (Vector) gmtMinus85.clone(); 
  				else vector = (Vector) gmtMinus8.clone();
  				break; }
  			case -7: { vector = (Vector) gmtMinus7.clone(); break; }
  			case -6: { vector = (Vector) gmtMinus6.clone(); break; }
  			case -5: { vector = (Vector) gmtMinus5.clone(); break; }
  			case -4: { vector = (Vector) gmtMinus4.clone(); break; }
  			case -3: 
 			{ if( finalGmtString.indexOf( ":30" ) != -1 ) vector = (Vector) gmtMinus35.clone(); 
  				else vector = (Vector) gmtMinus3.clone();
  				break; }				
  			case -2: { vector = (Vector) gmtMinus2.clone(); break; }
  			case -1: { vector = (Vector) gmtMinus1.clone(); break; }
  			case 0: { vector = (Vector) gmt0.clone(); break; }
  			case 1: { vector = (Vector) gmt1.clone(); break; }
  			case 2: { vector = (Vector) gmt2.clone(); break; }
  			case 3: 
 			{ if( finalGmtString.indexOf( ":30" ) != -1 ) vector = (Vector) gmt35.clone(); 
  				else vector = (Vector) gmt3.clone();
  				break; }
  			case 4: 
 			{ if( finalGmtString.indexOf( ":30" ) != -1 ) vector = (Vector) gmt45.clone(); 
  				else vector = (Vector) gmt4.clone();
  				break; }
   			// Same three-way split as in the constructor, so "+05:45" reaches gmt575.
   			case 5: { 
  				if( finalGmtString.indexOf( ":00" ) != -1 ) vector = (Vector) gmt5.clone(); 
  				else if( finalGmtString.indexOf( ":30" ) != -1 ) vector = (Vector) gmt55.clone();
  					else vector = (Vector) gmt575.clone();
  				break; }					
  			case 6: 
 			{ if( finalGmtString.indexOf( ":30" ) != -1 ) vector = (Vector) gmt65.clone(); 
  				else vector = (Vector) gmt6.clone();
  				break; }
  			case 7: {vector = (Vector) gmt7.clone(); break; }
  			case 8: {vector = (Vector) gmt8.clone(); break; }					
  			case 9: 
 			{ if( finalGmtString.indexOf( ":30" ) != -1 ) vector = (Vector) gmt95.clone(); 
  				else vector = (Vector) gmt9.clone();
  				break; }
  			case 10:
 			{ if( finalGmtString.indexOf( ":30" ) != -1 ) vector = (Vector) gmt105.clone(); 
  				else vector = (Vector) gmt10.clone();
  				break; }					
  			case 11:
 			{ if( finalGmtString.indexOf( ":30" ) != -1 ) vector = (Vector) gmt115.clone(); 
  				else vector = (Vector) gmt11.clone();
  				break; }					
  			case 12: { vector = (Vector) gmt12.clone(); break; }
			// Reached only for hours outside -12..12; an in-range hour whose bucket is empty
			// returns an empty vector, not this default.
			default: { 
					portletLog.info("WpsSyncTimezoneUtil.getGmtCountries: no country found, using default country: " + defaultCountry ); 
					vector = new java.util.Vector(1,0);
					vector.add( new GmtTimezone( defaultCountry, (long)defaultId, defaultTimezone )); 
					break; }
			}

		return vector;
	}

	// Returns the time zone for the specified Starfish id,
	//   with the matching description from initTimezoneStrings()
	public GmtTimezone getGmtCountry( long id) {
				// Linear search for the first zone whose id matches; the loop stops as soon as one
				// is found.
				Iterator iterator = starFishTimeZones.iterator();
				GmtTimezone answer = null;
				boolean found = false;
				// search until first hit
				while( found == false && iterator.hasNext()) {
						TimeZoneObject currentTimeZoneObject = (TimeZoneObject) iterator.next();
						if( currentTimeZoneObject.getIDNum() == id ) {
							  // Same offset formatting as the constructor, so an offset of -8
							  // hours gives "-8:00".
							  long gmtValue = (long) currentTimeZoneObject.getRawOffset()/(60*60);
							  String gmtStringWithMins = ( currentTimeZoneObject.getRawOffset() % (60*60) == 0 ) ? new Long( gmtValue ).toString() : new Double( currentTimeZoneObject.getRawOffset()/(60.0*60) ).toString();
							  String gmtValueString = "";
							  if( gmtStringWithMins.indexOf( "." ) == -1 ) {
								  	gmtValueString = gmtStringWithMins + ":00";
							  } else if( gmtStringWithMins.endsWith( ".5" )) {
								   gmtValueString = gmtStringWithMins.substring( 0, gmtStringWithMins.length()-2 ) + ":30";
							    } else {
								   gmtValueString = gmtStringWithMins.substring( 0, gmtStringWithMins.indexOf( "." ) ) + ":45";
									}									  
							  // Logs the unpadded value before it is replaced by a description.
							  portletLog.info( "WpsSyncTimezoneUtil.getGmtCountry(id) " +
							  	             "gmtValueString: " + gmtValueString );
						
							  // Format the offset like initTimezoneStrings() does:
							  //   leading 0 (6:00 becomes 06:00) and leading sign
							  Vector timezoneStrings = initTimezoneStrings();
							  // Once set, later entries are skipped, so the first zones[] entry
							  // with the offset wins.
							  boolean foundOffsetInList = false;
							  // Starts as the unpadded value and is padded inside the loop to
							  // compare with the zones[] offsets.
							  String gmtValueStringFinal =  gmtValueString;					  
							  // Now find the first description in the list with this offset
							  for( int loop = 0; loop < timezoneStrings.size(); loop++ ) {
								  // The padding below does not depend on the entry, so each pass
								  // computes the same value.
								  if( !foundOffsetInList ) {
									  GmtTimezone timezoneObject = (GmtTimezone)timezoneStrings.elementAt( loop );
									  String linePiece = timezoneObject.getOffset();
									  // Adds sign and leading zero: gmtValue 5 turns "5:30" into
									  // "+05:30", 10 gives "+10:00", -8 turns "-8:00" into
									  // "-08:00", and -12 gives "-12:00".
									  if( gmtValue >= 0 && gmtValue < 10 ) gmtValueStringFinal = "+0" + gmtValueString;
									  if( gmtValue >= 10 ) gmtValueStringFinal = "+"+ gmtValueString;
									  if( gmtValue > -10 && gmtValue < 0 ) gmtValueStringFinal = "-0" + gmtValueString.substring( 1 );
									  if( gmtValue <= -10 ) gmtValueStringFinal = "-"+ gmtValueString.substring( 1 );
									  // For -8 hours the first match is the "U" entry, so its
									  // description becomes the result's third value.
									  if( linePiece.equals( gmtValueStringFinal )) {
											// Now find matching description
											foundOffsetInList = true;
											// Replaces the offset with the entry's full
											// description; if nothing matches, the unpadded offset
											// such as "-8:00" is kept.
											gmtValueString = timezoneObject.getTimeZoneName();
											}
									}			
								}
							  portletLog.info( "WpsSyncTimezoneUtil.getGmtCountry(id) " +
							  	             "gmtValueString: " + gmtValueString );
						
							  String name = currentTimeZoneObject.getName();
							  // Get the IBM nls for this description
			  					name = findIbmNls( name );
								// The result has the localized library name, the id, and the
								// description or offset found above.
								answer  = new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtValueString);
								found = true;
							}
						}
				if( answer != null ) { 
						portletLog.info( "WpsSyncTimezoneUtil.getGmtCountry: found a country: " + answer.getTimeZoneName()); 
						}
				else { 
						portletLog.info( "WpsSyncTimezoneUtil.getGmtCountry: did not find a country" ); 
						// An id not in the list gives the fallback entry rather than null.
						answer = new GmtTimezone(defaultCountry, (long)defaultId, defaultTimezone);
						}
				return answer;
	} // End of getGmtCountry(long id)

	// Returns the time zone for the specified Starfish id
	//   with the specified gmtOffset
	public GmtTimezone getGmtCountry( long id, String gmtOffset) {
				// Same id search as the one-argument form, without building descriptions.
				Iterator iterator = starFishTimeZones.iterator();
				GmtTimezone answer = null;
				boolean found = false;
				// search until first hit
				while( found == false && iterator.hasNext()) {
						TimeZoneObject currentTimeZoneObject = (TimeZoneObject) iterator.next();
						if( currentTimeZoneObject.getIDNum() == id ) {						
							  String name = currentTimeZoneObject.getName();
							  // Get the IBM nls for this description
			  					name = findIbmNls( name );
								// The caller's gmtOffset is stored as given; it is neither checked
								// against the zone nor reformatted.
								answer  = new GmtTimezone(name, currentTimeZoneObject.getIDNum(), gmtOffset);
								found = true;
							}
						}
				if( answer != null ) { 
						portletLog.info( "WpsSyncTimezoneUtil.getGmtCountry: found a country: " + answer.getTimeZoneName()); 
						}
				else { 
						portletLog.info( "WpsSyncTimezoneUtil.getGmtCountry: did not find a country" ); 
						// An id not in the list gives the fallback entry rather than null.
						answer = new GmtTimezone(defaultCountry, (long)defaultId, defaultTimezone);
						}
				return answer;
	} // End of second getGmtCountry(long id, String gmtOffset)

	// Returns the IBM nls text for the given value,
	//   or the nls key if there is no text
	private String findIbmNls( java.lang.String value ) {		
		// A null value makes toLowerCase throw before any lookup is attempted.
		String ibmKey = "";
		String ibmText = "";

		// The nls key is the lower-case value without spaces
		ibmKey = value.toLowerCase();
		// Remove any blanks
		int where = ibmKey.indexOf( " " );
		// Removes each space one at a time, so "Pacific Standard Time" becomes the key
		// "pacificstandardtime"; other whitespace stays in the key.
		while( where != -1 ) {
			ibmKey = ibmKey.substring( 0, where ) + ibmKey.substring( where+1 );
			where = ibmKey.indexOf( " " );
			}
			
		String key = ibmKey;
		// The key itself is returned unless the bundle yields text.
		String answer = key;
		// Look up the nls text
		try {ibmText = context.getText("com.ibm.wps.portlets.syncConfig.syncConfig",  key, this.locale);
			if( ibmText != null ) answer = ibmText;
			} catch( Exception exception ) {
				// A failed lookup is only logged, and the key is returned in place of text.
				portletLog.error("WpsSyncTimezoneUtil.findIbmNls threw exception: " + exception.toString());
				}
				
		return answer;
	}

	// Builds the GMT offset and description of each entry in zones[]
	public Vector initTimezoneStrings ()  {	
		// Rebuilt on each call; getGmtCountry(long) calls this on each successful search.
		Vector timezones = new Vector();
		// The "(GMT" and ")" parts of the timezone description
		String gmt = getText(propText+GMT  , locale);
		String gmtTruncated = gmt.substring(0, gmt.length()-1);
		// The closing character of the GMT text, placed after the offset.
		String sign = gmt.substring( gmt.length()-1, gmt.length() );

		// The "-07:00) Mountain Standard Time" part
		for ( int i = 0; i < zones.length; i++ ) {
			// The description of the time frame (e.g., Mountain Standard Time)
			String timeZoneNameText = getText(propText+zones[i++]  , locale);
			// The GMT offset (e.g. -07:00)
			String abbrevT = zones[i++];
			// Each pass consumes one triple: the key suffix, then the offset, and the for-loop
			// step skips the DST flag, so zones[] must hold whole triples and the flag is never
			// read; "T" gives the GMT prefix, "-07:00", the closing character, a space and the
			// text of text.T.
			timezones.addElement( new GmtTimezone(gmtTruncated + abbrevT + sign + " " + timeZoneNameText, abbrevT ));
			}
		
		// Build the Zulu description
		String zuID = zones[zuluInt];
		// zuluInt 63 is 21 triples in, the "Z" entry, so zones[64] is its +00:00 offset; entries
		// added before "Z" require changing zuluInt. This sets the public zuluGmtTimeZone, which
		// stays null until the first call.
		zuluGmtTimeZone = gmtTruncated + zones[zuluInt+1] + sign + " " + getText(propText+zuID , locale);		

		return timezones;
		}

	// For getting internationalized values
	private String getText (String key, Locale local)
		{
		// Unlike findIbmNls, a missing text yields an empty string rather than the key.
		String ibmText = "";
		String answer = "";
		// Reads the worldclockNLS bundle, which holds the GMT text and the text.<suffix>
		// descriptions.
		try {ibmText = context.getText("com.ibm.wps.portlets.syncConfig.nls.worldclockNLS",  key, local);
			if( ibmText != null ) answer = ibmText;
			} catch( Exception exception ) {
				portletLog.error("WpsSyncTimezoneUtil.getText threw exception: " + exception.toString());
				}			
		// Callers that take substrings of this result need a non-empty text.
		return answer;
		}
		    
}
