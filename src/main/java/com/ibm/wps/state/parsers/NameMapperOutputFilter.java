package com.ibm.wps.state.parsers;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.xml.NameMapper;
import com.ibm.wps.state.xml.NameMapper.Name;
import com.ibm.wps.state.xml.XMLWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A name mapping filter is <it>inserted</it> into the output chain of SAX readers. It makes sure that the
 * long names are mapped into short names. The filter is inserted so that engines that are aware of the
 * <em>Portal State Management Service</em> can receive SAX events to the client without additional work.
 */

public class NameMapperOutputFilter extends NameMapperBase implements XMLWriter, DebugParser
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
  /**
   * Maps long names into short names.
   */

  protected static class ShortMapper implements NameMapper.Mapper, DebugParser
  {
    public ObjectID getObjectID(){
        return mapper.getObjectID();
    }
    
    public XMLReader getDumpReader(Map context)
    {
      return new DebugParserBase (this,context){

          public void dump (Object context) throws SAXException, IOException{
               dumpObject("mapper", ShortMapper.this.mapper);
           }
          
      };
    }    
    
    /**
     * The delegate NameMapper to which this class routes operations.
     */

    protected final NameMapper mapper;

    /**
     * Creates a new instance of short state document node name mapper that routes
     * operations to the specified state document node name mapper.
     *
     * @param mapper The name mapper to which this name mapper routes operations.
     */

    protected ShortMapper(NameMapper mapper)
    {
      this.mapper  = mapper;
    }

    public String toString()
    {
      return Helper.toString(getClass().getName(), this);
    }

    public Name getName(String uri, String localName, String qName) throws SAXException
    {
      // For a NameMapperImpl an unmapped long name raises SAXException and aborts the output. An
      // OnTheFlyNameMapperImpl assigns a new short name instead.
      return mapper.getShortName(uri, localName, qName);
    }
  }

  /** Logger */

  private static final Logger LOGGER = LogManager.getLogManager().getLogger(NameMapperOutputFilter.class);

  protected final XMLWriter     delegate;

  /**
   * Initializes the newly created state document node name mapping filter using the
   * specified state document node name mapper and writer.
   *
   * @param mapper The mapping between state document node names and short names.
   * @param delegate The writer that receives the filtered SAX stream.
   */

  public NameMapperOutputFilter(NameMapper mapper, XMLWriter delegate)
  {
    // The base filter sees only the ShortMapper. The writer is also kept as delegate because reset
    // and setWriter must reach the XMLWriter directly.
    super(new ShortMapper(mapper), delegate);
    this.delegate = delegate;
  }

  public void startDocument()
               throws SAXException
  {
    if (LOGGER.isLogging(112)) { 
       // The object ID is logged before the base class starts the document, so the trace names the
       // mapping table used for output.
       LOGGER.text(112,"startDocument","Name mapper: {0}",new Object[] {nameMapper.getObjectID()});
    }//if
    
    super.startDocument();
  }

    public XMLReader getDumpReader(Map context) {
        // This dump chains the base class's dump reader and adds the delegate writer.
        return new DebugParserBase(this,context, super.getDumpReader(context)) {

            public void dump(Object context) throws SAXException, IOException {
                dumpObject("delegate",NameMapperOutputFilter.this.delegate);
            }
        };
    }

  /** Inherit javadoc
   @see com.ibm.wps.state.xml.XMLWriter#reset(Writer) reset(Writer)
    */
  public Writer reset(Writer writer) throws IOException {
      // Writer operations go straight to the delegate; this filter holds no writer state of its
      // own.
      return delegate.reset(writer);
  }

    /** Inherit javadoc
     @see com.ibm.wps.state.xml.XMLWriter#setWriter(ResettableWriter) setWriter(ResettableWriter)
    */
    public ResettableWriter setWriter(ResettableWriter writer) throws IOException {
        return delegate.setWriter(writer); 
    }

    public String toString() {
        return Helper.toString(getClass().getName(),this);
    }
    
}
