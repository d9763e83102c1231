/*
 * Represents a scheduler task as a configuration item that is read from and written to XML. init
 * reads the bean attribute and the dayOfMonth, dayOfWeek and startTime subelements, and splits
 * startTime into hour and minute. load fills the same fields from a GetSchedulerTaskCommand and
 * maps the weekday name to its number through the weekdays list. update picks a run-once, monthly,
 * weekly or daily schedule from the fields that are set and sends it with
 * UpdateSchedulerTaskCommand. create only calls update, createAll yields no items, and delete
 * reports the action as not implemented.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.scheduler.GetSchedulerTaskCommand;
import com.ibm.wps.command.scheduler.UpdateSchedulerTaskCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

/**
 * Configuration item for a scheduler task.
 */
public class TaskItem extends AbstractConfigItem {
    private String bean;

    private String dayOfMonth;

    private String dayOfWeek;

    private String startTime;

    /**
     * Hour and minute parts of startTime, kept as two strings because the schedule setters take
     * them separately. Both stay empty until init or load sets them.
     */
    private String startTimeHHMM[] = {
        "", ""
    };

    /**
     * A name's position in this list is the numeric dayOfWeek used in XML. load uses indexOf to
     * turn a name into a number, and update uses get to turn the number back into a name.
     */
    private ArrayList weekdays;

    public TaskItem(ConfigData config) {
        super(config);
        weekdays = new ArrayList(8);

        // Index 1 to 7 maps to the weekday names, index 0 is unused
        weekdays.add(0, null);
        weekdays.add(1, "MON");
        weekdays.add(2, "TUE");
        weekdays.add(3, "WED");
        weekdays.add(4, "THU");
        weekdays.add(5, "FRI");
        weekdays.add(6, "SAT");
        weekdays.add(7, "SUN");

        bound = true;
    }

    public static List createAll(ConfigData config) throws DataBackendException {
        // Tasks are never enumerated for a full export, so this returns the shared empty immutable
        // list.
        return Collections.EMPTY_LIST;
    }

    public String xmlName() {
        return "task";
    }

    public void init(Element p) throws XmlFormatException {
        super.init(p);

        this.bean = getAttributeString(p, "bean");

        this.dayOfMonth = extractSubelementText(p, "dayOfMonth");
        this.dayOfWeek = extractSubelementText(p, "dayOfWeek");
        this.startTime = extractSubelementText(p, "startTime");
        if (startTime != null)
        {
          // Splits at the colon, so "9:05" gives {"9", "05"}. A value without a colon leaves the
          // minute empty.
          String[] parts = Pattern.compile(":").split(startTime);
          startTimeHHMM = new String[] { parts[0], parts.length > 1 ? parts[1] : "" };
  
          // A one-digit hour is zero padded, so "9:05" ends up as hour "09" and minute "05". The
          // startTime field itself keeps the text as written.
          if (startTimeHHMM[0].length() == 1)
          {
            startTimeHHMM[0] = '0' + startTimeHHMM[0];
          }
        }
    }

    private String extractSubelementText(Element p, String key) {
        List values = XmlUtils.getChildrenByTagName(p, key);
        // Only the first child with the tag counts. The result is null when there is none, and
        // that null later decides the schedule kind in update.
        return values.size() > 0 ? XmlUtils.elementText((Element)values.get(0)) : null;
    }

    public void load() throws DataBackendException, CommandException, XmlCommandException {
        GetSchedulerTaskCommand cmd = new GetSchedulerTaskCommand();
        cmd.setTaskBeanName(this.bean);
        cmd.setUser(configData.getPumaUser());
        cmd.execute();

        this.dayOfMonth = cmd.getDayOfMonth();

        // indexOf gives -1 for an unknown name and 0 only for null, which matches the unused first
        // slot. Either case becomes "?". For example, "WED" gives "3".
        int i = weekdays.indexOf(cmd.getDayOfWeek());

        this.dayOfWeek = i > 0 ? String.valueOf(i) : "?";

        startTimeHHMM[0] = cmd.getHour();
        startTimeHHMM[1] = cmd.getMinute();

        // Rebuilds startTime as hour, colon, minute from the command's values, so "09" and "05"
        // give "09:05".
        this.startTime = new StringBuffer().append(startTimeHHMM[0]).append(":").append(startTimeHHMM[1]).toString();
    }

    public String getDisplayName() {
        return myName;
    }

