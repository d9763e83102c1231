/*
 * Converts between a saved search held in a UserView and a flat Properties map of search-form
 * fields. convertPropsToQueryString builds a query from the base //element(*,ibmcmnt:contentItem)
 * plus a bracketed predicate of parenthesised clauses joined by one shared "and" or "or". Text
 * fields pass through createPart, which picks one of four matching styles, and date ranges pass
 * through dateString and createRange. convertUserViewtoProps runs the other way: it loads
 * properties from the view's uihint when present, otherwise it strips the base with
 * lopOffBaseString and recovers each field's words and style with getWords and the joining word
 * with getAndOrCondition. The only shared state is the static search service that encodeForXml
 * uses to escape literals.
 */
package com.ibm.wps.pdm.util;

import com.ibm.dm.content.UserView;
import com.ibm.dm.services.DMSearchService;
import com.ibm.dm.services.DMServiceManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringBufferInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * Util classs used to convert query string to a properties
 * and the properties to a query string.
 */
public class QueryUtil
{
	 private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
    + "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - "
    + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Node type used as the base of each generated query; lopOffBaseString searches for it
	 * followed by ")" to find where the predicate begins.
	 */
	private final static String CONTENT_ITEM = "ibmcmnt:contentItem";
	/**
	 * Properties tested by the text clauses; the two jcr names below are used only by the
	 * date-range clauses.
	 */
	private final static String TITLE = "ibmcm:title";
	private final static String DESCRIPTION = "ibmcm:description";
	private final static String LANGUAGE = "ibmcm:language";
	private final static String CREATOR = "ibmcm:author";
	private final static String MODIFIER = "ibmcm:lastModifier";
	private final static String NAME = "ibmcm:name";
	private final static String MODIFIED = "jcr:lastModified";
	private final static String CREATED = "jcr:created";
	
	/**
	 * Match styles stored in the ...TSelect properties: all words, the exact phrase, any word, or
	 * none of the words. createPart builds a clause from one of them and getWords infers one back
	 * from a query.
	 */
	private final static String ALL = "all";
	private final static String EXACT = "exact";
	private final static String AWORD = "aword";
	private final static String WITHOUT = "without";
	
	private final static String AND = "and";
	private final static String OR = "or";
	
	/**
	 * Pattern used by format, giving millisecond precision and a numeric zone offset such as
	 * +0100.
	 */
	private static String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

	// these static properties are to provide access to the DMSearchService
	// and class for encoding purposes
    private static DMSearchService searchService = (DMSearchService)DMServiceManager.getService(DMSearchService.class);

