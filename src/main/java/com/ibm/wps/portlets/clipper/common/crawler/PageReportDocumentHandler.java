package com.ibm.wps.portlets.clipper.common.crawler;

import com.ibm.wps.portlets.clipper.common.LogSupport;
import com.tivoli.xtela.core.appsupport.parser.sax.util.BaseSelectiveDocumentHandler;
import com.tivoli.xtela.crawler.common.ForwardingHook;
import com.tivoli.xtela.crawler.common.RelativeResolver;

import java.util.HashMap;
import java.util.Vector;

import org.apache.jetspeed.portlet.PortletURI;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.Perl5Matcher;
import org.xml.sax.AttributeList;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * Copies the HTML of a page, resolving and rewriting its links.
 */
public class PageReportDocumentHandler extends BaseSelectiveDocumentHandler {

  /**
   * Stored forwarding hook.
   */
  private ForwardingHook forwardingHook;

  /**
   * Used to fill out relative links.
   */
  private RelativeResolver relativeResolver;

  private String baseURL;

  HashMap urlmappings;

  PortletURI clipperurl = null;
  /**
   * Holds the final HTML that will be output.
   */
  private StringBuffer buffer;

  /**
   * Keep track of the last link or anchor element that
   * we found.
   */
  private CrawlNode lastLink;

  /**
   * Set to true if there is no link to go with the node.
   */
  private boolean bLinkNotFound;

  /**
   * Prefix used for referencing the link status images.
   */
  private String relativeRoot ="/webapp/SAExper/";

  /**
   * Indicate if we're running on Netscape.
   */
  private boolean bNetscape = false;

  /**
   *  Indicate that the body tag was in the page.
   */
  private boolean bBodyFound;

  private Vector noRewritingRules = null;
  private PatternMatcher matcher = null;
  private Vector openNewWindowRules = null;

  /**
   * Create a handler for the page.
   */
  public PageReportDocumentHandler(ForwardingHook forwardingHook,
                                 RelativeResolver relativeResolver) {
    super();
    
    setNotifyEventProperty( "characters", true );
    setNotifyEventProperty( "startDocument", true );
    setNotifyEventProperty( "endDocument", true );
    setNotifyEventProperty( "startElement", true );
    setNotifyEventProperty( "endElement", true );
    setNotifyEventProperty( "ignorableWhitespace", true );
    setNotifyEventProperty( "processingInstruction", true );
    this.forwardingHook = forwardingHook;
    this.relativeResolver = relativeResolver;
  
  }


  public void setMappedURLs(HashMap ht)
  {
	 urlmappings = ht;  
  }
	/**
	 *
	 * @param noRewritingRules a Vector of compiled patterns matching
	 * URLs that should not be rewritten.
	 */
	public void setNoRewritingRules(Vector noRewritingRules) {
	  if (matcher == null) {
		  matcher = new Perl5Matcher();
	  }
	  this.noRewritingRules = noRewritingRules;
	}

	/**
	 *
	 * @param openNewWindowRules a Vector of compiled patterns matching
	 * URLs that should be opened in a new window.
	 */
	public void setOpenNewWindowRules(Vector openNewWindowRules) {
	  if (matcher == null) {
		  matcher = new Perl5Matcher();
	  }
	  this.openNewWindowRules = openNewWindowRules;
	}
	
		public void setClipperURL(PortletURI clipurl)
		{
			clipperurl = clipurl;		
		}
  
		public String shouldRewriteURLS(String source, boolean newwindow) {
			String newurl;
			if (newwindow)
				return source;

		String retStr = source;
		if (noRewritingRules != null) {
			for (int i = 0; i < noRewritingRules.size(); i++) {
				Pattern p = (Pattern)noRewritingRules.elementAt(i);
				if (matcher.matches(source, p)) {
					return source;
				}
			}
			newurl = new StringBuffer().append("").append(source.hashCode()).toString();
			PortletURI temp = clipperurl;
			temp.addParameter("clippingurl",newurl);
			retStr = temp.toString();
			urlmappings.put(newurl,source);
		}

    	return retStr;
	  }

public boolean shouldOpenNewWindow(String source) {
		boolean should = false;
		if (openNewWindowRules != null) {
			for (int i = 0; i < openNewWindowRules.size(); i++) {
				Pattern p = (Pattern)openNewWindowRules.elementAt(i);
				if (matcher.matches(source, p)) {
					return true;
				}
			}
		}
		return should;
	}

