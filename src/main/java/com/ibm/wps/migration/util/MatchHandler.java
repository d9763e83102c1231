package com.ibm.wps.migration.util;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.Perl5Matcher;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that filters elements by attribute patterns and collects
 * the values of a requested attribute from the matching elements.
 */
public class MatchHandler extends DefaultHandler {
	/*
	 * includes is an ArrayList of Pattern instances to include values of.
	 */
	private ArrayList m_includes;
	/*
	 * secondaryAttrs is an ArrayList of Strings of secondary attributes to match on.
	 * these must match perfectly and all must be true to return match.
	 */
	private ArrayList m_secondaryAttrs;
	/*
	 * secondaryVals is an ArrayList of Strings of the secondary attribute values to match on.
	 * must match in same order as m_secondaryAttrs.
	 */
	private ArrayList m_secondaryVals;

	/*
	 * excludes is an ArrayList of Pattern instances to exclude
	 * values of which could be selected by us.
	 */
	private ArrayList m_excludes;
	/*
	 * defExcludes is an ArrayList of Pattern instances to exclude
	 * by default values of which could be selected by us.
	 */
	private ArrayList m_defExcludes;
	
	/*
	 * reqAttrValues holds the values associated with the Request Attributes.
	 * This will be added to along the processing of the document.
	 */
	private ArrayList m_reqAttrValues;
	
	/*
	 * searchAttr contains the name of the Attribute wherein the m_include or m_excludes patterns exists.  
	 * This Attribute could be in various elements.  The string match patterns come from
	 * excludes or includes or defexcludes.  Request Attributes are Attribs needing to be harvested.
	 * 
	 */
	private String m_searchAttr;
	
	/*
	 *  requestAttr contains the name of an Attribute needing to be harvested
	 *  as a value.  
	 */
	private String m_requestAttr;

	/*
	 * PatternMatcher is the native oro regex matcher interface
	 * used to do actual matching.
	 */
	private PatternMatcher m_matcher;
	/*
	 * The element name to operate on.
	 */
	private String m_element;
	
	/**
	 *  MatchHandler sets up the filters and elements to pass to and
	 * accept from the SAX Parser.  This object is created once per
	 * document to filter, thus the state is always starting anew.  This
	 * is generic to handle any element tag with any attribute tag needing
	 * to be filtered and harvested.  A current restriction is that the Attribute sought
	 * can only appear once within the element tag, otherwise overruns and overkill in processing.
	 * 
	 * @param includeList	Patterns to Filter In
	 * @param excludeList	Patterns to Filter Out
	 * @param defExcludeList	Patterns not included as a default unless Filtered In 
	 * @param el			Element Tag Sought; once, upon match retrieves Request Attribute and Secondary Attributes
	 * @param excDefAtt		Attribute present in Element Tag needing string matching.
	 * @param reqAttr		Attribute sought in Element Tag needing respective Data for harvesting
	 * @param secAttr		Custom name set of Attributes that all need return perfect True matches on their data respectively
	 */	public MatchHandler(ArrayList includeList,ArrayList excludeList,ArrayList defExcludeList,String el,
			String excDefAtt,String reqAttr,String secAttr) {
		m_includes= includeList;
		m_excludes=excludeList;
		m_defExcludes=defExcludeList;
		m_element=el;
		m_searchAttr=excDefAtt;
		m_requestAttr=reqAttr;
		m_reqAttrValues = new ArrayList();
		m_matcher = new Perl5Matcher();
		getSecondaryAttributes(secAttr);
	}
	/**
	 * Returns true when no secondary pairs are configured. Pairs are checked in order: a pair
	 * whose attribute is absent from the element is skipped, and the later pairs are still
	 * checked. Only a present value that differs returns false.
	 */
	private boolean checkSecondaryAttrs(Attributes Attrs){
		/*
		 * checkSecondaryAttrs will be returned as true if values are null for Secondary Attributes;
		 * b/c we do nothing when these aren't present and we sum up all other false matches. 
		 */
		if(m_secondaryAttrs.isEmpty() || m_secondaryVals.isEmpty())
			return true;
			// Names and values are read by the same index, so both lists must have equal length.
			// getSecondaryAttributes always adds to both together.
			for(int i=0; i < m_secondaryAttrs.size(); i++){
				String secAttr= (String) m_secondaryAttrs.get(i);
				String secVal = (String) m_secondaryVals.get(i);
				String RetAttVal= Attrs.getValue(secAttr);
				if(RetAttVal== null)
					continue;
				else if (!RetAttVal.equals(secVal))
					return false;
			}
			return true;	
	}
	/**
	 *  getSecondaryAttributes will parse an attribute label string and its respective value and add it to the two Arraylists
	 * @param attrVals Each attribute and its needed value for filtering - -> "attrName=attrVal", "attr1Name=attr1Val"
	 */
	private void  getSecondaryAttributes(String attrVals){
		// "role=admin,type=x" gives names [role, type] and values [admin, x]. An empty string
		// gives no pairs, so every element passes the secondary check. A token with nothing after
		// "=" makes the second nextToken throw NoSuchElementException. In "a=b=c" only "b" is kept
		// as the value.
		StringTokenizer st=new StringTokenizer(attrVals,",");
		String testSt;
		// The lists are rebuilt on each call, so pairs from an earlier string are dropped.
		m_secondaryVals= new ArrayList();
		m_secondaryAttrs= new ArrayList();
		while (st.hasMoreTokens()){
			testSt=st.nextToken();
			StringTokenizer pair=new StringTokenizer(testSt,"=");
			m_secondaryAttrs.add(pair.nextToken());
			m_secondaryVals.add(pair.nextToken());		
		}
	}

