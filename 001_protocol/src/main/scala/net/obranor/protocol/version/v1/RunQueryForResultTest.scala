/*
 * Builds a RunQueryForResult entirely from shared static fixtures and passes its own asJsonText
 * output, the value and RunQueryForResult.tryRead to testRoundTrip, so no stored JSON file is
 * involved.
 */
package net.obranor.protocol.version.v1

import org.junit.Test

class RunQueryForResultTest {

  import V1JsonTest._

  val expectedRunQueryForResult =  {
    val queryProgress = staticQueryProgress
    val researcher = staticResearcher
    val topic = staticTopic
    val node = staticNode
    val resultProgress = staticResultProgress

    RunQueryForResult(queryProgress, researcher, node, topic, resultProgress)
  }

  @Test
  def testRunQueryForResultAgainstV1Json(): Unit = testRoundTrip(expectedRunQueryForResult.asJsonText, expectedRunQueryForResult, RunQueryForResult.tryRead)
}
