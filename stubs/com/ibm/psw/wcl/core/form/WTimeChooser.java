/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a text field for a time.
 */
package com.ibm.psw.wcl.core.form;

import java.util.Date;

public class WTimeChooser extends WTextEntry {
    private Date currentTime;
    private boolean secondsFieldVisible;

    public Date getCurrentTime() { return currentTime; }
    public void setCurrentTime(Date time) { currentTime = time; }
    public boolean isSecondsFieldVisible() { return secondsFieldVisible; }
    public void setSecondsFieldVisible(boolean visible) { secondsFieldVisible = visible; }
}
