/* Stand-in for the application server tools' event data of a change in a list of one scope
 * (com.ibm.etools.websphere.tools.v5.common.internal.util.EditMultiLevelListEventInfo): the position in the
 * list and the scope's level key; only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.common.internal.util;

public class EditMultiLevelListEventInfo {
    private final int position;
    private final int levelKey;

    public EditMultiLevelListEventInfo(int position, int levelKey) {
        this.position = position;
        this.levelKey = levelKey;
    }

    public int getPosition() {
        return position;
    }

    public int getLevelKey() {
        return levelKey;
    }
}
