package com.zalnenex.blox.presentation;

import com.zalnenex.blox.infoapp.InfoAppUtils;
import com.zalnenex.blox.xml.infoapp.PresentationDocumentImpl;
import com.zalnenex.util.LocalizedException;
import com.zalnenex.util.Message;
import com.zalnenex.util.XmlUtils;

import java.io.IOException;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Class providing methods to access the XML document for any Presentation Server
 */
public class InfoAppData {

    /**
     * Short DTD file name for presentation documents; getDtdUrl turns a short name like this into
     * a full URL.
     */
    public static String kPresentationDtdName = "presentation.dtd";
    protected Document doc ;
    protected Element app ;
    protected Element header ;

    /**
     * Constructor
     *
     * @throws Exception if something went wrong
     */
    public InfoAppData() throws Exception{
    	// Order matters: the BLOX root must be in the document before HEADER is added under it,
    	// and setAuthor and setDateCreated write into app and header, so they run last.
    	try {
            doc = new PresentationDocumentImpl();
            app = doc.createElement("BLOX") ;
            // Declares that whitespace inside the document must be kept, so consumers that honour
            // xml:space leave text content as written.
            app.setAttribute("xml:space","preserve");
            doc.appendChild(app) ;
            header = doc.createElement("HEADER") ;
            app.appendChild(header) ;
            setAuthor("Sample Vendor Inc.");
            // Stamps creation time as milliseconds since the epoch, the same text form
            // getDateCreated parses back.
            setDateCreated(new Date());
    	}
    	catch (Exception e) {
    		// we want to dump to log regardless if we show this error to the user or not
    		new Message(0,"InfoAppData",e.getMessage()).send() ;
    		// The failure is logged first and then rethrown unchanged, so callers still see the
    		// original exception.
    		throw e ;
    	}
    }

    /**
     * This method may be overridden to allow different dtd roots.
     * By default, prefixes <code>shortDtdName</code> with a fixed base URL.
     * @param shortDtdName the root dtd file name
     * @return the full dtd URL
     */
    protected String getDtdUrl(String shortDtdName) {
        // The short name is appended unchanged to a fixed base, so it must already be a plain file
        // name such as kPresentationDtdName.
        return "http://vendor.example/dtd/" + shortDtdName;
    }

    /**
     * Constructor
     *
     * @param d the serialized Presentation doc
     * @throws Exception if something goes wrong
     */
    public InfoAppData(Document d) throws Exception{
       	doc = d ;
       	app = doc.getDocumentElement() ;
        // Only a document whose root is BLOX is accepted; any other root fails with
        // LocalizedException -9700. This constructor adds no HEADER, so header is whatever
        // XmlUtils finds.
        if (!app.getNodeName().equals("BLOX")) {
            throw new LocalizedException(-9700) ;
        }
        header = XmlUtils.getFirstElementByTagName(app, "HEADER") ;
    }

    /**
     * Copies all header properties from parmam <code>from</code>
     *
     * @param from the source InfoAppData object
     * @throws Exception if thrown by any method invoked
     */
    public void initFrom(InfoAppData from) throws Exception {
      // Merges rather than replaces: a header value is copied only when the source's value is
      // non-empty, so empty values in from leave this object's value in place. The author is a
      // root attribute, not a header field, so it is never copied.
      String str = from.getId();
      if (!(InfoAppUtils.emptyString(str)))
        setId(str);

      str = from.getDescription();
      if (!(InfoAppUtils.emptyString(str)))
        setDescription(str);

      str = from.getAppLocale();
      if (!(InfoAppUtils.emptyString(str)))
        setAppLocale(str);

      str = from.getSummary();
      if (!(InfoAppUtils.emptyString(str)))
        setSummary(str);

      str = from.getInstructions();
      if (!(InfoAppUtils.emptyString(str)))
        setInstructions(str);

      str = from.getMemberId();
      if (!(InfoAppUtils.emptyString(str)))
        setMemberId(str);

      str = from.getMember();
      if (!(InfoAppUtils.emptyString(str)))
        setMember(str);

      // Timestamps are copied as raw text, without checking that they parse as numbers.
      str = from.getTSCreated();
      if(!(InfoAppUtils.emptyString(str))) {
          setTSCreated(str);
      }

      str = from.getTSModified();
      if(!(InfoAppUtils.emptyString(str))) {
          setTSModified(str);
      }
    }