    /**
     * Convert a UserView object into properties.  This method is 
     * the inverse of
     *{@link #convertPropsToQueryString}
     *@param userView - a UserView object to be converted
     *@returns a Properties object filled with contents of the UserView.
     */
    public static Properties convertUserViewtoProps(UserView userView)
    {
        Properties props = new Properties();
        // The uihint is read as properties-file text (key=value lines); when it yields any entry,
        // the query is not parsed at all.
        String uihint = userView.getUihint();
        if(uihint != null && uihint.length()>0)
        {
            InputStream inStream = new StringBufferInputStream(uihint);
            try{
                props.load(inStream);
            } catch(IOException e)
            {
                // A load failure is only printed; if nothing was loaded, the query fallback below
                // still runs.
                e.printStackTrace();
            }
        }
        
        // if the properties weren't created from uihint,
        // try to create them from the query
        if(props.isEmpty())
        {
            String queryString = userView.getQuery();
        	// strip off base part of query
        	String lopped = lopOffBaseString(queryString);
            // Only a query with a predicate, such as "...contentItem)[(...)]", is parsed; a bare
            // base query leaves just the name entry.
            if(lopped.startsWith("["))
            {
            	// getAndOrCondition returns upper-case "AND" or "OR"; convertPropsToQueryString
            	// compares case-insensitively, so either value survives a round trip.
            	String andOrCondition = getAndOrCondition(lopped);
            	props.put("andOrCondition", andOrCondition);
            	
            	// Each getWords call returns the field's words and its match style, stored under
            	// the same keys convertPropsToQueryString reads back.
            	String[] title = getWords(TITLE, lopped);
            	props.put("wpcp_title", title[0]);
            	props.put("wpcp_titleTSelect", title[1]);
            	String[] desc = getWords(DESCRIPTION, lopped);
            	props.put("wpcp_description", desc[0]);
            	props.put("wpcp_descriptionTSelect", desc[1]);
            	String[] lang = getWords(LANGUAGE, lopped);
            	props.put("wpcp_language", lang[0]);
            	props.put("wpcp_languageTSelect", lang[1]);
            	String[] name = getWords(NAME, lopped);
            	props.put("URI", name[0]);
            	props.put("URITSelect", name[1]);
            	String[] creator = getWords(CREATOR, lopped);
            	props.put("wpcp_creator", creator[0]);
            	props.put("wpcp_creatorTSelect", creator[1]);
            	String[] modifier = getWords(MODIFIER, lopped);
            	props.put("wpcp_modifier", modifier[0]);
            	props.put("wpcp_modifierTSelect", modifier[1]);
             
                String[] lastModified = getDates(MODIFIED, lopped);
                props.put("wpcp_lastModified_date_start_period", lastModified[0]);
                props.put("wpcp_lastModified_date_start_minute", lastModified[1]);
                props.put("wpcp_lastModified_date_start_hour", lastModified[2]);
                props.put("wpcp_lastModified_date_start_day", lastModified[3]);
                props.put("wpcp_lastModified_date_start_month", lastModified[4]);
                props.put("wpcp_lastModified_date_start_year", lastModified[5]);
                props.put("wpcp_lastModified_date_end_period", lastModified[6]);
                props.put("wpcp_lastModified_date_end_minute", lastModified[7]);
                props.put("wpcp_lastModified_date_end_hour", lastModified[8]);
                props.put("wpcp_lastModified_date_end_day", lastModified[9]);
                props.put("wpcp_lastModified_date_end_month",lastModified[10]);
                props.put("wpcp_lastModified_date_end_year", lastModified[11]);
               
                String[] created = getDates(CREATED, lopped);
                props.put("wpcp_creationDate_date_start_period", created[0]);
                props.put("wpcp_creationDate_date_start_minute", created[1]);
                props.put("wpcp_creationDate_date_start_hour", created[2]);
                props.put("wpcp_creationDate_date_start_day", created[3]);
                props.put("wpcp_creationDate_date_start_month", created[4]);
                props.put("wpcp_creationDate_date_start_year", created[5]);
                props.put("wpcp_creationDate_date_end_period", created[6]);
                props.put("wpcp_creationDate_date_end_minute", created[7]);
                props.put("wpcp_creationDate_date_end_hour", created[8]);
                props.put("wpcp_creationDate_date_end_day", created[9]);
                props.put("wpcp_creationDate_date_end_month",created[10]);
                props.put("wpcp_creationDate_date_end_year", created[11]);

            }
            
        }
        // Set after either source, so the view title replaces any "name" entry that came from the
        // uihint.
        props.put("name", userView.getTitle());
        
        return props;
    }
    