	/**
	 *  processAttr searches for Matches in include, exclude, or defExclude filters for patterns in
	 * the attribute labeled excDefAtt; then it partitions the attribute labeled reqAttr's value
	 * off, so the value is harvested as a String; general behavior in here is that matches in any of the filters
	 * in order do turn matching off as they occur, unless secondary attribute values don't match up, then nothing happens
	 * @param attrs
	 */
	private void processAttr(Attributes attrs) {
		boolean isExcluded = false;
		boolean isIncluded = false;
		
		if (attrs != null) {
			for (int i = 0; i < attrs.getLength(); i++) {
				String attr = attrs.getLocalName(i);
				// Without namespace processing SAX reports an empty local name, so the qualified
				// name is used instead.
				if ("".equals(attr))
					attr = attrs.getQName(i);

				if (m_searchAttr.equals(attr)){
					String val = attrs.getValue(i);
					/* check custom default excludes
					 * if the searchAttr attrib matches any of these
					 * attribs they won't be added.
					 */
					if (m_defExcludes != null) {
						int size = m_defExcludes.size();
						// Default excludes are checked first, and the loop stops at the first hit.
						// Perl5Matcher.contains matches anywhere in the value, not only the whole
						// value.
						for (int j = 0; !isExcluded && j < size; j++)
							isExcluded = m_matcher.contains(val, (Pattern) m_defExcludes.get(j));
					}
					// With neither an include nor an exclude list, every value not caught by a
					// default exclude is accepted.
					if (m_excludes == null && m_includes == null && isExcluded == false) {
						isIncluded = true;
						isExcluded = false;
					}
					else {
					// Explicit excludes are consulted only if no default exclude has already
					// matched.
					if (m_excludes != null && !isExcluded) {
						int size = m_excludes.size();
						for (int j = 0; !isExcluded && j < size; j++)
							isExcluded = m_matcher.contains(val, (Pattern) m_excludes.get(j));
					}
					// Includes are only tried on values not yet excluded, so an excluded value is
					// never included.
					if (m_includes != null && !isExcluded) {
						int size = m_includes.size();
						for (int j = 0; !isIncluded && j < size; j++)
							isIncluded = m_matcher.contains(val, (Pattern) m_includes.get(j));
					}
					}
					// A null include list accepts anything not excluded. An empty non-null include
					// list accepts nothing. If the element lacks the request attribute, getValue
					// returns null and null is added to the list.
					if (!isExcluded && (isIncluded || m_includes == null) && checkSecondaryAttrs(attrs) ) {
						m_reqAttrValues.add(attrs.getValue(m_requestAttr));
					}
				}
			}
		}
	}

	/**
	 * Returns the ArrayList of document Request Attribute Values.  For instance if you scan a .reg
	 * document with LineValue="REG_BINARY:PortalConfig_ACResources" in it; then processAttr
	 * was invoked you should get "PortalConfig_ACResources" in this ArrayList. 
	 * 
	 * @return	Request Attribute Value contained in this document
	 */
	public ArrayList getRequestAttrVals() {
		// The constructor always sets this list, so the result is never null. It is the live list
		// and keeps growing if parsing continues.
		if(m_reqAttrValues!= null)
			return m_reqAttrValues;
		else
			return null;
	}
	/**
	 * startElement is an overridden function from DefaultHandler
	 * that processes the attributes of each element with the sought name.
	 * 
	 */	public void startElement(String namespaceURI, String sName, String qName, Attributes attrs) throws SAXException {
		// Same rule as for attributes: fall back to the qualified name when the local name is
		// empty.
		String eName = sName;
		if ("".equals(eName))
			eName = qName;
		if(m_element.equals(eName))
			processAttr(attrs);
	}
	
}
