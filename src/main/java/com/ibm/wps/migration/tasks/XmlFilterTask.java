package com.ibm.wps.migration.tasks;

import com.ibm.wps.migration.util.HelperIO;
import com.ibm.wps.migration.util.HelperString;
import com.ibm.wps.migration.util.XMLSearch;

import java.util.HashMap;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Ant task that removes container elements under the start path when the match, include and
 * exclude filters reject them. It writes the result, or copies the input unchanged.
 */
public class XmlFilterTask extends MigrationXmlTask
{
 
	private static final String COPYRIGHT = "Licensed Materials - Property of ExampleCo, 5724-E76, 5724-E77, and 5655-M44, "+
                "(C) Copyright ExampleCo 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by "+
                "GSA ADP Schedule Contract with ExampleCo.";
	/**
	 * Key under which processSimpleFilter stores its value list.
	 */
	public static final String DUMMY = "dummy" ;
	/**
	 * Filter spec layout: "attr=v1,v2#attr2=v3", with '#' between filters, '=' after the name and
	 * ',' between values.
	 */
	public static final String FILTER_SEPARATOR = "#" ;
	public static final String FILTER_ATRNAME_SEPARATOR = "=" ;
	public static final String FILTER_VALUE_SEPARATOR = "," ;
	public static final String FILTER_WILDCARD = "*" ;


	public static final int MATCH_ATTRIB 	 	= 1 ;
	public static final int MATCH_CHILD_NAME 	= 2 ;
	public static final int MATCH_CHILD_ATTRIB = 3 ;

	// Result of check
	public static final int DISCARD 				= 0 ;
	/**
	 * KEEP_WILD means a kept value was a wildcard pattern; KEEP_EMPTY_FILTER means the map gave no
	 * keys.
	 */
	public static final int KEEP 					= 1 ;
	public static final int KEEP_WILD 			= 2 ;
	public static final int KEEP_EMPTY_FILTER = 3 ;

	String m_propertytoset 		= null ;
	String m_in 		   		= null ;
	String m_out 		   		= null ;
	String m_startpath 	   	= null ;
	String m_container     	= null ;
	String m_match  			= null ;
	int    m_matchType	   	= MATCH_ATTRIB ;
	String m_include       	= null ;
	String m_exclude       	= null ;
	String m_excludeDefault	= null ;
	String m_extraattrib   	= null ;
	/**
	 * true keeps containers that match nothing.
	 */
	boolean m_skipnomatch   = true ;

	HashMap m_includeMap        = null ;
	HashMap m_excludeMap        = null ;
	HashMap m_excludeDefaultMap = null ;
	HashMap m_extraattribMap    = null ;
	HashMap m_matchMap          = null ;

	protected Vector m_allContainers = null ;
	protected Vector m_keep   = new Vector() ;

	protected Element m_startNode = null ;
	
	/**
	 * @param s name of the property set to true if changes were made
	 */
	public void setPropertytoset(String s)
	{
		m_propertytoset 	= s ;
	}

	/**
	 * @param s name of input file
	 */
	public void setIn(String s)
	{
		// A value still holding an unresolved "${" reference is ignored, leaving the field at its
		// previous value, null by default. The other setters follow the same rule.
		if(!s.startsWith("${"))
		{
			m_in = s ;
		}
	}
	/**
	 * @param s name of output file
	 */
	public void setOut(String s)
	{
		if(!s.startsWith("${"))
		{
			m_out = s ;
		}
	}
	/**
	 * @param s path of the node holding the containers
	 */
	public void setStartpath(String s)
	{
		if(!s.startsWith("${"))
		{
			m_startpath = s ;
		}
	}
	/**
	 * @param s child node named under the startpath.
	 * The container node's attribute is checked for match filtering/
	 * If node does not match the container is removed.
	 *
	 */
	public void setContainer(String s)
	{
		if(!s.startsWith("${"))
		{
			m_container = s ;
		}
	}
	/**
	 * @param s filter for matching named attributes/child names
	 * Values of attribute/childname refer to key#attributeName=value.
	 * Multiple values separated by comma
	 */
	public void setMatch(String s)
	{
		if(!s.startsWith("${"))
		{
			m_match = s ;
		}
	}
	/**
	 * @param i type of match to perform MATCH_ATTRIB, MATCH_CHILD_NAME etc
	 */
	public void setMatchType(int i)
	{
		m_matchType = i ;
	}
	/**
	 * @param b true - do not remove the container if no match
	 */
	public void setSkipnomatch(boolean b)
	{
		m_skipnomatch = b ;
	}


