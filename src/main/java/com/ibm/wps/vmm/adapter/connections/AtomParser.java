package com.ibm.wps.vmm.adapter.connections;

import com.ibm.websphere.wim.exception.MaxResultsExceededException;
import com.ibm.wps.vmm.adapter.generic.RepositoryEntity;
import com.ibm.wps.vmm.adapter.util.LogManager;
import com.ibm.wps.vmm.adapter.util.Logger;
import com.ibm.wps.vmm.adapter.util.XMLConformInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collection;
import java.util.HashSet;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parser for collecting RepositoryEntities from a Atom feed.
 * 
 */
public abstract class AtomParser<T extends RepositoryEntity> extends DefaultHandler {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(AtomParser.class);
    static final String CATEGORY = "category";
    static final String CLASS = "class";
    static final String COMMUNITY_UID_PREFIX = "communityUuid=";
    static final String CONTENT = "content";
    static final String CONTRIBUTOR = "contributor";

    static final String DIV = "div";
    static final String EMAIL = "email";
    static final String ENTRY = "entry";
    static final String HREF = "href";
    static final String ID = "id";
    static final String ITEMS_PER_PAGE = "itemsPerPage";
    static final String LINK = "link";
    static final String MEMBER_COUNT = "membercount";
    static final String NAME = "name";

    static final String REL = "rel";
    static final String SPAN = "span";
    static final String TITLE = "title";
    /**
     * Compared against the qualified tag name, so this only matches when the feed uses exactly the
     * "opensearch" prefix.
     */
    static final String TOTAL_RESULTS = "opensearch:totalResults";
    static final String VAL_NEXT = "next";
    /**
     * the text content collected for the current tag
     */
    protected StringBuilder currentContent;
    protected T currentElement;
    /**
     * Always replaced by the constructor argument. A value of zero or less turns the total-results
     * limit off.
     */
    protected int maxSearchResult = 256;
    /**
     * the attribute name that is configured as RDN
     */
    protected String rdnAttributeName;
    protected String repositoryID;
    protected boolean followReference;

    /**
     * Check if the current element belongs to an entry that was wrapped by the
     * {@link AtomParser#ENTRY} tag.
     *
     * @return true, if the current element belongs to the actual entry, false
     *         otherwise
     */
    protected boolean isParseEntryMode() {
        return this.mode == PARSE_ENTRY_MODE;
    }

    protected void setFollowReference(boolean followRef) {
        this.followReference = followRef;
    }

    /**
     * Parser for collecting RepositoryEntities from an Atom feed.
     * 
     * @param rdnAtt
     *            the attribute name that is configured as RDN
     * @param repositoryID
     *            the id of the repository for which the entities are parsed
     * @param maxSeachResult
     *            the maximum number of allowed search results
     */
    protected AtomParser(String rdnAtt, String repositoryID, int maxSeachResult) {

        this.followReference = true;
        this.rdnAttributeName = rdnAtt;
        this.repositoryID = repositoryID;
        this.maxSearchResult = maxSeachResult;

    }

    /**
     * Shared by every page and every getContent call on this instance and never cleared, so
     * results pile up across calls. Entities that are equal as set members collapse into one.
     */
    private Collection<T> result = new HashSet<T>();

    private String nextPageURL;

    /**
     * LOOKUP_MODE outside an entry, PARSE_ENTRY_MODE between an entry's start and end tags.
     */
    private int mode = LOOKUP_MODE;
    private boolean isLogging;

