package com.ibm.wps.config.edit;

/** inserts new lines before or after the start position.
* <p>
* <b>Example:</b>
* <p>
* <code>
* &lt;insertlines pos="after"&gt;<br>
*   &nbsp;&lt;startpos pattern="patterntomatch" default="fileend"/&gt;<br>
*   &nbsp;&lt;line text="line to insert 1"/&gt;<br>
*   &nbsp;&lt;line text="line to insert 2"/&gt;<br>
* &lt;/insertlines&gt;<br>
* </code>
* <p>
* <b>Before Edit:</b><br>
* <pre>
* # comment 1
* blablablalblal patterntomatch
* # comment 2
* </pre>
* <b>After replace:</b><br>
* <pre>
* # comment 1
* blablablalblal patterntomatch
* line to insert 1
* line to insert 2
* # comment 2
* </pre>
* <p>
* For more details see the documentation of {@link Position}
*/
public class InsertLines extends LinesAction {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    public InsertLines() {
        // This action never deletes. Lines are only inserted next to each start match.
        super(false);
    }

    public void addConfiguredStartPos(Position start) {
        super.setStart(start);
    }


    /**
     * Lines are inserted in the order they are given.
     */
    public void addConfiguredLine(Line line) {
        super.addLine(line.getText());
    }


    /**
     * Only "before", in any letter case, inserts above the matched line, and any other value means
     * after. Without a pos attribute, the lines go before.
     */
    public void setPos(String pos) {
        if(pos.equalsIgnoreCase("before")){
            setSkipMatchingLine(false);
        }
        else {
            setSkipMatchingLine(true);
        }
    }


}