	/**
	 * @param s filter for including named attributes that must match the filter.
	 * Attributes refer to key#attributeName=value. Multiple values separated by comma
	 * If none of the include filter is present the container is included for further processing
	 * The filter may contain wild cards for value selection - '*'. eg - #attributeName=val*
	 * This controls retention / removal filtering only.
	 */
	public void setInclude(String s)
	{
		if(!s.startsWith("${"))
		{
			m_include = s ;
		}
	}
	/**
	 * @param s filter for excluding named attributes that must match the filter.
	 * Attributes refer to key#attributeName=value. Multiple values separated by comma
	 * If none of the exclude filter is present the container is included for further processing
	 * This controls retention / removal filtering only.
	 */
	public void setExclude(String s)
	{
		if(!s.startsWith("${"))
		{
			m_exclude = s ;
		}
	}
	/**
	 * @param s default filter for excluding named attributes that must match the filter.
	 * Attributes refer to key#attributeName=value. Multiple values separated by comma
	 * If none of the default filter is present the container is included for further processing
	 * This controls retention / removal filtering only.
	 */
	public void setExcludedefault(String s)
	{
		if(!s.startsWith("${"))
		{
			m_excludeDefault = s ;
		}
	}
	/**
	 * @param s filter naming extra attributes that are checked in place of a filter attribute.
	 * Format is attributeName=extraName1,extraName2 with filters separated by '#'.
	 */
	public void setExtraattrib(String s)
	{
		if(!s.startsWith("${"))
		{
			m_extraattrib = s ;
		}
	}

	/**
	 * @param filter filter spec  key=value1,key=value2
	 * A filter must not have an * wildcard after its first character
	 */
	public static boolean isValidRequestFilter(String filter)
	{
		// a request with a leading * is accepted, but  NOT inc*,value1
		return !HelperString.isEmpty(filter) && (filter.indexOf(FILTER_WILDCARD) <= 0) ;
	}

