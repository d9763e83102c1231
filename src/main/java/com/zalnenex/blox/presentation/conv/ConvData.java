/*
 * Holds the name tables for converting presentation data between XML and the B format. Static
 * MapXA tables pair XML tag names with application field names and are registered by element under
 * HEADER, FORMAT, STYLE and INTERNALUSE. Each instance also holds dictionaries between format
 * names and quoted format strings, plus separators for its locale. The constructor fills the
 * locale maps from the general list and then the list for its locale, and fills the "_all" maps
 * from every list. formatX2B checks the locale map first and falls back to the "_all" map;
 * formatB2X uses only the locale map.
 */
package com.zalnenex.blox.presentation.conv;

import java.util.Dictionary;
import java.util.Hashtable;

public class ConvData {

    /**
     * These tables are built once in the static block and shared by all instances; the getters
     * return the same objects, so calls to add through them change the tables for every caller.
     */
    private static MapXA headerTags;
    private static MapXA sourceTags;
    private static MapXA formatTags;
    private static MapXA styleTags;
    private static MapXA internaluseTags;

    /**
     * getTagsByName returns null for any other key, including "SOURCE", since sourceTags is never
     * put here.
     */
    static Hashtable tags;
    String locale;
	/**
	 * X2B maps are keyed by the quoted format string and give the format name; B2X maps go the
	 * other way. When a later pair reuses a key, its put replaces the earlier value.
	 */
	Dictionary formatX2B_map = new Hashtable();
	Dictionary formatB2X_map = new Hashtable();
    Dictionary formatX2B_map_all = new Hashtable();
	Dictionary formatB2X_map_all = new Hashtable();

	static {
        /* note X means XML, in /outcells/cell/...  We use B for Brio
         * */

		String headerMap[] = {  "ID", "appId",
								"MEMBER", "memberName",
								"MEMBERID", "ownerId",
								"TYPE" , "type",
								"TSCREATED", "whenCreated",
								"TSMODIFIED", "whenModified",
								"DESCRIPTION", "fileDescription",
								"SUMMARY", "fileSummary"
                            };
        headerTags = new MapXA();
		headerTags.load(headerMap);

		// the names of the childnodes of the active source element, symbol map
		sourceTags = new MapXA();
		// The empty list leaves sourceTags with no entries.
		String sourceMap[] = { };
		sourceTags.load(sourceMap);

        // the names of the childnodes of the <viewFormat> element, symbol map
		formatTags = new MapXA();
		String formatMap[] = {	"type", 		"_viewFormat",     
								"negative",     "negativeFormat",
                                "positive",     "positiveFormat",
                                "vanished",     "vanishedFormat",
                                "nonvalue",     "nonvalueFormat"
		};
		formatTags.load(formatMap);

		// the names of the childnodes of the <viewStyle> element, symbol map
		styleTags = new MapXA();
		String styleMap[] = {   "fontFamily",   "viewFamily",       // Arial
								"fontStyle",     "_fontStyle",        // bold, underline
								"fontSize",     "viewSize",         
								"fontWeight",   "_fontWeight",
								"textDecoration", "_textDecoration",
								"textAlign",    "_textAlign",
								"color",        "foreColor",        
								"backgroundColor", "bk_color",       // orange blue
								"backgroundImage", "backgroundImage",  // echo same string
								"borderLeft",   "_borderLeft",
								"borderRight",  "_borderRight",
								"borderTop",	"_borderTop",
								"borderBottom",	"_borderBottom",
								"wrapText",     "_wrapText"
		};
		styleTags.load(styleMap);

		// the names used in <responseData><cell> that are not intended for
		// presentation, plus symbol map.
		internaluseTags = new MapXA();
		// Most entries map a name to itself; "cid" maps to "id", so getX4A("id") returns "cid".
		String internaluseMap[] = {     "textAlign", "textAlign",   
                                        "wrapText", "wrapText",   
                                        "viewFormat", "viewFormat",			
									    "m_locked", "m_locked",
									    "m_backgroundImage", "m_backgroundImage",
									    "m_refersTo", "m_refersTo",
									    "m_referredToBy", "m_referredToBy",
                                        "inner", "inner",
									    "dynamic", "dynamic",
									    "view", "view",
                                        "_widthClue", "_widthClue",
                                        "cid", "id"

		};
		internaluseTags.load(internaluseMap);

		// The set of tag maps, hash containing all

		tags = new Hashtable();
		tags.put ("HEADER", headerTags );
		tags.put ("FORMAT", formatTags );
		tags.put ("STYLE", styleTags );
		tags.put ("INTERNALUSE", internaluseTags );
     }