  /**
   * Set the URL of the current page.
   *
   * @param url URL of the page being worked on.
   */
  public void setBaseURL(String url) {
    this.baseURL = url;
  }

  public void setRelativeRoot( String rr )
  {
	this.relativeRoot = rr;
  }
  /**
   * Process the start of an element.
   *
   * @param name name of the element.
   * @param atts Attribute list for the element.
   */
  public void startElement(String name, AttributeList atts) {
    String attName;
    String attValue;

	try
	{
      // Resets the base URL at the base tag.
      if (name.equalsIgnoreCase(CrawlConstants.BASE)) {
        for (int i = 0; i < atts.getLength(); i++) {
          if (atts.getName(i).equalsIgnoreCase(CrawlConstants.HREF)) {
            relativeResolver.setBaseURL(atts.getValue(i));
          }
        }

        return; // toss out the base tag
      }
      
      // Turn this into a non-frame page.
      if (name.equalsIgnoreCase(CrawlConstants.FRAMESET)) return;

      // update and print the tag name
      buffer.append(CrawlConstants.OPEN_TAG).append(name);
      name = name.toLowerCase();

      // print the tag's attributes
      boolean inAnchor = false;
		if (name.equalsIgnoreCase(CrawlConstants.ANCHOR) ||
			   name.equalsIgnoreCase(CrawlConstants.LINK)) {
			inAnchor = true;
		}

		if (!inAnchor) {
			for(int i = 0; i < atts.getLength(); i++) {
				attName = atts.getName(i);
				attValue = atts.getValue(i);

				// Resolve relative image and background references.
				if (attName.equalsIgnoreCase(CrawlConstants.SRC) ||
						attName.equalsIgnoreCase(CrawlConstants.BACKGROUND) ) {
					attValue = relativeResolver.resolveToString(attValue);
				}

				if (attName.equalsIgnoreCase(CrawlConstants.END_TAG)) {
					buffer.append(CrawlConstants.END_TAG);
				} else {
					buffer.append(CrawlConstants.SPACE).append(attName).append(CrawlConstants.EQUALS);
					buffer.append(CrawlConstants.DBL_QUOTE).append(attValue).append(CrawlConstants.DBL_QUOTE);
				}
			}
			buffer.append(CrawlConstants.CLOSE_TAG);
			return;
		}

		boolean openword = false;
		if (openNewWindowRules != null) {
			for(int j = 0; j < atts.getLength(); j++) {
				attName = atts.getName(j);
				if (attName.equalsIgnoreCase(CrawlConstants.HREF)) {
					if (shouldOpenNewWindow(atts.getValue(j))) {
					openword = true;
					break;
					}
				}
			}
		}
		
      for(int i = 0; i < atts.getLength(); i++) {
        attName = atts.getName(i);
        attValue = atts.getValue(i);

        // Rewrite the href; links matching the new window rules get a _blank target instead.
        if(attName.equalsIgnoreCase(CrawlConstants.HREF)) { 
                	String href = attValue;
			href = relativeResolver.resolveToString(attValue);
			href = shouldRewriteURLS(href, openword);
                	buffer.append(CrawlConstants.SPACE).append(attName);
			buffer.append(CrawlConstants.EQUALS).append(CrawlConstants.DBL_QUOTE);
			if (openword) 
			{
				buffer.append(href).append(CrawlConstants.TARGET_BLANK);
			} else {
				buffer.append(href).append(CrawlConstants.DBL_QUOTE);	
			}
		} else if ((attName.equalsIgnoreCase("target")) && (openword)) {
			// the original target is replaced by _blank
		} else {
        	    buffer.append(CrawlConstants.SPACE).append(attName);
        	    buffer.append(CrawlConstants.EQUALS).append(CrawlConstants.DBL_QUOTE);
        	    buffer.append(attValue).append(CrawlConstants.DBL_QUOTE);
		}
      }

      buffer.append(CrawlConstants.CLOSE_TAG);
	}
	catch ( Exception e )
	{
            LogSupport.getInstance().error(
				"**# PageReportDocumentHandler startElement() - Error processing startElement!", e );
            
		
	}
  }

