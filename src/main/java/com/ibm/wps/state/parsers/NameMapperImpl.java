package com.ibm.wps.state.parsers;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.TokenMapper;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.exceptions.NlsInvalidPropertyException;
import com.ibm.wps.state.nls.parsers.exceptions.NlsSAXInvalidAttributeValueException;
import com.ibm.wps.state.nls.parsers.exceptions.NlsSAXMissingAttributeException;
import com.ibm.wps.state.parsers.dtd.NameMapperDTDParser;
import com.ibm.wps.state.utils.Stack;
import com.ibm.wps.state.utils.StringFactory;
import com.ibm.wps.state.utils.StringProvider;
import com.ibm.wps.state.xml.NameMapper;
import com.ibm.wps.state.xml.utils.AttributesImpl;
import com.ibm.wps.state.xml.utils.SAXGenerator;
import com.ibm.wps.state.xml.utils.XMLUtil;
import com.ibm.wps.util.IntFactory;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * An implementation of the {@link NameMapper NameMapper} interface. This class reads state name mapping
 * information to memory during {@link #init(Properties) init} and later queries the memory resident structure
 * to provide the mappings between long and short names.
 */

public class NameMapperImpl implements NameMapper,
                                       com.ibm.wps.state.xml.utils.Constants,
                                       Constants,
                                       Initializable,
                                       DebugParser
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
 
  /**
   * Marker object for reading the name mappings from the DTD.
   */

  protected static final Object READ_FROM_DTD     = new Object();

  /**
   * Marker object for reading the name mappings from an XML mappings document.
   */

  protected static final Object READ_FROM_XML     = new Object();

  /**
   * Content handler that reads name mappings into this name mapper.
   */

  class InternalContentHandler extends DefaultHandler
  {
    /**
     * The stack of name mappers handling the state tree nodes.
     */

    protected final Stack iMappers = new Stack();

    /**
     * Initializes the new internal content handler.
     */

    public InternalContentHandler()
    {
    }

    /**
     * Checks that the arguments for a name mapping are OK.
     *
     * @param uri The URI of the mapped long name.
     * @param localName The local name of the mapped long name.
     * @param qName The qualified name of the mapped long name.
     * @param shortName The short name of the mapped long name.
     *
     * @throws SAXException is thrown if indeed the mapping is bad, that is, if an argument is null or pointing
     *                      to 'nothing'.
     */

    private void checkMappingArguments(String uri,
                                       String localName,
                                       String qName,
                                       String shortName)
            throws SAXException
    {
      // Only the uri has to be present, and an empty uri is accepted; the local name and the
      // qualified name must also be non-empty.
      if (uri == null) {
        throw new NlsSAXMissingAttributeException("mapping", "uri");
      } // if

      if (localName == null) {
        throw new NlsSAXMissingAttributeException("mapping", "local");
      } // if

      if (localName.equals("")) {
        throw new NlsSAXInvalidAttributeValueException("mapping", "local");
      } // if

      if (qName == null) {
        throw new NlsSAXMissingAttributeException("mapping", "qname");
      } // if

      if (qName.equals("")) {
        throw new NlsSAXInvalidAttributeValueException("mapping", "qname");
      } // if

      if (shortName == null) {
        throw new NlsSAXMissingAttributeException("mapping", "short");
      } // if

      // A short name is exactly one character, because short2long is keyed by that single
      // Character. Both "" and "ab" are rejected.
      if (shortName.equals("") || shortName.length() > 1) {
        throw new NlsSAXInvalidAttributeValueException("mapping", "short");
      } // if
    }

    public void endDocument()
         throws SAXException
    {
      super.endDocument();

      if (LOGGER.isLogging(112)) {
        Helper.logText(LOGGER, "endDocument", NameMapperImpl.this);
      } // if
    }

    /**
     * This pops once for every element. That matches the single push startElement makes for root
     * and for each mapping, including the parent mapper pushed again for a mapping without a short name. An
     * element kind that did not push would unbalance the stack.
     */
    public void endElement(String uri,
                           String localName,
                           String qName)
            throws SAXException
    {
      iMappers.pop();
    }

    /*
     * Registers the mapping in the parent mapper and pushes the name mapper for the child nodes.
     */

    private void processMapping(String uri,
                                String localName,
                                String qName,
                                String shortName) throws SAXException {
      // A mapping without a "short" attribute is stored in no map and gets no child mapper. Its
      // qualified name still reaches the token mapper below.
      if (shortName != null) {
        checkMappingArguments(uri, localName, qName, shortName);

        // Index 0 exists because checkMappingArguments has just required exactly one character.
        Character character = new Character(shortName.charAt(0));

        /*
         * This is the name mapper for the child state document node.
         */

        NameMapperImpl childMapper = new NameMapperImpl(tokenMapper,getObjectID());

        /*
         * This is the global node name for the child state document node.
         */

        LongNameImpl longName = new LongNameImpl(uri, localName, qName, childMapper);

        /*
         * This is the short name for the child state document node. The short name is mapped into the
         * parent mapper. Basically we map <short-name, long-name> pairs. That is, by providing a long name
         * the parent mapper returns a short name to use, and by providing a short name it returns a long
         * name.
         */

        ShortNameImpl shortNameMapper = new ShortNameImpl(character, childMapper);
        // The top of the stack is the mapper of the enclosing mapping, or this mapper directly
        // under root. The child mapper shares this mapper's token mapper and object ID. A repeated
        // qualified name or short name replaces the earlier entry in the map keyed by it.
        NameMapperImpl parentMapper = (NameMapperImpl) iMappers.peek();

        /*
         * Map qualified name to the short name implementation.
         */

        parentMapper.long2short.put(qName, shortNameMapper);

        /*
         * Map the short name character to the long name mapper.
         */

        parentMapper.short2long.put(character, longName);

        /*
         * Map the short name string to the long name mapper. The same as above.
         */

        parentMapper.name2long.put(shortName, longName);

        // Nested mapping elements now register in this node's child mapper, so the mappers form a
        // tree that mirrors the state document.
        iMappers.push(childMapper);
      }
      else {
       // Pushing the parent again keeps push and pop balanced for mappings that have no short name,
       // and lets nested mappings register in that parent.
       iMappers.push(iMappers.peek());
      } // if

     // This runs for every mapping element, with or without a short name. It feeds the token
     // mapper shared by the whole tree.
     tokenMapper.put(qName);
   }

    public void startDocument()
         throws SAXException
    {
      // Starting a document clears all three maps and the shared token mapper. Each read therefore
      // replaces the mappings instead of merging into them.
      reset();
    }

    public void startElement(String uri,
                             String localName,
                             String qName,
                             Attributes attributes)
            throws SAXException
    {
      if ( qName.equals("mapping")) {
        processMapping(STRING_FACTORY.get(attributes.getValue("uri")),
                       STRING_FACTORY.get(attributes.getValue("local")),
                       STRING_FACTORY.get(attributes.getValue("qname")),
                       STRING_FACTORY.get(attributes.getValue("short")));
      }
      else if (qName.equals("root"))
      {
           // Root seeds the stack with this mapper, so top-level mappings register here. A mapping
           // must sit inside root so that there is a parent to peek at.
           iMappers.push(NameMapperImpl.this);
      }
      else {
        // Only root and mapping are accepted; any other element aborts the read.
        throw new SAXNotRecognizedException("The specified element " + qName + " is not known.");
      } // if
    }
  }

  /**
   * Drives the output of name mappings to the specified XML handler. The handler may for instance
   * be an instance of {@link com.ibm.wps.state.xml.XMLWriter XMLWriter}.
   */

  class InternalParser extends SAXGenerator
  {
    /**
     * The state of the SAX attributes for the elements.
     */

    protected final AttributesImpl attr = new AttributesImpl();

    public void parse()
                throws SAXException,
                       IOException
    {
      // The output has the same shape the content handler reads, one root around nested mapping
      // elements, so written mappings can be read back.
      startDocument();
      push("root");
      parseNameMappings(NameMapperImpl.this);
      endDocument();
    }

    /**
     * Parses the specified item mapping.
     *
     * @param nameMapper The name mapping that is parsed.
     * @param mapping The mapping of the <code>nameMapper</code>.
     *
     * @exception SAXException An SAX-specific error has occurred.
     * @exception IOException An I/O error has occurred.
     */

    private void parseNameMapping(LongName nameMapper,
                                         String mapping)
                             throws SAXException,
                                    IOException
    {
      // One attr object serves every level of the recursion. It is refilled immediately before
      // each push and holds nothing useful after the recursive call.
      attr.clear();
      attr.addAttribute("local", nameMapper.getLocalName());
      attr.addAttribute("qname", nameMapper.getQName());
      attr.addAttribute("uri", nameMapper.getUrl());
      // The short attribute is the key from name2long, i.e. the one-character short name string.
      attr.addAttribute("short", mapping);
      push("mapping", attr);

      /*
       * Parse the child document name mapping if it is not null.
       */

      NameMapperImpl childMapper = ((LongNameImpl) nameMapper).mapper;

      if (childMapper != null) {
        parseNameMappings(childMapper);
      } // if

      pop();
    }

    /**
     * Parse the name mappings for the specified name mapper.
     *
     * @param mapper  The name mapper to parse.
     *
     * @exception SAXException An SAX-specific error occurred while parsing the name mappings.
     * @exception IOException An I/O error occurred while reading in the name mappings.
     */

    protected void parseNameMappings(NameMapperImpl mapper)
                              throws SAXException,
                                     IOException
    {
      Map.Entry entry;

      /*
       * Parse each global node name (long name) in the name mapper.
       */

      for(Iterator i = mapper.name2long.entrySet().iterator(); i.hasNext();) {
        // This iterates name2long, so mappings come out in hash order, not in the order they were
        // read. Mappings read without a short name were never stored and are not written.
        entry = (Map.Entry) i.next();
        parseNameMapping((LongName) entry.getValue(), (String) entry.getKey());
      } // for
    }
  }

  /**
   * The implementation of a global state document node name.
   */

  protected final class LongNameImpl implements LongName, Mapper
  {
    private final String          localName;
    private final NameMapperImpl mapper;
    private final String          qName;
    private final String          url;

    public ObjectID getObjectID()
    {
      return mapper.getObjectID();
    }
    
    /**
     * Creates a new instance of long state document node name using the specified URI, local name, qualified
     * name, and name mapper.
     *
     *
     * @param url The URI of the new long state document node name.
     * @param localName The local name of the new long state document node name. This name is fixed.
     * @param qName The qualified name of the new long state document node name.
     * @param mapper The name mapper for the children nodes of the node with the new node name.
     */

    protected LongNameImpl(String url,
                           String localName,
                           String qName,
                           NameMapperImpl mapper)
    {
      this.url       = url;
      this.localName = localName;
      this.qName     = qName;
      this.mapper    = mapper;
    }

    public String getLocalName()
    {
      return localName;
    }

    public Mapper getMapper()
    {
      return this;
    }

    /**
     * Returns the long state document node name that maps to the specified URL, local name, and qualified name.
     *
     * @param uri The URI of the long state document node name. ignored.
     * @param localName The local name of the long state document node name. ignored.
     * @param qName The non-<code>null</code> qualified name of the long state document node name.
     *
     * @see Mapper#getName(String,String,String) get Name
     */

    public Name getName(String uri, String localName, String qName) throws SAXException {
      // This mapper is the child mapper, so the lookup resolves names of this node's children. Its
      // getLongName keys on qName in name2long, which holds short name strings, so qName is
      // expected to be the short name as it appears in the input.
      return mapper.getLongName(uri, localName, qName);
    }

    public NameMapper getNameMapper()
    {
      return mapper;
    }

    public String getQName()
    {
      return qName;
    }

    public String getUrl()
    {
      return url;
    }

    public String toString()
    {
      return qName + "(long)";
    }
  }

  /**
   * The short state document node name.
   */

  protected final class ShortNameImpl implements ShortName, Mapper
  {
    protected final Character    ch;
    protected final NameMapperImpl mapper;
    protected final String         name;

    protected ShortNameImpl(Character ch, NameMapperImpl mapper)
    {
      this.ch     = ch;
      this.mapper = mapper;
      // Local name and qualified name are the same one-character string, and the URL is always "".
      this.name   = STRING_FACTORY.get(ch.toString());
    }

    public ObjectID getObjectID()
    {
      return mapper.getObjectID();
    }

    public Character getCharacter()
    {
      return ch;
    }

    public String getLocalName()
    {
      return name;
    }

    public Mapper getMapper()
    {
      return this;
    }

    /**
     * Returns the state document short name that maps to the specified URL, local name, and qualified name.
     *
     * @param uri The URI of the state document short name. ignored.
     * @param localName The local name of the state document short name. ignored.
     * @param qName The non-<code>null</code> qualified name of the state document short name.
     *
     * @see Mapper#getName(String,String,String) get Name
     */

    public Name getName(String uri, String localName, String qName) throws SAXException {
      // This resolves a child's long qualified name through the child mapper. For this class an
      // unmapped name raises SAXException.
      return mapper.getShortName(uri, localName, qName);
    }

    public NameMapper getNameMapper()
    {
      return mapper;
    }

    public String getQName()
    {
      return name;
    }

    public String getUrl()
    {
      return "";
    }

    public String toString()
    {
      return name + "(short)";
    }
  }

  /**
   * The factory for constructing integers.
   */

  protected static final IntFactory     INT_FACTORY     = IntFactory.SINGLETON;

  /**
   * The factory for constructing strings.
   */

  protected static final StringFactory STRING_FACTORY  = StringProvider.SINGLETON;

  /**
   * The logger is used to log messages.
   */

  private static final Logger           LOGGER            = LogManager.getLogManager().getLogger(NameMapperImpl.class);

  /**
   * The integer zero.
   */

  protected static final Integer NULL_INT         = INT_FACTORY.get(0);

  /**
   * Internal: maps qualified name to the short-name implementation.
   */

  protected final Map long2short          = new HashMap();

  /**
   * The identifier of the object.
   */

  protected final ObjectID              id;

  /**
   * Internal: maps the short name string to the long-name implementation.
   */

  protected final Map name2long           = new HashMap();

  /**
   * Internal: maps the short name character to the long-name implementation.
   */

  protected final Map short2long          = new HashMap();

  /**
   * The token mapper for this name mapper.
   */

  protected final TokenMapperImpl tokenMapper;

  /**
   * Creates a new instance of 'name mapper implementation' with the specified identifier.
   *
   * @param id The identifier of the new name mapper implementation.
   */

  public NameMapperImpl(ObjectID id)
  {
    // A mapper built this way gets its own token mapper, and the child mappers created while
    // reading share it.
    this(new TokenMapperImpl(),id);
  }

  /**
   * Creates a new instance of 'name mapper implementation' with the specified token mapper and identifier.
   *
   * @param tokenMapper The token mapper for the new name mapper implementation.
   * @param id The identifier of the new name mapper implementation.
   */

  protected NameMapperImpl(TokenMapperImpl tokenMapper, ObjectID id)
  {
    this.tokenMapper = tokenMapper;

    this.id          = id;
  }

  /**
   * Returns a reader that dumps the identifier, the token mapper, and the name mappings of this name mapper.
   *
   * @param context The dump context.
   *
   * @return The reader that dumps this name mapper.
   */

  public XMLReader getDumpReader(Map context)
  {
    return new DebugParserBase (this,context){

        public void dump (Object context) throws SAXException, IOException{
            dumpObject("id", NameMapperImpl.this.getObjectID());
            dumpObject("tokenMapper", NameMapperImpl.this.tokenMapper);
            dumpReader(NameMapperImpl.this.getInternalParser());
         }
        
    };
  }

  /**
   * Returns a content handler that is used to read XML name mappings to this name mapper.
   *
   * @return The content handler of this name mapper.
   */

  public ContentHandler getInternalContentHandler()
  {
    return new InternalContentHandler();
  }

  /**
   * Returns a reader that is used to read this name mapper into XML.
   *
   * @return The reader used to read this name mapper.
   */

  public XMLReader getInternalParser()
  {
    return new InternalParser();
  }

  public LongName getLongName(Character characher)
  {
    // Returns null for a character that has no mapping.
    return (LongName) short2long.get(characher);
  }

  public LongName getLongName(String uri,
                                     String localName,
                                     String qName)
                              throws SAXException
  {
      // name2long is keyed by the short name string, so qName must be the short name, e.g. "a",
      // not the long qualified name. An unknown name returns null, and uri and localName are not
      // consulted.
      return (LongName) name2long.get(qName);
  }

  public ShortName getShortName(String uri,
                                       String localName,
                                       String qName)
                                throws SAXException
  {
    // Unlike getLongName, an unmapped name is an error here rather than null.
    // OnTheFlyNameMapperImpl overrides this to create the mapping instead.
    ShortName shortName = (ShortName) long2short.get(qName);

    /*
     * If the specified long name is not mapped, throw an exception.
     */

    if (shortName == null) {
      final String message = "Name mapping for qualified name \"" + qName + "\" does not exist.";
      throw new SAXException(message);
    } // if

    return shortName;
  }

  public TokenMapper getTokenMapper()
  {
    return tokenMapper;
  }

  /**
   * Reads the name mappings from the DTD named by the 'dtd' property, or from the default DTD if the
   * property is not specified.
   */

  public void init(Properties properties)
            throws InvalidPropertyException,
                   MissingPropertyException,
                   SelectorException
  {
    String  dtd     = null;
    boolean logging = LOGGER.isLogging(112);

    if (logging) {
      LOGGER.entry(112, "init");
    } // if

    /*
     * Check that the 'dtd' property is specified.
     */

     DtdResolver resolver = new DtdResolver();
    // A null properties object and a missing 'dtd' property both fall back to "state3.dtd". That
    // message is logged at level 101 whether or not level 112 tracing is on.
    if ((properties == null) || ((dtd = properties.getString("dtd")) == null)) {
      dtd = "state3.dtd";
      LOGGER.text(101, "init", "Initialization properties do not specify a DTD file. Using the default DTD \"" + dtd + "\".");
    }
    else {
      if (logging) {
        LOGGER.text(112, "init", "Found DTD \"" + dtd + "\"");
      } // if
    } // if
    try {
      // The resolved source's system id selects DTD or XML reading. All three failure kinds
      // surface as an invalid 'dtd' property, and properties may be null at this point.
      readNameMappings(resolver.resolve(dtd, null));
    } catch (IOException e){
        throw new NlsInvalidPropertyException("dtd", properties, e);
    } catch (SAXException e){
        throw new NlsInvalidPropertyException("dtd", properties, e);
    } catch (TransformerException e){
        throw new NlsInvalidPropertyException("dtd", properties, e);
    }
    
    if (logging) {
      LOGGER.exit(112, "init", "Initialized the name mapper using the DTD \"" + dtd + "\"");
    } // if
  }

  /**
   * Reads the name mappings from the DTD that is stored as a resource.
   *
   * @param resource The resource from which the name mappings are read.
   *
   * @exception IOException An I/O error occurred while reading and writing the name mappings.
   * @exception SAXException A SAX-specific error occurred while reading the name mappings and invoking SAX methods.
   */

  protected final void readDefaultNameMappingsFromDTD(String resource)
                                               throws IOException,
                                                      SAXException
  {
   // The name is resolved by Class.getResourceAsStream relative to StateHolder's package, unless
   // it starts with '/'.
   readNameMappingsFromDTD(StateHolder.class.getResourceAsStream(resource));
  }

  /**
   * Reads the name mappings from the given source, as a DTD or as an XML document depending on its system id.
   *
   * @throws TransformerException
   */
  protected final void readNameMappings(Source source)
                                                       throws IOException,
                                                              SAXException, TransformerException
  {
    // The source must carry a system id, otherwise this throws NullPointerException. Lower-casing
    // makes the suffix match ignore case, so "STATE.DTD" counts as a DTD.
    String systemId = source.getSystemId().toLowerCase();
    // Only the .dtd and .xml suffixes are handled. Any other system id reads nothing, raises no
    // error and leaves the current mappings in place.
    if(systemId.endsWith(".dtd")){
        readNameMappingsFromDTD(source);
    }else if (systemId.endsWith(".xml")){
        readNameMappingsFromXML(source);
    }
  }
  
  /**
   * Reads the name mappings from the given dtd source.
   *
   * @param source The source to read from
   *
   * @exception IOException An I/O error occurred while reading and writing the name mappings.
   * @exception SAXException A SAX-specific error occurred while reading the name mappings and invoking SAX methods.
   */
  protected final void readNameMappingsFromDTD(Source source)
                                                      throws IOException,
                                                      SAXException
  {if(source instanceof StreamSource){
      // Only the InputStream held by the StreamSource is used.
      readNameMappingsFromDTD(((StreamSource)source).getInputStream());
  }else{
      // A source that is not a StreamSource is treated as a class path resource named by its
      // system id.
      readDefaultNameMappingsFromDTD(source.getSystemId());
  }
  }
  


  /**
   * Reads the name mappings from the given xml source.
   *
   * @param source The source to read from
   *
   * @throws TransformerException
   */
  protected final void readNameMappingsFromXML(Source source)
                                                      throws TransformerException
  {
    Transformer identityTransformer = XMLUtil.getIdentity(true);
    // The identity transform replays the XML as SAX events into a fresh content handler. The input
    // must therefore use the root/mapping format that writeNameMappingsToStream produces.
    identityTransformer.transform(source, new SAXResult(getInternalContentHandler()));
  }

  /**
   * Reads the name mappings from the DTD in the specified stream.
   *
   * @param stream The stream from which the name mapping is read.
   *
   * @exception IOException  An I/O error occurred while reading the name mappings.
   * @exception SAXException Thrown by the SAX parser. A SAX-specific error occurred while reading the name mappings
   *                         and invoking SAX methods.
   */

  protected void readNameMappingsFromDTD(InputStream stream)
                          throws IOException,
                                 SAXException
  {
    // An InputStreamReader without a charset decodes with the platform default encoding.
    Reader reader = new InputStreamReader(stream);
    try {
      readNameMappingsFromDTD(reader);
    } finally {
      reader.close();
    }
  }

   /**
    * Reads the name mappings from the DTD in the specified reader.
    *
    * @param reader The reader from which the name mapping is read.
    *
    * @exception IOException  An I/O error occurred while reading the name mappings.
    * @exception SAXException Thrown by the SAX parser. A SAX-specific error occurred while reading the name mappings
    *                         and invoking SAX methods.
    */

   protected void readNameMappingsFromDTD(Reader reader)
                           throws IOException,
                                  SAXException
   {
     boolean logging = LOGGER.isLogging(112);

     if (logging) {
       LOGGER.entry(112, "readNameMappingsFromDTD");
     } // if

     // The DTD parser feeds the same content handler as XML input, so both formats build identical
     // structures.
     final XMLReader parser = new NameMapperDTDParser();

     parser.setContentHandler(getInternalContentHandler());
     parser.parse(new InputSource(reader));

     if (logging) {
       LOGGER.exit(112, "readNameMappingsFromDTD");
     } // if
   }


  /**
   * Reads the identity name mappings from the specified stream.
   *
   * @param stream The stream from which the name mapping is read.
   *
   * @throws TransformerException
   */

  protected void readNameMappingsFromStream(InputStream stream)
                                     throws TransformerException
  {
    readNameMappingsFromXML(new StreamSource(stream));
  }

  /**
   * Resets this name mapper.
   */

  protected void reset()
  {
    long2short.clear();
    name2long.clear();
    short2long.clear();

    // The token mapper is shared with every child mapper built while reading, so this clears the
    // tokens for the whole tree.
    tokenMapper.reset();
  }

  public String toString()
  {
    return Helper.toString(getClass().getName(), this);
  }

  /**
   * Writes the identity name mappings to the specified output stream.
   *
   * @param stream The non-<code>null</code> output stream to write the name mappings to.
   *
   * @throws TransformerException Thrown when an XML serialization exception occurs.
   */

  public void writeNameMappingsToStream(OutputStream stream)
    throws TransformerException
  {
    // The SAX events come from this mapper's maps through InternalParser; the InputSource carries
    // no data.
    Source source = new SAXSource(getInternalParser(),new InputSource());
    Result result = new StreamResult(stream);
    Transformer identityTransformer =
      XMLUtil.getIdentity(true);
    identityTransformer.transform(source,result);
  }

  public NameMapper getNameMapper(String path)
    throws SAXException {
      return getNameMapper(this,path);
  }

  protected NameMapper getNameMapper(NameMapper mapper, String path)
    throws SAXException
  {
    // Each slash-separated segment is a qualified name looked up in the mapper reached so far. For
    // example, "a/b" first takes a's child mapper, then b's. An empty path returns the given
    // mapper, and StringTokenizer skips empty segments such as the one in "a//b".
    StringTokenizer tokens = new StringTokenizer(path, "/");
    NameMapper tempMapper = mapper;
    while(tokens.hasMoreTokens() && tempMapper != null){
        String token = tokens.nextToken();
        // we use an empty string as the uri ... since if a short name is used then it shouldn't really matter ...
        NameMapper.ShortName sName = tempMapper.getShortName("",token,token);
        // With NameMapperImpl an unknown segment throws from getShortName rather than reaching the
        // null branch. An on-the-fly mapper creates the mapping instead.
        if(sName != null){
           tempMapper = sName.getNameMapper();
        }else{
           tempMapper=null;
        }
    }
    return tempMapper;
  }

    public ObjectID getObjectID() {
        return id;
    }

}
