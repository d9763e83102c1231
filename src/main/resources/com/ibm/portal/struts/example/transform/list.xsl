<?xml version="1.0" encoding="UTF-8"?>
<!-- the transform example's style sheet: the kayaks as a list -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/kayaks">
    <ul class="kayaks"><xsl:for-each select="kayak"><li><xsl:value-of select="."/> (<xsl:value-of select="@type"/>)</li></xsl:for-each></ul>
  </xsl:template>
</xsl:stylesheet>
