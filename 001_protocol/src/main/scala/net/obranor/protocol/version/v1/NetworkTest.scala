/*
 * Reads a JSON fixture into a Network through tryRead and checks that it equals a Network built by
 * hand from fixed test values.
 */
package net.obranor.protocol.version.v1

import net.obranor.protocol.version.MomQueueName
import org.junit.Test
import net.obranor.util.ShouldMatchersForJUnit

class NetworkTest extends ShouldMatchersForJUnit {

  val jsonNetwork = V1JsonTest.readJsonFile("/v1/network.json")

  // id and the sixth parameter keep their defaults
  val expectedNetwork = {
    val versionInfo = V1JsonTest.staticVersionInfo
    val momQueueName = MomQueueName("testMomQueueName")
    Network(name = "testNetwork", versionInfo = versionInfo, hubQueueName = momQueueName, adminEmail = "test_email@email.mail", momId = None)
  }
  
  @Test
  def testNetworkAgainstV1Json(): Unit = {
    // get makes a failed read end the test with an exception.
    val result = Network.tryRead(jsonNetwork).get
    // Expected value goes first.
    assertResult(expectedNetwork)(result)
  }

}
