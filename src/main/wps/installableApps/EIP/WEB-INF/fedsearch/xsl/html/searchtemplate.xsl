<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <!-- A search template of the information server (template.jsp: template/field with @name and @label)
       as the search form's fields FS_<name>; prefix (the portlet's namespace) names their ids. -->
  <xsl:output method="html" omit-xml-declaration="yes"/>
  <xsl:param name="prefix"/>
  <xsl:template match="/">
    <xsl:for-each select="//field">
      <p><label for="{$prefix}{@name}"><xsl:value-of select="@label"/></label>: <input type="text" id="{$prefix}{@name}" name="FS_{@name}"/></p>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
