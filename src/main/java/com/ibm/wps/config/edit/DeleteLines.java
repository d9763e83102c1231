package com.ibm.wps.config.edit;

/** removes lines from the config file. A start position and an end position
* define a block of lines to be removed. If no end position is defined the 
* deleted block is considered to consist of only one line.
* 
* The behaviour of this action can be further customised: 
* <ul>
* <li><i>exclude bounds</i>  whether the lines with the start and end position are also deleted or whether they are kept and only the content in between is deleted
* <li><i>occurrence</i>  set on the start position, the occurrence type to use for finding it. The end position will always find the next occurrence of its pattern strictly after the start position.
* </ul>
* 
* <b>Examples:</b>
* <p>
* Remove all lines from the startpos up to the endpos, and including the two bounding lines
* <pre>
* <deletelines excludebounds="false">
*     <startpos pattern="start" occurrence="first"/>
*     <endpos pattern="end"/>
* </deletelines>
* </pre>
* <p>
* Remove everything between the startpos and the endpos, keeping the two bounding lines 
* <pre>
* <deletelines excludebounds="true">
*     <startpos pattern="start" occurrence="first"/>
*     <endpos pattern="end"/>
* </deletelines>
* </pre>
* <p>
* Remove the line with the startpos
* <pre>
* <deletelines>
*     <startpos pattern="line to remove"/>
* </deletelines>
* </pre>
* <p>
* For more details see the documentation of {@link Position}
*/

public class DeleteLines extends LinesAction {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * This action always deletes. The start line, and the end line if one is given, are removed
     * unless exclude bounds is set.
     */
    public DeleteLines() {
        super(true);
    }


    /**
     * The start position is required, and may be given only once.
     */
    public void addConfiguredStartPos(Position start) {
        super.setStart(start);
    }

    /**
     * The end position is optional and may be given only once. It is searched from the line after
     * the start. If it is not found, that match and all later ones are left untouched.
     */
    public void addConfiguredEndPos(Position end) {
        super.setEnd(end);
    }

    /**
     * Example with the start on line 2 and the end on line 5: true removes lines 3 and 4, while
     * false removes lines 2 to 5.
     */
    public void setExcludeBounds(boolean excludebounds) {
        super.setSkipMatchingLine(excludebounds);
    }

}