	/**
	 * @param filter filter spec  value1,value2
	 * The values are stored under the key DUMMY.
	 */
	public static HashMap processSimpleFilter(String filter , boolean debug)
	{
		// Used for the child name match type; returns null when there are no tokens, which match()
		// treats as no filter.
		String[] filters = HelperString.getTokens(filter, FILTER_VALUE_SEPARATOR) ;
		HashMap map = null ;

		if(!HelperString.isEmpty(filters))
		{
			map = new HashMap() ;
			if(debug)
				System.out.println("adding filter "+HelperString.setTokens(filters, FILTER_VALUE_SEPARATOR)) ;
			map.put(DUMMY, filters) ;
		}

		return map ;
	}
	/**
	 * @param filter filter spec  key#str1=value1,key#str1=value2 etc
	 * Filters whose value is a lone * are not processed.
	 */
	public static HashMap processFilter(String filter , boolean debug)
	{
		return processFilter( filter, false,  debug);
	}
	/**
	 * Splits on '#' into name=v1,v2 filters, e.g. "a=x,y#b=*" gives {a:[x,y]} and drops b. Returns
	 * null when no filter survives.
	 */
	public static HashMap processFilter(String filter , boolean validateOnly, boolean debug)
	{
		HashMap map = null ;

		if(filter != null)
		{
			String[] filters;
			String   atrName;

			atrName = null ;

			if(debug)
				System.out.println("processing filter "+filter+" force="+validateOnly) ;

			filters = HelperString.getTokens(filter, FILTER_SEPARATOR) ;

			if(HelperString.isEmpty(filters))
			{
				if(debug)
					System.out.println("Skipping Empty Filter "+filter) ;
				return null ; //no filter spec
			}

			for(int fi = 0 ; fi < filters.length ; fi++)
			{
				String[] tokens = null ;

				tokens = HelperString.getTokens(filters[fi], FILTER_ATRNAME_SEPARATOR);

				if(!HelperString.isEmpty(tokens))
				{
					String[] atrValues;
					String   validValues;

					validValues = null ;

					atrName = tokens[0] ;// attribute name
					if(debug)
						System.out.println("processing filter "+filters[fi]) ;

					atrValues = null ;

					// In normal mode a filter without '=' gets no values and is not added.
					if(validateOnly || tokens.length >= 2)
					{
						atrValues = HelperString.getTokens(tokens[1], FILTER_VALUE_SEPARATOR);
					}

					{
						boolean filterValid = false ;

						if(atrValues != null)
						{
							for(int i = 0 ; i < atrValues.length ; i++)
							{
								if(debug)
									System.out.println("processing value "+atrValues[i]);

								// Outside validateOnly, empty values and values starting with "${"
								// are left out; validateOnly keeps every value as given.
								if(!validateOnly && HelperString.isEmpty(atrValues[i]))
								{
									//Skip empty values for retain filter
									if(debug)
										System.out.println("Skipping empty value.");
								}
								else
								{
									if(!validateOnly && atrValues[i].trim().equals(FILTER_WILDCARD))
									{
										if(debug)
											System.out.println("found lone *");

										filterValid = false ;
										// filterValid is reset, so one lone * drops the whole
										// filter even after valid values; "a=x,*" adds nothing for
										// a.
										break ; // the whole filter is ignored
									}
									else if(validateOnly || !atrValues[i].startsWith("${"))
									{
										if(validValues == null)
											validValues  = atrValues[i] ;
										else
											validValues += FILTER_VALUE_SEPARATOR + atrValues[i] ;

										filterValid = true ;
									}

								}
							}
						}
						else if(validateOnly)
						{
							// no sub-values 
							filterValid = true ;
						}

						if(filterValid)
						{
							atrValues = HelperString.getTokens(validValues, FILTER_VALUE_SEPARATOR);

							if(!HelperString.isEmpty(atrValues))
							{
								if(map == null)
									map = new HashMap() ;

								if(debug)
									System.out.println("adding filter "+atrName + ":"+validValues) ;

								// A repeated attribute name replaces the earlier entry.
								map.put(atrName, atrValues) ;
							}
						}
					}
				}
			}
		}

		return map ;
	}

	/**
	 * Process the filters and store in the underlying HashMaps for use
	 * later in filtering.
	 */
	protected void processFilters()
	{
		if(debug()) System.out.println("Processing match filter") ;
		// MATCH_ATTRIB and MATCH_CHILD_ATTRIB expect name=value filters; MATCH_CHILD_NAME takes a
		// plain comma list.
		if(m_matchType == MATCH_ATTRIB || m_matchType == MATCH_CHILD_ATTRIB)
			m_matchMap = processFilter(m_match, debug());
		else
			m_matchMap = processSimpleFilter(m_match, debug()); 

		if(debug()) System.out.println("Processing include filter") ;
		m_includeMap = processFilter(m_include, debug());

		if(debug()) System.out.println("Processing exclude filter") ;
		m_excludeMap = processFilter(m_exclude, debug());

		if(debug()) System.out.println("Processing default exclude filter") ;
		m_excludeDefaultMap = processFilter(m_excludeDefault, debug());

		if(debug()) System.out.println("Processing extra attribute filter") ;
		m_extraattribMap = processFilter(m_extraattrib, debug());
	}
	
	/**
	 * @param attrib name
	 * @return array of names to be used for retention.
	 */
	String[] getExtraAttribNames(String attrib)
	{
		if(m_extraattribMap != null && m_extraattribMap.size() > 0)
		{
			// Values here are alternate attribute names checked in place of the filter attribute.
			return (String[])m_extraattribMap.get(attrib); // Attribute spec
		}

		return null ;
	}
	
	/**
	 * @param map filter map
	 * @return true if part of the filter contains wild cards
	 *
	 */
	protected boolean hasWildCardFilter(HashMap map)
	{
		boolean has = false ;
		
		if(map != null)
		{
			String []includeFilters = HelperString.keys(map) ;

			if(includeFilters != null)
			{
				// True as soon as any value of any entry contains '*' anywhere.
				for(int i = 0 ; i < includeFilters.length && !has ; i++)
				{
					String[] includeValues = (String[])map.get(includeFilters[i]) ;
	
					for(int j = 0 ; j < includeValues.length ; j++)
					{
							if(includeValues[j].indexOf(FILTER_WILDCARD) >= 0)
								has = true ;
					}
				}
			}
		}

		return has ;
	}
	
