<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" omit-xml-declaration="yes"/>
  <xsl:template match="/"><xsl:for-each select="//template"><p>template: <xsl:value-of select="@name"/></p></xsl:for-each></xsl:template>
</xsl:stylesheet>
