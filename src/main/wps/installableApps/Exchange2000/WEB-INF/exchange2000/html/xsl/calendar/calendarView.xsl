<?xml version="1.0" encoding="UTF-8"?>
<!-- An appointment: its subject, place and times. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:a="DAV:"
    xmlns:e="urn:schemas:httpmail:" xmlns:d="urn:schemas:mailheader:" xmlns:cal="urn:schemas:calendar:"
    xmlns:c="urn:schemas:contacts:" exclude-result-prefixes="a e d cal c">
  <xsl:output method="html" indent="no"/>
  <xsl:param name="calendarURI"/>
  <xsl:param name="nlsSubject" select="'Subject'"/>
  <xsl:param name="nlsLocation" select="'Location'"/>
  <xsl:param name="nlsStartTime" select="'Start'"/>
  <xsl:param name="nlsEndTime" select="'End'"/>
  <xsl:param name="nlsDayView" select="'Day'"/>
  <xsl:template match="/">
    <xsl:for-each select="a:multistatus/a:response[1]/a:propstat/a:prop">
      <table class="appointment">
        <tr><td><xsl:value-of select="$nlsSubject"/></td><td><xsl:value-of select="e:subject"/></td></tr>
        <tr><td><xsl:value-of select="$nlsLocation"/></td><td><xsl:value-of select="cal:location"/></td></tr>
        <tr><td><xsl:value-of select="$nlsStartTime"/></td><td><xsl:value-of select="cal:dtstart"/></td></tr>
        <tr><td><xsl:value-of select="$nlsEndTime"/></td><td><xsl:value-of select="cal:dtend"/></td></tr>
      </table>
      <pre><xsl:value-of select="e:textdescription"/></pre>
    </xsl:for-each>
    <p><a href="{$calendarURI}"><xsl:value-of select="$nlsDayView"/></a></p>
  </xsl:template>
</xsl:stylesheet>
