package com.ibm.wps.migration.xforms.xformers;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * This interface defines a method for xforming a xml tag.
 * 
 * 
 */
 
public interface TagXFormer
{

    /**
     * The process method for the class that determines
     * component state and pertinent information from the
     * xml tag that is needed to output a data pair.
     * Note that there are differing state information for each
     * of the data pairs.
     */
    public void xformTag() throws IOException, SAXException;

}
