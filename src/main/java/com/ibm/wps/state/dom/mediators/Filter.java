package com.ibm.wps.state.dom.mediators;

import com.ibm.wps.state.dom.PathSelector;

import org.xml.sax.Attributes;

/**
 * A Filter.
 * 
 *
 */
public interface Filter
{
   /**
    * Get the accept attributes.
    */
   public Attributes getAttributes();
   
   /**
    * Get the PathSelector.
    */
   public PathSelector getSelector();
   
   /**
    * Accept the Attributes ?
    */
   public boolean accept(Attributes attrs);
}
