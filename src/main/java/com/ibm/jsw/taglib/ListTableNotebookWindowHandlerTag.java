package com.ibm.jsw.taglib;

/**
 * This handler tag generates JavaScript objects for a list table
 * that, upon the selection of a row, refreshes the contents of the
 * current frame's notebook tag to display the data related to the
 * particular row selected.
 *
 */
public class ListTableNotebookWindowHandlerTag extends HandlerTag {

    /** ListTableNotebookWindowHandlerTag constructor.
     */
    public ListTableNotebookWindowHandlerTag() {
    }

    /** getPredefinedMappings()
     *
     */
    public HandlerMappingTag[] getPredefinedMappings() {
        // Two mappings: selecting a row refreshes or loads the notebook for that row, and
        // deselecting loads a blank page.
        HandlerMappingTag[] predefinedMappings = new HandlerMappingTag[2];

        predefinedMappings[0] = new HandlerMappingTag();
        predefinedMappings[0].setEvent("onRowSelect");
        predefinedMappings[0].setAction("doRefreshNotebookOrLoad");
        // The args string is a JavaScript expression evaluated in the browser, not here, so
        // selecting row 3 yields the text "jsw_selected_index=3".
        predefinedMappings[0].setArgs("'jsw_selected_index=' + event.source.currentRow");

        predefinedMappings[1] = new HandlerMappingTag();
        predefinedMappings[1].setEvent("onDeselect");
        predefinedMappings[1].setAction("doLoadBlank");

        return predefinedMappings;
    }

    /**
     * If there were a ListTableNotebookWindow JavaScript class, this function would
     * return its corresponding js base var name. Instead,
     * return a null here as this is an overloaded usage of the
     * doRefreshNotebookOrLoad() method in the already-
     * existing jswWindowHandler class.
     *
     */
    public String getJsTargetVarBaseName() {
        // Null means there is no separate target script object; the actions run on the
        // jswWindowHandler itself.
        return null;
    }

    /**
     * This function should return the handler JS class name.
     * In this case we are using the jswWindowHandler since
     * we are not generating a js handler class specifically for this tag.
     *
     */
    public String getJsHandlerClassName() {
        return "jswWindowHandler";
    }

}
