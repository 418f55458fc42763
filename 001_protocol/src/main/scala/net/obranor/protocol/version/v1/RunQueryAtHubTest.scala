/*
 * Serializes a RunQueryAtHub built from static fixtures and a test-specific Topic with asJsonText,
 * then hands that text, the value and RunQueryAtHub.tryRead to testRoundTrip.
 */
package net.obranor.protocol.version.v1

import org.junit.Test

class RunQueryAtHubTest {

  import V1JsonTest._

  val expectedRunQueryAtHub = {
    val queryProgress = staticQueryProgress
    val researcher = staticResearcher

    val topic = Topic(staticTopicId, staticVersionInfo, staticResearcherId, "test RunQueryAtHub name", "just a test")
    RunQueryAtHub(queryProgress, researcher, topic)
  }

  @Test
  def testRunQueryAtHubAgainstV1Json(): Unit = testRoundTrip(expectedRunQueryAtHub.asJsonText, expectedRunQueryAtHub, RunQueryAtHub.tryRead)
}