    /**
     * Stream the internal DOM document out to <code>out</code>, in the XML syntax
     *
     * @param out target of stream
     * @throws IOException if any
     */
    public void writeXMLText (Writer out) throws IOException
    {
        // The output format is built from doc itself, so the serializer takes its settings from
        // the document being written.
        XMLSerializer ser = new XMLSerializer(out, new OutputFormat(doc)) ;
        ser.serialize(doc) ;
    }

	/**
	 * Gets the author property
	 * 
	 * @return the author property. This is an attribute on the DOM document element
	 */
    public String getAuthor() {
        // The author is stored on the BLOX root element, not under HEADER.
        return app.getAttribute("author") ;
    }

	/**
	 * Sets the author property
	 * 
	 * @param a the author property. This is an attribute on the DOM document element
	 */
    public void setAuthor(String a) {
        app.setAttribute("author",a) ;
    }

	/**
	 * Gets the id property
	 * 
	 * @return the id property
	 */
    public String getId() {
        return XmlUtils.getSubElemText(header, "ID") ;
    }
    
    /**
     * Gets the member id
     * 
     * @return the member id
     */
    public String getMemberId() {
    	return XmlUtils.getSubElemText(header, "MEMBERID");
    }    

    /**
     * Gets the member name
     * 
     * @return the member name
     */
    public String getMember() {
        return XmlUtils.getSubElemText(header, "MEMBER");
    }

	/**
	 * Gets the date when the report was created, as a long string
	 * 
	 * @return date created as a string
	 */
    public String getTSCreated() {
        return XmlUtils.getSubElemText(header, "TSCREATED") ;
    }

	/**
	 * Gets the date when the report was last modified, as a long string
	 * 
	 * @return date modified as a string
	 */
    public String getTSModified() {
        return XmlUtils.getSubElemText(header, "TSMODIFIED") ;
    }

	/**
	 * Gets the date when the report was created
	 * 
	 * @return date created
	 */
    public Date getDateCreated() {
        // TSCREATED must hold a decimal millisecond count; "0" gives the epoch. Empty or
        // non-numeric text makes Long.parseLong throw NumberFormatException, which
        // getDateCreatedAsString relies on.
        return new Date(Long.parseLong(this.getTSCreated()));
    }
    
	/**
	 * Gets the date when the report was last modified
	 * 
	 * @return date modified
	 */
    public Date getDateModified() {
        return new Date(Long.parseLong(this.getTSModified()));
    }

    /**
     * Returns the creation date of the report object in the Presentation Server database.
     * 
     * @param datePattern the pattern to format the date as a string
     * @return the creation date of the report object in the Presentation Server database as a String
     */
    public String getDateCreatedAsString (String datePattern) {
    	// A null or empty pattern falls back to day name, month, day, year and 12-hour time with
    	// an AM/PM marker. An invalid pattern makes SimpleDateFormat throw
    	// IllegalArgumentException, which is not caught here.
    	if (datePattern == null || "".equals(datePattern)) {
    		datePattern = "EEE, MMM d, yyyy h:mm a";
    	}
    	DateFormat formatter = new SimpleDateFormat (datePattern);

    	try {
    		return formatter.format(this.getDateCreated());
    	} catch (NumberFormatException numberFormatException) {
    		// A missing or non-numeric TSCREATED gives this placeholder instead of an exception.
    		return "[no creation date]";
    	}
    }

    /**
     * Returns the date property of the last modified date modified as a String
     * 
     * @param datePattern the pattern to format the date as a string
     * @return the modified date of the last modified time in the dialog report object in the Presentation Server database as a String
     */
    public String getDateModifiedAsString (String datePattern) {
    	if (datePattern == null || "".equals(datePattern)) {
    		datePattern = "EEE, MMM d, yyyy h:mm a";
    	}
    	DateFormat formatter = new SimpleDateFormat (datePattern);

    	try {
    		return formatter.format(this.getDateModified());
    	} catch (NumberFormatException numberFormatException) {
    		// A missing or non-numeric TSMODIFIED gives this placeholder instead of an exception.
    		return "[no modified date]";
    	}
    }

    
	/**
	 * Gets the description
	 * 
	 * @return the description as a string
	 */
    public String getDescription() {
        return XmlUtils.getSubElemText(header, "DESCRIPTION") ;
    }

