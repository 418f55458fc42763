package net.obranor.protocol.version

import org.junit.Test

import net.obranor.protocol.version.v1.V1JsonTest
import net.obranor.util.ShouldMatchersForJUnit

class V1EnvelopeTest extends ShouldMatchersForJUnit {
  val jsonEnvelope = V1JsonTest.readJsonFile("/envelope.json")

  val expectedEnvelope = Envelope("test contents type", 0L, "test contents")

  @Test
  def testEnvelopeAgainstV1Json(): Unit = {
    // Serializing must reproduce the stored JSON text exactly, since whole strings are compared.
    assertResult(jsonEnvelope)(expectedEnvelope.asJsonText)
    // Parsing that text must give back an equal envelope; .get throws when reading fails.
    assertResult(expectedEnvelope)(Envelope.tryRead(jsonEnvelope).get)
  }
}
