/*
 * Rewrites the HTML of one page. The rule setters compile regular-expression strings once.
 * filter() then parses the page with a SAX HTML parser whose events feed a fresh
 * PageReportDocumentHandler set up with the page URL, the compiled rules, the portlet URI and the
 * shared mapping table, and it returns the handler's buffered HTML. The setters must therefore run
 * before filter().
 */
package com.ibm.wps.portlets.clipper.common.crawler;

import com.ibm.wps.portlets.clipper.common.LogSupport;
import com.tivoli.xtela.core.appsupport.parser.sax.HTMLParser;
import com.tivoli.xtela.core.appsupport.parser.sax.util.DocumentEventMulticaster;
import com.tivoli.xtela.crawler.common.RelativeResolver;

import java.io.StringReader;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Vector;

import org.apache.jetspeed.portlet.PortletURI;
import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.Perl5Compiler;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;

/**
 * PageFilter
 *
 */
public class PageFilter extends SACrawlerFilter {
	
	private PortletURI relativeRoot;
	private Thread dbQueryThread;
    private Vector dbQueryQueue = new Vector();
    private boolean bContinueThread;
    private NullForwardingHook nullForwardHook = new NullForwardingHook();
	private String outputHTML;
	private Vector noRewritingRules = null;
	private Vector openNewWindowRules = null;
	private HashMap mappedurls;
	 
	/**
	 * Constructor PageFilter
	 */
	public PageFilter() {
		super();
	}
	
    /**
	 * @param rr
	 */
	public void setRelativeRoot(PortletURI rr)
	{
		relativeRoot = rr;	
	}
    public void setMappedURLs(HashMap ht)
	{
		mappedurls = ht;			
	}
	/**
	 *
	 * @param alist a LinkedList of Strings that has regular expression pattern matching rules of
	 * URLs that should not be rewritten.
	 */
	public void setNoRewritingRules(LinkedList alist) {
	  // A null list keeps the current rules. Any non-null list, even an empty one, replaces them.
	  // For the handler, null rules mean links are never rewritten, while an empty Vector means
	  // every link not opened in a new window is rewritten.
	  if (alist != null) {
		  noRewritingRules = new Vector();
		  if (alist.size() > 0) {
			  ListIterator iter = alist.listIterator(0);
			  PatternCompiler pc = new Perl5Compiler();
			  Pattern pat = null;
			  while (iter.hasNext()) {
				  try {
					  // A malformed pattern is logged and skipped while the rest still compile, so
					  // three strings with one malformed give two rules.
					  pat = pc.compile((String)iter.next());
					  noRewritingRules.addElement(pat);
				  }
				  catch (MalformedPatternException e) {
					  LogSupport.getInstance().error("**# PageFilter setNoRewritingRules() - Invalid rule pattern ignored! ", e);
				  }
			  }
		  }
	  }
	}

	public void setOpenNewWindowRules(LinkedList alist) {
	  
	  if (alist != null) {
		  // While this stays null, the handler skips the new-window check entirely.
		  openNewWindowRules = new Vector();
		  if (alist.size() > 0) {
			  ListIterator iter = alist.listIterator(0);
			  PatternCompiler pc = new Perl5Compiler();
			  Pattern pat = null;
			  while (iter.hasNext()) {
				  try {
					  pat = pc.compile((String)iter.next());
					  openNewWindowRules.addElement(pat);
				  }
				  catch (MalformedPatternException e) {
					  LogSupport.getInstance().error("**# PageFilter setOpenNewWindowRules() - Invalid rule pattern ignored! ", e);
				  }
			  }
		  }
	  }
	}										


	public  Vector getNoRewritingRules() { 
		return noRewritingRules; 
	}
	
	public Vector getOpenNewWindowRules() { 
		return openNewWindowRules; 
	}	

	public String getOutputHTML() {
		return outputHTML;
	}

	public String filter(String content, URL purl) {

		String output = null;

		// Relative links resolve against the page URL unless a base tag in the page later replaces
		// it inside the handler.
		RelativeResolver resolver = new RelativeResolver(nullForwardHook);
		resolver.setBaseURL(purl.toString());

	    Parser parser = new HTMLParser();
	    DocumentEventMulticaster broadcaster = new DocumentEventMulticaster(parser);
	    parser.setDocumentHandler(broadcaster);

        
		PageReportDocumentHandler pageRptHandler = new PageReportDocumentHandler(nullForwardHook, resolver );
        pageRptHandler.setBaseURL(purl.toString());
		pageRptHandler.setRelativeRoot( "" );
		pageRptHandler.setNoRewritingRules(noRewritingRules);
		pageRptHandler.setOpenNewWindowRules(openNewWindowRules);
		// Rewritten links point at this portlet URI with a clippingurl parameter holding the
		// original URL's hash code. The handler records that hash mapped to the original URL in
		// the table set next, so the table must be non-null whenever no-rewriting rules are set.
		pageRptHandler.setClipperURL(relativeRoot);
		pageRptHandler.setMappedURLs(mappedurls);
		broadcaster.addHandler( pageRptHandler );

		try {
        	InputSource ins = new InputSource();
			StringReader pagereader = new StringReader( content );
			ins.setCharacterStream( pagereader );
			parser.parse(ins);

			output = pageRptHandler.getOutput();

    	} catch (Exception e) {
			// Any parse failure is logged, and filter then returns null instead of partial output.
			LogSupport.getInstance().error("**# PageFilter filter() - Page parse failed! ", e);
		}

		return output;

	}

} // end of PageFilter
