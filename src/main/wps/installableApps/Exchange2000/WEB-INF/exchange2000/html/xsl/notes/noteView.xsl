<?xml version="1.0" encoding="UTF-8"?>
<!-- A note (or task): its subject and text. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:a="DAV:"
    xmlns:e="urn:schemas:httpmail:" xmlns:d="urn:schemas:mailheader:" xmlns:cal="urn:schemas:calendar:"
    xmlns:c="urn:schemas:contacts:" exclude-result-prefixes="a e d cal c">
  <xsl:output method="html" indent="no"/>
  <xsl:param name="notesURI"/>
  <xsl:param name="pimApplication"/>
  <xsl:template match="/">
    <xsl:for-each select="a:multistatus/a:response[1]/a:propstat/a:prop">
      <p class="subject"><b><xsl:value-of select="e:subject"/></b></p>
      <pre><xsl:value-of select="e:textdescription"/></pre>
    </xsl:for-each>
    <p><a href="{$notesURI}"><xsl:value-of select="$pimApplication"/></a></p>
  </xsl:template>
</xsl:stylesheet>
