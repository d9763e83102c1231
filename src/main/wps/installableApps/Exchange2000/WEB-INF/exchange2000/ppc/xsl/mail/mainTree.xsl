<?xml version="1.0" encoding="UTF-8"?>
<!-- One of several picked messages, quoted in the reply or forward that the controller writes. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:a="DAV:"
    xmlns:e="urn:schemas:httpmail:" xmlns:d="urn:schemas:mailheader:" xmlns:cal="urn:schemas:calendar:"
    xmlns:c="urn:schemas:contacts:" exclude-result-prefixes="a e d cal c">
  <xsl:output method="html" indent="no"/>
  <xsl:template match="/">
    <xsl:for-each select="a:multistatus/a:response">
      <xsl:text>&#10;&gt; </xsl:text><xsl:value-of select="a:propstat/a:prop/e:fromemail"/><xsl:text>: </xsl:text><xsl:value-of select="a:propstat/a:prop/e:subject"/>
      <xsl:text>&#10;</xsl:text><xsl:value-of select="a:propstat/a:prop/e:textdescription"/>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
