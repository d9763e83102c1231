package com.ibm.portal.state.portlet;

import java.io.DataOutput;
import java.io.IOException;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * A portlet state that does not change any more: it can be shared, cached and written out.
 */
public interface UnmodifiablePortletStateHolder extends PortletStateHolder
{
   /**
    * Emits the state as SAX events.
    *
    * @param aHandler the receiver of the events
    */
   public void produce(ContentHandler aHandler) throws IOException, SAXException;

   /**
    * Writes the state in its binary form (the input of the state's digest).
    *
    * @param anOut the output
    */
   public void write(DataOutput anOut) throws IOException;
}
