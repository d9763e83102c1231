/*
 * Holds the static name tables and the format tables used when spreadsheet data is converted to
 * and from XML. The static block fills MapXA tables from arrays laid out as pairs, with the XML
 * name first and the dictionary key second. It also registers them in tags under the element names
 * that App2Xml passes to getTagsByName. Each instance is built for one locale and derives two
 * pairs of format maps from the formats_* arrays, one pair for name-to-format and one for
 * format-to-name. The locale pair is consulted first and the all-locales pair serves as a
 * fallback. It also fixes the thousand and decimal separators for that locale.
 */
package com.zalnenex.blox.spreadsheet.conv;

import java.util.Dictionary;
import java.util.Hashtable;

public class ConvData
{
	/**
	 * Header fields such as ID come from appId; App2Xml writes each one as a text element.
	 */
	private static MapXA	headerTags	= new MapXA(); // x<->b
	/**
	 * Loaded from an empty array.
	 */
	private static MapXA	sourceTags = null;
	private static MapXA	cellTags;
	private static MapXA	formatTags;
	private static MapXA	styleTags;
	private static MapXA	cellAttribsTags;
	private static MapXA	internaluseTags;

	static	Hashtable	tags;

	static
	{
		String	_header[] = {		"ID",
						"appId",

					   	"MEMBER",
						"memberName",

					   	"MEMBERID",
						"ownerId",

					   	"TYPE",
						"type",

					   	"TSCREATED",
						"whenCreated",

					   	"TSMODIFIED",
						"whenModified",

					   	"DESCRIPTION",
						"fileDescription",

					   	"SUMMARY",
						"fileSummary"				};
		headerTags.load(_header);

		sourceTags = new MapXA();
		String	_sources[] = {  };
		sourceTags.load(_sources);




		cellTags = new MapXA();
		// The "!" values mark nested elements. FORMAT, STYLE and INTERNALUSE are also the keys
		// under which tags stores their attribute tables.
		String	_cellTags[] = {		"FORMAT",
						"!1",

					   	"STYLE",
						"!2",

				    	        "INTERNALUSE",
						"!3"							};
		cellTags.load(_cellTags);

		formatTags = new MapXA();
		String	_formatTags[] = {	"type",
						"_viewFormat",

					    	"negative",
						"negativeFormat",

				    	      	"positive",
						"positiveFormat",

					  	"vanished",
						"vanishedFormat",

					  	"nonvalue",
						"nonvalueFormat"	};
		formatTags.load(_formatTags);


		styleTags = new MapXA();
		String	_styles[] = {		"fontFamily",
						"viewFamily",

					    	"fontStyle",
						"_fontStyle",

				    	      	"fontSize",
						"viewSize",

					      	"fontWeight",
						"_fontWeight",

					     	"textDecoration",
						"_textDecoration",

					    	"textAlign",
						"_textAlign",

				    	      	"color",
						"foreColor",

					      	"backgroundColor",
						"bk_color",

					       	"backgroundImage",
						"backgroundImage",

					       	"borderLeft",
						"_borderLeft",

					      	"borderRight",
						"_borderRight",

					      	"borderTop",
						"_borderTop",

					     	"borderBottom",
					     	"_borderBottom",

						"wrapText",
						"_wrapText"		};
		styleTags.load(_styles);

		cellAttribsTags = new MapXA();
		// Becomes the CELL element's own attributes, for example r from the "row" key and c from
		// the "col" key.
		String	_cellAttribs[] = {	"r",		"row",
						"c",		"col",
						"hidden",	"hidden",
						"locked",	"locked",
						"recalcOnInit",	"m_dirtyOnInit"		};
		cellAttribsTags.load(_cellAttribs);

		internaluseTags = new MapXA();

		String _inter[] = {	"textAlign",		"textAlign",
					"wrapText",		"wrapText",
					"viewFormat",		"viewFormat",
					"m_locked",		"m_locked",
					"m_backgroundImage",	"m_backgroundImage",
					"m_refersTo",		"m_refersTo",
					"m_referredToBy",	"m_referredToBy",
					"inner",		"inner",
					"dynamic",		"dynamic",
					"m_cellGUI",		"m_cellGUI",
					"view",			"view",
					"_widthClue",		"_widthClue",
					"cid",			"id"	};

		internaluseTags.load(_inter);

		// Map's for HB/JavaScript import/export
		tags = new Hashtable();
		tags.put("HEADER",	headerTags);
		tags.put("CELL",	cellTags);
		// Registered under "CELL:" with a colon, kept apart from "CELL", which holds the
		// nested-element table.
		tags.put("CELL:",	cellAttribsTags);
		tags.put("FORMAT",	formatTags);
		tags.put("STYLE",	styleTags);
		tags.put("INTERNALUSE",	internaluseTags);
	}

