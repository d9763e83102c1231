/*
 * Parses XML from a reader with a non-validating SAX parser, letting XmlDocHandler fill a new
 * dictionary and XmlErrHandler turn recoverable errors into exceptions. Convert returns that
 * dictionary on success; on any failure it sends a Message and returns null.
 */
package com.zalnenex.blox.spreadsheet.conv;

import com.zalnenex.util.Message;

import java.io.Reader;
import java.util.Dictionary;
import java.util.Hashtable;

import org.xml.sax.Parser;

public class Xml2App
{
    Reader      reader;
    Dictionary  dict;
    
    public Xml2App(Reader reader, Dictionary dict)
    {
        this.reader = reader;
        this.dict = dict;
    }
    
    public Dictionary Convert()
        throws java.io.IOException
    {
        try
        {
            (new Message(0, "Xml2App", "Creating parser...")).send();
            
            // Step 1: Create the factory.
            javax.xml.parsers.SAXParserFactory parserFactory = javax.xml.parsers.SAXParserFactory.newInstance();
            
            // Step 2: Tell factory we don't want a validating parser.
            parserFactory.setValidating(false);

            // Don't resolve external entities.
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // Both external-entity features are turned off, so general and parameter entities that
            // point outside the input are not loaded.
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        
            // Step 3: Use factory to create a parser.
            Parser parser = parserFactory.newSAXParser().getParser();
            
            // Step 4: Parse the input.
            (new Message(0, "Xml2App", "Parsing...")).send();
            // The handler fills this dictionary as parse events arrive; it is returned only if
            // parse finishes without throwing.
            Dictionary app = new Hashtable();
            parser.setDocumentHandler(new XmlDocHandler(app));
            parser.setErrorHandler(new XmlErrHandler());
            parser.parse(new org.xml.sax.InputSource(reader));
            
            return app;
        }
        catch (org.xml.sax.SAXParseException e)
        {
            String msg = "** Parsing error, line " + e.getLineNumber() + ", uri " + e.getSystemId();
            (new Message(0, "Xml2App", e.getMessage() + " " + msg)).send();
        }
        catch (org.xml.sax.SAXException e)
        {                                         
            Throwable th = e;
            // A SAXException may wrap another exception; when it does, the wrapped exception's
            // message is reported instead of the wrapper's.
            if (e.getException() != null)
            {
                th = e.getException();
            }
            (new Message(0, "Xml2App", th.getMessage())).send();
        }
        catch (Throwable t)
        {
            (new Message(0, "Xml2App", t.getMessage())).send();
        }
        // Reached only after a caught failure, so callers must treat null as a failed parse.
        return null;
    }
}