  /**
   * Handles print on an end element.
   *
   * @param name The name of the end element (will have the slash).
   */
  public void endElement(String name) throws SAXException {
	try
	{
		if (name.equalsIgnoreCase(CrawlConstants.ANCHOR_END)) {
		  if (lastLink != null) 
		  {
			int status = lastLink.getStatus();
			
			buffer.append(CrawlConstants.IMG_LINK).append(relativeRoot);		        
			
			if (status >= 400) {
				//bad
				buffer.append(CrawlConstants.BAD_LINK_IMG);
              	
				buffer.append(CrawlConstants.DBL_QUOTE).append(">");
			} else if (status <= 0) {
				//unknown
				buffer.append(CrawlConstants.UNK_LINK_IMG);
              	
				buffer.append(CrawlConstants.DBL_QUOTE).append(">");
			} else {
				//valid
				buffer.append(CrawlConstants.OK_LINK_IMG);
              	
				buffer.append(CrawlConstants.DBL_QUOTE).append(">");
			}
			lastLink = null;
		  }		  
		  
		  if (bLinkNotFound) 
		  {
			buffer.append(CrawlConstants.IMG_LINK).append(relativeRoot);
			buffer.append(CrawlConstants.UNK_LINK_IMG);
            	
			buffer.append(CrawlConstants.DBL_QUOTE).append(">");
			bLinkNotFound = false;
		  }
		}
	
		buffer.append("<").append(name).append(">");
    }
    catch ( Exception e )
    {
        LogSupport.getInstance().error(
    		"**# PageReportDocumentHandler endElement() - Error processing endElement!", e );
    }
  }

  /**
   * Called by the sax parser when we find a characters section.
   * The characters are just printed.
   *
   * @param ch    Array of characters.
   * @param start starting point.
   * @param len   number of characters.
   */
  public void characters(char[] ch, int start, int len)
    throws SAXException {

    buffer.append(ch, start, len);
    
  }

  /**
   * Trace processing instruction.
   *
   * @param target The processing instruction target.
   * @param data   The processing instruction data.
   */
  public void processingInstruction(String target, String data)
    throws SAXException {
    
    forwardingHook.traceHook("TRACE_STEP",
      "ProcInst: " + target + "=" + data);
  }

  /**
   * Handle the end document tag.
   *
   */
  public void endDocument()
    throws SAXException {

    forwardingHook.traceHook("TRACE_STEP", "End document.");

  }

  /**
   * Handle the ignorable whitespace event by just printing out the
   * whitespace.
   *
   * @param ch   The characters from the XML document.
   * @param start The start position in the array.
   * @param len  The number of characters to read from the array.
   */
  public void ignorableWhitespace(char ch[], int start, int len)
    throws SAXException {
	  
	  buffer.append(ch, start, len);
  }

  /**
   * Trace the locator position.
   *
   * @param locator The locator for positional information.
   */
  public void setDocumentLocator(Locator locator) {
    forwardingHook.traceHook("TRACE_STEP", "Locator=" +
      locator.getLineNumber() + ":" + locator.getColumnNumber());
    
  }

  /**
   * Start the document.
   */
  public void startDocument()
    throws SAXException {

    buffer = new StringBuffer();

   	lastLink = null;
   	bLinkNotFound = false;

   	bBodyFound = false;
  }

	/**
	 * Returns the output buffered
	 * @return String
	 */
	public String getOutput() {
		String rtn = null;
		if (buffer != null) {
			rtn = buffer.toString();
		}
		return rtn;
	}
}
