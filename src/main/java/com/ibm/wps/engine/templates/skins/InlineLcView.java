/*
 * Inline rendering for layered-container skins: the subclass's _jspService runs only when
 * fastLayeredContainers is on.
 */
package com.ibm.wps.engine.templates.skins;

import com.ibm.wps.engine.RunData;

import java.io.IOException;

import javax.servlet.ServletException;

public abstract class InlineLcView extends InlineSkinView {
    public InlineLcView () {
    }

    public boolean render(RunData aRunData)
        throws IOException, ServletException {
    boolean result = false;
    // Otherwise this returns false and writes nothing; the flag is fixed when InlineSkinView's
    // class is initialized.
    if (fastLayeredContainers) {
        _jspService(aRunData);
        result = true;
    }
    else {
        result = false;
    }
        return result;
    }

  /** Calls to this _jspService are only made for high performance */
    public abstract void _jspService(RunData aRunData)
        throws IOException, ServletException;



}