    /**
     * Convert a properties file into a xml Query string.
     * This method is the inverse of 
     * {@link #convertUserViewtoProps}
     * @param props - properties to convert
     * @returns an XML format query string created from the 
     *          properties object
     */
    public static String convertPropsToQueryString(Properties props)
    {
    	// build a base string
    	String type = CONTENT_ITEM;
    	// "*" allows any element name; the buffer starts as "//element(*,ibmcmnt:contentItem)".
    	StringBuffer baseString = createBaseQueryString("*", type);
    	
    	// Records whether "[" has been written, so the predicate is opened before the first clause
    	// and closed at the end only if some clause exists.
    	boolean predAdded = false;

        // Any value other than "and", in any case, selects "or" as the joiner between clauses.
        String andor = props.getProperty("andOrCondition");
        if (andor.equalsIgnoreCase("and")==true)
        	andor = "and";
        else
        	andor = "or";
       
    	// Counts clauses added so far; a joiner is written before a clause only once another
    	// clause exists, so the first clause gets none.
    	int partCount = 0;

        // Clauses are appended in a fixed order: title, description, language, creator, modifier,
        // URI, then the creation and last-modified ranges. Example: title "big cat" with style
        // all, description "dog" with style aword and joiner "and" give
        // ...[(icm:like(@ibmcm:title, "%big%") and icm:like(@ibmcm:title, "%cat%")) and
        // (icm:like(@ibmcm:description, "%dog%"))], with literals shown before encodeLiteral.
        String title = props.getProperty("wpcp_title");
        if(title != null && title.length()> 0)
        {
        	partCount++;

        	// A field with no stored style defaults to aword, matching any of its words.
        	String titleSelect = props.getProperty("wpcp_titleTSelect", AWORD);
        	StringBuffer titleParts = createPart(TITLE, title, titleSelect);
        	if(predAdded == false)
        	{
        		baseString.append("[");
        		predAdded = true;
        	}
        	baseString.append("(");
        	baseString.append(titleParts);
        	baseString.append(")");
        }
        
        String desc = props.getProperty("wpcp_description");
        if(desc != null && desc.length()>0)
        {
          	partCount++;
        	String descSelect = props.getProperty("wpcp_descriptionTSelect", AWORD);
        	StringBuffer descParts = createPart(DESCRIPTION, desc, descSelect);
        	if(predAdded == false)
        	{
        		baseString.append("[");
        		predAdded = true;
        	}
        	else if (partCount>1)
        	{
        		baseString.append(" ");
        		baseString.append(andor);
        		baseString.append(" ");
        	}
        	baseString.append("(");
        	baseString.append(descParts);
        	baseString.append(")");
        }
        
        String lang = props.getProperty("wpcp_language");
        if(lang != null && lang.length()>0)
        {
         	partCount++;
        	String langSelect = props.getProperty("wpcp_languageTSelect", AWORD);
        	StringBuffer langParts = createPart(LANGUAGE, lang, langSelect);
        	if(predAdded == false)
        	{
        		baseString.append("[");
        		predAdded = true;
        	}
        	else if (partCount >1)
        	{
        		baseString.append(" ");
        		baseString.append(andor);
        		baseString.append(" ");
        	}
        	baseString.append("(");
        	baseString.append(langParts);
        	baseString.append(")");
        }
        
        String creator = props.getProperty("wpcp_creator");
        if(creator != null && creator.length()>0)
        {
        	partCount++;
        	String creatorSelect = props.getProperty("wpcp_creatorTSelect", AWORD);
        	StringBuffer creatorParts = createPart(CREATOR, creator, creatorSelect);
        	if(predAdded == false)
        	{
        		baseString.append("[");
        		predAdded = true;
        	}
        	else if (partCount >1)
        	{
        		baseString.append(" ");
        		baseString.append(andor);
        		baseString.append(" ");
        	}
        	
        	baseString.append("(");
        	baseString.append(creatorParts);
        	baseString.append(")");
        }
        
        String modifier = props.getProperty("wpcp_modifier");
        if(modifier != null && modifier.length()>0)
        {
       		partCount++;
        	String modSelect = props.getProperty("wpcp_modifierTSelect", AWORD);
        	StringBuffer modParts = createPart(MODIFIER, modifier, modSelect);
        	if(predAdded == false)
        	{
        		baseString.append("[");
        		predAdded = true;
        	}
        	else if (partCount >1)
        	{
        		baseString.append(" ");
        		baseString.append(andor);
        		baseString.append(" ");
        	}
        	
        	baseString.append("(");
        	baseString.append(modParts);
        	baseString.append(")");
        }
        
        // The URI field searches the ibmcm:name property.
        String name = props.getProperty("URI");
        if(name != null && name.length()>0)
        {
        	partCount++;
        	String nameSelect = props.getProperty("URITSelect", AWORD);
        	StringBuffer nameParts = createPart(NAME, name, nameSelect);
        	if(predAdded == false)
        	{
        		baseString.append("[");
        		predAdded = true;
        	}
        	else if (partCount >1)
        	{
        		baseString.append(" ");
        		baseString.append(andor);
        		baseString.append(" ");
        	}
        	
        	baseString.append("(");
        	baseString.append(nameParts);
        	baseString.append(")");
        }
        
        // A date range is added only when its ..._search flag is "true" in any case; otherwise its
        // twelve date fields are ignored.
        String created = props.getProperty("wpcp_creationDate_search");
        if(created != null && created.equalsIgnoreCase("true")) 
        {
        	partCount++;
            String createdPeriod = props.getProperty("wpcp_creationDate_date_start_period");
            String minute = props.getProperty("wpcp_creationDate_date_start_minute");
            String hour = props.getProperty("wpcp_creationDate_date_start_hour");
            String day = props.getProperty("wpcp_creationDate_date_start_day");
            String month = props.getProperty("wpcp_creationDate_date_start_month");
            String year = props.getProperty("wpcp_creationDate_date_start_year");
            
            // dateString falls back to the current time if any of these fields is missing or not a
            // number.
            StringBuffer createStartDate = dateString(createdPeriod, minute, hour, day, month, year);
            
            createdPeriod = props.getProperty("wpcp_creationDate_date_end_period");
            minute = props.getProperty("wpcp_creationDate_date_end_minute");
            hour = props.getProperty("wpcp_creationDate_date_end_hour");
            day = props.getProperty("wpcp_creationDate_date_end_day");
            month = props.getProperty("wpcp_creationDate_date_end_month");
            year = props.getProperty("wpcp_creationDate_date_end_year");
            
            StringBuffer createEndDate = dateString(createdPeriod, minute, hour, day, month, year);
            
            // Yields an inclusive range such as @jcr:created >= "start" and @jcr:created <= "end".
            StringBuffer range = createRange(CREATED, createStartDate, createEndDate);
        	if(predAdded == false)
        	{
        		baseString.append("[");
        		predAdded = true;
        	}
        	else  if (partCount >1)
        	{
        		baseString.append(" ");
        		baseString.append(andor);
        		baseString.append(" ");
        	}
        	
        	baseString.append("(");
        	baseString.append(range);
        	baseString.append(")");
        }
        
        String lastMod = props.getProperty("wpcp_lastModified_search");
        if(lastMod != null && lastMod.equalsIgnoreCase("true"))
        {
        	partCount++;
            String lastModPeriod = props.getProperty("wpcp_lastModified_date_start_period");
            String minute = props.getProperty("wpcp_lastModified_date_start_minute");
            String hour = props.getProperty("wpcp_lastModified_date_start_hour");
            String day = props.getProperty("wpcp_lastModified_date_start_day");
            String month = props.getProperty("wpcp_lastModified_date_start_month");
            String year = props.getProperty("wpcp_lastModified_date_start_year");
            
            StringBuffer lastModStartDate = dateString(lastModPeriod, minute, hour, day, month, year);
            
            lastModPeriod = props.getProperty("wpcp_lastModified_date_end_period");
            minute = props.getProperty("wpcp_lastModified_date_end_minute");
            hour = props.getProperty("wpcp_lastModified_date_end_hour");
            day = props.getProperty("wpcp_lastModified_date_end_day");
            month = props.getProperty("wpcp_lastModified_date_end_month");
            year = props.getProperty("wpcp_lastModified_date_end_year");
            
            StringBuffer lastModEndDate = dateString(lastModPeriod, minute, hour, day, month, year);

            StringBuffer range = createRange(MODIFIED, lastModStartDate, lastModEndDate);
        	if(predAdded == false)
        	{
        		baseString.append("[");
        		predAdded = true;
        	}
        	else if (partCount >1)
        	{	
        		baseString.append(" ");
        		baseString.append(andor);
        		baseString.append(" ");
        	}
        	
        	baseString.append("(");
        	baseString.append(range);
        	baseString.append(")");
        }
        
        // With no field set no bracket was opened, and the bare base query is returned, matching
        // any element of that type.
        if(predAdded == true)
        	baseString.append("]");
        
        return baseString.toString();
    }
   
