<?xml version="1.0" encoding="UTF-8"?>
<!-- The drafts' subjects, each followed by a br (a draft saved under one of them gets a number added). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:a="DAV:"
    xmlns:e="urn:schemas:httpmail:" xmlns:d="urn:schemas:mailheader:" xmlns:cal="urn:schemas:calendar:"
    xmlns:c="urn:schemas:contacts:" exclude-result-prefixes="a e d cal c">
  <xsl:output method="html" indent="no"/>
  <xsl:template match="/">
    <xsl:for-each select="a:multistatus/a:response[a:propstat/a:prop/a:isfolder = '0' or not(a:propstat/a:prop/a:isfolder)]"><xsl:value-of select="a:propstat/a:prop/e:subject"/><br/></xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