	/**
	 * 
	 * Gets the application locale
	 * @return the application locale
	 */
    public String getAppLocale(){
        return XmlUtils.getSubElemText(header, "APPLOCALE") ;
    }

	/**
	 * Gets the summary
	 * 
	 * @return the summary
	 */
    public String getSummary() {
        return XmlUtils.getSubElemText(header, "SUMMARY") ;
    }

	/**
	 * Gets the instructions
	 * 
	 * @return the instructions
	 */
    public String getInstructions() {
        return XmlUtils.getSubElemText(header, "INSTRUCTIONS") ;
    }

	/**
	 * Sets the id
	 * 
	 * @param s id as a string
	 */
    public void setId(String s) {
        XmlUtils.setSubElemText(header, "ID", s) ;
    }

 	/**
 	 * Sets the member id
 	 */
    public void setMemberId(String s) {
       	XmlUtils.setSubElemText(header, "MEMBERID", s) ;
    }

    /**
     * Sets the member name
     */
    public void setMember(String s) {
    	XmlUtils.setSubElemText(header, "MEMBER", s);
    }
    
	/**
	 * Sets the date Created
	 * @param s the date created as a string
	 */
    public void setTSCreated(String s) {
        XmlUtils.setSubElemText(header, "TSCREATED", s) ;
    }

	/**
	 * Sets the date Modified
	 * @param s the date modified as a string
	 */
    public void setTSModified(String s) {
        XmlUtils.setSubElemText(header, "TSMODIFIED", s) ;
    }

	/**
	 * Sets the date Created
	 * @param d the date created
	 */
    public void setDateCreated(Date d) {
      	// Writes the millisecond count as decimal text, the only form getDateCreated can read
      	// back.
      	XmlUtils.setSubElemText(header, "TSCREATED", Long.toString(d.getTime())) ;
    }

	/**
	 * Sets the date Modified 
	 * @param d the date modified
	 */
    public void setDateModified(Date d) {
        XmlUtils.setSubElemText(header, "TSMODIFIED", Long.toString(d.getTime())) ;
    }

	
	/**
	 * Sets the description
	 * @param s the description as a String
	 */
    public void setDescription(String s) {
       	XmlUtils.setSubElemText(header, "DESCRIPTION", s) ;
    }

	/**
	 * Sets the application locale
	 * @param s the locale as a String
	 */
    public void setAppLocale(String s) {
       	XmlUtils.setSubElemText(header, "APPLOCALE", s) ;
    }

	/**
	 * Sets the summary
	 * @param s the summary as a String 
	 */
    public void setSummary(String s) {
       	XmlUtils.setSubElemText(header, "SUMMARY", s) ;
    }

	/**
	 * Sets the instructions
	 * @param s the instructions as a String
	 */
    public void setInstructions(String s) {
        XmlUtils.setSubElemText(header, "INSTRUCTIONS", s) ;
    }

	/**
	 * Gets the type
	 * @return the type as a String ("ss" if it is a presentation data, "unknown" otherwise)
	 */
    public String getType() {
    	// Any PRESENTATION element anywhere under the root counts, not only a direct child.
    	if (app.getElementsByTagName("PRESENTATION").getLength() > 0) return "ss" ;
    	else return "unknown" ;	
    }

	/**
	 * Gets the document object
	 * @return the DOM document object of the XML data
	 */
    public Document getDocument()
    {
        return doc ;
    }

    /**
     * Refresh this Presentation.
     * Needs to be called when the underlying doc is changed outside of the object methods
     *
     * @throws Exception is any
     */
    public void refresh() throws Exception {
    }



	/**
	 * Gets the current time as a String
	 * @return the current time as a string
	 */
    public static String getCurrTime() {
        // Same millisecond text form as setDateCreated, so setTSCreated(getCurrTime()) stores the
        // current time.
        return (new Long(new Date().getTime())).toString() ;
    }
}
