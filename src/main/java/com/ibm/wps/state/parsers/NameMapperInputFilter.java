package com.ibm.wps.state.parsers;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.xml.NameMapper;
import com.ibm.wps.state.xml.NameMapper.Name;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A name mapping filter is <it>inserted</it> into the input chain of SAX readers. It makes sure that the
 * short names are mapped into long names. The filter is inserted so that generators
 * and other SAX readers that are not aware of the <em>Portal State Management Service</em> can still access
 * the information in the state data.
 *
 * @see      NameMapperOutputFilter NameMapperOutputFilter
 */

public class NameMapperInputFilter extends NameMapperBase
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
  /** Logger */

  private static final Logger LOGGER = LogManager.getLogManager().getLogger(NameMapperInputFilter.class);

  /**
   * Maps short names into long names.
   */

  protected static class LongMapper implements NameMapper.Mapper, DebugParser
  {
    /**
     * The delegate NameMapper to which this class routes operations.
     */

    protected final NameMapper mapper;

    /**
     * Creates a new instance of long state document node name mapper that routes
     * operations to the specified state document node name mapper.
     *
     * @param mapper The name mapper to which this name mapper routes operations.
     */

    protected LongMapper(NameMapper mapper)
    {
      this.mapper  = mapper;
    }

    public XMLReader getDumpReader(Map context)
    {
      return new DebugParserBase (this,context){

          public void dump (Object context) throws SAXException, IOException{
               dumpObject("mapper", LongMapper.this.mapper);
           }
          
      };
    }

    public Name getName(String uri, String localName, String qName) throws SAXException
    {
      // For a NameMapperImpl an unmapped name yields null here rather than an exception.
      return mapper.getLongName(uri, localName, qName);
    }

    public String toString()
    {
      return Helper.toString(getClass().getName(), this);
    }
    
    public ObjectID getObjectID(){
        return mapper.getObjectID();
    }
  }

  /**
   * Initializes the newly created state document node name mapping filter using the
   * specified state document node name mapper and parser.
   *
   * @param mapper The mapping between state document node names and short names.
   * @param parser The SAX parser that creates the input SAX stream.
   */

  public NameMapperInputFilter(NameMapper mapper,
                               XMLReader  parser)
  {
    // Wrapping the mapper in LongMapper makes the base filter resolve each incoming name through
    // getLongName, turning short names back into long ones.
    super(new LongMapper(mapper), parser);
  }

  /**
   * Logs the identifier of the name mapper and starts the document.
   */

  public void startDocument()
               throws SAXException
  {
     if (LOGGER.isLogging(112)) { 
        // The object ID is logged before the base class starts the document, so the trace shows
        // which mapping table handles the stream.
        LOGGER.text(112,"startDocument","Name mapper: {0}",new Object[] {nameMapper.getObjectID()});
     }//if     
    super.startDocument();

  }
}