    /* ****************************
     * 
     * Helper class methods
     * 
     * ****************************/
    
    public static StringBuffer createBaseQueryString(String name, String type)
    {

    	// Example: ("*", CONTENT_ITEM) gives "//element(*,ibmcmnt:contentItem)", with no space
    	// after the comma.
    	StringBuffer buffer = new StringBuffer();
    	buffer.append("//element(");
    	buffer.append(name);
    	buffer.append(",");
    	buffer.append(type);
    	buffer.append(")");
    	
    	return buffer;
    }
    
    public static String encodeForXml(String inputString)
    {
    	// The encoded literal is wrapped in double quotes; getWords later finds literals by the ",
    	// \"%" that this quoting and the create methods produce.
    	return new StringBuffer().append("\"").append(searchService.encodeLiteral(inputString)).append("\"").toString();
    }
    
    public static String[] parseWords(String inString)
    {
    	// Splits on each single space, so two spaces in a row or a leading space yield an empty
    	// word.
    	return inString.split(" ");
    }
    
    /**
     * Create search parts based on terms given 
     */
    public static StringBuffer createAllString(String property , String words)
    {
    	// Every word must occur: ("ibmcm:title", "big cat") gives icm:like(@ibmcm:title, "%big%")
    	// and icm:like(@ibmcm:title, "%cat%").
    	StringBuffer buffer = new StringBuffer();
    	
    	// break out the words
    	String[] wordsArray = parseWords(words);
    	for(int i = 0; i < wordsArray.length; i++)
    	{
        	if(i> 0)
        		buffer.append(" and ");
        	
        	// The % signs on both sides let the word match anywhere in the value; they are added
        	// before encoding, so they pass through encodeLiteral as well.
        	String word = encodeForXml(new StringBuffer().append("%").append(wordsArray[i]).append("%").toString());
        	
        	buffer.append("icm:like(@");
        	buffer.append(property);
        	buffer.append(", ");
        	buffer.append(word);
        	buffer.append(")");
    	}
    	
    	return buffer;
    }
	