    /**
     * Pairs of format name and quoted format string. Repeated names keep their last string in B2X,
     * e.g. "dateAndTime" ends as "\"General Date\"". Repeated strings keep their last name in X2B,
     * e.g. "\"0\"" ends as "number_0" and "\"Standard\"" as "number_2".
     */
    static String formats_general[] = {
		"percentage",				"\"0%\"",
		"dateTime",					"\"m\\/d\\/yy\"",
		"dateMDYY",					"\"m\\/d\\/yy\"",
		"dateDMYY",					"\"d\\/m\\/yy\"",
		"dateMDYYYY",					"\"m\\/d\\/yyyy\"",
		"dateDMYYYY",					"\"d\\/m\\/yyyy\"",
		"dateMMDDYYYY",					"\"mm\\/dd\\/yyyy\"",
		"dateDDMMYYYY",					"\"dd\\/mm\\/yyyy\"",
		"dateMMDDYY",					"\"mm\\/dd\\/yy\"",
		"dateDDMMYY",					"\"dd\\/mm\\/yy\"",
		// Time
		"timeHHMM",				"\"hh:mm\"",
		"timeHMMAP",				"\"h:mm AM/PM\"",
		"timeHMMSSAP",				"\"h:mm.0 AM/PM\"",
		"timeHMMSS",				"\"h:mm.0\"",
		// Date and Time
		"dateAndTime",				"\"Long Date\"",
		"dateAndTime",				"\"m\\/d\\/yyyy h:mm AP\"",
		"dateAndTime",				"\"m\\/d\\/yyyy h:mm AM/PM\"",
		"dateAndTime",				"\"General Date\"",
		// Time
		"timeHMMAP",				"\"Medium Time\"",
		"timeHMMAP",				"\"Long Time\"",
		"timeHMMAP",				"\"Short Time\"",
		"timeHMMAP",				"\"h:mm AM/PM\"",
		// comma
		"comma_1",					"\"0\\.0\"",

		"comma_2",					"\"Standard\"",
		"currency",					"\"\\0022$\\0022\\#\\,\\#\\#0\"",
		"currency_2",				"\"\\0022$\\0022\\#\\,\\#\\#0\\.00\"",
		"general",					"\"General\"",

		"number",					"\"0\"",
		"number_0",					"\"0\"",
		"number_1",					"\"0\\.0\"",
		"number_2",					"\"0\\.00\"",
		"number_2",					"\"Fixed\"",
		"number_2",					"\"Standard\"",
		"number_3",					"\"0\\.000\"",

		// currency
		"currency_usd_0",				"\"$0;($0)\"",
		"currency_usd_2",				"\"$0\\.00;($0\\.00)\"",
		"currency_euro_0",				"\"\u20ac0;(\u20ac0)\"",
		"currency_euro_2",				"\"\u20ac0\\.00;(\u20ac0\\.00)\"",
		"currency_euro_after_0",			"\"0 \u20ac;(0 \u20ac)\"",
		"currency_euro_after_2",			"\"0\\.00 \u20ac;(0\\.00 \u20ac)\"",
		"currency_fr_0",				"\"0 F;(0 F)\"",
		"currency_fr_2",				"\"0.00 F;(0.00 F)\"",
		"currency_de_0",				"\"0 DM;(0 DM)\"",
		"currency_de_2",				"\"0.00 DM;(0.00 DM)\"",

		// Japanese currency
		"currency_jpn_0",				"\"\u00a50;(\u00a50)\"",
		"currency_jpn_yen_0",				"\"0 \u5186;(0 \u5186)\"",
		// percent
		"percentage_0",				"\"0%\"",
		"percentage_1",				"\"0\\.0%\"",
		"percentage_2",					"\"Percent\"",
		"percentage_3",					"\"0\\.000%\"",
		// short date
		"shortDate",				"\"\\[JPN\\]gy\\\\\\.m\\\\\\.d\"",
		"shortDate",				"\"Medium Date\"",
		"shortDate",				"\"Short Date\"",

		"shortDate_padded",				"\"\\[ENG\\]dd\\\\-mmm\\\\-yy\"",
		"shortMonthDay",			"\"\\[ENG\\]d\\\\-mmm\"",
		"shortMonthDay",			"\"m/d\"",
		"shortMonthDay_jpn",			"\"m\\0022\u6708\\0022d\\0022\u65e5\\0022\"",
		"shortMonthYear",			"\"\\[ENG\\]mmmm\\\\-yy\"",
		"shortMonthYear",			"\"\\[ENG\\]mmm\\\\-yy\"",
		"shortMonthYear",			"\"mmmmm\"",
		"shortMonthYear",			"\"mmmmm\\\\-yy\"",
		"shortMonthYear",			"\"m/y\"",

		// long date

		"longDate",					"\"m/d/yyyy\"",
		"longDate",					"\"Long Date\"",
		"longDate",					"\"Short Date\"",

		"longMonthYear",				"\"m/yyyy\"",
		"longMonthYear_jpn",				"\"yyyy\\0022\u5e74\\0022m\\0022\u6708\\0022\"",

		"longDate_padded",				"\"mm/dd/yyyy\"",

		"longDate_jpn",					"\"yyyy\u5e74m\u6708d\u65e5\"",
		"longDate_jpn_calendar",			"\"\\[JPN\\]gggy\\0022\u5e74\\0022m\\0022\u6708\\0022d\\0022\u65e5\\0022\"",

		"shortDate_dmy",				"\"d/m/yy\"",
		"longDate_dmy",					"\"d/m/yyyy\"",

		// time
		"time12",					"\"h:mm AM/PM\"",
		"time12_seconds",				"\"h:mm:ss AM/PM\"",
		"time12_seconds",				"Long Time",

		"time12_jpn",					"\"h\u6642mm\u5206\"",

		"time24",					"\"h:m\"",
		"time24",					"\"Short Time\"",
		"time24_padded",				"\"hh:mm\"",
		"time24_seconds",				"\"h:mm:ss\"",
		"time24_seconds",				"\"h\\:mm\\:ss\"",

		"time24_h",					"\"h\"",
		"time24_Uhr",					"\"h.m Uhr\"",

		"time24_jpn",					"\"\u5348\u5f8ch:mm\""	
	};