    public Element exportCreate() throws XmlCommandException {
        Element export = exportLocate();

        if (this.bean != null) {
            export.setAttribute("bean", this.bean);
        }
        if (dayOfMonth != null) {
            appendSubElement(export, "dayOfMonth", dayOfMonth);
        }
        if (dayOfWeek != null) {
            appendSubElement(export, "dayOfWeek", dayOfWeek);
        }
        if (this.startTime != null) {
            appendSubElement(export, "startTime", startTime);
        }

        return export;
    }

    private void appendSubElement(Element element, String attributeName, String attributeValue) {
        Element subElement = configData.outputDocument.createElement(attributeName);
        subElement.appendChild(configData.outputDocument.createTextNode(attributeValue));
        element.appendChild(subElement);
    }

    /**
     * Only checks that the task can be fetched for the bean and keeps no result. A command failure
     * is rethrown as an XmlCommandException, so this method never returns false.
     */
    public boolean locate() throws XmlCommandException, DataBackendException {
        try {
            GetSchedulerTaskCommand cmd = new GetSchedulerTaskCommand();
            cmd.setTaskBeanName(this.bean);
            cmd.setUser(configData.getPumaUser());
            cmd.execute();

            return true;
        } catch (CommandException e) {
            throw new XmlCommandException(XmlCommandMessages.ERROR_DURING_LOCATE_0, null, this, e);
        }
    }

    /**
     * Creating is handled exactly as updating the schedule of the task named by bean.
     */
    public void create() throws XmlCommandException, CommandException, DataBackendException {
        update();
    }

    public void update() throws XmlCommandException, CommandException, DataBackendException {
        UpdateSchedulerTaskCommand command = new UpdateSchedulerTaskCommand();
        command.setTaskBeanName(this.bean);

        // The branches are checked in order. A missing startTime means run once even when day
        // fields are set, and dayOfMonth takes precedence over dayOfWeek.
        if (this.startTime == null) {  // run once
            command.setRunOnce(true);
        } else if (dayOfMonth != null) { // monthly
            command.setMonthly(dayOfMonth, startTimeHHMM[0], startTimeHHMM[1]);
        } else if (dayOfWeek != null) { // weekly
            // dayOfWeek must be a digit string from 1 to 7 here; for example, "3" selects "WED".
            // Non-numeric text such as the "?" stored by load, or a number outside the list,
            // throws before the command runs.
            command.setWeekly((String)weekdays.get(Integer.parseInt(dayOfWeek)), startTimeHHMM[0], startTimeHHMM[1]);
        } else { // daily
            command.setDaily(startTimeHHMM[0], startTimeHHMM[1]);
        }
        command.setUser(configData.getPumaUser());
        command.execute();

        updateUniqueName();
    }

    public void delete() throws XmlCommandException, CommandException, DataBackendException {
        actionNotImplemented("delete");
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer(super.toString());
        buffer.append("TaskItem {name:\"").append(myName).append("\", bean:\"").append(bean).append("\", ").append("dayOfMonth:").append(
                dayOfMonth == null ? "(null), " : ("\"" + dayOfMonth + "\", ")).append("dayOfWeek:").append(
                dayOfWeek == null ? "(null), " : ("\"" + dayOfWeek + "\", ")).append("startTime:").append(
                startTime == null ? "(null)}" : ("\"" + startTime + "\"}"));

        return buffer.toString();
    }

    // compare
    protected boolean diff(ConfigItem oldItem, boolean remove) throws XmlCommandException {
        // Compares each field with the old item's field. With remove set, fields that match the
        // old values are cleared so that only the differences remain. Returns true when any field,
        // or the base class comparison, differs.
        boolean isEqual = true;

        // The cast requires the old item to be a TaskItem; any other type throws
        // ClassCastException.
        TaskItem oItem = (TaskItem)oldItem;

        if (Utils.diff(this.bean, oItem.bean, remove))
            isEqual = false;
        else if (remove)
            this.bean = null;

        if (Utils.diff(this.dayOfMonth, oItem.dayOfMonth, remove))
            isEqual = false;
        else if (remove)
            this.dayOfMonth = null;

        if (Utils.diff(this.dayOfWeek, oItem.dayOfWeek, remove))
            isEqual = false;
        else if (remove)
            this.dayOfWeek = null;

        if (Utils.diff(this.startTime, oItem.startTime, remove))
            isEqual = false;
        else if (remove)
            this.startTime = null;

        if (super.diff(oldItem, remove)) isEqual = false;

        return !isEqual;
    }

}