    /**
     * Parse content from an Atom feed.
     *
     * @param aURL
     *            the url of the Atom feed
     * @return the collection of found RepositoryEntity objects
     * @throws IOException
     *             if error during Atom parsing occurs
     * @throws MaxResultsExceededException
     *             if more RepositoryEntities are found than configured for
     *             this adapter
     */
    public Collection<T> getContent(String aURL) throws IOException, MaxResultsExceededException {
        this.isLogging = logger.isLogging(112);
        if (this.isLogging)
            logger.entry(112, "getContent", aURL);
        // Start at the given URL. The flag is forced true so the first page is always fetched.
        this.nextPageURL = aURL;
        wasSthAdded = true;

        // Paging stops when a page names no next link or adds no entry. The second check ends the
        // loop even if the feed keeps pointing to further pages.
        while (this.nextPageURL != null && wasSthAdded) {
            wasSthAdded = false;
            URL requestURL = new URL(this.nextPageURL);

            URLConnection connection = requestURL.openConnection();
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            // A new factory and parser are built for each page.
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setValidating(false);
            try {
                // External entities and DOCTYPE declarations are turned off, so a feed cannot pull
                // in outside resources. If the parser cannot set a feature, this becomes an
                // IOException that keeps the original stack trace.
                spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                spf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (SAXException e) {
                final IOException io = new IOException(e.getLocalizedMessage());
                io.setStackTrace(e.getStackTrace());
                throw io;
            } catch (ParserConfigurationException pce) {
                final IOException io = new IOException(pce.getLocalizedMessage());
                io.setStackTrace(pce.getStackTrace());
                throw io;
            }
            final InputStream is = new XMLConformInputStream(connection.getInputStream());
            try {
                SAXParser saxParser = spf.newSAXParser();
                saxParser.parse(is, this);
            } catch (AtomParserException e) {
                throw e.getCause();
            }catch (ParserConfigurationException e) {
                final IOException io = new IOException(e.getLocalizedMessage());
                io.setStackTrace(e.getStackTrace());
                throw io;
            }catch (SAXException e) {
                final IOException io = new IOException(e.getLocalizedMessage());
                io.setStackTrace(e.getStackTrace());
                throw io;
            }
        }
        if (this.isLogging)
            logger.exit(112, "getContent", result);
        return this.result;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // The buffer holds only text seen since the most recent start tag. endElement reads it, so
        // only leaf elements give their full text.
        this.currentContent = new StringBuilder(); // reset the
        // buffer
        // between tags!
        if (this.mode == LOOKUP_MODE & qName.equals(ENTRY)) {
            this.mode = PARSE_ENTRY_MODE;
        }
        // A next link is recorded only when following references. Otherwise the URL stays null
        // after startDocument and exactly one page is read.
        if (this.followReference) {
            if (LINK.equals(qName) && VAL_NEXT.equals(attributes.getValue(REL))) {
                this.nextPageURL = attributes.getValue(HREF);
            }
        }
    }

    @Override
    public void startDocument() throws SAXException {
        // Cleared at the start of every page, so the loop in getContent stops unless this page
        // names another.
        this.nextPageURL = null;
    }

    @Override
    public void endElement(String uri, String name, String qName) {
        // The entity must have been created by the subclass in startElement. Once stored, the
        // parser goes back to looking for the next entry.
        if (qName.equals(ENTRY) && this.mode == PARSE_ENTRY_MODE) {
            this.result.add(this.currentElement);
            this.wasSthAdded = true;
            this.currentElement = null;
            this.mode = LOOKUP_MODE;
        } else if (TOTAL_RESULTS.equals(qName)) {
            // Checked when the total tag closes; non-numeric text is ignored. Example: a limit of
            // 256 with a total of 300 throws, while a total of 256 passes.
            try {
                int totalResults = Integer.parseInt(this.currentContent.toString());
                if (this.maxSearchResult > 0 && totalResults > this.maxSearchResult) {
                    final MaxResultsExceededException mree = new MaxResultsExceededException(
                            "More than " + this.maxSearchResult +" results found.");
                    throw new AtomParserException(mree);
                }
            } catch (NumberFormatException e) {
                // Ignore
            }
        }
    }

    /**
     * Flag that is true if an entry was added to the result while parsing the
     * last page
     */
    boolean wasSthAdded = true;

    /**
     * Add the so far found characters to the internal {@link StringBuilder}
     */
    @Override
    public void characters(char[] arg0, int arg1, int arg2) throws SAXException {
        // SAX may deliver one text node in several calls, so the pieces are appended.
        this.currentContent.append(arg0, arg1, arg2);
    }

    /**
     * Run the atom parsing in look for {@link AtomParser#ENTRY} tags
     */
    private static final int LOOKUP_MODE = 0;

    /**
     * When an Entry tag is found, the mode is shifted to parse entry mode
     */
    private static final int PARSE_ENTRY_MODE = 1;
}
