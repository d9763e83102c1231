/*
 * Wraps a DOM document whose root element is BLOX and which has a HEADER child holding the
 * application's metadata. Each field, such as description, locale, summary, instructions and the
 * created and modified timestamps, is stored as the text of a named subelement of HEADER, while
 * the author is an attribute on the root. Timestamps are kept as millisecond strings and converted
 * to Date on read. writeXMLText serializes the whole document.
 */
package com.zalnenex.blox.spreadsheet;

import com.zalnenex.blox.infoapp.InfoAppUtils;
import com.zalnenex.blox.xml.infoapp.SpreadsheetDocumentImpl;
import com.zalnenex.util.LocalizedException;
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
import org.w3c.dom.NodeList;

public class InfoAppData
{
    // CONSTANTS

    public static final String kDocumentTag = "BLOX";
    public static final String kHeaderTag = "HEADER";
    public static final String kAuthor = "Zalnenex Corp.";

    // MEMBERS

    protected Document doc;
    protected Element app, header;

    protected String getDtdUrl(String version) {
        return "http://dtd.example/IBM.FIXME/" + version;
    }

    // CONSTRUCTOR

    // create an empty xml document with an empty header section
	public InfoAppData()
	{
		// A new document gets a BLOX root with an empty HEADER, a default author and the current
		// time as its creation timestamp.
		doc = new com.zalnenex.blox.xml.infoapp.SpreadsheetDocumentImpl();
		app = doc.createElement(kDocumentTag);

        app.setAttribute("xml:space", "preserve");
        app.setAttribute("xmlns", "http://www.ibm.com/lightweight-components/SpreadsheetXML");

		doc.appendChild(app);

        header = doc.createElement(kHeaderTag);
        app.appendChild(header);

        setAuthor(kAuthor);
        setDateCreated( new Date() );
	}

	public InfoAppData(Document document) throws LocalizedException
	{
        doc = document;
        app = doc.getDocumentElement();

        // Only a BLOX root is accepted; any other root raises LocalizedException -9700.
        if (!kDocumentTag.equals(app.getNodeName())) {
            throw new LocalizedException(-9700);
        }

        header = XmlUtils.getFirstElementByTagName(app, kHeaderTag);

        // A document without a HEADER gets an empty one appended, so the header getters and
        // setters always have an element to work on.
        if (header == null) {
            header = doc.createElement(kHeaderTag);
            app.appendChild(header);
        }
	}

    public void initFrom(InfoAppData fromData)
    {
        String s;

        // Only non-empty values are copied, so fields left blank in the source keep their current
        // values here.
        if (!InfoAppUtils.emptyString(s = fromData.getDescription())) {
            setDescription(s);
        }
        if (!InfoAppUtils.emptyString(s = fromData.getAppLocale())) {
            setAppLocale(s);
        }
        if (!InfoAppUtils.emptyString(s = fromData.getSummary())) {
            setSummary(s);
        }
        if (!InfoAppUtils.emptyString(s = fromData.getInstructions())) {
            setInstructions(s);
        }
        if (!InfoAppUtils.emptyString(s = fromData.getTSCreated())) {
            setTSCreated(s);
        }
        if (!InfoAppUtils.emptyString(s = fromData.getTSModified())) {
            setTSModified(s);
        }
    }

    public void writeXMLText(Writer writer) throws IOException
    {
        // The output format is derived from the document itself, and the whole tree, root
        // included, is written to the writer.
        XMLSerializer ser = new XMLSerializer(writer, new OutputFormat(doc));
        ser.serialize(doc);
    }

    // AUTHOR, CREATED, MODIFIED

    public String getAuthor() {
        return app.getAttribute("author");
    }

    public String getTSCreated() {
        return XmlUtils.getSubElemText(header, "TSCREATED");
    }

    public String getTSModified() {
        return XmlUtils.getSubElemText(header, "TSMODIFIED");
    }

    public Date getDateCreated() {
        // The stored text is parsed as milliseconds; a missing or non-numeric timestamp throws
        // NumberFormatException.
        return new Date(Long.parseLong(getTSCreated()));
    }

