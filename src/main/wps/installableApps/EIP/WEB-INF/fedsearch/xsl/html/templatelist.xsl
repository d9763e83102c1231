<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <!-- The information server's search templates (template_list.jsp: templates/template/@name) as the
       choices of the fstemplate field, the current one chosen. -->
  <xsl:output method="html" omit-xml-declaration="yes"/>
  <xsl:param name="current"/>
  <xsl:template match="/">
    <select name="fstemplate"><option value="-">-</option>
      <xsl:for-each select="//template">
        <option value="{@name}"><xsl:if test="@name = $current"><xsl:attribute name="selected">selected</xsl:attribute></xsl:if><xsl:value-of select="@name"/></option>
      </xsl:for-each>
    </select>
  </xsl:template>
</xsl:stylesheet>
