<?xml version="1.0" encoding="UTF-8"?>
<!-- A page of the folder's messages (startNumber to endNumber) inside the controller's form: pick messages to reply to, forward or delete, or open one. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:a="DAV:"
    xmlns:e="urn:schemas:httpmail:" xmlns:d="urn:schemas:mailheader:" xmlns:cal="urn:schemas:calendar:"
    xmlns:c="urn:schemas:contacts:" exclude-result-prefixes="a e d cal c">
  <xsl:output method="html" indent="no"/>
  <xsl:param name="folderURI"/>
  <xsl:param name="startNumber" select="'1'"/>
  <xsl:param name="endNumber" select="'5'"/>
  <xsl:param name="encMessageNumber" select="'messageNumber'"/>
  <xsl:param name="encContentsLink" select="'contentsLink'"/>
  <xsl:param name="previousSelected" select="'previousSelected'"/>
  <xsl:param name="nextSelected" select="'nextSelected'"/>
  <xsl:param name="composeSelected" select="'composeSelected'"/>
  <xsl:param name="replySelected" select="'replySelected'"/>
  <xsl:param name="replyAllSelected" select="'replyAllSelected'"/>
  <xsl:param name="forwardSelected" select="'forwardSelected'"/>
  <xsl:param name="deleteMailSelected" select="'deleteMailSelected'"/>
  <xsl:param name="nlsFrom" select="'From'"/>
  <xsl:param name="nlsTo" select="'To'"/>
  <xsl:param name="nlsSubject" select="'Subject'"/>
  <xsl:param name="nlsOf" select="'of'"/>
  <xsl:param name="nlsPrevious" select="'Previous'"/>
  <xsl:param name="nlsNext" select="'Next'"/>
  <xsl:param name="nlsReply" select="'Reply'"/>
  <xsl:param name="nlsReplyAll" select="'Reply to all'"/>
  <xsl:param name="nlsForward" select="'Forward'"/>
  <xsl:param name="nlsDelete" select="'Delete'"/>
  <xsl:template match="/">
    <xsl:variable name="mails" select="a:multistatus/a:response[a:propstat/a:prop/a:isfolder = '0' or not(a:propstat/a:prop/a:isfolder)]"/>
    <input type="hidden" name="totalMessages" value="{count($mails)}"/>
    <input type="hidden" name="startNumber" value="{$startNumber}"/>
    <table class="mails"><tr><th></th><th><xsl:value-of select="$nlsFrom"/></th><th><xsl:value-of select="$nlsSubject"/></th></tr>
      <xsl:for-each select="$mails">
        <xsl:if test="position() &gt;= $startNumber and position() &lt;= $endNumber">
          <tr><td><input type="checkbox" name="{$encMessageNumber}" value="{position()}"/><input type="hidden" name="{$encContentsLink}{position()}" value="{a:href}"/></td>
            <td><xsl:value-of select="a:propstat/a:prop/e:fromemail"/></td>
            <td><a href="{$folderURI}?contentsLink={a:href}"><xsl:value-of select="a:propstat/a:prop/e:subject"/></a></td></tr>
        </xsl:if>
      </xsl:for-each>
    </table>
    <p><xsl:value-of select="$startNumber"/> - <xsl:value-of select="$endNumber"/><xsl:text> </xsl:text><xsl:value-of select="$nlsOf"/><xsl:text> </xsl:text><xsl:value-of select="count($mails)"/>
      <input type="submit" name="{$previousSelected}.x" value="{$nlsPrevious}"/><input type="submit" name="{$nextSelected}.x" value="{$nlsNext}"/></p>
    <p><input type="submit" name="{$composeSelected}.x" value="New"/><input type="submit" name="{$replySelected}.x" value="{$nlsReply}"/>
      <input type="submit" name="{$replyAllSelected}.x" value="{$nlsReplyAll}"/><input type="submit" name="{$forwardSelected}.x" value="{$nlsForward}"/>
      <input type="submit" name="{$deleteMailSelected}.x" value="{$nlsDelete}"/></p>
  </xsl:template>
</xsl:stylesheet>