    public Date getDateModified() {
        return new Date(Long.parseLong(getTSModified()));
    }

    public String getDateCreatedAsString(String formatString)
    {
        // A null or empty format falls back to a pattern that gives output like "Mon, Jan 5, 2004
        // 3:07 PM".
        if (formatString == null || "".equals(formatString)) {
            formatString ="EEE, MMM d, yyyy h:mm a";
        }
        DateFormat formatter = new SimpleDateFormat(formatString);
        String result = null;

        try {
            // An absent or non-numeric TSCREATED shows up as NumberFormatException from parsing
            // and is turned into a placeholder string.
            result = formatter.format(getDateCreated());
        } catch (NumberFormatException nfEx) {
            result = "[no creation date]";
        }
        return result;
    }

    public String getDateModifiedAsString(String formatString)
    {
        if (formatString == null || "".equals(formatString)) {
            formatString ="EEE, MMM d, yyyy h:mm a";
        }
        DateFormat formatter = new SimpleDateFormat(formatString);
        String result = null;

        try {
            // An absent or non-numeric TSMODIFIED is reported by the same NumberFormatException
            // and replaced with a placeholder string.
            result = formatter.format(getDateModified());
        } catch (NumberFormatException nfEx) {
            result = "[no modified date]";
        }

        return result;
    }

    // INFO

    public String getDescription() {
        return XmlUtils.getSubElemText(header, "DESCRIPTION");
    }

    public String getAppLocale() {
        return XmlUtils.getSubElemText(header, "APPLOCALE");
    }

    public String getSummary() {
        return XmlUtils.getSubElemText(header, "SUMMARY");
    }

    public String getInstructions() {
        return XmlUtils.getSubElemText(header, "INSTRUCTIONS");
    }

    public void setId(String id) {
        XmlUtils.setSubElemText(header, "ID", id);
    }

    public void setMemberId(String id) {
        XmlUtils.setSubElemText(header, "MEMBERID", id);
    }

    public void setMember(String member) {
        XmlUtils.setSubElemText(header, "MEMBER", member);
    }

    public void setTSCreated(String tsCreated) {
        XmlUtils.setSubElemText(header, "TSCREATED", tsCreated);
    }

    public void setTSModified(String tsModified) {
        XmlUtils.setSubElemText(header, "TSMODIFIED", tsModified);
    }

    public void setAuthor(String author) {
        app.setAttribute("author", author);
    }

    public void setDateCreated(Date created) {
        // The date is stored as its millisecond count, the same form getTSCreated returns and
        // getCurrTime produces.
        XmlUtils.setSubElemText(header, "TSCREATED", Long.toString(created.getTime()));
    }

    public void setDateModified(Date modified) {
        XmlUtils.setSubElemText(header, "TSMODIFIED", Long.toString(modified.getTime()));
    }

    public void setDescription(String description) {
        XmlUtils.setSubElemText(header, "DESCRIPTION", description);
    }

    public void setAppLocale(String appLocale) {
        XmlUtils.setSubElemText(header, "APPLOCALE", appLocale);
    }

    public void setSummary(String summary) {
        XmlUtils.setSubElemText(header, "SUMMARY", summary);
    }

    public void setInstructions(String summary) {
        XmlUtils.setSubElemText(header, "INSTRUCTIONS", summary);
    }

    public String getType()
    {
        String type = "unknown";
        // Any SPREADSHEET element anywhere below the root makes the type "ss"; otherwise it stays
        // "unknown".
        NodeList sslist = app.getElementsByTagName("SPREADSHEET");

        if (sslist.getLength() > 0) {
            type = "ss";
        }

        return type;
    }

    public Document getDocument()
    {
        return doc;
    }

    public void refresh() throws LocalizedException {
    }

    public static String getCurrTime() {
        // Returns the current time as a millisecond string, the format the TSCREATED and
        // TSMODIFIED elements use.
        return new Long( (new Date()).getTime() ).toString();
   }
}