	/**
	 * @param elem - check if this element has to be removed
	 * @param names to match
	 * @param match or dont (true/false)
	 * @return DISCARD, KEEP, KEEP_WILD
	 */
	public int retain(Element elem, String[] names, String[] validValues, boolean match, int matchType)
	{
		int result = KEEP ;

		// No names means the container cannot match.
		if(names == null)
		{
			return DISCARD ; //EXCLUDE - containers name itself does not match
		}

		// The loop ends at the first result other than KEEP, so a KEEP_WILD also stops checking
		// further names.
		for(int i = 0 ; i < names.length && result == KEEP ; i++)
		{
			String actualValue = null;

			if(matchType == MATCH_ATTRIB)
			{
				// Only MATCH_ATTRIB reads a value; for other types actualValue stays null when it
				// is looked up.
				actualValue = elem.getAttribute(names[i]) ; // get items's attribute
			}

			int index = HelperString.findWithWildCard(validValues, actualValue, false) ;

			if(match && index < 0)
			{
				result = DISCARD ;
			}
			else if(!match && index >= 0)
			{
				result = DISCARD ;
			}
			else if(index >= 0 && validValues[index].indexOf(FILTER_WILDCARD) >= 0)
			{
				result = KEEP_WILD ;
			}

			if(debug())
			{
				debug((match ? "Include "  : "Exclude ") + "retain "+names[i] +"="+actualValue+" result = "+result) ;
			}
		}

		return result ;
	}

	/**
	 * @param elem - check if this element has to be removed
	 * @param filters filter map
	 * @param match or dont (true/false)
	 * @return DISCARD, KEEP, KEEP_WILD, KEEP_EMPTY_FILTER
	 */
	protected int retain(Element elem, HashMap filters, boolean match, int matchType)
	{
		// When the map yields no keys, nothing is decided and KEEP_EMPTY_FILTER is returned.
		int result = KEEP_EMPTY_FILTER ; // no entry to be removed for empty filter

		String []includeFilters = HelperString.keys(filters) ;

		if(includeFilters == null)
		{
			if(debug())
			{
				debug("Empty Filter") ;
			}
			return result ;
		}

		// Stops at the first DISCARD; otherwise the last key's result is returned.
		for(int i = 0 ; i < includeFilters.length && result != DISCARD ; i++)
		{
			String[] validValues = (String[])filters.get(includeFilters[i]) ;

			result = retain(elem, new String[]{includeFilters[i]}, validValues, match, matchType) ;

			// For include (match=true) a DISCARD on the main attribute, and for exclude a
			// non-DISCARD, lets the extra attribute names be tried against the same values; their
			// result replaces the main one.
			if((match && result == DISCARD) || (!match && result != DISCARD))
			{
				// Main attribute gave no decision, check any extra attributes
				// against the same values
				String[] names = getExtraAttribNames(includeFilters[i]) ;

				if(names != null)
				{
					result = retain(elem, names, validValues, match, matchType) ;
				}
			}
		}

		return result ;
	}

	/**
	 * @param elem - check if this element has to be removed
	 * @param filters filter map
	 * @param match or dont (true/false)
	 * @return DISCARD, KEEP, KEEP_WILD, KEEP_EMPTY_FILTER
	 */
	protected int retain(Element elem, HashMap filters, boolean match)
	{
		return retain(elem, filters, match, MATCH_ATTRIB) ;
	}

	/**
	 * @param elem - check if this element has to be removed
	 * @return true if should be kept
	 */
	protected boolean retain(Element elem)
	{
		if(debug())
			debug("Checking include filter") ;

		// Only a plain KEEP from the include map keeps the element at once; KEEP_WILD and
		// KEEP_EMPTY_FILTER fall through to the exclude checks.
		int result = retain(elem, m_includeMap, true) ;
		
		if(result == KEEP)
		{
			// If include matches, then the item is to be retained
			if(debug())
			{
				debug("include match found "+elem.getAttribute("handle")) ;
			}
			return true;
		}

		// The element is dropped only when the exclude or default exclude map returns DISCARD; any
		// other outcome keeps it.
		if(debug())
			debug("Checking exclude filter") ;

		// match explicit excludes
		if( (retain(elem, m_excludeMap, false) == DISCARD)
		 || (retain(elem, m_excludeDefaultMap, false) == DISCARD) )
		{
			// do nothing
		}
		else
		{
			if(debug())
			{
				debug("did not exclude "+elem.getAttribute("handle")) ;
			}
			return true;
		}

		return false ;
	}

