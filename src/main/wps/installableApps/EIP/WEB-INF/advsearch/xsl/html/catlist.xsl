<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <!-- The information server's categories (listcat.jsp: categories/category/@name) as the choices of the
       category field, the current one chosen. -->
  <xsl:output method="html" omit-xml-declaration="yes"/>
  <xsl:param name="current"/>
  <xsl:template match="/">
    <select name="category"><option value="-">-</option>
      <xsl:for-each select="//category">
        <option value="{@name}"><xsl:if test="@name = $current"><xsl:attribute name="selected">selected</xsl:attribute></xsl:if><xsl:value-of select="@name"/></option>
      </xsl:for-each>
    </select>
  </xsl:template>
</xsl:stylesheet>