	public	static	MapXA	getHeaderTags()		{ return headerTags;	}
	public	static	MapXA	getCellTags()		{ return cellTags;	}
	public	static	MapXA	getCellAttribsTags()	{ return cellAttribsTags;	}
	public	static	MapXA	getSourceTags()		{ return sourceTags;	}
	public	static	MapXA	getFormatTags()		{ return formatTags;	}
	public	static	MapXA	getStyleTags()		{ return styleTags;	}

	public	static	MapXA	getInternaluseTags()	{ return internaluseTags;	}



	Dictionary formatX2B_map = new Hashtable();
	Dictionary formatB2X_map = new Hashtable();

	Dictionary formatX2B_map_all = new Hashtable();
	Dictionary formatB2X_map_all = new Hashtable();


	/**
	 * Pairs of a format name and a quoted format text. A name may repeat with different texts, and
	 * a text may repeat under different names; updateFormatMaps keeps the last entry on each side.
	 */
	static String[] formats_general = {
    "percentage", "\"0%\"", "dateTime", "\"m\\/d\\/yy\"", "dateMDYY", "\"m\\/d\\/yy\"", "dateDMYY", "\"d\\/m\\/yy\"", "dateMDYYYY", "\"m\\/d\\/yyyy\"", "dateDMYYYY", "\"d\\/m\\/yyyy\"", "dateMMDDYYYY", "\"mm\\/dd\\/yyyy\"", "dateDDMMYYYY", "\"dd\\/mm\\/yyyy\"", "dateMMDDYY", "\"mm\\/dd\\/yy\"", "dateDDMMYY", "\"dd\\/mm\\/yy\"", "timeHHMM", "\"hh:mm\"", "timeHMMAP", "\"h:mm AM/PM\"", "timeHMMSSAP", "\"h:mm.0 AM/PM\"", "timeHMMSS", "\"h:mm.0\"",
      "dateAndTime", "\"Long Date\"", "dateAndTime", "\"m\\/d\\/yyyy h:mm AP\"", "dateAndTime", "\"m\\/d\\/yyyy h:mm AM/PM\"", "dateAndTime", "\"General Date\"",
    "timeHMMAP", "\"Medium Time\"", "timeHMMAP", "\"Long Time\"", "timeHMMAP", "\"Short Time\"", "timeHMMAP", "\"h:mm AM/PM\"",
    "comma_1", "\"0\\.0\"", "comma_2", "\"Standard\"",
    "currency", "\"\\0022$\\0022\\#\\,\\#\\#0\"", "currency_2", "\"\\0022$\\0022\\#\\,\\#\\#0\\.00\"",
    "general", "\"General\"", "number", "\"0\"", "number_0", "\"0\"", "number_1", "\"0\\.0\"", "number_2", "\"0\\.00\"", "number_2", "\"Fixed\"", "number_2", "\"Standard\"", "number_3", "\"0\\.000\"",
/* Euro */ "currency_usd_0", "\"$0;($0)\"", "currency_usd_2", "\"$0\\.00;($0\\.00)\"", "currency_euro_0", "\"\u20AC0;(\u20AC0)\"", "currency_euro_2", "\"\u20AC0\\.00;(\u20AC0\\.00)\"", "currency_euro_after_0", "\"0 \u20AC;(0 \u20AC)\"", "currency_euro_after_2", "\"0\\.00 \u20AC;(0\\.00 \u20AC)\"",
/* France */ "currency_fr_0", "\"0 F;(0 F)\"", "currency_fr_2", "\"0.00 F;(0.00 F)\"",
/* German */ "currency_de_0", "\"0 DM;(0 DM)\"", "currency_de_2", "\"0.00 DM;(0.00 DM)\"",
/* Japan */ "currency_jpn_0", "\"\u00A50;(\u00A50)\"", "currency_jpn_yen_0", "\"0 \u5186;(0 \u5186)\"",
    "percentage_0", "\"0%\"", "percentage_1", "\"0\\.0%\"", "percentage_2", "\"Percent\"", "percentage_3", "\"0\\.000%\"",
    "shortDate", "\"\\[JPN\\]gy\\\\\\.m\\\\\\.d\"", "shortDate", "\"Medium Date\"", "shortDate", "\"Short Date\"", "shortDate_padded", "\"\\[ENG\\]dd\\\\-mmm\\\\-yy\"", "shortMonthDay", "\"\\[ENG\\]d\\\\-mmm\"", "shortMonthDay", "\"m/d\"",  "shortMonthDay_jpn", "\"m\\0022\u6708\\0022d\\0022\u65e5\\0022\"",
    "shortMonthYear", "\"\\[ENG\\]mmmm\\\\-yy\"", "shortMonthYear", "\"\\[ENG\\]mmm\\\\-yy\"", "shortMonthYear", "\"mmmmm\"", "shortMonthYear", "\"mmmmm\\\\-yy\"", "shortMonthYear", "\"m/y\"",
    "longDate", "\"m/d/yyyy\"", "longDate", "\"Long Date\"", "longDate", "\"Short Date\"", "longMonthYear", "\"m/yyyy\"", "longMonthYear_jpn", "\"yyyy\\0022\u5e74\\0022m\\0022\u6708\\0022\"", "longDate_padded", "\"mm/dd/yyyy\"", "longDate_jpn", "\"yyyy\u5e74m\u6708d\u65e5\"", "longDate_jpn_calendar", "\"\\[JPN\\]gggy\\0022\u5e74\\0022m\\0022\u6708\\0022d\\0022\u65e5\\0022\"", "shortDate_dmy", "\"d/m/yy\"", "longDate_dmy", "\"d/m/yyyy\"",
    "time12", "\"h:mm AM/PM\"", "time12_seconds", "\"h:mm:ss AM/PM\"", "time12_seconds", "Long Time", "time12_jpn", "\"h\u6642mm\u5206\"",
    "time24", "\"h:m\"", "time24", "\"Short Time\"", "time24_padded", "\"hh:mm\"", "time24_seconds", "\"h:mm:ss\"", "time24_seconds", "\"h\\:mm\\:ss\"", "time24_h", "\"h\"", "time24_Uhr", "\"h.m Uhr\"", "time24_jpn", "\"\u5348\u5f8ch:mm\"", };

