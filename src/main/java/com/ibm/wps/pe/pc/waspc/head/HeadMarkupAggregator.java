package com.ibm.wps.pe.pc.waspc.head;

import java.util.List;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Element;

/**
 * <p> A service interface for the Head markup aggregation facility provided
 * by the WebSphere Portlet Container. </p>
 * 
 * <p> It provides access to the markup contributed by portlets for the HEAD
 * element of the top-level HTML document. </p>
 */
public interface HeadMarkupAggregator {
	
	/**
	 * Constants representing the portlet head markup tags that this service
	 * supports.
	 */
	final static public String TITLE_TAG  = "title";
	/**
	 * Tag names are lowercase HTML element names.
	 */
	final static public String META_TAG   = "meta";
	final static public String BASE_TAG   = "base";
	final static public String SCRIPT_TAG = "script";
	final static public String STYLE_TAG = "style";
	final static public String LINK_TAG     = "link";		
	/**
	 * Keep this list in step with the tag constants above. The array reference is final, but its
	 * elements can still be reassigned by any caller, and that change is seen by every user of the
	 * array.
	 */
	final static public String[] ALL_TAGS = {TITLE_TAG
		                                    ,META_TAG
		                                    ,BASE_TAG
		                                    ,SCRIPT_TAG
		                                    ,STYLE_TAG
		                                    ,LINK_TAG};

	/**
	 * <p> Get the title of the top-level document containing the portlet
	 * windows of the current portal page. </p>
	 * 
	 * @throws TransformerException if a transformation error occurs.
	 */
	public String getTitle() throws TransformerException;	
	
	/**
	 * <p> Get the complete, raw markup, aggregated across all portlets
	 * on the current portal page. </p>
	 * 
	 * @return the complete head markup.
	 */
	public Source getSource();
	
	/**
	 * <p> Retrieve the aggregated portlet markup declared in the HEAD
	 * element of the top-level document. </p>
	 * 
	 * @return A list of elements contained in the HEAD element.
	 */
	public List<Element> getHeadMarkup();
	
	/**
	 * <p> Retrieve the aggregated portlet markup for the given tag declared
	 * in the HEAD element of the top-level document. </p>
	 * 
	 * @param tag the head markup tag to aggregate.
	 * @return head markup elements for the tag passed.
	 */
	public List<Element> getHeadMarkup(String tag);
	
}
