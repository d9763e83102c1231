package com.ibm.wps.state.parsers;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.utils.Stack;
import com.ibm.wps.state.xml.NameMapper;
import com.ibm.wps.util.Properties;

import org.xml.sax.SAXException;

/**
 * An implementation of the {@link NameMapper NameMapper} interface that creates the mappings between long
 * and short names on the fly, the first time a short name is requested for a long name.
 *
 * @see      NameMapper NameMapper
 */

public class OnTheFlyNameMapperImpl extends NameMapperImpl
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
  /** Logger */

  private static final Logger LOGGER = LogManager.getLogManager().getLogger(OnTheFlyNameMapperImpl.class);

  /**
   * The free list that contains the available short name characters.
   */

  protected final Stack freeList = new Stack();

  /**
   * Creates a new instance of 'on-the-fly name mapper implementation' with the specified identifier.
   *
   * @param id The identifier of the new 'on-the-fly name mapper implementation'.
   */

  public OnTheFlyNameMapperImpl(ObjectID id)
  {
    this(new TokenMapperImpl(), id);
  }

  /**
   * Creates a new instance of 'on-the-fly name mapper implementation' with the specified token mapper and identifier.
   *
   * @param tokenMapper The token mapping for the new 'on-the-fly name mapper implementation'.
   * @param id The identifier of the new 'on-the-fly name mapper implementation'.
   */

  protected OnTheFlyNameMapperImpl(TokenMapperImpl tokenMapper, ObjectID id)
  {
    super(tokenMapper,id);

    /*
     * Map the digits '0-9'.
     */

    for (char i = '0'; i <= '9'; i++) {
      // The free list holds 10 + 26 + 26 = 62 characters, so one mapper can give out at most 62
      // short names. Every child mapper gets its own full list, so the same character can appear
      // at different levels of the tree.
      freeList.push(new Character(i));
    } // for

    /*
     * Map the characters 'a-z'.
     */

    for (char i = 'a'; i <= 'z'; i++) {
      freeList.push(new Character(i));
    } // for

    /*
     * Map the characters 'A-Z'.
     */

    for (char i = 'A'; i <= 'Z'; i++) {
      freeList.push(new Character(i));
    } // for
  }

  /**
   * Initializes the new short name mapping for the specified state document node name and returns the
   * short name that represents the long (document) name.
   *
   * @param uri  The URI that defines the namespace.
   * @param local  The name within the namespace.
   * @param qName  The qualified name of the new short name mapping.
   *
   * @return The short name mapping for the specified state document node name.
   */

  protected ShortName newMapping(String uri,
                                        String local,
                                        String qName)
  {
    /*
     * Get the next free digit, alpha, or character to represent this mapping.
     */

    Character ch   = (Character) freeList.pop();

    /*
     * A new 'on-the-fly name mapper implementation' is allocated for each mapping, so that every node
     * provides its own name mapper for its child nodes.
     */

    OnTheFlyNameMapperImpl nameMapper    = new OnTheFlyNameMapperImpl(tokenMapper,getObjectID());
    // The child mapper shares this mapper's token mapper and object ID.
    LongName longName   = new LongNameImpl(uri, local, qName, nameMapper);
    ShortName shortName  = new ShortNameImpl(ch, nameMapper);

    /*
     * Map the qualified name to the short name implementation.
     */

    long2short.put(qName, shortName);

    /*
     * Map the short name character to the long name implementation.
     */

    short2long.put(ch, longName);

    /*
     * Map the string representation of the character representing the short name to the long name implementation.
     */

    name2long.put(ch.toString(), longName);

    // The qualified name is not added to the token mapper: a name met after a delta URL was
    // written would take the token ID that the URL gave one of its own strings.
    return shortName;
  }

  public ShortName getShortName(String uri,
                                       String localName,
                                       String qName)
                                throws SAXException
  {
    ShortName shortName = (ShortName) long2short.get(qName);

    if (shortName == null) {
      // A missing name is never an error here. The first request for a qualified name takes the
      // next free character, and later requests return the same short name. A short name that was
      // never handed out still resolves to null through getLongName.
      shortName = newMapping(uri, localName, qName);
    } // if

    return shortName;
  }

  /**
   * This implementation ignores the properties defined for it.
   */

  public void init(Properties properties)
            throws InvalidPropertyException,
                   MissingPropertyException,
                   SelectorException
  {
  }
}
