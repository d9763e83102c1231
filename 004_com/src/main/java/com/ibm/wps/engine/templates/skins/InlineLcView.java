/*
 * Renders layered-container output through the subclass's _jspService only when
 * fastLayeredContainers, read from configuration once when InlineSkinView is initialized, is true;
 * otherwise it writes nothing and returns false.
 */
package com.ibm.wps.engine.templates.skins;

import com.ibm.wps.engine.RunData;

import java.io.IOException;

import javax.servlet.ServletException;

/**
* Inline skin view for layered containers; renders only when fast layered containers are enabled.
*/
public abstract class InlineLcView extends InlineSkinView {

    public boolean render(RunData rundata) throws IOException, ServletException {
        if (fastLayeredContainers){
            _jspService(rundata);
            return true;
        }
        else
            return false;
    }
    
    /**
     * Supplies the actual output; render calls it at most once per call, and only when the flag is
     * set.
     */
    public abstract void _jspService(RunData rundata) throws IOException, ServletException;

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
        
}