	/**
	 * @param elem - check if this element has a match
	 * @param filters filter map
	 * @return Vector of all items which match.
	 * vector holding the element itself if there is no filter or the element matches
	 * null none
	 */
	protected Vector match(Element elem, HashMap filters)
	{
		Vector matchedElements = new Vector();
		// The container itself is the first entry, so for MATCH_ATTRIB or no filter the result
		// holds one element.
		matchedElements.addElement(elem) ; // consider the element itself in the match

		if(filters == null)
		{
			return matchedElements;
		}
		else 
		{
			// With a match filter set, containers whose action is "locate" count as no match.
			if(elem.getAttribute("action").equalsIgnoreCase("locate"))
				return null ; // skip locates, they do not carry the handle of searched object
			if(m_matchType == MATCH_ATTRIB)
			{
				// Match on the element's own attributes
				int result = retain(elem, filters, true, m_matchType) ;
			
				// KEEP_WILD and KEEP_EMPTY_FILTER also count as a match here.
				if(result != DISCARD)
				{
					// Match was found
					return matchedElements ;
				}
			}
			else if(m_matchType == MATCH_CHILD_NAME)
			{
				if(debug())
				{
					debug("match getting child nodes"+m_match) ;
				}
				// Child match types return the matching children, not the container; an empty or
				// null result means no match.
				return XMLSearch.getChildNodes(elem, Node.ELEMENT_NODE, true, HelperString.getTokens(m_match, FILTER_VALUE_SEPARATOR), false);
			}
			else if(m_matchType == MATCH_CHILD_ATTRIB)
			{
				// assume only one child type is filtered on
				String[] names = HelperString.keys(m_matchMap) ; 

				if(names != null)
				{
					// Only the first key is used; with several keys, which one comes first depends
					// on HashMap order.
					String[] values = (String[])m_matchMap.get(names[0]) ;

					return XMLSearch.getChildNodes(elem, Node.ELEMENT_NODE, true, new String[]{m_container}, //list of child names to find
															 null, //NO child parent names
															 names, 						//list of names of child attribs to check
															 values,						//list of values to match with
															 false); //do not look recursively
					
				}
			}

		}

		return null ;
	}

	/**
	 * @ Fill container nodes for removal based on startpath and container name
	 * @return number of containers Filled
	 */
	protected int fillContainers(Document doc)
	{
		// The start node and container list are found once and reused by later calls on this
		// instance.
		if(m_startNode == null)
			m_startNode = (Element)XMLSearch.getChildWithPath(doc.getDocumentElement(),  m_startpath) ;

		if(m_startNode == null)
		{
			if(debug())
				debug("could not find start path "+m_startpath) ;
			return 0 ;
		}

		if(m_allContainers == null)
		{
			if(debug())
				debug("getting containers from "+m_in+" Path = "+m_startpath+" name = "+m_container) ;

			m_allContainers = XMLSearch.getChildNodes(m_startNode, Node.ELEMENT_NODE, false, m_container, false) ; 
		}

		return m_allContainers == null ? 0 : m_allContainers.size() ;
	}
	/**
	 * Remove unwanted request nodes from status - map/request
	 */
	protected void removeUnwantedRequestNodes(Element elem)
	{
		// check for unwanted request nodes
		Vector v = XMLSearch.getChildNodes(elem, Node.ELEMENT_NODE, false, false) ; 
		// Removes direct children named "map" or "status" and leaves the others.
		int    count = v == null ? 0 : v.size() ;
		
		for(int i = 0 ; i < count ; i++)
		{
			Element child = (Element)v.elementAt(i) ;

			if(child.getNodeName().equals("map") || child.getNodeName().equals("status"))
			{
				elem.removeChild(child) ;
			}
		}
	}

	// to be overridden by subclasses
	protected boolean removeContainerNoMatch(Element elemToRemove)
	{
		// Subclasses return false to keep a non-matching container even when m_skipnomatch is
		// false.
		return true ;
	}


