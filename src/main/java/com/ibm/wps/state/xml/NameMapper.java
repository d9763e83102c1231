/*
 * Declares a mapping between XML names and compact forms. A ShortName carries a single Character;
 * a LongName is looked up from a SAX uri, local name and qualified name, or from such a Character.
 * Mappers for a namespace prefix come from getNameMapper, and each Name points back to its
 * NameMapper and Mapper.
 */
package com.ibm.wps.state.xml;

import com.ibm.portal.Identifiable;
import com.ibm.wps.state.accessors.mappers.TokenMapper;

import org.xml.sax.SAXException;

public interface NameMapper extends Identifiable {

    ShortName getShortName(String uri, String localName, String qName) throws SAXException;

    LongName getLongName(String uri, String localName, String qName) throws SAXException;

    LongName getLongName(Character character) throws SAXException;

    TokenMapper getTokenMapper();

    NameMapper getNameMapper(String prefix) throws SAXException;

    public interface Name {

        String getUrl();

        String getLocalName();

        String getQName();

        NameMapper getNameMapper();

        Mapper getMapper();

    }

    public interface ShortName extends Name {
        Character getCharacter();
    }

    public interface LongName extends Name {
    }

    public interface Mapper extends Identifiable {

        Name getName(String uri, String localName, String qName) throws SAXException;

    }

}
