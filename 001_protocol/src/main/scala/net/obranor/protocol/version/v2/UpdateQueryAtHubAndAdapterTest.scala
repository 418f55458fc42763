/*
 * Checks two JSON fixture files against expected update messages built by hand. Both go through
 * the one shared reader, UpdateQueryAtHubAndAdapter.tryRead, so the name update and the faving
 * update are each covered.
 */
package net.obranor.protocol.version.v2

import org.junit.Test

class UpdateQueryAtHubAndAdapterTest {

  val jsonUpdateQueryAtHubAndAdapterWithName: String = V2JsonTest.readJsonFile("/v2/updateQueryAtHubAndAdapterWithName.json")
  val jsonUpdateQueryAtHubWithFaving: String = V2JsonTest.readJsonFile("/v2/updateQueryAtHubWithFaving.json")

  /**
   * The expected values use the shared V2JsonTest.staticQueryId and None, so they must stay in
   * step with the contents of the fixture files.
   */
  val expectedUpdateQueryAtHubAndAdapterWithName = UpdateQueryAtHubAndAdapterWithName(
      V2JsonTest.staticQueryId,
      None,
      "test query name")

  val expectedUpdateQueryAtHubWithFaving = UpdateQueryAtHubWithFaving(
      V2JsonTest.staticQueryId,
      None,
      isFlagged = true,
      Some("test message about this query being a favorite"))

  @Test
  def testUpdateQueryAtAdapterAgainstV2Json(): Unit = {
    // Both cases pass the same tryRead, which must tell the two update kinds apart from the JSON
    // alone.
    V2JsonTest.testRoundTrip(jsonUpdateQueryAtHubAndAdapterWithName, expectedUpdateQueryAtHubAndAdapterWithName)(UpdateQueryAtHubAndAdapter.tryRead)
    V2JsonTest.testRoundTrip(jsonUpdateQueryAtHubWithFaving, expectedUpdateQueryAtHubWithFaving)(UpdateQueryAtHubAndAdapter.tryRead)
  }

}
