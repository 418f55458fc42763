package net.obranor.utilities.batchquerier

import java.io.File

import net.obranor.protocol.query.QueryDefinition

import scala.xml.XML

/**
 * The query definitions in an XML file, read each time queryDefs is called.
 */
class FileSystemXmlQueryDefinitionSource(file: File) {

  /**
   * Each queryDefinition element in the file, in order.
   */
  def queryDefs: Iterable[QueryDefinition] = (XML.loadFile(file) \\ "queryDefinition").map(QueryDefinition.fromXml)
}
