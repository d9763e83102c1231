package com.ibm.wkplc.people.wmm.workspace;

import com.ibm.workplace.people.workspace.PeopleSettings;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.StringTokenizer;

/**
 * NameSearchQueryFactory is responsible for producing search queries in RDN (LDAP)
 * format. The input to this factory is name values as well as the "type" of input design
 * to be used to weight the query (e.g. substring, wildcard, etc.)
 *
 * The templates in this factory are taken from the given PeopleSettings.
 *
 */
public class NameSearchQueryFactory
{
	private PeopleSettings _settings = null;
	private volatile boolean templatesXlated	= false;
	private String[] xlatedSearchTemplates	= null;

	/**
	 * NameSearchQueryFactory constructor.
	 */
	public NameSearchQueryFactory( final PeopleSettings settings )
	{
		_settings = settings;
	}

	/**
	 * @param template Should be the LDAP filter template derived from the locale specific ResourceBundle
	 * template definition
	 * @param replTokens Should be the list of tokens to be replaced in the template. The number
	 * of parameters should match the number of replacement tokens.
	 * @param	words The string token name expansion found in the replTokens array
	 *
	 * @return the formatted LDAP query
	 *
	 * Example calls:
	 *
	 * The system property $yourPropertyName (which is an instance of the RDN query expressed in the properties file)
	 * <BR>
	 * <B>genFilterFromTemplate( $yourPropertyName, $word0, $word1 )</B>
	 * <BR>
	 *
	 */

	private String genFilterFromTemplate( final String Template, String[] replTokens,
			final String[] words)
	{

		if (_logger.isTraceEntryExitEnabled()) {

			final Object[] parms = new Object[] {Template, replTokens, words};

			_logger.traceEntry(
					CLASS_NAME, "genFilterFromTemplate(String template, String[] replTokens, String[] words)",
					parms);
		}


		int currentIndex = 0;
		String newFilterString = Template;
		StringBuffer tempFilterBuffer = new StringBuffer( Template );


		for ( int i = 0; i < replTokens.length; i++ ) {

			int tokenPosition = 0;

			// replacement tokens are two characters long ("?0", "?1", ...)
			while((tokenPosition = newFilterString.indexOf( replTokens[i], tokenPosition)) != -1 ) {

				String value = escapeFilterValue( words[i].trim() );
				tempFilterBuffer.replace(
							tokenPosition,
							tokenPosition + 2 , value );
				newFilterString = tempFilterBuffer.toString();
				tokenPosition += value.length();
			}
		}

		if (_logger.isTraceEntryExitEnabled()) {

				_logger.traceExit(
						CLASS_NAME, "genFilterFromTemplate(String template, String[] replTokens, String[] words)",
						 newFilterString);
		}


		return( replaceString( newFilterString  ));
	}




	/**
	 * Escapes the LDAP filter characters "\", "(", ")" and NUL in a search word.
	 * The "*" wildcard is left as it is.
	 */
	private static String escapeFilterValue( final String value )
	{
		StringBuffer escaped = new StringBuffer( value.length() );
		for ( int i = 0; i < value.length(); i++ )
		{
			char c = value.charAt( i );
			switch ( c )
			{
				case '\\' : escaped.append( "\\5c" ); break;
				case '(' : escaped.append( "\\28" ); break;
				case ')' : escaped.append( "\\29" ); break;
				case '\u0000' : escaped.append( "\\00" ); break;
				default : escaped.append( c );
			}
		}
		return escaped.toString();
	}



	/**
	 * replaceString()
	 *
	 * Collapses every "**" into a single "*".
	 */

	public String replaceString( String original )
	{
		StringBuffer tempFilterBuffer;
		while ( original.indexOf( "**") != -1 )
		{
			tempFilterBuffer = new StringBuffer();

			int tokenPPosition = original.indexOf( "**");
			tempFilterBuffer.append( original.substring( 0, tokenPPosition));
			tempFilterBuffer.append( original.substring( tokenPPosition + 1 ) );

			original = tempFilterBuffer.toString();
		}

		return( original );
	}



	/**
	 * getQuery()
	 *
	 */
	public String getQuery( short memberType, String parameterName )
	{
		if (_logger.isTraceEntryExitEnabled()) {

			final Object[] parms = new Object[] {new Short(memberType), parameterName};

			_logger.traceEntry(
				CLASS_NAME, "getQuery(short memberType, String searchString)",
				 parms);
		}

		String query = null;

		if ( memberType == 0 )
		{
			query = getQuery( parameterName );
		}
		else if ( memberType == 1 )
		{
			final String[] args = {"?0"};

			if ( !templatesXlated ) xLateFilterTemplates();

			String[] Words =
			{
				parameterName
			};
			query = genFilterFromTemplate( xlatedSearchTemplates[6], args, Words );
		}


		if (_logger.isTraceEntryExitEnabled()) {

			_logger.traceExit(
				CLASS_NAME, "getQuery(short memberType, String searchString)", query);
		}

		return( query );
	}