    public static StringBuffer createExactString(String property, String words)
    {
    	StringBuffer buffer = new StringBuffer();
    	
    	// The whole phrase, spaces included, becomes one pattern; getWords recognises this style
    	// by a space inside a literal.
    	String encodedWords = encodeForXml(new StringBuffer().append("%").append(words).append("%").toString());
    	buffer.append("icm:like(@");
    	buffer.append(property);
    	buffer.append(", ");
    	buffer.append(encodedWords);
    	buffer.append(")");
    	
    	return buffer;
    }
    public static StringBuffer createAwordString(String property, String words)
    {
    	StringBuffer buffer = new StringBuffer();

    	// break out the words
    	String[] wordsArray = parseWords(words);
    	// Same as createAllString but joined with " or "; getWords reads an "or" after the first
    	// literal as this style.
    	for(int i = 0; i < wordsArray.length; i++)
    	{
        	if(i> 0)
        		buffer.append(" or ");
        	
        	String word = encodeForXml(new StringBuffer().append("%").append(wordsArray[i]).append("%").toString());
        	
        	buffer.append("icm:like(@");
        	buffer.append(property);
        	buffer.append(", ");
        	buffer.append(word);
        	buffer.append(")");
    	}
    	
    	return buffer;
    }
    
    public static StringBuffer createWithoutString(String property, String words)
    {
    	StringBuffer buffer = new StringBuffer();
    	// Negates the any-word clause, so a match contains none of the words; getWords recognises
    	// it by "NOT(icm:like(@" followed by the property.
    	buffer.append("NOT(");
    	buffer.append(createAwordString(property, words));
    	buffer.append(")");
    	
    	return buffer;
    }
    
    public static StringBuffer createPart(String property, String words, String select)
    {
		StringBuffer buffer= null;
		
		// The comparison is case-sensitive; a select value other than the four styles leaves
		// buffer null.
		if(select.equals(ALL))
			buffer = createAllString(property, words);
		else if(select.equals(EXACT))
			buffer = createExactString(property, words);
		else if(select.equals(AWORD))
			buffer = createAwordString(property, words);
		else if(select.equals(WITHOUT))
			buffer = createWithoutString(property, words);
		
		return buffer;
    }

    /* ******************************************************
     * 
     * Methods for converting Query string to Properties
     * 
     ***************************************************** */
    
    /**
     * Util methods for converting a query string back to wcm cp properties
     */
	static String[] getWords(String property, String queryString)
	{
		// ret[0] receives the words found, joined by single spaces, and ret[1] the inferred match
		// style.
		String[] ret = new String[2];
		StringBuffer buffer = new StringBuffer();
		
		// Literals are located by the text the create methods write after the property, for
		// example ibmcm:title, "% for the title.
		String searchString = new StringBuffer().append(property).append(", \"%").toString();
		int len = searchString.length();
		
		int start = 0;
		int index = queryString.indexOf(searchString, start);
		
		String tSelect = null;
		
		// for multiple words, this will be called multiple times
		while(index > 0){

			// Moves index to the first character of the word; end is the next %, the closing one
			// when the word itself holds none, so neither % is kept.
			index += len;
			int end = queryString.indexOf('%', index);
			
			String word = queryString.substring(index, end);

			// The style is inferred from the first literal found for the property only.
			if(tSelect == null)
			{
				// check if there are spaces, if yes it's exact
				if(word.indexOf(' ') > 0)
				{
					// Other styles split on spaces, so a space inside one literal can only come
					// from createExactString.
					tSelect = EXACT;
				}
				else
				{
					// an "or" after this word means any word, otherwise all words
					String matcher = queryString.substring(end+4).trim();
					if(matcher.startsWith("or"))
						tSelect = AWORD;
					else
						tSelect =  ALL;
					
					// index - len is where the property name starts and 14 is the length of
					// "NOT(icm:like(@", so the search for a negation begins where its prefix would
					// sit. index is reused here but recomputed from end at the bottom of the loop.
					start = index - len -14;
					if (start < 0)
						start = 0;
						
					index = queryString.indexOf("NOT(icm:like(@", start);
					if(index > 0)
					{
						// index+14 points just past "@", so this check confirms the NOT clause
						// belongs to this property and not to a later one.
						String propCheck = queryString.substring(index+14).trim();
						if(propCheck.startsWith(property))
							tSelect = WITHOUT;
					}
				}
				
			}
			buffer.append(word);
			buffer.append(' ');
			// Resuming after this literal's closing % collects every literal for the property,
			// across all its clauses, into one word list.
			start = end;
			index = queryString.indexOf(searchString, start);
		}
		
		ret[0] = buffer.toString().trim();
		// No literal for the property gives an empty word string with style all.
		if(tSelect == null)
			tSelect = ALL;
		
		ret[1] = tSelect;
		return ret;
	}
	