	/**
	 * @ filter the input xml
	 * @return true if filtered doc
	 */
	protected boolean filter(Document doc)
	throws Exception
	{
		boolean updated = false ;
		// Removing a container from the document leaves m_allContainers unchanged, so index i
		// stays valid.
		int   count = fillContainers(doc) ;

		if(debug())
			debug("Processing total of "+count) ;

		// for each container check if it must be retained or discarded.
		for(int i = 0 ; i < count ; i++)
		{
			Element elem    = (Element)m_allContainers.elementAt(i) ; // scratch element
			boolean keep = true ;

			if(debug())
				debug("Filter is processing "+elem.getNodeName() + 
									" handle:"+elem.getAttribute("handle")+ 
									" create-type="+elem.getAttribute("create-type"));

			Vector matchedElements = match(elem, m_matchMap);

			int matchCount = matchedElements != null ? matchedElements.size() : 0 ;

			if(matchCount > 0)
				keep = true ;
			else
				keep = false ;

			// A container with no match is removed only when m_skipnomatch is false and the
			// subclass hook agrees; the default keeps it.
			if(!keep)
			{
				if(!m_skipnomatch && removeContainerNoMatch(elem))
				{
					if(debug())
						debug("Filter match removing "+elem.getAttribute("handle")) ;
					m_startNode.removeChild(elem) ; // remove the request from the doc.
					updated = true ;
				}
				else
				{
					if(debug())
						debug("Filter match skip removing "+elem.getAttribute("handle")) ;
				}
			}
			else
			{
				// Every matched element must pass the include/exclude check; the first failure
				// removes the whole container.
				for(int j = 0 ; j < matchCount && keep ;  j++)
				{
					Element matchedElement = (Element) matchedElements.elementAt(j) ;

					keep = retain(matchedElement) ;
				}
			

				if(!keep)
				{
					// the include/exclude filters rejected a matched element
					if(debug())
						debug("Filter include/exclude is removing "+elem.getAttribute("handle")) ;
					m_startNode.removeChild(elem) ; // remove the request from the doc.
					updated = true ;
				}
				else
				{
					if(debug())
						debug("Filter include/exclude is Keeping "+elem.getAttribute("handle")) ;
					// m_keep collects kept containers and is never cleared here.
					m_keep.addElement(elem) ;
				}
			}
		}

		return updated ;
	}
	/**
	 * @return true if filter is valid
	 */
	protected boolean isFilterValid()
	{
		// validate that the filter can enable any result
		if(m_excludeMap == null 
		&&	m_excludeDefaultMap == null
		&& m_matchMap == null
		&& !hasWildCardFilter(m_includeMap))
			return false ;

		// Reached when an exclude, default exclude or match map exists, or the include map holds a
		// wildcard.
		return true ;
	}
	public boolean inputComplete()
	{
		// Each of these stays null if never set or set to an unresolved "${" value.
		if(m_in 						!= null 
		&& m_out 		   	!= null 
		&& m_startpath 		!= null 
		&& m_container 		!= null )
			return true ;

		return false ;
	}
	
	/**
	 * Execute it.
	 */
	public void execute()
	throws BuildException
	{
		try
		{
			validateInputParameters() ;
			processFilters() ;
			boolean updated = false ;
			Document doc = null;

			// With an invalid filter the input is never parsed and is just copied when the paths
			// differ.
			if(isFilterValid())
			{
				doc    = parseInput(m_in) ;
				updated = filter(doc) ;
			}

			// Output is written, and the property set, only when a container was removed.
			if(updated)
			{
				writeOutput(doc, m_out) ;
	
				// set the property value here
				if(m_propertytoset != null)
				{
					getProject().setProperty(m_propertytoset, "true") ;
				}
			}
			else
			{
				if(debug()) debug("Filtering is not required") ;

				// copy the input to the output - if  different
				if(!m_in.equals(m_out))
				{
					HelperIO.copy(m_in, m_out) ;
				}
			}
		}
		catch(Throwable t)
		{
			// Every Throwable, errors included, is printed and then handed to
			// handleExecuteException.
			t.printStackTrace() ;
			handleExecuteException(t, "execute") ;
		}
	}
}
