/*
 * Builds http4s request values for the secret aggregator service without sending them, so callers
 * run them through their own client. Each method appends a fixed segment to the base URI's
 * existing path, so a base path of /api yields /api/ping.
 */
package net.obranor.secretaggregator.client

import cats.effect.IO
import org.http4s.{Method, Request, Uri}

object SecretAggregatorServiceRequests {

  def pingRequest(
                   serviceUri: Uri
                 ): Request[IO] = Request[IO](
    method = Method.GET,
    uri = serviceUri.withPath(s"${serviceUri.path}/ping")
  )

  /**
   * The node key and secret are sent as query parameters with no body. For example, queryId 7
   * gives .../encodedResult/7?nodeKey=…&secret=….
   */
  def postEncodedResultRequest(
                          serviceUri: Uri,
                          queryId: Long,
                          nodeKey: String,
                          secret: Long
                        ): Request[IO] = Request[IO](
    method = Method.POST,
    uri = serviceUri.withPath(s"${serviceUri.path}/encodedResult/$queryId").withQueryParam("nodeKey", nodeKey).withQueryParam("secret", secret)
  )

  def getSumForQueryRequest(
                             serviceUri: Uri,
                             queryId: Long
                           ): Request[IO] = Request[IO](
    method = Method.GET,
    uri = serviceUri.withPath(s"${serviceUri.path}/sumForQuery/$queryId")
  )
}
