package com.ibm.wps.app.internal.parsers;

/**
 * The handler used by the {@link SchemaBasedSAXEventDispatcher}.
 * If linking to other handlers should be necessary, then a reference to that
 * dispatcher should be kept.
 */
public interface SchemaBasedSAXEventHandler {
    
    /**
     * Set the dispatcher, which should be used for linking and keep
     * to the dispatcher
     * @param dispatcher
     */
    public void setDispatcher(SchemaBasedSAXEventDispatcher dispatcher);
    
    /**
     * Set the flag indicating if the sub elements should be parsed or not.
     * 
     * @param parseSubElements if sub elements should be parsed of not
     */
    public void setParseBusinessComponents(boolean parseSubElements);
    
}
