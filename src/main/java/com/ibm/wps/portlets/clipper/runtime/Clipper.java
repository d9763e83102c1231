/*
 * Turns a fetched HTML page into portlet markup by optionally clipping it, then either passing it
 * through the transcoding service or rewriting its URLs with a page filter, and finally writing it
 * out. The context-based processPage builds a TranscodingServiceParameter from the clipping
 * configuration: compiled no-rewrite and new-window regex lists, proxy and base URLs, the
 * JavaScript preference, request and response headers and the device type. It then comment-clips
 * the page or attaches an annotation, transcodes it and passes any non-empty result to
 * postProduction. The overload taking request and response feeds the rules to a PageFilter, clips
 * by comment markers or XPath, and filters before the same postProduction step. readStream turns
 * the transcoder's result stream into a string.
 */
package com.ibm.wps.portlets.clipper.runtime;

import com.ibm.dharma.sgml.ParseException;
import com.ibm.dharma.sgml.SGMLElement;
import com.ibm.dharma.sgml.SGMLParser;
import com.ibm.dharma.sgml.html.HTMLParser;
import com.ibm.dharma.sgml.html.SHDocument;
import com.ibm.dharma.sgml.util.XPathFinder;
import com.ibm.transform.wps.TranscodingService;
import com.ibm.transform.wps.TranscodingServiceParameter;
import com.ibm.transform.wps.client.ClientProfileMapper;
import com.ibm.wps.portlets.clipper.common.ClippingConfig;
import com.ibm.wps.portlets.clipper.common.CommentClipping;
import com.ibm.wps.portlets.clipper.common.LogSupport;
import com.ibm.wps.portlets.clipper.common.ToDo;
import com.ibm.wps.portlets.clipper.common.crawler.PageFilter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpUtils;

