package net.obranor.http4s.client

import cats.effect.{ContextShift, IO}
import org.http4s.client.blaze.BlazeClientBuilder
import org.http4s.{Request, Status}

import scala.concurrent.ExecutionContext

object Http4sHttpClient {

  implicit val contextShift: ContextShift[IO] = IO.contextShift(ExecutionContext.global)

  /**
   * Sends the request with a blaze client and hands the response's status and body text to decode.
   */
  def webFetchAndDecodeIO[T](request: Request[IO], decode: (Status, String) => IO[T]): IO[T] =
    BlazeClientBuilder[IO](ExecutionContext.global).resource.use { client =>
      client.run(request).use(response => response.as[String].flatMap(decode(response.status, _)))
    }
}
