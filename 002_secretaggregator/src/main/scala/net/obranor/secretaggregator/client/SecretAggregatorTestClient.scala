/*
 * Implements SecretAggregatorClientApi with fixed results and no network calls, ignoring every
 * argument, so code can run without a live service.
 */
package net.obranor.secretaggregator.client

import cats.effect.IO

object SecretAggregatorTestClient extends SecretAggregatorClientApi {
  override def pingIO: IO[String] = IO("pong")

  override def postEncodedResultRequest(
                                         queryId: Long,
                                         nodeKey: String,
                                         secret: Long
                                       ): IO[String] = IO("Yay!")

  /**
   * Whatever the queryId, the sum is always 1000.
   */
  override def getSumForQueryRequest(
                                      queryId: Long
                                    ): IO[Long] = IO(1000L)
}
