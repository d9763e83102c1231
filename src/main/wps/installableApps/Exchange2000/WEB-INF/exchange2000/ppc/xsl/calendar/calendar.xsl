<?xml version="1.0" encoding="UTF-8"?>
<!-- The chosen day's appointments (yearMonthText and chosenDate name the day), each opening the appointment, and the form of a new one. -->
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
  <xsl:param name="yearMonthText"/>
  <xsl:param name="chosenDate"/>
  <xsl:template match="/">
    <xsl:variable name="day" select="concat($yearMonthText, '-', substring(concat('0', $chosenDate), string-length(concat('0', $chosenDate)) - 1))"/>
    <p class="day"><xsl:value-of select="$day"/></p>
    <ul class="appointments">
      <xsl:for-each select="a:multistatus/a:response[a:propstat/a:prop/a:isfolder = '0' or not(a:propstat/a:prop/a:isfolder)][starts-with(a:propstat/a:prop/cal:dtstart, $day)]">
        <li><a href="{$calendarURI}?contentsLink={a:href}"><xsl:value-of select="substring(a:propstat/a:prop/cal:dtstart, 12, 5)"/><xsl:text> </xsl:text><xsl:value-of select="a:propstat/a:prop/e:subject"/></a>
          <xsl:text> </xsl:text><xsl:value-of select="a:propstat/a:prop/cal:location"/></li>
      </xsl:for-each>
    </ul>
      <form method="post" name="appointment" action="{$createAppt}">
        <p><xsl:value-of select="$nlsSubject"/><xsl:text> </xsl:text><input type="text" name="{$encSubject}" size="40" value=""/></p>
        <p><xsl:value-of select="$nlsLocation"/><xsl:text> </xsl:text><input type="text" name="{$encMeetingLocation}" size="40" value=""/></p>
        <p><xsl:value-of select="$nlsDate"/><xsl:text> </xsl:text><input type="text" name="{$encYear}" size="4" value="{$currentYear}"/>-<input type="text" name="{$encMonth}" size="2" value="{$currentMonth}"/>-<input type="text" name="{$encDate}" size="2" value="{$currentDate}"/>
          <input type="checkbox" name="{$encAllDayEvent}" value="1"></input><xsl:value-of select="$nlsAllDayEvent"/></p>
        <p><xsl:value-of select="$nlsStartTime"/><xsl:text> </xsl:text><input type="text" name="{$encStartHour}" size="2" value="{$currentStartHour}"/>:<input type="text" name="{$encStartMinute}" size="2" value="{$currentStartMinute}"/>
          <select name="{$encStartAmPm}"><option>AM</option><option><xsl:if test="$currentStartAmPm = 'PM'"><xsl:attribute name="selected">selected</xsl:attribute></xsl:if>PM</option></select>
          <xsl:value-of select="$nlsEndTime"/><xsl:text> </xsl:text><input type="text" name="{$encStopHour}" size="2" value="{$currentStopHour}"/>:<input type="text" name="{$encStopMinute}" size="2" value="{$currentStopMinute}"/>
          <select name="{$encStopAmPm}"><option>AM</option><option><xsl:if test="$currentStopAmPm = 'PM'"><xsl:attribute name="selected">selected</xsl:attribute></xsl:if>PM</option></select></p>
        <textarea name="{$encBody}" rows="4" cols="50"></textarea>
        <p><input type="submit" name="{$encSaveText}" value="{$nlsSave}"/> <a href="{$calendarURI}"><xsl:value-of select="$nlsCancel"/></a></p>
      </form>
  </xsl:template>
</xsl:stylesheet>