	// the following subset is for the english locale only
    String formats_en[] = {
	};
	
    // the following subset is for the german locale only
    String formats_ge[] = {
	};

    String formats_fr[] = {
        "number_0",              "\"0\"",
        "number_1",              "\"0\\.0\"",
        "number_2",              "\"0\\.00\"",
        "number_3",              "\"0\\.000\""
    };

    // the following subset is for the japanese locale only
    String formats_ja[] = {
       "longDate_jpn",				"\"Long Date\"",
	   "time12_jpn",				"\"Medium Time\"",
	   "time12_jpn",				"\"h\\0022\u6642\\0022mm\\0022\u5206\\0022\"",
	   "time24_jpn",				"\"Long Time\"",
	   "time24_jpn",				"\"h\\0022\u6642\\0022mm\\0022\u5206\\0022ss\\0022\u79d2\\0022\"",
	   "time24_jpn",				"\"h\\0022\u6642\\0022mm\\0022\u5206\\0022\""
    };
    
    /**
     * Set once in the constructor; they are empty strings for any locale other than en, de, fr and
     * ja.
     */
    String thousandSep;
    String decimalSep;
    


	public static MapXA getHeaderTags () { return headerTags; };
	public static MapXA getSourceTags () { return sourceTags; };
	public static MapXA getFormatTags () { return formatTags; };
	public static MapXA getStyleTags () { return styleTags; };
	public static MapXA getInternaluseTags () { return internaluseTags; };

