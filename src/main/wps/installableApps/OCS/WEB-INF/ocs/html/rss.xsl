<?xml version="1.0" encoding="UTF-8"?>
<!-- An RSS channel as HTML: its title, then its first itemdisplayed items (5 when the user chose
     none), each linking to its story. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" indent="no"/>
  <xsl:param name="itemdisplayed" select="5"/>
  <xsl:template match="/">
    <p class="channel"><b><xsl:value-of select="//channel/title"/></b></p>
    <ul>
      <xsl:for-each select="//item[position() &lt;= $itemdisplayed]">
        <li><a href="{link}" target="_blank"><xsl:value-of select="title"/></a></li>
      </xsl:for-each>
    </ul>
  </xsl:template>
</xsl:stylesheet>
