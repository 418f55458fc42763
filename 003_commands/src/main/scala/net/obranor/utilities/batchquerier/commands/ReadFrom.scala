/*
 * Turns a file into its query definitions as a command, by handing the file to
 * FileSystemXmlQueryDefinitionSource and returning its queryDefs.
 */
package net.obranor.utilities.batchquerier.commands

import java.io.File

import net.obranor.protocol.query.QueryDefinition
import net.obranor.utilities.batchquerier.FileSystemXmlQueryDefinitionSource
import net.obranor.utilities.commands.>>>

object ReadFrom extends (File >>> Iterable[QueryDefinition]) {
  /**
   * Each call builds a new source, so no state is kept between calls.
   */
  override def apply(file: File): Iterable[QueryDefinition] = new FileSystemXmlQueryDefinitionSource(file).queryDefs
}
