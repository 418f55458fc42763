/*
 * Starts the server on a free port, points the client at it through system properties, and checks
 * ping, per-query sums and concurrent posts.
 */
package net.obranor.secretaggregator

import java.net.ServerSocket

import cats.implicits._
import net.obranor.http4s.client.Http4sHttpClient.contextShift
import net.obranor.secretaggregator.client.SecretAggregatorClient
import net.obranor.secretaggregator.service.SecretAggregatorServer
import org.junit.Test
import org.scalatestplus.junit.AssertionsForJUnit

class SecretAggregatorTest extends AssertionsForJUnit {

  @Test
  def clientAgainstServer(): Unit = {
    // Port 0 lets the OS pick a free port; the socket is closed again so the server can bind it.
    val socket = new ServerSocket(0)
    val port = socket.getLocalPort
    socket.close()
    // These must be set before ConfigSource.config is first read, since it loads the settings only
    // once.
    System.setProperty("shrine.secretaggregator.service.port", port.toString)
    System.setProperty("shrine.secretaggregator.client.serverUrl", s"http://localhost:$port")
    System.setProperty("shrine.secretaggregator.client.inProcessForTesting", "false")

    // allocated keeps the server up across all the asserts, and stop releases it in finally.
    val (_, stop) = SecretAggregatorServer.server.allocated.unsafeRunSync()
    try {
      assertResult("pong")(SecretAggregatorClient.pingIO.unsafeRunSync())
      SecretAggregatorClient.postEncodedResultRequest(5L, "node1", 40L).unsafeRunSync()
      SecretAggregatorClient.postEncodedResultRequest(5L, "node2", 2L).unsafeRunSync()
      // Query 5 got 40 and 2 from two nodes, so it sums to 42. Query 6 got no posts and reads as
      // 0.
      assertResult(42L)(SecretAggregatorClient.getSumForQueryRequest(5L).unsafeRunSync())
      assertResult(0L)(SecretAggregatorClient.getSumForQueryRequest(6L).unsafeRunSync())
      (1 to 200).toList.parTraverse(i => SecretAggregatorClient.postEncodedResultRequest(7L, s"node$i", 1L)).unsafeRunSync()
      assertResult(200L)(SecretAggregatorClient.getSumForQueryRequest(7L).unsafeRunSync())
    } finally stop.unsafeRunSync()
  }
}