	static String getAndOrCondition(String queryString)
	{
		// Returns upper-case "AND" unless the text outside all parentheses contains "or".
		String ret = "AND";
		
		// count brackets
		// only look outside of bracketts
		
		// take all parts outside of bracketts and look for any or
		// if any exist it's an or all others are and's
		int len = queryString.length();
		StringBuffer outputBuffer = new StringBuffer();
		int on = 0;
		// The first and last characters, the predicate's "[" and "]", are skipped; tracking depth
		// keeps only text between top-level clauses, so "[(a) or (b)]" leaves " or ".
		for(int processedChars = 1; processedChars < len-1; processedChars++) // ignore [ and ]
		{
			char charAt = queryString.charAt(processedChars);
			if(charAt == '(')
				on++;
			else if(charAt == ')')
				on--;
			else if(on == 0)
				outputBuffer.append(charAt);
		}
		
		String outputString = outputBuffer.toString();
		// The joiner text begins with a space, so a found "or" sits at an index above zero.
		if(outputString.indexOf("or") > 0)
			ret = "OR";
		
		return ret;
	}

	static String lopOffBaseString(String queryString)
	{
		String ret = "";
		// Example: "//element(*,ibmcmnt:contentItem)[(...)]" returns "[(...)]", the +1 stepping
		// over the closing ")". A query without that base returns "".
		int index = queryString.indexOf("ibmcmnt:contentItem)");
		if(index > 0) // indicates it was found we already know what the type is
			ret = queryString.substring(index+CONTENT_ITEM.length()+1);
			
		return ret;
	}
	static String[] getDates(String property, String lopped)
	{
		return new String[0];
	}
	
	/* ****************************
	 *  Date methods
	 * ****************************/
	
    static StringBuffer dateString(String period, String minute, String hour, String day, String month, String year)
    {
    	// Builds a Date with the deprecated field constructor, which takes years since 1900 and
    	// uses the default time zone; a year field y becomes y - 1900.
    	Date date = null;
    	try{
    		year = (Integer.parseInt(year)-1900)+""; // years since 1900
    		month = (Integer.parseInt(month))+"";
    		int iDay = Integer.parseInt(day);
    		int iHour = Integer.parseInt(hour);
    		int iMinute = Integer.parseInt(minute);
    		int iPeriod = Integer.parseInt(period);
    		// A positive period adds twelve hours: period 1 with hour 3 gives hour 15.
    		if (iPeriod > 0)
    			iHour += 12;
    		date = new Date(Integer.parseInt(year), Integer.parseInt(month), iDay, iHour, iMinute, 0);
        }
    	catch (Exception e)
    	{
    		// assume user left it blank
    		date = null;
    	}
    	
    	// Any parse failure, including a null field, leaves date null, and the current time is
    	// used instead.
    	if (date == null)
    		date = new Date(System.currentTimeMillis());
        
    	return new StringBuffer(format(date));
    }
	    
    static StringBuffer createRange(String property, StringBuffer start, StringBuffer end)
    {
    	// Both ends are inclusive, and the two timestamps are quoted as they are, without
    	// encodeForXml.
    	StringBuffer buffer = new StringBuffer();
    	
    	buffer.append("@");
    	buffer.append(property);
    	buffer.append(" >= \"");
    	buffer.append(start);
    	buffer.append("\" and @");
    	buffer.append(property);
    	buffer.append(" <= \"");
    	buffer.append(end);
    	buffer.append("\"");
    	return buffer;
    }
    
    static String format(Date date)
    {
    	// A new formatter per call means no SimpleDateFormat instance is shared between threads;
    	// it formats in the default time zone.
    	SimpleDateFormat format = new SimpleDateFormat(ISO_FORMAT);
    	return format.format(date);
    }
	
}
