<?xml version="1.0" encoding="UTF-8"?>
<!-- A message: its headers and text, with the buttons that reply to it, forward or delete it. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:a="DAV:"
    xmlns:e="urn:schemas:httpmail:" xmlns:d="urn:schemas:mailheader:" xmlns:cal="urn:schemas:calendar:"
    xmlns:c="urn:schemas:contacts:" exclude-result-prefixes="a e d cal c">
  <xsl:output method="html" indent="no"/>
  <xsl:param name="mailURI"/>
  <xsl:param name="folderURI"/>
  <xsl:param name="pimApplication"/>
  <xsl:param name="encForm"/>
  <xsl:param name="encMessageNumber" select="'messageNumber'"/>
  <xsl:param name="encContentsLink" select="'contentsLink'"/>
  <xsl:param name="replySelected" select="'replySelected'"/>
  <xsl:param name="replyAllSelected" select="'replyAllSelected'"/>
  <xsl:param name="forwardSelected" select="'forwardSelected'"/>
  <xsl:param name="deleteMailSelected" select="'deleteMailSelected'"/>
  <xsl:param name="nlsFrom" select="'From'"/>
  <xsl:param name="nlsTo" select="'To'"/>
  <xsl:param name="nlsCc" select="'Cc'"/>
  <xsl:param name="nlsSubject" select="'Subject'"/>
  <xsl:param name="nlsReply" select="'Reply'"/>
  <xsl:param name="nlsReplyAll" select="'Reply to all'"/>
  <xsl:param name="nlsForward" select="'Forward'"/>
  <xsl:param name="nlsDelete" select="'Delete'"/>
  <xsl:template match="/">
    <xsl:for-each select="a:multistatus/a:response[1]">
      <form method="post" name="{$encForm}" action="{$mailURI}">
        <input type="hidden" name="{$encMessageNumber}" value="1"/><input type="hidden" name="{$encContentsLink}1" value="{a:href}"/>
        <table class="message">
          <tr><td><xsl:value-of select="$nlsFrom"/></td><td><xsl:value-of select="a:propstat/a:prop/e:fromemail"/></td></tr>
          <tr><td><xsl:value-of select="$nlsTo"/></td><td><xsl:value-of select="a:propstat/a:prop/d:to"/></td></tr>
          <tr><td><xsl:value-of select="$nlsCc"/></td><td><xsl:value-of select="a:propstat/a:prop/d:cc"/></td></tr>
          <tr><td><xsl:value-of select="$nlsSubject"/></td><td><xsl:value-of select="a:propstat/a:prop/e:subject"/></td></tr>
        </table>
        <pre><xsl:value-of select="a:propstat/a:prop/e:textdescription"/></pre>
        <p><input type="submit" name="{$replySelected}.x" value="{$nlsReply}"/><input type="submit" name="{$replyAllSelected}.x" value="{$nlsReplyAll}"/>
          <input type="submit" name="{$forwardSelected}.x" value="{$nlsForward}"/><input type="submit" name="{$deleteMailSelected}.x" value="{$nlsDelete}"/>
          <a href="{$folderURI}"><xsl:value-of select="$pimApplication"/></a></p>
      </form>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