	String[] formats_en =
	{
	};

	String[] formats_ge =
	{
	};

	/**
	 * Applied after formats_general, so for "fr" these entries replace the general ones with the
	 * same names.
	 */
	String[] formats_fr =
	{
	"number_0",     "\"0\"",
	"number_1",     "\"0\\.0\"",
	"number_2",     "\"0\\.00\"",
	"number_3",     "\"0\\.000\"",
	};

	String[] formats_ja =
	{
	"longDate_jpn",          "\"Long Date\"",
	"time12_jpn",            "\"Medium Time\"",
	"time12_jpn",            "\"h\\0022\u6642\\0022mm\\0022\u5206\\0022\"",
	"time24_jpn",            "\"Long Time\"",
	"time24_jpn",            "\"h\\0022\u6642\\0022mm\\0022\u5206\\0022ss\\0022\u79d2\\0022\"",
	"time24_jpn",            "\"h\\0022\u6642\\0022mm\\0022\u5206\\0022\"",
	};


	String thousandSep;
	String decimalSep;

	String locale;

	/**
	 * _locale must not be null because equals is called on it. A locale other than en, de, fr or
	 * ja gets only the general formats and empty separators.
	 */
	ConvData(String _locale)
	{
		locale = _locale;
		thousandSep = ConvData.getThousandSep(locale);
		decimalSep  = ConvData.getDecimalSep(locale);

		updateFormatMaps(formats_general);

		if (locale.equals("en"))
		{
		    updateFormatMaps(formats_en);
		}
		else if (locale.equals("de"))
		{
		    updateFormatMaps(formats_ge);
		}
		else if (locale.equals("fr"))
		{
		    updateFormatMaps(formats_fr);
		}
		else if (locale.equals("ja"))
		{
		    updateFormatMaps(formats_ja);
		}

		// The all-locales maps take every list in a fixed order, so a later list wins: for "\"Long
		// Date\"" the ja list's longDate_jpn replaces longDate from the general list.
		updateFormatMaps(formats_general, formatB2X_map_all, formatX2B_map_all);
		updateFormatMaps(formats_en, formatB2X_map_all, formatX2B_map_all);
		updateFormatMaps(formats_fr, formatB2X_map_all, formatX2B_map_all);
		updateFormatMaps(formats_ge, formatB2X_map_all, formatX2B_map_all);
		updateFormatMaps(formats_ja, formatB2X_map_all, formatX2B_map_all);
	}

