package com.ibm.wps.state.outputmediators;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParserBase;

import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This class implements the same functionality as {@link PrefixOutputMediator}
 * but has a {@link ResettableOutputMediatorOnRequest delegate} that should be
 * reset with every new request.
 */
public class ResettablePrefixOutputMediatorOnRequest extends PrefixOutputMediator implements ResettableOutputMediatorOnRequest {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "+
            "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - "+
            "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * The log level
     */
    protected static final int LOG_LEVEL = 111;

	/*-------------------------------------------------------------------------
		Instance variables
	-------------------------------------------------------------------------*/

    /**
     * The logger used in instances of this class.
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ResettablePrefixOutputMediatorOnRequest.class);

    /**
     * Same object as handed to the superclass, kept here with its resettable type so that reset
     * can forward to it without a cast.
     */
    private final ResettableOutputMediatorOnRequest delegate;
    
	/*-------------------------------------------------------------------------
		Constructor
	-------------------------------------------------------------------------*/


    /**
     * Constructs a new instance implementing the functionality of the
     * decorator pattern.
     *
     * @param aPrefix the prefix to be added
     * @param aDelegate the delegate
     * @param aContext the Context object
     */
    public ResettablePrefixOutputMediatorOnRequest(String aPrefix, ResettableOutputMediatorOnRequest aDelegate, Context aContext) {
        super(aPrefix, aDelegate, aContext);
        delegate = aDelegate;
    }

	/*-------------------------------------------------------------------------
		Implementing Debug
	-------------------------------------------------------------------------*/
    
    public XMLReader getDumpReader(Map aContext) {
        // Wraps the superclass dump reader and adds the delegate, so a dump shows the prefix
        // mediator and its per-request delegate together.
        return new DebugParserBase(this, aContext, super.getDumpReader(aContext)) {
            public void dump(Object g) throws SAXException, java.io.IOException {
                dumpObject("delegate", ResettablePrefixOutputMediatorOnRequest.this.delegate);
            }
        };
    }

	/*-------------------------------------------------------------------------
		Implementing Resettable
	-------------------------------------------------------------------------*/

    /* (non-Javadoc)
     * @see com.ibm.wps.state.outputmediators.ResettableOutputMediatorOnRequest#reset(com.ibm.wps.state.outputmediators.OutputMediatorFactory.RuntimeContext)
     */
    public void reset(OutputMediatorFactory.RuntimeContext aRuntimeContext) {
        // Only the delegate is reset; the prefix given at construction stays the same for every
        // request.
        delegate.reset(aRuntimeContext);
    }
}