	/**
	 * getQuery()
	 *
	 */
	public String getQuery( String parameter )
	{

		if (_logger.isTraceEntryExitEnabled()) {

			final Object[] parms = new Object[] {parameter};

			_logger.traceEntry(
				CLASS_NAME, "getQuery(String searchString)",
				 parms);
		}

		final String[] args3 = {"?0"};


		String newSearch = null;

		final String[] args = new String[2];

		// OK This is a search case for users
		// we have a localized search string.
		// we parse the parameters, convert
		// them into tokens and then replace
		// the filter String

		// this is just to handle lazy initialization of
		// templates.
		if ( !templatesXlated ) xLateFilterTemplates();


		// Search for a comma
		int comma = -1;
		if ( (comma = parameter.indexOf( ',')) == -1 )
		{
			// no comma.
			// filter string doesn't have a , no way to tell if
			// we have sn,givenName or
			// givenName,sn or sn,cn,o or other ordering

			// search for space
			parameter = parameter.trim();
			int space = parameter.indexOf( ' ' );
			StringTokenizer st = new StringTokenizer( parameter, " " );

			int tokenCount = st.countTokens( );

			// if we get more than one token
			// these should be set.
			args[0] = ( tokenCount > 0 ) ? st.nextToken() : "";
			if ( tokenCount > 1 )
			{
				// get the rest of the string.
				args[1] = parameter.substring( space + 1);
			}

			switch ( tokenCount )
			{
				case 0 :
				case 1 :
					newSearch = genFilterFromTemplate( xlatedSearchTemplates[0], args3, args );
					break;


				case 2 :
				{
					final String[] tokens = { "?0", "?1" };

					newSearch = genFilterFromTemplate( xlatedSearchTemplates[1], tokens, args );
					break;
				}

				default :

					//get up to the last space
					//create an array of words of size 4

					String[] firstLast = new String[4];
					firstLast[0] = args[ 0 ];
					firstLast[1] = args[ 1 ];

					space = parameter.lastIndexOf( ' ' );
					String temp = parameter.substring( 0, space );

					firstLast[2] = temp;
					firstLast[3] = parameter.substring( space + 1 );

					final String[] args2 =
					{
						"?0",
						"?1",
						"?2",
						"?3"
					};
					newSearch = genFilterFromTemplate( xlatedSearchTemplates[2], args2, firstLast );
					break;
			}
		}
		else
		{
			// comma phrase
			StringTokenizer st = new StringTokenizer( parameter, "," );

			// need something to handle
			// an empty last name (e.g. ',x y')
			if ( comma != 0 )
			{
				args[0] = st.nextToken();
			}
			else
			{
				args[0] = "*";
			}

			// get the rest of the string
			StringTokenizer tempST = new StringTokenizer(
							parameter.substring( comma + 1), " ,");

			int posttokencount = tempST.countTokens() + 1;

			if ( posttokencount > 1 )
			{
			 	args[1] = parameter.substring( comma + 1 );
			}

			// now that I have the tokens, I can replace specific tokens:
			switch ( posttokencount )
			{
				case 1 :
					newSearch = genFilterFromTemplate( xlatedSearchTemplates[3], args3, args );
					break;


				case 2 :
				{
					final String[] tokens = { "?0", "?1" };

					newSearch = genFilterFromTemplate( xlatedSearchTemplates[4], tokens, args );
					break;
				}

				default :
				{
					final String[] tokens = { "?0", "?1" };

					newSearch = genFilterFromTemplate( xlatedSearchTemplates[5], tokens, args );
					break;
				}
			}

		}

		if (_logger.isTraceEntryExitEnabled()) {

			_logger.traceExit(
				CLASS_NAME, "getQuery(String searchString)", newSearch);
		}

		return( newSearch );
	}


	/**
	 * xLateFilterTemplates()
	 *
	 */
	public synchronized void xLateFilterTemplates()
	{
		if (  templatesXlated ) return;

		final String[] templates =
		{
			"cn", "givenName", "sn"
		};

		// no attribute name mappings are specified, so every
		// replacement stays null.
		String[] temp = new String[3];
		for ( int i = 0; i < temp.length; i++ ) temp[i] = null;

		xlatedSearchTemplates = new String[7];
		xlatedSearchTemplates[0] =
				(String) _settings.getProperty("one.word.template" );
		xlatedSearchTemplates[1] =
				(String) _settings.getProperty("two.word.template"  );
		xlatedSearchTemplates[2] =
				(String) _settings.getProperty("gt.two.word.template"  );


		xlatedSearchTemplates[3] =
				(String) _settings.getProperty("one.word.one.comma.template"  );

		xlatedSearchTemplates[4] =
				(String) _settings.getProperty("two.word.one.comma.template"  );

		xlatedSearchTemplates[5] =
				(String) _settings.getProperty("gt.two.word.one.comma.template"  );


		// Add in our one special case which requires a common handler
		xlatedSearchTemplates[6] =
				(String) _settings.getProperty("group.search.template"  );


		// xlate them here
		for ( int i = 0; i < xlatedSearchTemplates.length; i++ )
		{

			for ( int j= 0; j < temp.length; j++ )
			{
				if ( temp[j] != null )
				{
					int where = xlatedSearchTemplates[i].indexOf( templates[j].toLowerCase() );
					if ( where != -1 )
					{
						// build string buffer from old
						StringBuffer filterBuffer = new StringBuffer( xlatedSearchTemplates[i] );
						filterBuffer.replace( where, where + templates[j].length(), temp[j] );
						xlatedSearchTemplates[i] = filterBuffer.toString();
					}
				}
			}
		}

		templatesXlated = true;
	}

	private static final String CLASS_NAME = 
		"com.ibm.wkplc.people.wmm.workspace.NameSearchQueryFactory";

	private static LogMgr _logger = 
		Log.get(NameSearchQueryFactory.class);

}