	static public MapXA getTagsByName(String _name)
	{
		return (MapXA)tags.get(_name);
	}


    /**
     * _fmt must be non-empty, since charAt(0) throws on an empty string. Quotes are added because
     * the map keys include them, so General becomes "\"General\"" and resolves to general. The
     * locale map is checked first, so for en "\"Long Date\"" gives longDate and not the
     * all-locales longDate_jpn.
     */
    String	formatX2B(String _fmt)
	{

		if (_fmt.charAt(0) != '"')
			_fmt = '"' + _fmt;
		if (_fmt.charAt(_fmt.length()-1) != '"')
			_fmt = _fmt + '"';
		String	name = (String)formatX2B_map.get(_fmt);
		if (name == null)
			name = (String)formatX2B_map_all.get(_fmt);
	    return name;
	}

    /**
     * Looks only in the locale map and has no fallback; an unknown name gives null.
     */
    String	formatB2X(String _nm)
	{
	    return (String)formatB2X_map.get(_nm);
	}

    private void	updateFormatMaps(String[] sa)
    {
	updateFormatMaps(sa, formatB2X_map, formatX2B_map);
    }

    /**
     * Later pairs replace earlier ones: dateAndTime occurs four times, so B2X keeps "\"General
     * Date\"", while X2B maps each of the four texts back to dateAndTime. "\"Standard\"" first
     * maps to comma_2 and then to number_2.
     */
    private void	updateFormatMaps(String[] sa, Dictionary B2X, Dictionary X2B)
    {
	for (int i = 0; i < sa.length; i += 2)
	{
	    B2X.put(sa[i], sa[i+1]);
	    X2B.put(sa[i+1], sa[i]);
	}
    }

	public String getThousandSep() {return thousandSep;}
	public String getDecimalSep()  {return decimalSep;}


	public static String	getThousandSep(String _locale)
	{
		if (_locale.equals("en"))
			return ",";
		else if (_locale.equals("de"))
			return ".";
		else if (_locale.equals("fr"))
			return " ";
		else if (_locale.equals("ja"))
			return ",";
		// Unknown locales get an empty separator.
		return "";
	}

	public static String	getDecimalSep(String _locale)
	{
		if (_locale.equals("en"))
			return ".";
		else if (_locale.equals("de"))
			return ",";
		else if (_locale.equals("fr"))
			return ",";
		else if (_locale.equals("ja"))
			return ".";
		return "";
	}

}
