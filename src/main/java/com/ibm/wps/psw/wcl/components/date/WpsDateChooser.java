package com.ibm.wps.psw.wcl.components.date;

import com.ibm.g11n.DefaultG11nInfo;
import com.ibm.g11n.G11nInfo;
import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.DecimalFormat;
import com.ibm.icu.text.NumberFormat;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.AWInputComponent;
import com.ibm.psw.wcl.core.form.IFormUpdateCallback;
import com.ibm.psw.wcl.core.form.IValidator;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.FDAContent;
import com.ibm.psw.wcl.core.layout.IFDAContentCallback;

import java.io.ObjectInputStream;
import java.text.ParsePosition;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;
import com.ibm.psw.wcl.core.form.WDateChooser;

public class WpsDateChooser
    extends WTextEntry
{
    /* Static Attributes */
    private final static String COPYRIGHT = "Licensed Materials-Property of Example\n"+
            "Example Presentation Services (Web)\n" +
            "(C)Copyright Example Corp 2000,2003\n" +
            "All rights reserved\n" +
            "US Govt Users Restricted Rights-"+
              "Use,duplication,or disclosure restricted by "+
              "GSA ADP Schedule Contract w/Example Corp";

    /********************************************************************
    * WDATECHOOSER_TYPE - the hash code of the
    *    com.ibm.psw.wcl.core.form.WDateChooser class.
    ********************************************************************/
    public final static int WDATECHOOSER_TYPE =
        WDateChooser.class
          .hashCode();

    /* Class Constants */
    private static final long serialVersionUID = -2589018427285793661L;
    public final static String CLASSNAME = "com.ibm.wps.psw.wcl.components.date.WpsDateChooser";

    /* Class Attributes */

    public static final String FDA_ID_VIEW_CALENDAR = "LwpWDateChooserViewCalendar";

    /* String to identify the property change for a selectedDate change. */
    public static final String SELECTED_DATE = "selectedDate";

    /* String to identify the property change for a firstSelectableDate change. */
    public static final String FIRST_DATE = "firstDate";

    /* String to identify the property change for a lastSelectableDate change. */
    public static final String LAST_DATE = "lastDate";

    /* String to identify the property change for a dateFormatPattern change. */
    public static final String DATE_FORMAT_PATTERN = "dateFormatPattern";

    /* String to identify the property change for a weekendDays change. */
    public static final String WEEKEND_DAYS = "weekendDays";

    /* String to identify the property change for the amount of visible years. */
    public static final String VISIBLE_YEARS = "visibleYears";

    /* String to identify the property change for the two-digit year start. */
    public static final String YEAR_START = "yearStart";

    /* String to identify the property change for the first day of week. */
    public static final String WEEK_START = "weekStart";

    /* String to identify the property change for the date chooser style. */
    public static final String CHOOSER_STYLE = "chooserStle";

    /* String to identify the property change for the date style. */
    public static final String DATE_STYLE = "dateStyle";

    /* String to identify the property change for the date separator. */
    public static final String DATE_SEPARATOR = "dateSeparator";

    /* Instance attributes (transient and non-transient). */
    private Date    selectedDate_ = null;

    private Date    firstDate_ = null;

    private Date    lastDate_ = null;

    private Date    currentDate_ = null;

    private String  datePattern_ = null;

    private int yearStart_ = -1;

    private int weekStart_ = -1;

    private int[] weekendDays_ = null;

    private int visibleYears_ = 30;

    private G11nInfo g11nInfo_ = new DefaultG11nInfo();

    private String chooserStyle_ = null;

    private int    dateStyle_ = DateFormat.SHORT;

    private String dateSeparator_ = "|";

    private EDateChooserUpdateCallback dateChooserUpdate_ = null;

    private EDateChooserValidator dateChooserValidator_ = null;

    private IFDAContentCallback dateChooserFDACallback_ = null;

    private transient Locale tLocale_ = null;

    private transient DateFormat tDateFormat_ = null;

    private transient String tDatePattern_ = null;

    private transient int tWeekStart_ = -1;

    private transient int  tYearStart_ = -1;

    private transient Date tYearStartDate_ = null;

    private transient String tChooserStyle_ = null;

    private transient int    tDateStyle_ = DateFormat.SHORT;

    /********************************************************************
    * WpsDateChooser() constructor
    ********************************************************************/
    public WpsDateChooser() {
        this(null,null,null);
    }

    /********************************************************************
    * WpsDateChooser() constructor
    * @param date the initial date.
    ********************************************************************/
    public WpsDateChooser( Date date ) {
        this(date,null,null);
    }

    /********************************************************************
    * WpsDateChooser() constructor
    * @param date the initial date.
    * @param firstDate the first selectable date in the date chooser.
    * @param lastDate the last selectable date in the date chooser.
    ********************************************************************/
    public WpsDateChooser( Date date, Date firstDate, Date lastDate ) {

        // Bounds are set before the selection, and the selectable-date check runs before any
        // callback exists. An invalid range therefore throws with no validator registered.
        this.setLayering(true);

        this.setSelectableDates(firstDate,lastDate);
        this.setSelectedDate(date);

        dateChooserUpdate_ = new EDateChooserUpdateCallback();
        dateChooserValidator_ = new EDateChooserValidator();
        dateChooserFDACallback_ = new EDateChooserFDACallback();

        this.addValidator(dateChooserValidator_);

        // The default weekend is set directly, so constructing the component fires no WEEKEND_DAYS
        // change.
        weekendDays_ = new int[] {java.util.Calendar.SUNDAY, java.util.Calendar.SATURDAY};
    }

    /********************************************************************
    * destroy  Called when the AbstractComponent is being
    *          removed from the session, node or window. This method is
    *          used to clean up any resources used by this
    *          AbstractComponent.
    ********************************************************************/
    public void destroy() {

        // The validator is detached while the reference is still set. Once the field is cleared
        // below, it could not be removed any more.
        if ( dateChooserValidator_ != null )
            removeValidator(dateChooserValidator_);
        dateChooserUpdate_ = null;
        dateChooserValidator_ = null;
        dateChooserFDACallback_ = null;

        selectedDate_ = null;
        firstDate_ = null;
        lastDate_ = null;
        currentDate_ = null;

        datePattern_ = null;
        weekendDays_ = null;

        g11nInfo_ = null;
        chooserStyle_ = null;
        dateSeparator_ = null;

        // The transients are cleared before the superclass is destroyed, so the cached formatter
        // is dropped together with the other state.
        clearTransients();

        super.destroy();
    }

/********************************************************************
* isOfType  Called to determine if an AbstractComponent instance is
*           of the specified type (the class hash code).
*
* @return    True if the AbstractComponent instance is of the specified
*            type, else the result of the super class.
********************************************************************/
  public boolean isOfType(int type) {
    // This component also reports itself as the type behind WDATECHOOSER_TYPE, so type checks
    // written for that class match instances of this one.
    if (WDATECHOOSER_TYPE == type)
    {
      return true;
    }
    else {
      return(super.isOfType(type));
    }
  }

    /********************************************************************
    * setG11nInfo() sets the G11nInfo object to use for all i18n
    *   classes and methods.  Defaults to DefaultG11nInfo.
    *
    * @param g11nInfo the G11nInfo object to use.
    ********************************************************************/
    public void setG11nInfo(G11nInfo g11nInfo) {
        g11nInfo_ = g11nInfo;
    }

    /********************************************************************
    * getG11nInfo() returns the G11nInfo object used for i18n
    *   support by the date chooser.
    *
    * @return the G11nInfo object.
    ********************************************************************/
    public G11nInfo getG11nInfo() {
        return g11nInfo_;
    }

    /********************************************************************
    * setSelectedDate method to set the selectedDate variable value.
    *
    * @param date the value to set as this selectedDate variable value.
    ********************************************************************/
    public void setSelectedDate(Date date) {
        // Dates are compared as references, so passing an equal but distinct Date still fires an
        // event. The stored value is a copy, while listeners receive the caller's instance.
        if ( date != selectedDate_ ) {
            Date oldDate = selectedDate_;
            selectedDate_ = (date!=null?(Date)date.clone():date);
            // The current date shares the stored copy, so after this call getCurrentDate returns
            // the new selection whether or not the component is validated.
            currentDate_ = selectedDate_;
            firePropertyChange(SELECTED_DATE,oldDate,date);
        } // if
    }

    /********************************************************************
    * getSelectedDate method that returns this selectedDate variable value.
    *
    * @return this selectedDate variable value.
    ********************************************************************/
    public Date getSelectedDate() {
        if ( selectedDate_ != null )
            return (Date)selectedDate_.clone();
        return null;
    }

    /********************************************************************
    * setSelectableDates method to set the first and last dates that
    *    can be selected in the date chooser.
    ********************************************************************/
    public void setSelectableDates(Date first, Date last) {
        // This throws only when first is after last and they fall on different calendar days.
        // first = June 1st 10:00 with last = June 1st 08:00 is accepted; first = June 2nd with
        // last = June 1st throws. No field changes before the check passes.
        if ( first!=null && last!=null && first.compareTo(last) > 0 ) {
            Calendar firstCal = g11nInfo_.getCalendar();
            Calendar lastCal = g11nInfo_.getCalendar();
            firstCal.setTime(first);
            lastCal.setTime(last);

            if ( firstCal.get(Calendar.ERA) != lastCal.get(Calendar.ERA) ||
                    firstCal.get(Calendar.YEAR) != lastCal.get(Calendar.YEAR) ||
                    firstCal.get(Calendar.MONTH) != lastCal.get(Calendar.MONTH) ||
                    firstCal.get(Calendar.DATE) != lastCal.get(Calendar.DATE) ) {

                throw new IllegalArgumentException("Last date cannot be earlier than first date.");
            }
        } // if

        // Each bound is copied on store, and a null bound means that side is open.
        if ( first != firstDate_ ) {
            Date oldDate = firstDate_;
            firstDate_ = (first!=null?(Date)first.clone():null);
            firePropertyChange(FIRST_DATE,oldDate,first);
        } // if
        if ( last != lastDate_ ) {
            Date oldDate = lastDate_;
            lastDate_ = (last!=null?(Date)last.clone():null);
            firePropertyChange(LAST_DATE,oldDate,last);
        } // if
    }

    /********************************************************************
    * setFirstSelectableDate() sets the selectableFirstDate variable
    *   to the given value.
    *
    * @param first the first selectable date in the date chooser.
    ********************************************************************/
    public void setFirstSelectableDate(Date first) {
        // The new first date is checked against the current last date. To move a range past its
        // current end, call setSelectableDates with both dates or move the last date first.
        setSelectableDates(first,lastDate_);
    }

    /********************************************************************
    * setLastSelectableDate() sets the selectableLastDate variable
    *   to the given value.
    *
    * @param last the last selectable date in the date chooser.
    ********************************************************************/
    public void setLastSelectableDate(Date last) {
        setSelectableDates(firstDate_,last);
    }

    /********************************************************************
    * getFirstSelectableDate() returns the first date the user
    *    may select from within the date chooser.
    *
    * @return the first selectable date.
    ********************************************************************/
    public Date getFirstSelectableDate() {
        if ( firstDate_ != null )
            return (Date)firstDate_.clone();
        return null;
    }

    /********************************************************************
    * getLastSelectableDate() returns the last date the user may
    *   select from within the date chooser.
    *
    * @return the last selectable date.
    ********************************************************************/
    public Date getLastSelectableDate() {
        if ( lastDate_ != null )
            return (Date)lastDate_.clone();
        return null;
    }

    /********************************************************************
    * get2DigitYearStart() returns the starting year for the century window.
    *   Uses the year passed into the set method, or the year returned by
    *   the date format's two-digit year start.
    * 
    * @return the starting year of the century window.
    ********************************************************************/
    public int get2DigitYearStart() {

        // An explicit year set through set2DigitYearStart takes precedence. Any negative value,
        // including the initial -1, means "not set". After that the cached year is used, and only
        // then the formatter's own window.
        if ( yearStart_ >= 0 )
            return yearStart_;

        if ( tYearStart_ >= 0 )
            return tYearStart_;

        // The cast requires g11nInfo_ to return a SimpleDateFormat. Any other DateFormat causes a
        // ClassCastException here.
        SimpleDateFormat sdf =
                (SimpleDateFormat)getDateFormat();
        Date date = sdf.get2DigitYearStart();

        Calendar cal = g11nInfo_.getCalendar();
        cal.setTime(date);
        int yearStart = cal.get(Calendar.YEAR);
        tYearStart_ = yearStart;
        return yearStart;
    }

    /********************************************************************
    * get2DigitYearStart() returns the starting year for the century window
    *   using the date format for the given locale.  This method will clear
    *   the transient values if locale is new.
    *
    * @param locale the locale to use to search the date formats
    * @return the starting year of the century window.
    ********************************************************************/
    public int get2DigitYearStart(Locale locale) {

        if ( yearStart_ >= 0 )
            return yearStart_;

        // The test below must keep isNewLocale as the left operand. On a locale change it empties
        // every transient, so tYearStart_ is reused only if it was computed under this same
        // locale. With the operands swapped, a value cached for the previous locale would be
        // returned.
        if ( locale == null )
            locale = Locale.getDefault();

        /* If locale changed, then compute correct values */
        if ( !isNewLocale(locale) && tYearStart_ >= 0 )
            return tYearStart_;

        /* Look for simple date format for the given locale */
        SimpleDateFormat sdf = (SimpleDateFormat)getDateFormat(locale);
        Date date = sdf.get2DigitYearStart();

        // A new Calendar holds the current time. Only the year is read, so the time of day does
        // not matter.
        Calendar cal = Calendar.getInstance(locale);
        cal.setTime(date);
        int yearStart = cal.get(Calendar.YEAR);
        tYearStart_ = yearStart;
        return yearStart;
    }

    /********************************************************************
    * get2DigitYearStartDate() returns January 1st of the starting year
    *   for the century window.
    * 
    * @return a date set for the year start.
    ********************************************************************/
    public Date get2DigitYearStartDate() {

        // The cached date is returned without checking the locale, so it may have been built by
        // the locale variant.
        if ( tYearStartDate_ != null )
            return tYearStartDate_;
        int year = get2DigitYearStart();

        Calendar cal = g11nInfo_.getCalendar();
        // Only year, month and day are set. The other fields keep whatever the calendar already
        // held. For example, a year start of 1950 gives January 1st 1950.
        cal.set(Calendar.YEAR,year);
        cal.set(Calendar.MONTH,java.util.Calendar.JANUARY);
        cal.set(Calendar.DAY_OF_MONTH,1);

        Date date = cal.getTime();
        tYearStartDate_ = date;
        return date;
    }

    /********************************************************************
    * get2DigitYearStartDate() returns January 1st of the starting year
    *   for the century window using the date format for the given locale.
    *   This method will clear the transient values if locale is new.
    *
    * @param locale the locale to use to search the date formats
    * @return a date set for the year start.
    ********************************************************************/
    public Date get2DigitYearStartDate(Locale locale) {

        if ( locale == null )
            locale = Locale.getDefault();

        /* If locale changed, then compute correct values */
        if ( !isNewLocale(locale) && tYearStartDate_ != null )
            return tYearStartDate_;

        int year = get2DigitYearStart(locale);

        // Calendar.getInstance starts at the current moment, so the result is January 1st of the
        // start year at the current time of day.
        Calendar cal = Calendar.getInstance(locale);
        cal.set(Calendar.YEAR,year);
        cal.set(Calendar.MONTH,java.util.Calendar.JANUARY);
        cal.set(Calendar.DAY_OF_MONTH,1);

        Date date = cal.getTime();
        tYearStartDate_ = date;
        return date;
    }

    /********************************************************************
    * set2DigitYearStart() method sets the starting year for the two-digit
    *   century window.
    *
    * @param start the starting year when using dates with only two year fields.
    ********************************************************************/
    public void set2DigitYearStart(int start) {
        // Changing the year clears the cached formatter too, because getDateFormat(Locale) bakes
        // the year start into it.
        if ( yearStart_ != start ) {
            clearTransients();
            int oldStart = yearStart_;
            yearStart_ = start;
            firePropertyChange(YEAR_START,oldStart,start);
        }
    }

    /********************************************************************
    * getFirstDayOfWeek() method which returns the integer constant
    *   representation of the day of the week that represents the start
    *   of the week for the date.  Will use set method, or the calendar's
    *   first day of week.
    *   The getFirstDayOfWeek() should be used with a locale for more accurate results.
    *
    * @return the integer constant of the first day of week.
    ********************************************************************/
    public int getFirstDayOfWeek() {

        // -1 means "not set". setFirstDayOfWeek(-1) therefore returns to the calendar's or
        // locale's first day. Other values are stored without a range check.
        if ( weekStart_ == -1 ) {

            if ( tWeekStart_ != -1 )
                return tWeekStart_;   /* Return previous calculation result */

            /* Use the calendar's first day of week */
            int start = g11nInfo_.getCalendar().getFirstDayOfWeek();

            tWeekStart_ = start;
            return start;
        }
        else {
            return weekStart_;
        }
    }

    /********************************************************************
    * getFirstDayOfWeek() method which returns the integer constant
    *   representation of the day of the week that represents the start
    *   of the week for the date.  Will use set method, or the first
    *   day of week of the given locale.
    *
    * @param locale The locale to use to determine the first day of week.
    * @return the integer constant of the first day of week.
    ********************************************************************/
    public int getFirstDayOfWeek(Locale locale) {

        if ( weekStart_ == -1 ) {

            if ( locale == null )
                locale = Locale.getDefault();

            /* If locale changed, then compute correct values */
            if ( !isNewLocale(locale) && tWeekStart_ != -1 )
                return tWeekStart_;   /* Return previous calculation results for locale */

            /* Use the locale's first day of week */
            int start = Calendar.getInstance(locale).getFirstDayOfWeek();

            tWeekStart_ = start;
            return start;
        }
        else {
            return weekStart_;
        }
    }

    /********************************************************************
    * setFirstDayOfWeek() method which sets the integer constant
    *   representation of the day of the week that represents the start
    *   of the week for the date.  If not set, the getFirstDayOfWeek()
    *   method determines the correct locale value.
    *
    * @param day the integer constant of the first day of week.
    ********************************************************************/
    public void setFirstDayOfWeek(int day) {
        // The transients are cleared because getDateFormat(Locale) also caches tWeekStart_ from
        // its calendar.
        if ( day != weekStart_ ) {
            clearTransients();
            int oldStart = weekStart_;
            weekStart_ = day;
            firePropertyChange(WEEK_START,oldStart,day);
        }
    }

    /********************************************************************
    * setDateFormatPattern() method which sets the simple date format
    *   pattern.  If not set, the getDateFormatPattern() method determines
    *   the correct locale value.
    *   Invalid date format pattern string throws IllegalArgumentException.
    * @param pattern a simple date format pattern string.
    ********************************************************************/
    public void setDateFormatPattern(String pattern) {
        /* If null, then will be resolved at get time based on locale/style */
        /* If not null, then pattern must contain year, month and day fields */

        if ( pattern != null ) {

            // A non-null pattern must contain y, M and d outside quotes. Text between apostrophes
            // is a literal, so "'day' d/M/yy" still counts d only once. Each apostrophe flips the
            // quote state, and a doubled '' flips it twice, leaving it unchanged. "yyyy-MM" throws
            // because d is missing. Other letters are not checked here.
            boolean hasYear = false;
            boolean hasMonth = false;
            boolean hasDate = false;

            boolean inQuote = false;
            int length = pattern.length();
            for ( int i=0; i<length; i++ ) {
                char ch = pattern.charAt(i);
                switch (ch) {
                    case '\'':
                        inQuote = !inQuote;
                        break;

                    case 'y':
                        if ( !inQuote )
                            hasYear = true;
                        break;

                    case 'M':
                        if ( !inQuote )
                            hasMonth = true;
                        break;

                    case 'd':
                        if ( !inQuote )
                            hasDate = true;
                        break;

                    default:
                        break;
                }
            }

            if ( !hasYear || !hasMonth || !hasDate )
                throw new IllegalArgumentException("Date format pattern not valid: "+pattern);
        }

        // The patterns are compared as references, so an equal string that is a different instance
        // still clears the transients and fires a change.
        if ( datePattern_ != pattern ) {
            clearTransients();
            String oldPattern = datePattern_;
            datePattern_ = pattern;
            firePropertyChange(DATE_FORMAT_PATTERN,oldPattern,pattern);
        }
    }

    /********************************************************************
    * getDateFormatPattern() returns a pattern that
    *   represents the actual set date format the date chooser is using.
    *   Will use set method, or the pattern of the date format.
    *   This getDateFormatPattern() should be used with a locale.
    *
    * @return a pattern for the date style being used.
    ********************************************************************/
    public String getDateFormatPattern() {         

        // An explicit pattern is returned as-is. Otherwise the pattern comes from a freshly built
        // formatter and is cached, but tLocale_ is not set, so that cache is not tied to any
        // locale.
        if ( datePattern_ != null ) {
            return datePattern_;
        }

        DateFormat df = getDateFormat();

        if ( df instanceof SimpleDateFormat ) {
            SimpleDateFormat sdf = (SimpleDateFormat)df;
            String pattern = sdf.toPattern();

            tDateFormat_ = sdf;
            tDatePattern_ = pattern;

            return pattern;
        }

        // An empty string means the formatter is not a SimpleDateFormat and has no pattern to
        // expose.
        return "";
    }

    /********************************************************************
    * getDateFormatPattern() returns a pattern that
    *   represents the actual set date format the date chooser is using
    *   using the date format for the given locale.  This method will
    *   clear the transient values if locale is new and use locale to
    *   determine transient formatter.
    *
    * @param locale the locale to use to search the date formats.
    * @return a simple date format pattern.
    ********************************************************************/
    public String getDateFormatPattern(Locale locale) {         

        if (datePattern_ != null) {
            return datePattern_;
        }

        // The pattern fallback here always uses the SHORT style for the locale, whatever
        // dateStyle_ holds. The cast requires that instance to be a SimpleDateFormat.
        if ( locale == null )
            locale = Locale.getDefault();

        /* If locale changed, then compute correct values */
        if ( !isNewLocale(locale) && tDatePattern_ != null )
            return tDatePattern_;

        SimpleDateFormat sdf = (SimpleDateFormat)getDateFormat(locale);

        String pattern = sdf.toPattern();
        tDateFormat_ = sdf;
        tDatePattern_ = pattern;

        return pattern;
    }

    /********************************************************************
    * getDateFormat() returns the simple date format used internally to
    *   render the date.
    *
    * @return the simple date format used internally.
    ********************************************************************/
    public DateFormat getDateFormat () {

        G11nInfo.FormatStyle formatStyle;

        // Values other than FULL, LONG and MEDIUM are treated as SHORT. The time part is
        // suppressed through TimePattern.NONE.
        switch ( dateStyle_ ) {
            case DateFormat.FULL:
                formatStyle = G11nInfo.FormatStyle.FULL;
                break;

            case DateFormat.LONG:
                formatStyle = G11nInfo.FormatStyle.LONG;
                break;

            case DateFormat.MEDIUM:
                formatStyle = G11nInfo.FormatStyle.MEDIUM;
                break;

            case DateFormat.SHORT:
            default:
                formatStyle = G11nInfo.FormatStyle.SHORT;
                break;
        }

        // A new formatter is built on every call. The cache field below is written but never read
        // by this method.
        DateFormat df = g11nInfo_.getDateFormat(
                G11nInfo.DatePattern.DEFAULT,formatStyle,
                G11nInfo.TimePattern.NONE,formatStyle);

        // A set pattern overrides the style-based one, but only when the formatter is a
        // SimpleDateFormat.
        if ( df instanceof SimpleDateFormat && datePattern_ != null ) {
            ((SimpleDateFormat)df).applyPattern(datePattern_);
        }

        // Locale independent digits without grouping
        NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
        // English digits with grouping turned off mean a year prints as 2024 rather than 2,024,
        // and parsing expects the same plain ASCII digits whatever locale the calendar uses.
        nf.setGroupingUsed(false);
        if ( nf instanceof DecimalFormat ) {
            DecimalFormat dnf = (DecimalFormat)nf;
            dnf.setDecimalSeparatorAlwaysShown(false);
        }
        nf.setParseIntegerOnly(false);
        nf.setMinimumFractionDigits(0);
        // This replaces the formatter's own number format, so every numeric field is formatted and
        // parsed with the settings above.
        df.setNumberFormat(nf); 

        tDateFormat_ = df;  // Remember for later

        return df;
    }

    /********************************************************************
    * getDateFormat() returns the simple date format used internally to
    *   render the date using the given locale.
    *   This method will clear the transient values if locale
    *   is new and use locale to determine transient formatter.
    *
    * @param locale the locale to use to search the date formats.
    * @return the simple date format used internally.
    ********************************************************************/
    public DateFormat getDateFormat (Locale locale) {

        // This variant caches the formatter together with the locale it was built for. A repeat
        // call with an equal locale returns the same instance.
        if ( locale == null )
            locale = Locale.getDefault();

        /* If locale changed, then compute correct values */
        if ( !isNewLocale(locale) && tDateFormat_ != null )
            return tDateFormat_;

        SimpleDateFormat sdf = null;
        if ( datePattern_ != null )
            sdf = new SimpleDateFormat(datePattern_,locale);
        else
            sdf =(SimpleDateFormat)
                DateFormat.getDateInstance(
                   DateFormat.SHORT,locale);

        /* Potentially offset the 2-digit year correctly */
        int yearStart = (yearStart_ > -1 ? yearStart_ : tYearStart_);
        // An explicit year start wins. Otherwise a previously cached start is used, and only if
        // neither exists is the formatter's own window read.
        Calendar cal = Calendar.getInstance(locale);

        if ( yearStart < 0 ) {
            Date date = sdf.get2DigitYearStart();
            cal.setTime(date);
            yearStart = cal.get(Calendar.YEAR);
        }

        /* Default to January of the year */
        cal.set(Calendar.YEAR,yearStart);
        // With a year start of 1950, two-digit years parse into 1950 to 2049. The day is forced to
        // January 1st, while the time of day comes from the current moment.
        cal.set(Calendar.MONTH,java.util.Calendar.JANUARY);
        cal.set(Calendar.DAY_OF_MONTH,1);
        Date date = cal.getTime();

        sdf.set2DigitYearStart(date);

        tDateFormat_ = sdf;  /* Remember for later */
        // All derived values are cached together with the formatter, so later locale-based getters
        // for the same locale return them without rebuilding anything.
        tDatePattern_ = sdf.toPattern();
        tYearStart_ = yearStart;
        tYearStartDate_ = date; 
        // This caches the locale's first day of week even when weekStart_ is set. The getters
        // still check weekStart_ before using this value.
        tWeekStart_ = cal.getFirstDayOfWeek();

        return tDateFormat_;
    }

    /********************************************************************
    * setWeekendDays() method which sets the integer constants of the
    *   days of the week that count as weekend days.  Defaults to
    *   Calendar SUNDAY and SATURDAY.
    *
    * @param days the integer constants of the weekend days of the week.
    ********************************************************************/
    public void setWeekendDays(int [] days) {

        // Check for valid constants
        if ( days != null ) {
            // java.util.Calendar numbers the days SUNDAY=1 through SATURDAY=7, so for example 0 or
            // 8 throws. Null and an empty array are accepted.
            for ( int i=0; i<days.length; i++ ) {
                if ( days[i] < java.util.Calendar.SUNDAY ||
                        days[i] > java.util.Calendar.SATURDAY ) {
                    throw new IllegalArgumentException("Day constant not valid: "+days[i]);
                }
            }
        }

        if ( days != weekendDays_ ) {
            int [] oldDays = weekendDays_;
            // The array is stored by reference and returned as-is by getWeekendDays, so later
            // changes to it by the caller are seen here without a change event.
            weekendDays_ = days;
            firePropertyChange(WEEKEND_DAYS,oldDays,days);
        }
    }

    /********************************************************************
    * getWeekendDays() method which returns the integer constants of the
    *   days of the week that count as weekend days.
    *
    * @return the array of int values that represent the weekend days.
    ********************************************************************/
    public int[] getWeekendDays() {
        return weekendDays_;
    }

    /********************************************************************
    * setVisibleYears() method which sets amount of years visible.
    *   Defaults to 30 years visible.
    *
    * @param years the amount of visible years.
    ********************************************************************/
    public void setVisibleYears(int years) {

        // Zero and negative counts are rejected before any state changes.
        if ( years < 1 )
            throw new IllegalArgumentException("Visible years must be greater than 0.");

        if ( visibleYears_ != years ) {
            int oldYears = visibleYears_;
            visibleYears_ = years;
            firePropertyChange(VISIBLE_YEARS,oldYears,years);
        }
    }

    /********************************************************************
    * getVisibleYears() method which returns amount of visible years.
    *   Defaults to 30 years visible.
    *
    * @return the amount of visible years.
    ********************************************************************/
    public int getVisibleYears() {
        return visibleYears_;
    }

    /********************************************************************
    * setChooserStyle() method which sets the style of the date chooser.
    *
    * @param chooserStyle the style of the date chooser.
    ********************************************************************/
    public void setChooserStyle(String chooserStyle) {
        if ( chooserStyle_ != chooserStyle ) {
            String oldChooserStyle = chooserStyle_;
            chooserStyle_ = chooserStyle;
            firePropertyChange(CHOOSER_STYLE,oldChooserStyle,chooserStyle);
        }
    }

    /********************************************************************
    * getChooserStyle() method which returns the style of the date chooser.
    *    If not set, returns null.
    *
    * @return the style of the date chooser.
    ********************************************************************/
    public String getChooserStyle() {
        return chooserStyle_;
    }

    /********************************************************************
    * setDateStyle() method which sets the style of the dates within the
    *   current populated date chooser.  The dates can be set to one of
    *   the four date format styles Full, Long, Medium, or Short.
    *   Defaults to Short style dates.
    *
    * @param dateStyle the style of the date within the current populated date chooser.
    ********************************************************************/
    public void setDateStyle(int dateStyle) {

        if ( dateStyle_ != dateStyle ) {
            int oldDateStyle = dateStyle_;
            dateStyle_ = dateStyle;
            firePropertyChange(DATE_STYLE,oldDateStyle,dateStyle);
        }
    }

    /********************************************************************
    * getDateStyle() method which returns the style of the dates within the
    *   current populated date chooser.  The dates can be set to one of
    *   the four date format styles Full, Long, Medium, or Short.
    *   Defaults to Short style dates.
    *
    * @return the style of the date within the current populated date chooser.
    ********************************************************************/
    public int getDateStyle() {
        return dateStyle_;
    }

    /********************************************************************
    * setDateSeparator() method which sets the date separator
    *   used in range mode to separate the start and end date.
    *   Defaults to "|".
    *
    * @param dateSeparator the separator between the start and end date
    *   values in range mode.
    ********************************************************************/
    public void setDateSeparator(String dateSeparator) {
        if ( dateSeparator_ != dateSeparator ) {
            String oldDateSeparator = dateSeparator_;
            dateSeparator_ = dateSeparator;
            firePropertyChange(DATE_SEPARATOR,oldDateSeparator,dateSeparator);
        }
    }

    /********************************************************************
    * getDateSeparator() method which returns the date separator
    *   used in range mode to separate the start and end date.
    *   Defaults to "|".
    *
    * @return the separator between the start and end date values in range mode.
    ********************************************************************/
    public String getDateSeparator() {
        return dateSeparator_;
    }

    /********************************************************************
    * reset resets the date chooser's date value back to the default
    *   date value.
    ********************************************************************/
    public void reset( ) {

        // Only the working date is reset. selectedDate_ is left untouched, and a Date default is
        // kept by reference with the text left as it was.
        Object value = this.getDefaultValue();

        if ( value instanceof Date ) {
            currentDate_ = (Date)value;
        }
        else {
            this.setText(null);
            currentDate_ = null;
        }
    }

    /********************************************************************
    * getCurrentValue() method which is used to retrieve the current field
    *         value of the date chooser. 
    *
    * @return Object
    ********************************************************************/
    public Object getCurrentValue( ) {
        return this.getText();
    } 

    /********************************************************************
    * getCurrentDate() method which is used to retrieve the current date
    *         value of the date chooser.  Returns the selected date once
    *         validated, else the last parsed date. 
    *
    * @return Date.
    ********************************************************************/
    public Date getCurrentDate( ) {

        // After validation this returns the stored selected date itself, not a copy.
        if ( this.isValidated() )
            return selectedDate_;
        return currentDate_;
    } 

    /********************************************************************
    * getCurrentDateRange() method which is used to retrieve the current dates
    *         formatted value of the date chooser.  If a date of the range
    *         cannot be parsed, then returns null. 
    *
    * @return Date[].
    ********************************************************************/
    public Date[] getCurrentDateRange( ) {

        String dateText = this.getText();

        // Attempt to process dates
        int index = -1;
        // Text without the separator, or no text at all, yields a one-element array holding
        // getCurrentDate(), which may be null.
        if ( null != dateText )
            index = dateText.indexOf(dateSeparator_);
        if ( index < 0 ) {
            Date[] dates = new Date[1];
            dates[0] = getCurrentDate();
            return dates;
        }

        // Two dates (range)
        DateFormat format = getDateFormat();
        // With the separator "|", the text "1/2/03 | 1/9/03" splits at index 7 into "1/2/03" and
        // "1/9/03". Each side is trimmed before parsing.
        String startDateText =
            dateText.substring(0,index).trim();
        String endDateText =
            dateText.substring(index+dateSeparator_.length()).trim();

        ParsePosition pp = new ParsePosition(0);
        // Unlike setCurrentValue, trailing characters after a parsed date are not rejected here.
        // Only a failed parse returns null.
        Date startDate = format.parse(startDateText,pp);
        if ( startDate == null )
            return null;

        pp = new ParsePosition(0);
        Date endDate = format.parse(endDateText,pp);
        if ( endDate == null )
            return null;

        Date[] dates = new Date[2];
        dates[0] = startDate;
        dates[1] = endDate;
        return dates;
    } 

    /********************************************************************
    * Checks to see if a new locale requires transients to be reset
    *   and then returns whether locale changed or not.
    *   <p>
    * @param locale the new locale to test for a change.
    * @return whether locale changed ( true ) or not ( false ).
    ********************************************************************/
    private boolean isNewLocale( Locale locale ) {
        // A null locale is rejected here, which is why every public caller first replaces null
        // with Locale.getDefault(). tLocale_ is null after clearTransients, so the first call
        // after any setter that clears the transients always counts as a new locale.
        if ( locale == null )
            throw new IllegalArgumentException("Locale cannot be null.");

        /* If locale changed, then compute correct values */
        if ( !locale.equals(tLocale_) ) {
            // This clears all cached values, including ones that getDateFormat() or
            // get2DigitYearStart() stored without a locale. The caller's cache test therefore
            // fails and the values are rebuilt for the new locale.
            clearTransients();
            tLocale_ = locale;
            return true;
        }

        return false;
    }

    /********************************************************************
    * Clears transient variables.
    ********************************************************************/
    private void clearTransients() {

        // These reset values (-1 and null) are the "not computed" markers that the getters test.
        // set2DigitYearStart, setFirstDayOfWeek and setDateFormatPattern call this method so that
        // no cached value outlives the setting it was derived from.
        tLocale_ = null;
        tDateFormat_ = null;
        tDatePattern_ = null;
        tWeekStart_ = -1;
        tYearStart_ = -1;
        tYearStartDate_ = null;
        tChooserStyle_ = null;
        tDateStyle_ = DateFormat.SHORT;
    }

    //============================================================================
    // Access methods to the form update callback and the FDA content callback.
    public IFormUpdateCallback getFormUpdateCallback(){
      return dateChooserUpdate_;
    }

    public IFDAContentCallback getFDAContentCallback(){
      return dateChooserFDACallback_;
    }

    //============================================================================
    // Form update callback of the date chooser.
    private class EDateChooserUpdateCallback implements IFormUpdateCallback {

      private static final long serialVersionUID = 1493108902130189535L;

      /********************************************************************
       * formUpdated() callback routine, called after the formUpdated() routine 
       * has updated all the input components on the current form with request 
       * parameter values
       *
       * @param tc  the TriggerContext.
       ********************************************************************/
      public void formUpdated(TriggerContext tc) {
          // The date parsed in setCurrentValue becomes the selection only when the component is
          // visible. A hidden chooser keeps its previous selected date.
          setValidated(true);
          Date value = currentDate_;

          if ( !isHidden() )
              setSelectedDate(value);

      } // FormUpdated

       /********************************************************************
        * validate() calls all validators of the date chooser with the
        *   current date and sets the validation status.
        *
        * @param tc    the TriggerContext from the current request.
        * @param comp  the date chooser component being updated.
        *
        * @return boolean true if all validators succeeded.
       *********************************************************************/
       public boolean validate(TriggerContext tc, AWInputComponent comp) {
          // Default to true
          boolean validated = true;

          // Validation starts as failed, so an exception thrown by a validator leaves the
          // component marked as not validated.
          setValidated(false);

          if ( hasValidators() )  {
              Iterator iter = WpsDateChooser.this.getValidators();
              while ( iter.hasNext() ) {

                  IValidator validator = (IValidator)iter.next();
                  // Every validator gets the parsed date, which is null for range text or text
                  // that did not parse.
                  boolean result = validator.validate(tc,comp,currentDate_);

                  // if any returned false, return false, but
                  // still call each validator
                  if ( validated )
                      validated = result;
              } // while

              // Set status based on whether validation failed
              if ( validated == false ) {

                  WpsDateChooser.this.setStatus(2,true);
              }

              // Else clean up after validation errors
              else {
                  setValidated(true);
                  WpsDateChooser.this.setValidated(false);
                  WpsDateChooser.this.setStatus(2,false); 
              } // else
          }
          return validated;
    }

    /********************************************************************
    * setCurrentValue() translates the current text string into a Date.
    *
    * @param tc the trigger context.
    ********************************************************************/
       public void setCurrentValue (TriggerContext tc) {

       // Get the input parameter value
           String parm = tc.getParameter(WpsDateChooser.this.getName());
           if ( parm == null ){
              return;
           }

           Object old = getCurrentValue();
           setValidated(false);
 
           if ( parm == null || isHidden() ) {
               WpsDateChooser.this.setText(null);
               currentDate_ = null;
           } 
           else {
               // The trimmed text is kept as the field text, so what is re-rendered is the trimmed
               // input.
               parm = parm.trim();
               WpsDateChooser.this.setText(parm);

               DateFormat format = getDateFormat();
               ParsePosition pp = new ParsePosition(0);
               // Parsing starts at index 0, and parse returns null on failure instead of throwing.
               Date date = format.parse(parm,pp);

               // Only accept a date when the whole text was parsed
               if ( date != null && pp.getIndex() == parm.length() ) {
                   // A date is taken only when parsing consumed the whole text. "1/2/03x" stops at
                   // index 6 of 7 and gives null. Range text also gives null here and is handled
                   // by the validator through the text.
                   currentDate_ = date;
               }
               else
                   currentDate_ = null;
           }

       // Fire property change with old and new one
       if ( old != getCurrentValue() ){
          // The old and new values are compared as references.
          firePropertyChange("currentValue",old, getCurrentValue() );
       }
   } // public void setCurrentValue

  } // EDateChooserUpdateCallback


    //======================================================================
    // Validator checking the date(s) against the first and last selectable date.
    private class EDateChooserValidator implements IValidator {

        private static final long serialVersionUID = 7533695801776720699L;

    /********************************************************************
    * validate logic for date chooser.
    *
    * @param tc The the trigger context.
    * @param comp The renderable component that may be validated.
    * @param newValue The new object value component that may be validated.
    * 
    * @return boolean the true validated or false not valid.
    ********************************************************************/

       public boolean validate(TriggerContext tc, WComponent comp, Object newValue) {

           WpsDateChooser dc = (WpsDateChooser)comp;
           Date date = (Date)newValue;

           G11nInfo g11nInfo = dc.getG11nInfo();

           // First and last selectable date
           Date firstDate = dc.getFirstSelectableDate();
           Calendar firstCal = null;
           // Bounds are cut to midnight in a Gregorian calendar, so only the day counts. A first
           // date of 15:00 still admits 09:00 on the same day. Both bounds are inclusive.
           if ( firstDate != null ) {
               firstCal = g11nInfo.getGregorianCalendar();
               firstCal.setTime(firstDate);
               firstCal.set(Calendar.HOUR_OF_DAY,0);
               firstCal.set(Calendar.MINUTE,0);
               firstCal.set(Calendar.SECOND,0);
               firstCal.set(Calendar.MILLISECOND,0);
           } // First

           Date lastDate = dc.getLastSelectableDate();
           Calendar lastCal = null;
           if ( lastDate != null ) {
               lastCal = g11nInfo.getGregorianCalendar();
               lastCal.setTime(lastDate);
               lastCal.set(Calendar.HOUR_OF_DAY,0);
               lastCal.set(Calendar.MINUTE,0);
               lastCal.set(Calendar.SECOND,0);
               lastCal.set(Calendar.MILLISECOND,0);
           } // Last

           // Validate
           if ( date != null ) {
               // Ignores time of day
               Calendar cal = g11nInfo.getGregorianCalendar();
               cal.setTime(date);
               cal.set(Calendar.HOUR_OF_DAY,0);
               cal.set(Calendar.MINUTE,0);
               cal.set(Calendar.SECOND,0);
               cal.set(Calendar.MILLISECOND,0);

               if ( firstCal != null && 
                       (cal.getTime().getTime() < firstCal.getTime().getTime()) )
                   return false;
               if ( lastCal != null && 
                       (cal.getTime().getTime() > lastCal.getTime().getTime()) )
                   return false;
           }
           else {
               // Text may hold a date range
               String text = dc.getText();

               // A null date with non-empty text is treated as a range. It passes only if both
               // parts parse and both fall within the bounds. A single unparseable date yields a
               // one-element array and fails. Empty text with no date passes.
               if ( text != null && text.length() > 0 ) {

                   Date[] dates = ((WpsDateChooser)comp).getCurrentDateRange();
                   if ( dates == null || dates.length != 2 )
                       return false;

                   for ( int i=0; i<dates.length; i++ ) {
                        // Ignores time of day
                       Calendar cal = g11nInfo.getGregorianCalendar();
                       cal.setTime(dates[i]);
                       cal.set(Calendar.HOUR_OF_DAY,0);
                       cal.set(Calendar.MINUTE,0);
                       cal.set(Calendar.SECOND,0);
                       cal.set(Calendar.MILLISECOND,0);

                       if ( firstCal != null && 
                               (cal.getTime().getTime() < firstCal.getTime().getTime()) )
                           return false;
                       if ( lastCal != null && 
                               (cal.getTime().getTime() > lastCal.getTime().getTime()) )
                           return false;
                   }
               } // if text not empty
           }

    // Reaching this point means no bound was violated, including the case with no date and no
    // text.
    return true;
       }

    }



    //====================================================================
    // The FDA content callback
    private class EDateChooserFDACallback implements IFDAContentCallback {

        private static final long serialVersionUID = -3096720467948207773L;

    /********************************************************************
    * EDateChooserFDACallback constructor.
    ********************************************************************/

      public EDateChooserFDACallback() {
        super();
      }

      /********************************************************************
      * getFDAContents() returns a Vector of FDAContent objects.
      *   If the input component has a title or text defined then an
      *   FDAContent is made for this input component, followed by the
      *   FDAContent for viewing the calendar. If the input component has
      *   neither title nor text, then null is returned.
      *
      * @return null indicating no contents found, or Vector
      ********************************************************************/
      public Vector getFDAContents(RenderingContext rc) {
         // Without a title or text nothing is offered, not even the calendar entry. When content
         // is offered, the input's own entry always comes first.
         if ( getFDATitle() == null &&
                 getFDAText() == null ) {
             return null;
         }
         
         Vector fdaContents = new Vector();
         // Add FDAContent for this input component first
         FDAContent inputContent = null;
         inputContent = new FDAContent(getID(),
                 getFDATitle(),getFDAText());
         fdaContents.add(inputContent);
     
         // ResourceBundle.getBundle throws MissingResourceException if the bundle is missing for
         // every candidate locale, and getString throws the same exception for a missing key.
         ResourceBundle commonRB =
          ResourceBundle.getBundle("com.ibm.psw.wcl.nls.WclDateChooserResources",
            rc.getLocale());

      // Add FDAContent for viewing the calendar
      inputContent = new FDAContent( "WDateChooserViewCalendar",
                         commonRB.getString("FDA_TITLE_VIEW_CALENDAR"),
                         commonRB.getString("FDA_TEXT_VIEW_CALENDAR"));
        fdaContents.add(inputContent);
        return fdaContents;
      } // public Vector getFDAContents(RenderingContext rc) {

      public void setFDAId(String shownFDAId) {
		  setShownFDAId(shownFDAId);		
	  }
	  
	  /********************************************************************
	   * getFDAId() returns the shown FDA ID of this component
	   *
	   * @return return the shownFDAId
	   ********************************************************************/
	  public String getFDAId() {
		  return(getShownFDAId());                 
	  }
  
    }

    private void writeObject(java.io.ObjectOutputStream out) 
       throws java.io.IOException {

      java.io.ObjectOutputStream.PutField fields = out.putFields();
        // Null references are not put. PutField writes fields that are not put as null or zero, so
        // on reading they come back as null rather than as the readObject default.
        if ( null != selectedDate_ )
         fields.put("selectedDate_",selectedDate_);
        if ( null != firstDate_ )
         fields.put("firstDate_",firstDate_);
        if ( null != lastDate_ )
         fields.put("lastDate_",lastDate_);
        if ( null != currentDate_ )
          fields.put("currentDate_",currentDate_);
      if ( null != datePattern_ )
         fields.put("datePattern_",datePattern_);

        fields.put("yearStart_",yearStart_);
        fields.put("weekStart_",weekStart_);
        if (null != weekendDays_ )
          fields.put("weekendDays_",weekendDays_);
      fields.put("weekStart_",weekStart_);
      fields.put("visibleYears_",visibleYears_);

      if ( null != dateChooserUpdate_ )
         fields.put("dateChooserUpdate_",dateChooserUpdate_);
       if ( null != dateChooserValidator_ )
         fields.put("dateChooserValidator_",dateChooserValidator_);
       if ( null != dateChooserFDACallback_ )
         fields.put("dateChooserFDACallback_",dateChooserFDACallback_);
       if ( null != chooserStyle_ )
         fields.put("chooserStyle_",chooserStyle_);
       if ( null != dateSeparator_ )
         fields.put("dateSeparator_",dateSeparator_);

    fields.put("dateStyle_",dateStyle_);
      if ( null != g11nInfo_ )
       fields.put("g11nInfo_",g11nInfo_);

    out.writeFields();
   } // writeObject

    private void readObject(java.io.ObjectInputStream in) 
        throws java.io.IOException, ClassNotFoundException {

        ObjectInputStream.GetField fields = in.readFields();

        // These defaults apply only when the stream has no such field at all. A field written as
        // zero is read back as zero.
        yearStart_ = fields.get("yearStart_",-1);
        weekStart_ = fields.get("weekStart_",-1);
        visibleYears_ = fields.get("visibleYears_",30);

        // Simple dates
        try { selectedDate_ = (Date)fields.get("selectedDate_",null); }
        catch (Throwable t) { selectedDate_ = null; }

        try { firstDate_ = (Date)fields.get("firstDate_",null); }
        catch (Throwable t) { firstDate_ = null; }

        try { lastDate_ = (Date)fields.get("lastDate_",null); }
        catch (Throwable t) { lastDate_ = null; }

        try { currentDate_ = (Date)fields.get("currentDate_",null); }
        catch (Throwable t) { currentDate_ = null; }

        // Simple patterns
        try { datePattern_ = (String)fields.get("datePattern_",null); }
        catch (Throwable t) { datePattern_ = null; }

        // Simple arrays
        try { weekendDays_ = (int [])fields.get("weekendDays_",null); }
        catch (Throwable t) { weekendDays_ = null; }

        // Callbacks
        try { dateChooserUpdate_ = (EDateChooserUpdateCallback)fields.get("dateChooserUpdate_",null); }
        catch (Throwable t) { dateChooserUpdate_ = null; }

        try { dateChooserValidator_ = (EDateChooserValidator)fields.get("dateChooserValidator_",null); }
        catch (Throwable t) { dateChooserValidator_ = null; }

        try { dateChooserFDACallback_ = (IFDAContentCallback)fields.get("dateChooserFDACallback_",null); }
        catch (Throwable t) { dateChooserFDACallback_ = null; }

        // Strings
        try { chooserStyle_ = (String)fields.get("chooserStyle_",null); }
        catch (Throwable t) { chooserStyle_ = null; }

        // An absent field gets "|", but a separator written as null comes back null. The catch
        // only covers read or cast failures.
        try { dateSeparator_ = (String)fields.get("dateSeparator_","|"); }
        catch (Throwable t) { dateSeparator_ = "|"; }

        // Complex objects
        try { g11nInfo_ = (G11nInfo)fields.get("g11nInfo_",null); }
        catch (Throwable t) { g11nInfo_ = new DefaultG11nInfo(); }

        // 3 is DateFormat.SHORT, matching the field's initial value.
        dateStyle_ = fields.get("dateStyle_",3);

        clearTransients();
    }

    public String toString() {
        // The pattern and first-day lookups resolve against the default locale. If the caches were
        // built for another locale, calling toString clears and rebuilds them.
        return (new StringBuffer(400))
            .append("com.ibm.wps.psw.wcl.components.date.WpsDateChooser@@ \n")
          .append("[SELECTED DATE: ").append(getSelectedDate()).append("] \n")
            .append("[FIRST DATE: ").append(getFirstSelectableDate()).append("] \n")
            .append("[LAST DATE: ").append(getLastSelectableDate()).append("] \n")
            .append("[CURRENT DATE: ").append(getCurrentDate()).append("] \n")
            .append("[DATE PATTERN: ").append(getDateFormatPattern((Locale)null)).append("] \n")
          .append("[FIRST DAY OF WEEK: ").append(getFirstDayOfWeek((Locale)null)).append("] ")
            .append("[YEARS VISIBLE: ").append(getVisibleYears()).append("] \n")
            .append("[SUPERCLASS: ").append(super.toString()).append("]")
            .toString();
    }

} // class
