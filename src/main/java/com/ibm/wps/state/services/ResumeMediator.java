/*
 * Declares a SAX XML filter that also builds input sources for keys through a caller-supplied
 * lookup callback.
 */
package com.ibm.wps.state.services;

import org.xml.sax.InputSource;
import org.xml.sax.XMLFilter;

public interface ResumeMediator extends XMLFilter
{

    public static interface Source
    {

        String read(String pKey);

    }

    InputSource getInputSource(String key, Source aSource);

}
