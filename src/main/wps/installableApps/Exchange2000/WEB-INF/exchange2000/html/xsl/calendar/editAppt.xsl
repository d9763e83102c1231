<?xml version="1.0" encoding="UTF-8"?>
<!-- An appointment to change: its subject, place, day and times; Save stores it. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:a="DAV:"
    xmlns:e="urn:schemas:httpmail:" xmlns:d="urn:schemas:mailheader:" xmlns:cal="urn:schemas:calendar:"
    xmlns:c="urn:schemas:contacts:" exclude-result-prefixes="a e d cal c">
  <xsl:output method="html" indent="no"/>
  <xsl:param name="createAppt"/>
  <xsl:param name="calendarURI"/>
  <xsl:param name="currentYear"/>
  <xsl:param name="currentMonth"/>
  <xsl:param name="currentDate"/>
  <xsl:param name="currentStartHour"/>
  <xsl:param name="currentStartMinute"/>
  <xsl:param name="currentStartAmPm"/>
  <xsl:param name="currentStopHour"/>
  <xsl:param name="currentStopMinute"/>
  <xsl:param name="currentStopAmPm"/>
  <xsl:param name="encYear" select="'year'"/>
  <xsl:param name="encMonth" select="'month'"/>
  <xsl:param name="encDate" select="'day'"/>
  <xsl:param name="encStartHour" select="'startHour'"/>
  <xsl:param name="encStartMinute" select="'startMinute'"/>
  <xsl:param name="encStartAmPm" select="'startAmPm'"/>
  <xsl:param name="encStopHour" select="'stopHour'"/>
  <xsl:param name="encStopMinute" select="'stopMinute'"/>
  <xsl:param name="encStopAmPm" select="'stopAmPm'"/>
  <xsl:param name="encSubject" select="'subject'"/>
  <xsl:param name="encMeetingLocation" select="'meetingLocation'"/>
  <xsl:param name="encBody" select="'body'"/>
  <xsl:param name="encAllDayEvent" select="'allDayEvent'"/>
  <xsl:param name="encSaveText" select="'save'"/>
  <xsl:param name="nlsSubject" select="'Subject'"/>
  <xsl:param name="nlsLocation" select="'Location'"/>
  <xsl:param name="nlsDate" select="'Date'"/>
  <xsl:param name="nlsStartTime" select="'Start'"/>
  <xsl:param name="nlsEndTime" select="'End'"/>
  <xsl:param name="nlsAllDayEvent" select="'All day'"/>
  <xsl:param name="nlsSave" select="'Save'"/>
  <xsl:param name="nlsCancel" select="'Cancel'"/>
  <xsl:template match="/">
    <xsl:variable name="p" select="a:multistatus/a:response[1]/a:propstat/a:prop"/>
      <form method="post" name="appointment" action="{$createAppt}">
        <p><xsl:value-of select="$nlsSubject"/><xsl:text> </xsl:text><input type="text" name="{$encSubject}" size="40" value="{$p/e:subject}"/></p>
        <p><xsl:value-of select="$nlsLocation"/><xsl:text> </xsl:text><input type="text" name="{$encMeetingLocation}" size="40" value="{$p/cal:location}"/></p>
        <p><xsl:value-of select="$nlsDate"/><xsl:text> </xsl:text><input type="text" name="{$encYear}" size="4" value="{$currentYear}"/>-<input type="text" name="{$encMonth}" size="2" value="{$currentMonth}"/>-<input type="text" name="{$encDate}" size="2" value="{$currentDate}"/>
          <input type="checkbox" name="{$encAllDayEvent}" value="1"><xsl:if test="$p/cal:alldayevent = '1'"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if></input><xsl:value-of select="$nlsAllDayEvent"/></p>
        <p><xsl:value-of select="$nlsStartTime"/><xsl:text> </xsl:text><input type="text" name="{$encStartHour}" size="2" value="{$currentStartHour}"/>:<input type="text" name="{$encStartMinute}" size="2" value="{$currentStartMinute}"/>
          <select name="{$encStartAmPm}"><option>AM</option><option><xsl:if test="$currentStartAmPm = 'PM'"><xsl:attribute name="selected">selected</xsl:attribute></xsl:if>PM</option></select>
          <xsl:value-of select="$nlsEndTime"/><xsl:text> </xsl:text><input type="text" name="{$encStopHour}" size="2" value="{$currentStopHour}"/>:<input type="text" name="{$encStopMinute}" size="2" value="{$currentStopMinute}"/>
          <select name="{$encStopAmPm}"><option>AM</option><option><xsl:if test="$currentStopAmPm = 'PM'"><xsl:attribute name="selected">selected</xsl:attribute></xsl:if>PM</option></select></p>
        <textarea name="{$encBody}" rows="4" cols="50"><xsl:value-of select="$p/e:textdescription"/></textarea>
        <p><input type="submit" name="{$encSaveText}" value="{$nlsSave}"/> <a href="{$calendarURI}"><xsl:value-of select="$nlsCancel"/></a></p>
      </form>
  </xsl:template>
</xsl:stylesheet>
