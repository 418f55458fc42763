/*
 * Tests ReadFrom on a temporary XML file of query definitions, and WriteAsCsv on results,
 * including quoting and empty input.
 */
package net.obranor.utilities.batchquerier.commands

import java.io.File
import java.nio.file.Files

import net.obranor.protocol.query.{QueryDefinition, Term}
import net.obranor.utilities.batchquerier.BatchQueryResult
import org.junit.Test
import org.scalatestplus.junit.AssertionsForJUnit

class CommandsTest extends AssertionsForJUnit {

  @Test
  def readFrom(): Unit = {
    val file = File.createTempFile("queryDefinitions", ".xml")
    file.deleteOnExit()
    // The terms sit in a triple-quoted string, so their backslashes stay literal.
    Files.writeString(file.toPath,
      """<queryDefinitions>
        |  <queryDefinition><name>first</name><expr><term>\\ONTOLOGY\Diagnoses\</term></expr></queryDefinition>
        |  <queryDefinition><name>second</name><expr><term>\\ONTOLOGY\Labs\</term></expr></queryDefinition>
        |</queryDefinitions>""".stripMargin)

    // The definitions come back in file order, and fromXml trims the surrounding whitespace.
    assertResult(Seq(
      QueryDefinition("first", Term("""\\ONTOLOGY\Diagnoses\""")),
      QueryDefinition("second", Term("""\\ONTOLOGY\Labs\"""))))(ReadFrom(file).toSeq)
  }

  @Test
  def writeAsCsv(): Unit = {
    val results = Seq(BatchQueryResult("first", "node1", "Finished", 42L), BatchQueryResult("a, \"b\"", "node2", "Error", 0L))

    // The header is BatchQueryResult's field names. The first field of the second row holds a
    // comma and quotes, so it is wrapped in quotes with each quote doubled.
    assertResult("queryName,nodeName,status,count\nfirst,node1,Finished,42\n\"a, \"\"b\"\"\",node2,Error,0\n")(WriteAsCsv(results))
    // No results give empty text, with no header line.
    assertResult("")(WriteAsCsv(Seq.empty))
  }
}
