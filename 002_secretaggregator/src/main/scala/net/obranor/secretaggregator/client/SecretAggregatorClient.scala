/*
 * Client side of the secret aggregator service. A facade object reads config once, when it first
 * initializes, to pick either an in-process test client or an HTTP client, and forwards each call
 * to that choice. The HTTP client builds each request against a URI derived from the configured
 * serverUrl and sends it through Http4sHttpClient.webFetchAndDecodeIO. A callback then decodes the
 * response: it first rejects any non-2xx status, then accepts only the status each call expects.
 * Failures are thrown as retryable exceptions from inside that callback.
 */
package net.obranor.secretaggregator.client

import cats.effect.IO
import net.obranor.config.ConfigExtensions
import net.obranor.config.ConfigSource
import net.obranor.http4s.client.Http4sHttpClient
import net.obranor.log.Loggable
import org.http4s.Request
import org.http4s.Status
import org.http4s.Uri

import scala.concurrent.duration.Duration

object SecretAggregatorClient extends SecretAggregatorClientApi {
  // In-process test client or the http client, chosen by config
  val client: SecretAggregatorClientApi = {
    // Evaluated once at object initialization, so a later config change does not switch clients.
    if(ConfigSource.config.getBoolean("shrine.secretaggregator.client.inProcessForTesting")) SecretAggregatorTestClient
    else SecretAggregatorHttpClient
  }

  override def pingIO: IO[String] = client.pingIO

  override def postEncodedResultRequest(queryId: Long, nodeKey: String,secret : Long): IO[String] = client.postEncodedResultRequest(queryId, nodeKey,secret)

  override def getSumForQueryRequest(queryId: Long): IO[Long] = client.getSumForQueryRequest(queryId)
}

object SecretAggregatorHttpClient extends SecretAggregatorClientApi with Loggable {

  val configPath = "shrine.secretaggregator.client"
  val clientConfig = ConfigSource.config.getConfig(configPath)
  /**
   * The value string is parsed by Duration(String), so "10 seconds" works and a malformed value
   * fails object initialization.
   */
  val clientTimeOut: Duration = clientConfig.get("httpClientTimeOut", Duration(_))

  val serviceUri: Uri = {
    val optionalUri: Option[Uri] = clientConfig.getOption("serverUrl", config => {
       key => config.get(key, Uri.unsafeFromString)
        .withPath("secret-aggregator/secret")
    })
    // If serverUrl is absent the Option is empty and get throws NoSuchElementException, failing
    // the object's initialization.
    optionalUri.get
  }

  override def pingIO: IO[String] = {
    val request = SecretAggregatorServiceRequests.pingRequest(serviceUri)
    Http4sHttpClient.webFetchAndDecodeIO(
      request,
      (status: Status, bodyString: String) => {
        // Throws first for any non-2xx status, so the else branch below only sees other 2xx codes
        // such as 204.
        checkForErrorStatus(request, status, bodyString)
        if (status == Status.Ok) IO(bodyString)
        else {
          error(
            s"""Trying ${request}. HTTPResponse is a success but it does not contain an expected StatusCode
             |Expected StatusCodes: Ok, Actual StatusCode: $status
             |Body: $bodyString""".stripMargin)
          throw CouldNotCompleteApiTaskButOKToRetryException(request, status = Some(status), contents = Some(bodyString))
        }
      }
    )
  }

  override def postEncodedResultRequest(queryId: Long, nodeKey: String, secret: Long): IO[String] = {
    val request = SecretAggregatorServiceRequests.postEncodedResultRequest(serviceUri, queryId, nodeKey,secret)
    Http4sHttpClient.webFetchAndDecodeIO(
      request,
      (status: Status, bodyString: String) => {
        checkForErrorStatus(request, status, bodyString)
        // Compares response classes, so any 2xx such as 201 Created is accepted, unlike ping and
        // sum, which require exactly 200.
        if (status.responseClass == Status.Ok.responseClass) IO(bodyString)
        else {
          error(
            s"""Trying ${request}. HTTPResponse is a success but it does not contain an expected StatusCode
             |Expected StatusCodes: Ok, Actual StatusCode: $status
             |Body: $bodyString""".stripMargin)
          throw CouldNotCompleteApiTaskButOKToRetryException(request, status = Some(status), contents = Some(bodyString))
        }
      }
    )
  }

  override def getSumForQueryRequest(queryId: Long): IO[Long] = {
    val request = SecretAggregatorServiceRequests.getSumForQueryRequest(serviceUri, queryId)
    Http4sHttpClient.webFetchAndDecodeIO(
      request,
      (status: Status, bodyString: String) => {
        checkForErrorStatus(request, status, bodyString)
        // Parsing happens inside IO, so a non-numeric body like "abc" yields a failed IO holding a
        // NumberFormatException rather than a thrown exception.
        if (status == Status.Ok) IO(bodyString).map(_.toLong)
        else {
          error(
            s"""Trying ${request}. HTTPResponse is a success but it does not contain an expected StatusCode
             |Expected StatusCodes: Ok, Actual StatusCode: $status
             |Body: $bodyString""".stripMargin)
          throw CouldNotCompleteApiTaskButOKToRetryException(request, status = Some(status), contents = Some(bodyString))
        }
      }
    )
  }

  /**
   * Returns the status unchanged for 2xx; both 4xx and 5xx throw the retryable exception carrying
   * the request, status and body.
   */
  def checkForErrorStatus(request: Request[IO], status: Status, bodyString: String): Status = {
    if (status.isSuccess) status
    else throw CouldNotCompleteApiTaskButOKToRetryException(request, status = Some(status), contents = Some(bodyString))
  }

}

/**
 * The message interpolates the Options directly, so it reads like "Some(404 Not Found)"; an absent
 * cause becomes null via orNull.
 */
case class CouldNotCompleteApiTaskButOKToRetryException(request: Request[IO], status: Option[Status] = None, contents: Option[String] = None, cause: Option[Throwable] = None)
  extends Exception(s"Could not ${request} due to status code ${status} with message '${contents}', but another request could work.", cause.orNull)

/**
 * Same fields as the retryable variant; only the message differs, saying another attempt is
 * unlikely to succeed.
 */
case class CouldNotCompleteApiTaskDoNotRetryException(request: Request[IO], status: Option[Status] = None, contents: Option[String] = None, cause: Option[Throwable] = None)
  extends Exception(s"Could not ${request} due to status code ${status} with message '${contents}' . Another request is unlikely to work.", cause.orNull)

trait SecretAggregatorClientApi {

  def pingIO: IO[String]

  def postEncodedResultRequest(queryId: Long, nodeKey: String,secret :Long): IO[String]

  def getSumForQueryRequest(queryId: Long): IO[Long]

}