    /**
     * Locale codes are compared exactly, so "en_US" gets only the general formats and empty
     * separators; a null locale throws NullPointerException at the first equals.
     */
    ConvData (String locale) {
        this.locale = locale;
        thousandSep = getThousandSep(locale);
        decimalSep = getDecimalSep(locale);
        // We combine XML formats that are listed for this language and the "nocountry"
        updateFormatMaps(formats_general);
        // The locale list is applied after the general one, so its pairs replace general ones; for
        // "ja", "\"Long Date\"" then maps to "longDate_jpn" instead of "longDate".
        if (locale.equals("en"))      updateFormatMaps(formats_en);
        else if (locale.equals("de")) updateFormatMaps(formats_ge);
        else if (locale.equals("fr")) updateFormatMaps(formats_fr);
        else if (locale.equals("ja")) updateFormatMaps(formats_ja);

        // borrow formats from all languages, so a format is not tied to the current language
        updateFormatMaps (formats_general, formatB2X_map_all, formatX2B_map_all);
        updateFormatMaps (formats_en     , formatB2X_map_all, formatX2B_map_all);
        updateFormatMaps (formats_fr     , formatB2X_map_all, formatX2B_map_all);
        updateFormatMaps (formats_ge     , formatB2X_map_all, formatX2B_map_all);
        updateFormatMaps (formats_ja     , formatB2X_map_all, formatX2B_map_all);
    }
    



    public static MapXA getTagsByName(String elementName) {
		return (MapXA)tags.get(elementName);
	}


	String formatX2B (String xmlFormat) { 
        // Keys are stored with quotes, so missing quotes are added first: "0%" becomes "\"0%\""
        // and maps to "percentage_0". An empty string throws at charAt(0).
        if (xmlFormat.charAt(0) != '\"') xmlFormat = "\"" + xmlFormat;
        if (xmlFormat.charAt(xmlFormat.length()-1) != '\"') xmlFormat = xmlFormat + "\"";
		String ret = (String)formatX2B_map.get(xmlFormat);
        // The fallback finds formats of other locales; for "en", "\"Long Date\"" resolves locally
        // to "longDate", and only unknown strings reach the all-locales map.
        if (ret == null) ret = (String)formatX2B_map_all.get(xmlFormat);
		return ret;
	}


	/**
	 * There is no fallback to the all-locales map; an unknown name returns null, and a known name
	 * returns the string with its quotes.
	 */
	String formatB2X (String gbmacroFormat) { 
		return (String)formatB2X_map.get(gbmacroFormat);
	} 




	private void updateFormatMaps (String formatList[]) {
        updateFormatMaps (formatList, formatB2X_map, formatX2B_map);
    }

    /**
     * The list must have even length, or reading i+1 on the last step throws
     * ArrayIndexOutOfBoundsException.
     */
    private void updateFormatMaps (String formatList[], Dictionary bToX, Dictionary xToB) {
		int i;
		int ll = formatList.length;
		for (i = 0; i < ll; i += 2) {
			bToX.put (formatList[i], formatList[i+1]);
			xToB.put (formatList[i+1], formatList[i]);
		}
	}

    public String getThousandSep () { return thousandSep; }
    public String getDecimalSep () { return decimalSep; }

    /**
     * A French thousands separator is a space, and any unlisted locale gets an empty string, as in
     * getDecimalSep.
     */
    public static String getThousandSep (String locale) { 
        if (locale.equals("en")) return ",";
        if (locale.equals("de")) return ".";
        if (locale.equals("fr")) return " ";
        if (locale.equals("ja")) return ",";
        return "";
    }

    public static String getDecimalSep (String locale) { 
        if (locale.equals("en")) return ".";
        if (locale.equals("de")) return ",";
        if (locale.equals("fr")) return ",";
        if (locale.equals("ja")) return ".";
        return "";
    }

}
