package com.ibm.wps.psw.wcl.components.time;

import com.ibm.g11n.G11nInfo;
import com.ibm.icu.text.DateFormat;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.form.AWInputComponent;
import com.ibm.psw.wcl.core.form.IFormUpdateCallback;
import com.ibm.psw.wcl.core.form.IValidator;
import com.ibm.psw.wcl.core.form.WTimeChooser;

import java.text.ParsePosition;
import java.util.Date;
import java.util.Iterator;

/**
 * Time chooser that reads and writes its text through a locale-specific time format from the
 * G11nInfo, switching between SHORT and MEDIUM styles as seconds are hidden or shown.
 */
public class WpsTimeChooser extends WTimeChooser {

    public static final String MIN_INTERVAL = "minInterval";  //$NON-NLS-1$
    public static final String FDA_ID_VIEW_DATE_PANEL   = "WDateChooserViewTimePanel";    //$NON-NLS-1$

    // initialize the Form updater
    private EWclTimeChooserUpdateCallback wclTimeChooserUpdate_ = null;

    /** The G11n info */
    protected G11nInfo g11nInfo_;

    /** The date format */
    protected DateFormat dateFormat_;

    /** The minInterval */
    protected int minInterval_;

    /** The currentDate_ */
    protected Date currentDate_;

    public WpsTimeChooser(G11nInfo anInfo){
        this (null, anInfo);
    }

    /**
     * The G11nInfo must be non-null, because setDateFormat reads its locale and calendar straight
     * away.
     */
    public WpsTimeChooser(Date aTime, G11nInfo anInfo) {
        super();

        // WTimeField is a layering control, so we need to use the layering panel
        setLayering(true);

        // Set the current time
        setCurrentTime(aTime);

        wclTimeChooserUpdate_ = new EWclTimeChooserUpdateCallback();

        // Set the g11n info
        setG11nInfo(anInfo);

        // Default interval; only setMinInterval can change it afterwards, and it accepts positive
        // values only.
        minInterval_ = 15;
    }

    /**
     * Sets the g11n info.
     */
    private void setG11nInfo(G11nInfo anInfo)  {
    	// Set the g11n info
        this.g11nInfo_ = anInfo;

        // Update the date format
        setDateFormat();
    }

    /**
     * Gets the g11n info.
     * @return G11nInfo the g11n info.
     */
    public G11nInfo getG11nInfo() {
        return g11nInfo_;
    }

    /**
     * Gets the date format.
     */
    public DateFormat getDateFormat() {
        return dateFormat_;
    }

    /**
     * Sets the minimum interval.
     * @param anInterval the minInterval to set
     */
    public void setMinInterval(int anInterval) {
        // Set the min interval
        if (anInterval > 0) {
        	// Zero or negative values are ignored, so no property change fires for them.
        	int oldInterval = minInterval_;
            minInterval_ = anInterval;
            firePropertyChange(MIN_INTERVAL, oldInterval, minInterval_);
        }
    }

    /**
     * Gets the min interval.
     * @return the minInterval
     */
    public int getMinInterval() {
        return minInterval_;
    }

    public void setSecondsFieldVisible(boolean aFlag) {
        super.setSecondsFieldVisible(aFlag);

        // Rebuild the format so parsing expects seconds exactly when the seconds field is shown.
        setDateFormat();
    }

    /**
     * Sets the date format from the locale and the seconds field visibility.
     */
    public void setDateFormat() {
        // Initialize the date format
        dateFormat_ = DateFormat.getTimeInstance(isSecondsFieldVisible() ? DateFormat.MEDIUM : DateFormat.SHORT, g11nInfo_.getLocale());

        // Set the timezone
        dateFormat_.setTimeZone(g11nInfo_.getCalendar().getTimeZone());
    }

    /**
     * Return the IFormUpdateCallback.
     */
    public IFormUpdateCallback getFormUpdateCallback() {
        return wclTimeChooserUpdate_;
    }

    /**
     * An inner class to serve as a callback reponsible for the update of the TimeChooser bean.
     *
     */
    private class EWclTimeChooserUpdateCallback implements IFormUpdateCallback {
        /**
         * default Serial UID
         */
        private static final long serialVersionUID = 3815309259867041919L;

        /**
         * update the display panel after forms processing
         *
         *
         */
        public void formUpdated(TriggerContext tc) {
            // A hidden chooser keeps its time untouched after form processing.
            setValidated(true);
            if (! isHidden()) {
                setCurrentTime(getCurrentTime());
            }
        }

        /**
         * perform validation
         *
         *
         */
        public boolean validate(TriggerContext tc, AWInputComponent component) {
            // this component has a text field, have this validation pass if empty.
            boolean validated = (getCurrentTime() != null || getText() == null || getText().length() <= 0);

            // Validated is marked only by formUpdated, after every validator has run.
            setValidated(false);

            // for individual component validation
            if (hasValidators()){
                // All validators run even after one fails; the first failure decides the result.
                IValidator validator;
                Iterator iter = getValidators();
                while(iter.hasNext()){
                    validator = (IValidator) iter.next();
                    boolean valid = validator.validate(tc, component, getCurrentTime());
                    if (validated)
                        validated = valid;
                }
            }

            // The status flag is the inverse of the result.
            setStatus(2, !validated);
            return validated;
        }

        /**
         * Sets the current value
         */
        public void setCurrentValue(TriggerContext tc) {
            String parm = tc.getParameter(getName());
            Object old = getCurrentValue();

            setValidated(false);

            // A missing parameter or a hidden chooser clears both the text and the time.
            if ( parm == null || isHidden() ) {
                setText(null);
                setCurrentTime(null);
            }
            else {
                // Parse the string
                ParsePosition pp = new ParsePosition(0);
                // The trimmed input must be consumed entirely, so "10:30 abc" stops early and
                // yields no time.
                Date time = dateFormat_.parse(parm.trim(), pp);
                // The raw input is kept so it can be shown again even when it fails to parse.
                setText(parm);

                // check the value
                if (null != time && pp.getIndex() == parm.trim().length()) {
                    setCurrentTime(time);
                }
                else {
                    setCurrentTime(null);
                }
            }

            // Values are compared by reference, so a newly parsed time fires the event even when
            // it is equal.
            if (old != getCurrentValue()) {
                firePropertyChange("currentValue", old, getCurrentValue());
            }
        }
    }
}
