<?xml version="1.0" encoding="UTF-8"?>
<!-- A Moreover feed (moreovernews/article) as HTML: the topic's title (with its logo), then the
     first itemdisplayed headlines, each linking to its article, with its source when showSrc. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" indent="no"/>
  <xsl:param name="title"/>
  <xsl:param name="logoUrl"/>
  <xsl:param name="isFirst"/>
  <xsl:param name="itemdisplayed"/>
  <xsl:param name="showSrc"/>
  <xsl:template match="/">
    <xsl:if test="not($isFirst)"><hr/></xsl:if>
    <p class="topic"><xsl:if test="$logoUrl != 'unknown'"><img src="{$logoUrl}" alt=""/></xsl:if><b><xsl:value-of select="$title"/></b></p>
    <ul>
      <xsl:for-each select="//article[position() &lt;= $itemdisplayed]">
        <li><a href="{url}" target="_blank"><xsl:value-of select="headline_text"/></a><xsl:if test="$showSrc"> (<xsl:value-of select="source"/>)</xsl:if></li>
      </xsl:for-each>
    </ul>
  </xsl:template>
</xsl:stylesheet>
