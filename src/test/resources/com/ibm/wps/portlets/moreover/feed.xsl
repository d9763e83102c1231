<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:param name="title"/><xsl:param name="isFirst"/><xsl:param name="itemdisplayed"/>
  <xsl:template match="/"><p>topic: <xsl:value-of select="$title"/>, first <xsl:value-of select="$isFirst"/>: <xsl:for-each select="//article[position() &lt;= $itemdisplayed]"><xsl:value-of select="headline_text"/>;</xsl:for-each></p></xsl:template>
</xsl:stylesheet>