import org.apache.jetspeed.portlet.PortletURI;
import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.Perl5Compiler;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Clipper {
  private static final String COPYRIGHT =
  "Licensed Materials - Property of Example Vendor, 5724-B88, " +
  "(C) Copyright Example Vendor Corp. 2001, 2002 - " +
  "All Rights reserved.";

  private ClientProfileMapper fClientMapper = new ClientProfileMapper();

  /**
   * Clips the page, runs it through the Transcoding Service and writes the
   * result to the context's writer.
   *
   * @param sourceHTMLPage the raw page
   * @param isProxyRequest true if no clipping is to be done
   * @param context the cliplet context
   * @throws IOException
   * @throws ServletException
   */
  public void processPage(  String sourceHTMLPage,
                            boolean isProxyRequest,
                            IClipletContext context
                         )  
    throws IOException,ServletException {
    LogSupport.getInstance().debug("**# Clipper processPage() - Entry...");
    
    // ---------------------------------------------------------------------------
    // Most of the data comes from the portlet's configuration
    // ---------------------------------------------------------------------------
    ClippingConfig    configInfo = context.getConfiguration();
    // Only 1 (comment clipping) and 2 (annotation or XPath clipping) trigger clipping further
    // down; any other value sends the page through unclipped.
    int               clippingType = configInfo.getClippingType();
    
    // Stays null unless clipping type 2 applies to a non-proxy request, in which case the
    // configured annotation text is attached as the annotator stream.
    String annotation = null;

    // ---------------------------------------------------------------------------
	// Add the parameters to the TranscodingService
    // ---------------------------------------------------------------------------
    TranscodingServiceParameter parameter = new TranscodingServiceParameter();
    
    // Set stream properties
    parameter.setAnnotatorStream(null);
    // The content stream is cleared here and filled in only once clipping has produced the final
    // page text.
    parameter.setContentAsInputStream(null);
    parameter.setStylesheetStream(null);
    parameter.setContentURL(null);
    parameter.setResultType(0);

	// ---------------------------------------------------------------------------
	// Tell the transcoder that portlet clipping is being done.
	// ---------------------------------------------------------------------------
	parameter.setExtraRuleKey( "$doPortletClipping", "true" );

    // ---------------------------------------------------------------------------
	// Add noRewritingRules to the session 
	// Correlate lists with Pattern objects
    // ---------------------------------------------------------------------------
    LogSupport.getInstance().debug("**# Clipper processPage() - Setting up URL rewriting...");
    // With no URLRewriting section, neither ExcludePatterns nor ExcludeNewWindowPatterns is added
    // to the session data, not even as empty lists.
    ClippingConfig.URLRewriting rewr = configInfo.getURLRewriting();
    if ( rewr != null )
    {
      // The cast assumes the configuration returns a LinkedList; the strings are compiled one by
      // one into Perl5 Pattern objects in list order.
      LinkedList tmpLList = (LinkedList) rewr.getNoRewritingRules();
      ArrayList tmpList;
      if ( tmpLList == null )
      {
        LogSupport.getInstance().debug("**# Clipper processPage() - alNoRewritingRules not in configuration.");
        tmpList = new ArrayList();
      }
      else
      {
        LogSupport.getInstance().debug("**# Clipper processPage() - alNoRewritingRules in configuration, converting them to regexp objects and storing in session.");
        tmpList = new ArrayList();
    	  
        // Convert regexp-strings into obj. and store in list. 
    	  ListIterator li = tmpLList.listIterator( 0 );
   	      // Declared outside the try so the catch below can report which expression failed to
   	      // compile.
   	      String expression = null;
    	  try
        {
    	    // On an empty list this first next() throws NoSuchElementException, which is caught
    	    // below and leaves tmpList empty.
    	    expression = (String) li.next ();
    	    LogSupport.getInstance().debug( "**# Clipper processPage() - about to make a regexp out of " + expression );
          Pattern regex = null;
    	    PatternCompiler compiler = new Perl5Compiler ();
    	    // The loop ends by setting expression to null after the last element, so each list
    	    // entry is compiled exactly once.
    	    while (expression != null)
        	{
    	      regex = compiler.compile( expression );
    	      tmpList.add( regex );
    	      if (li.hasNext()) // Are there any more?
    	        expression = (String) li.next ();
    	      else
    	        expression = null;
    	    }
    	  }
        catch (NoSuchElementException e) 
        {
    	    /* We shouldn't get here but it's okay if we do.  Not all configurations
    	       have at least one no rewriting elements.
    	    */
    	  }
        catch (MalformedPatternException e2)
        {
    	    // A single bad pattern aborts the whole page with a ServletException naming that
    	    // pattern; patterns compiled before it are discarded.
    	    throw new ServletException( "Portlet Configuration Error: invalid regular expression: " + expression );
    	  }
      }
      // Stored even when empty, so the transcoder always finds a list under this key once a
      // URLRewriting section exists.
      parameter.addSessionData( "ExcludePatterns", tmpList );

      // Same compile loop as above, applied to the rules for links that should open in a new
      // window.
      tmpLList = (LinkedList) rewr.getOpenNewWindowRules();
      if ( tmpLList == null )
      {
        LogSupport.getInstance().debug("**# Clipper processPage() - alOpenNewWindowRules not in configuration.");
        tmpList = new ArrayList();
      }
      else
      {
        LogSupport.getInstance().debug("**# Clipper processPage() - alOpenNewWindowRules in configuration, converting them to regexp objects and storing in session.");
        tmpList = new ArrayList();
    	  
        // Convert regexp-strings into obj. and store in list. 
    	  ListIterator li = tmpLList.listIterator( 0 );
   	      String expression = null;
    	  try
        {
    	    expression = (String) li.next ();
    	    LogSupport.getInstance().debug( "**# Clipper processPage() - about to make a regexp out of " + expression );
          Pattern regex = null;
    	    PatternCompiler compiler = new Perl5Compiler ();
    	    while (expression != null)
        	{
    	      regex = compiler.compile( expression );
    	      tmpList.add( regex );
    	      if (li.hasNext()) // Are there any more?
    	        expression = (String) li.next ();
    	      else
    	        expression = null;
    	    }
    	  }
        catch (NoSuchElementException e) 
        {
    	    /* We shouldn't get here but it's okay if we do.  Not all configurations
    	       have at least one Open New Window element.
    	    */
    	  }
        catch (MalformedPatternException e2)
        {
    	    throw new ServletException( "Portlet Configuration Error: invalid regular expression: " + expression );
    	  }
      }
      
      // Holds compiled Pattern objects, not the original strings.
      parameter.addSessionData( "ExcludeNewWindowPatterns", tmpList );		
    }
    
    // ---------------------------------------------------------------------------
	// If a proxy URL has been set, URL rewriting is also performed.
    // ---------------------------------------------------------------------------
    URL proxyURL = context.getProxyURL();
    // URL rewriting is switched on only when a proxy URL is known; otherwise $rewriteURLs is set
    // to false and no proxy data is passed on.
    if ( proxyURL != null )
    {
      // Must be non-null whenever a proxy URL is set, since toString and getFile are called on it
      // without a check.
      URL baseURL = context.getBaseURL();
      Map mappings = context.getProxyMappings();

      // Set the portal server's url
      parameter.addSessionData( "PortalServerURL", proxyURL.toString() );
      LogSupport.getInstance().debug("**# Clipper processPage(): PortalURL = " + proxyURL.toString() );
      parameter.addSessionData( "URLRewritingCorrelationMap", mappings );
      LogSupport.getInstance().debug("**# Clipper processPage(): URLRewritingCorrelationMap = " + mappings );
      String base = baseURL.toString();
      LogSupport.getInstance().debug("**# Clipper processPage(): Incoming baseURL = " + base );

      // Check to see what type of URL we're getting.
      String baseFile = baseURL.getFile(); // Filename is included
      LogSupport.getInstance().debug("**# Clipper processPage():  getFile() returns baseFile =" + baseFile );

      // Set the path for the transcoding utilities for performing certain URL
      // rewriting functions (JavaScript event attributes)
      HttpServletRequest request = context.getRequest();
      String requestURL = HttpUtils.getRequestURL( request ).toString();

      String contextPath = request.getContextPath();
      // Precondition: the context path must contain "/WPS_PA_", or substring(0, -1) throws.
      // Example: "/wps/WPS_PA_42" becomes "/wps".
      contextPath = contextPath.substring( 0, contextPath.indexOf("/WPS_PA_") ); // strip off the "WPS_PA_" and everything after

      String transcodingUtilitiesPath = requestURL.substring( 0, requestURL.indexOf( contextPath ) + contextPath.length() ) +
                                        "/TranscodingUtilities";
      LogSupport.getInstance().debug("**# Clipper processPage(): setting TranscodingUtilities path to " + transcodingUtilitiesPath );
      parameter.addSessionData( "com.ibm.transform.TranscodingUtilitiesPath", transcodingUtilitiesPath );

      int lastSlash = baseFile.lastIndexOf("/");
      if( lastSlash != -1 )
      {
        // baseFile contains a filename.  Get just that part.
        baseFile = baseFile.substring( lastSlash, baseFile.length() );
        
      }
      // If getFile returned an empty string, lastIndexOf("") is the string length and base is left
      // unchanged.
      if( baseFile != null )
      {
        // Strip out the file name.
        base = base.substring( 0, base.lastIndexOf( baseFile ) );
      }

      // Set the base URL string (add on image or link href for example)
      parameter.addSessionData( "BaseURL", base );
      LogSupport.getInstance().debug("**# Clipper processPage(): baseURL = " + base );	

      // Turn on URL rewriting
      parameter.setExtraRuleKey( "$rewriteURLs", "true" );
    }
    else
    {
      LogSupport.getInstance().debug("**# Clipper processPage() - Turning off URL rewriting...");
      parameter.setExtraRuleKey( "$rewriteURLs", "false" );
    }

    // ---------------------------------------------------------------------------
	// Put the security settings in for the Transcoding service
    // ---------------------------------------------------------------------------
    ClippingConfig.Security security = configInfo.getSecurity();
    HashMap factsToSet = new HashMap();
    boolean javaScriptSupported = false;
    if ( security != null )
    {
      // JavaScript counts as supported unless the security section asks for it to be removed; with
      // no security section it is treated as unsupported.
      javaScriptSupported = !(security.getRemoveJavaScript() );
    }
      
    LogSupport.getInstance().debug("**# Clipper processPage() - Setting javaScriptSupported parameter = " + javaScriptSupported);
      
    // The preference is passed as the string "true" or "false" inside the ExtraPreferences map.
    factsToSet.put( "javaScriptSupported", new Boolean(javaScriptSupported).toString() );
    parameter.addSessionData( "ExtraPreferences", factsToSet );      
    
    // ---------------------------------------------------------------------------
	// Set request headers
    // ---------------------------------------------------------------------------
    LogSupport.getInstance().debug("**# Clipper processPage() - Setting request headers...");
    parameter.setHttpRequestHeaders( context.getRequest() );

    // ---------------------------------------------------------------------------
	// Make state about the response
    // ---------------------------------------------------------------------------
    LogSupport.getInstance().debug("**# Clipper processPage() - Setting response headers...");
    HashMap responseHeaders = new HashMap();
    // The response is always declared text/html, whatever the source page's real type was.
    responseHeaders.put( "content-type", "text/html" );
    parameter.setHttpResponseHeaders ( responseHeaders );

    // ---------------------------------------------------------------------------
    // Accommodate the transcoder
    // ---------------------------------------------------------------------------    
    LogSupport.getInstance().debug("**# Clipper processPage() - Setting client device ID to " + context.getClientDeviceId() + "...");
    
    // Runs after the headers are copied from the request, so the device type is added to that same
    // header map for the transcoder to pick its profile.
    parameter.getHttpRequestHeaders().put( "X-IBM-PVC-Device-Type", context.getClientDeviceId());
    
    // ---------------------------------------------------------------------------
    // Dump the raw HTML text if debugging info is turn on
    // ---------------------------------------------------------------------------
    if ( LogSupport.getInstance().getPortletLog().isDebugEnabled() == true )
      LogSupport.getInstance().dumpData( sourceHTMLPage , "rawHtml", ".html");
      
	// ---------------------------------------------------------------------------
    // Perform clipping (not if request is a proxy request)
    // ---------------------------------------------------------------------------
    if ( !isProxyRequest )
    {
      // Comment clipping replaces the page text here, before transcoding, using the configured
      // markers and the snippet numbers held in the annotation Vector.
      if (clippingType == 1) // comment clipping
      {
        LogSupport.getInstance().debug("**# Clipper processPage() - Performing comment clipping...");
        sourceHTMLPage = commentClipPage( sourceHTMLPage, configInfo.getCommentStartTag(), configInfo.getCommentEndTag(), configInfo.getCommentIncludeIndicator(), (Vector) configInfo.getAnnotation() );
      }
      else if (clippingType == 2) // primitive (annotation) clipping
      {
        // For this type the annotation is read as a String, while type 1 reads the same setting as
        // a Vector of snippet numbers.
        annotation = (String) configInfo.getAnnotation();
      }
    }

    // ---------------------------------------------------------------------------
	// Setup TranscodingService                                                   
    // ---------------------------------------------------------------------------                                                                   

    LogSupport.getInstance().debug("**# Clipper processPage() - Setting up transcoding services...");

    LogSupport.getInstance().debug("**# Clipper processPage() - about to create sourceInputStream...source =" + sourceHTMLPage );
    // getBytes uses the platform default charset, so the transcoder receives the page in that
    // encoding.
    InputStream sourceInputStream = new ByteArrayInputStream(sourceHTMLPage.getBytes());
    parameter.setContentAsInputStream( sourceInputStream );

    // Annotator stream is created if annotation isn't null.
    if ( annotation != null )
    {
      // Dump the annotator to a file if debug is on
      if (LogSupport.getInstance().getPortletLog().isDebugEnabled() == true )
      {
        LogSupport.getInstance().dumpData( annotation, "annotator", ".ann" );
      }

      // Encoded with the platform default charset, like the page content.
      InputStream annotatorInputStream = new ByteArrayInputStream(annotation.getBytes());
      parameter.setAnnotatorStream( annotatorInputStream );
    }

    // ---------------------------------------------------------------------------
	// Perform transcoding
    // ---------------------------------------------------------------------------
    LogSupport.getInstance().debug("**# Clipper processPage() - Performing transformations via Transcoding Services...");
    // The parameter must be fully set up before this call; every stream and session entry above is
    // read by the transcoder here.
    sourceHTMLPage = performTranscoding( parameter );
      
    // Check to see if we've received content back from Transformer service
    if ( sourceHTMLPage != null && sourceHTMLPage.length() > 0 )
    {    
      // ---------------------------------------------------------------------------
      // Performing Post Production
      // ---------------------------------------------------------------------------
      LogSupport.getInstance().debug("**# Clipper processPage() - Running post production...");
      // A null or empty transcoding result writes nothing, and the context writer is neither
      // written to nor flushed.
      postProduction( sourceHTMLPage, configInfo, context.getWriter() );
    }
	
    LogSupport.getInstance().debug("**# Clipper processPage() - Exit...");
  }
  
  public void processPage(  String sourceHTMLPage, 
                            ClippingConfig configInfo, 
                            HttpServletRequest request, 
                            HttpServletResponse response, 
                            boolean isProxyRequest, 
                            URL rooturl, 
                            HashMap urlMappings,
							PortletURI portletURI )  
    throws IOException,ServletException {
    LogSupport.getInstance().debug("**# Clipper processPage() - Entry...");

    // ---------------------------------------------------------------------------
    // Most of the data comes from the portlet's configuration
    // ---------------------------------------------------------------------------
    int               clippingType = configInfo.getClippingType();

    // ---------------------------------------------------------------------------
	// Create page filter.
    // ---------------------------------------------------------------------------
    PageFilter pageFilter = new PageFilter();
    // Obtained from the response before any processing so that postProduction can write to it at
    // the end.
    PrintWriter writer = response.getWriter(); 

    // ---------------------------------------------------------------------------
	// Pass the URL rewriting rules to the page filter.
    // ---------------------------------------------------------------------------
    LogSupport.getInstance().debug("**# Clipper processPage() - Setting up URL rewriting...");
    ClippingConfig.URLRewriting rewr = configInfo.getURLRewriting();
    // Without a URLRewriting section the page filter is given no rule lists at all.
    if ( rewr != null )
    {
      HttpSession session = request.getSession();
      LogSupport.getInstance().debug("**# Clipper processPage() - about load URL rewriting rules the old way.");
      LinkedList tmpList = (LinkedList) session.getAttribute( "llNoRewritingRules" );
      // The configured rules replace the session value read just above; only the configuration
      // decides what the filter receives.
      tmpList = (LinkedList) rewr.getNoRewritingRules();
      // A missing rule list is swapped for an empty LinkedList so the filter is never handed null.
      if ( tmpList == null )
      {
        LogSupport.getInstance().debug("**# Clipper processPage() - NoRewritingRules not in configuration.");
        tmpList = new LinkedList();
      }
      else
      {
        LogSupport.getInstance().debug("**# Clipper processPage() - NoRewritingRules in configuration, storing them in session.");
      }		  

      // Unlike the transcoding path, the raw pattern strings are passed on uncompiled.
      pageFilter.setNoRewritingRules(tmpList);

      tmpList = (LinkedList) rewr.getOpenNewWindowRules();
      if ( tmpList == null )
      {
        LogSupport.getInstance().debug("**# Clipper processPage() - llOpenNewWindowRules not in configuration.");
        tmpList = new LinkedList();
      }
      else
      {
        LogSupport.getInstance().debug("**# Clipper processPage() - llOpenNewWindowRules in configuration, storing them in session.");
      }		  

      pageFilter.setOpenNewWindowRules(tmpList);
    }    
	// Set whether or not rewriting rules exist, so the filter can build links relative to this
	// portlet.
	pageFilter.setRelativeRoot( portletURI );   
    
    // Hand the URL mappings to the page filter as they are.
    pageFilter.setMappedURLs( urlMappings );
          
    // ---------------------------------------------------------------------------
    // Dump the raw HTML text if debugging info is turn on
    // ---------------------------------------------------------------------------
    if ( LogSupport.getInstance().getPortletLog().isDebugEnabled() == true )
      LogSupport.getInstance().dumpData( sourceHTMLPage , "rawHtml", ".html");
      
	// ---------------------------------------------------------------------------
    // Perform clipping (not if request is a proxy request)
    // ---------------------------------------------------------------------------
    if ( !isProxyRequest )
    {
      if (clippingType == 1) // comment clipping
      {
        LogSupport.getInstance().debug("**# Clipper processPage() - Performing comment clipping...");
        // The same comment clipping as in the other overload, applied before URL rewriting so only
        // the kept snippets are filtered.
        sourceHTMLPage = commentClipPage( sourceHTMLPage, configInfo.getCommentStartTag(), configInfo.getCommentEndTag(), configInfo.getCommentIncludeIndicator(), (Vector) configInfo.getAnnotation() );
      }
      else if (clippingType == 2) // primitive HTML clipping
      {
        LogSupport.getInstance().debug("**# Clipper processPage() - Performing primitive HTML clipping...");
        // Here type 2 treats the annotation as a Vector of XPath expressions and clips locally
        // instead of using the transcoder.
        sourceHTMLPage = htmlClipPage( sourceHTMLPage, (Vector) configInfo.getAnnotation() );
      }
    }

    // ---------------------------------------------------------------------------
	// Rewrite URLs                                                    
    // ---------------------------------------------------------------------------                                                                   
    LogSupport.getInstance().debug("**# Clipper processPage() - Performing URL rewriting via pageFilter.filter()...");
    // Rewrites links in the clipped text against rooturl; the result replaces the page and may be
    // null or empty.
    sourceHTMLPage = pageFilter.filter( sourceHTMLPage, rooturl );
      
    // Check to see if there is content left to write
    if ( sourceHTMLPage != null && sourceHTMLPage.length() > 0 )
    {    
      // ---------------------------------------------------------------------------
      // Performing Post Production
      // ---------------------------------------------------------------------------
      LogSupport.getInstance().debug("**# Clipper processPage() - Running post production...");
      postProduction( sourceHTMLPage, configInfo, writer );
    }
	
    LogSupport.getInstance().debug("**# Clipper processPage() - Exit...");
  }

  /*
   *  Extracts the selected comment-delimited snippets from the page.
   */ 
  private String commentClipPage( String source, String beginString, String endString, boolean inclusive, Vector snippetIndices)
  {
    LogSupport.getInstance().debug("**# Clipper commentClipPage() - Entry, beginString = " + beginString + ", endString = " + endString + ".");


    // All three strings are converted with the platform default charset, so marker matching works
    // on bytes in that encoding.
    byte[] beginBytes = beginString.getBytes();
    byte[] endBytes = endString.getBytes();
    byte[] sourceBytes = source.getBytes();

    CommentClipping aclipper = new CommentClipping(beginBytes,endBytes);
    LogSupport.getInstance().debug("**# Clipper commentClipPage() - Calling comment clipper...");
    // doClipping must run before getSnippet, since it splits sourceBytes into the numbered
    // snippets between the begin and end markers.
    aclipper.doClipping(sourceBytes, inclusive);
      
    String output = new String();
      
    // A null index list yields an empty string, so the whole page is dropped.
    if ( snippetIndices != null )
    {
      for ( int i = 0 ; i < snippetIndices.size() ; i++ )
      {
        // Each entry must be a numeric String; a non-numeric entry makes parseInt throw
        // NumberFormatException.
        String tmpNum = (String) snippetIndices.elementAt(i);
        byte[] snippet = aclipper.getSnippet( Integer.parseInt(tmpNum) );
        // Snippets are joined in the order of the index list, and numbers with no snippet are
        // skipped. Example: indices "2","0" output snippet 2 followed by snippet 0.
        if ( snippet != null )
          output = output + new String( snippet );
      } 
    }  

    LogSupport.getInstance().debug("**# Clipper commentClipPage() - Exit.");
    return output;
  }
  
private String htmlClipPage( String source, Vector xpaths ) 
  throws ServletException, IOException
{
  LogSupport.getInstance().debug("**# Clipper htmlClipPage() - Entry...");
  
  String output = null;
  
  /** Parse the HTML **/
  LogSupport.getInstance().debug("**# Clipper htmlClipPage() Using primitive annotation services...");

  HTMLParser parser = new HTMLParser();
  XPathFinder xp = new XPathFinder();

  /** Parse the HTML data  **/
  LogSupport.getInstance().debug("**# Clipper htmlClipPage() Parsing HTML...");
  try {    
    // Both parser failures are wrapped in a ServletException carrying the parser's message.
    parser.parse(new ByteArrayInputStream(source.getBytes()));
  } catch (ParseException p) {
    ToDo.nonNls("NON-NLS");
    throw new ServletException( "Could not parse HTML stream! " + p.getMessage());
  } catch (SAXException saxe) { 
    ToDo.nonNls("NON-NLS");
    throw new ServletException( "Could not parse HTML stream! " + saxe.getMessage());
  }
  // The document is read back from the parser after parse, and each XPath is evaluated against it.
  SHDocument adoc = (SHDocument) ((SGMLParser)parser).getDocument();

  // Iterate over the desired xpath expressions, and print the resulting nodes to the output
  LogSupport.getInstance().debug("**# Clipper htmlClipPage() Processing XPaths...");
  ByteArrayOutputStream baos = new ByteArrayOutputStream();
  PrintWriter pw = new PrintWriter( baos );
  // With no XPath list the result is an empty string.
  if ( xpaths != null )
  {
    for ( int i = 0 ; i < xpaths.size() ; i++ )
    {
      String tmpxpath = (String) xpaths.elementAt(i);
      LogSupport.getInstance().debug("**# Clipper htmlClipPage() Processing XPath = " + tmpxpath );
      
      // Nodes from every expression are appended in order, so a node matched by two expressions is
      // printed twice.
      NodeList nl = xp.getPointedNodes(tmpxpath, adoc);
      for (int j = 0;j <nl.getLength();j++) 
          printNode(nl.item(j), parser, pw);
    } 
  
  } 
  // Flushing before toString makes sure everything buffered in the PrintWriter reaches the byte
  // stream; toString decodes with the default charset.
  pw.flush();  
  output = baos.toString();
  
  LogSupport.getInstance().debug("**# Clipper htmlClipPage() - Exit.");
  return output;
}

  /**
   * Writes a node's string form, then recurses depth-first into its children, then writes a
   * closing tag where needed, so each element's subtree appears between its own line and its end
   * tag.
   */
  private void printNode(Node node, HTMLParser parser, PrintWriter writer) {

	  writer.println(node);

	// If a node has children, print them too.
	  if (node.hasChildNodes() == true) {
	      NodeList nl = node.getChildNodes();
	      for (int i=0; i<nl.getLength(); i++)
	          printNode(nl.item(i), parser, writer);
	  }

	// Close SGMLElements that the parser reports as having an end tag.
	  if (node instanceof SGMLElement)
	      if (((SGMLParser )parser).hasEndTag((SGMLElement) node))
	          writer.println("</" + node.getNodeName() + ">");
	}
	
  private String performTranscoding( TranscodingServiceParameter parameter ) 
  	throws ServletException, IOException
  { 
    LogSupport.getInstance().debug( "**# Clipper performTranscoding() - Entry..." );
    String output = null;

	LogSupport.getInstance().debug( "**# Clipper performTranscoding() - Calling TranscodingService..." );
	// A new TranscodingService is created for each call; the start and end timestamps around
	// transcode are used only for the debug log.
	TranscodingService transServ = new TranscodingService();
	InputStream transStream = null;

	/*
	 * time TranscodingService to see how long we are spending
	 * there during a page view.
	 */
	long start = System.currentTimeMillis();
	// The returned object is cast to an InputStream; if it is null, readStream throws
	// IllegalArgumentException.
	transStream = (InputStream)transServ.transcode( parameter );
	long end = System.currentTimeMillis();
	long elapsed = (end-start);
	LogSupport.getInstance().debug( "**# Clipper performTranscoding() - Returned from TranscodingService..." );
	LogSupport.getInstance().debug( "**# Clipper performTranscoding() - Call took "+elapsed+" milliseconds.");

    // A size of -1 asks readStream to read until the end of the stream.
    output = readStream( transStream, -1 );

	LogSupport.getInstance().debug( "**# Clipper performTranscoding() - Exit." );
      return output;
  }

  /*
   *  Runs an optional post-production class over the output and writes it.
   */
  private void postProduction( String output, ClippingConfig configInfo, PrintWriter writer ) 
  	throws ServletException
  {
    LogSupport.getInstance().debug( "**# Clipper postProduction() - Entry..." );

	// No post-production class is configured.
	String postProc = null;

    // Without a class name the text goes to the writer unchanged; a named class must implement
    // PostProduction and have a no-argument constructor.
    if (postProc != null )
	{
      try
      {
	    Class t = Class.forName( postProc );
	    PostProduction p = (PostProduction)t.newInstance();
	    output = p.update( output );
      }
      catch (Exception e)
      {
	    ToDo.nonNls("NON-NLS");
	    // Any failure to load, create or run the class is reported as a single ServletException
	    // that wraps the cause.
	    throw new ServletException( "Post production error!", e );
      }
    }
	
      if ( LogSupport.getInstance().getPortletLog().isDebugEnabled() == true)
	LogSupport.getInstance().dumpData( output , "postProduction", ".html");
      
	// Flushed immediately so the output reaches the portlet writer even when the caller does not
	// flush.
	writer.print( output );
	writer.flush();

	LogSupport.getInstance().debug( "**# Clipper postProduction() - Exit." );
  }


   /**
    * Reads the whole stream as characters in the platform default charset and closes it; a null
    * stream throws IllegalArgumentException.
    */
   public static String readStream( InputStream in, int size )
      throws IOException, IllegalArgumentException {

      // PRECONDITION
      if ( in == null ) {
         throw new IllegalArgumentException();
      }

      StringWriter sw = new StringWriter();
      InputStreamReader isr = new InputStreamReader( in );
      BufferedReader br = new BufferedReader( isr, 512 );

      // fill the buffer
      char [] buf = new char[ 512 ];
      int read = 0;  // characters read into buf
      int offset = 0;  // total characters read
      boolean done = false;

      while ( !done ) {
         // Keep reading as long as the stream has data, never more than buf holds.
         int max = Math.min( buf.length, Math.max( 512, size - offset ) );
         read = br.read( buf, 0, max );

         // Only -1 ends the loop; a read of 0 characters just loops again.
         if ( read == -1 ) {
            // end of the stream
            done = true;
         }
         if (!done ) {

            // Copy data from buf to the writer
            sw.write( buf, 0, read );
            // offset counts the characters copied so far and only feeds the max calculation above.
            offset += read;
         }
      }

      // clean up
      br.close();

      return sw.toString();
   }


}
