package com.ibm.wps.engine.tags.html;

/**
 * Root tag of the XML stream handler tags.
 */
public class RootTag extends AbstractXmlStreamHandlerTag
{
   /**
    * Default constructor.
    */
   public RootTag()
   {
   }
}
