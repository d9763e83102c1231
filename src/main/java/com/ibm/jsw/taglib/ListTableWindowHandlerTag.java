package com.ibm.jsw.taglib;

/**
 * This handler tag object generates a js window handler that loads
 * a page when a specific row in a ListTable is selected, and a blank
 * page when the row is deselected.
 *
 */
public class ListTableWindowHandlerTag extends HandlerTag {

    /** ListTableWindowHandlerTag constructor.
     */
    public ListTableWindowHandlerTag() {
    }

    /** getPredefinedMappings().
     *
     */
    public HandlerMappingTag[] getPredefinedMappings() {
        // Selecting a row loads the page for that row, and deselecting loads a blank one.
        HandlerMappingTag[] predefinedMappings = new HandlerMappingTag[2];

        predefinedMappings[0] = new HandlerMappingTag();
        predefinedMappings[0].setEvent("onRowSelect");
        predefinedMappings[0].setAction("doLoad");
        // Evaluated in the browser, not here; for row 0 the handler receives
        // "jsw_selected_index=0".
        predefinedMappings[0].setArgs("'jsw_selected_index=' + event.source.currentRow");

        predefinedMappings[1] = new HandlerMappingTag();
        predefinedMappings[1].setEvent("onDeselect");
        predefinedMappings[1].setAction("doLoadBlank");

        return predefinedMappings;
    }

    /** getJsTargetVarBaseName().
     * If there were a WindowTag js component, this function would
     * return its coresponding js base var name. Instead,
     * return a null here as this is an overloaded usage of the
     * doLoad and doLoadBlank methods in the already-
     * existing jswWindowHandler class.
     */
    public String getJsTargetVarBaseName() {
        return null;
    }

    /** getJsHandlerClassName().
     * This function should return the handler JS class name.
     * In this case we are using the jswWindowHandler since
     * we are not generating a js handler class specifically for this tag.
     */
    public String getJsHandlerClassName() {
        return ("jswWindowHandler");
    }
}
