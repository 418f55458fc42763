/*
 * Builds a blaze HTTP server from settings under shrine.secretaggregator.service and keeps it
 * running until the app is stopped.
 */
package net.obranor.secretaggregator.service

import cats.effect.{ExitCode, IO, IOApp, Resource}
import net.obranor.config.ConfigSource
import org.http4s.implicits._
import org.http4s.server.{Router, Server}
import org.http4s.server.blaze.BlazeServerBuilder

import scala.concurrent.ExecutionContext

/**
 * Serves SecretAggregatorService on shrine.secretaggregator.service.host and port.
 */
object SecretAggregatorServer extends IOApp {

  /**
   * The service under the path that SecretAggregatorHttpClient's serviceUri uses.
   */
  lazy val server: Resource[IO, Server[IO]] = {
    // ConfigSource.config is a lazy val loaded once, so host and port come from whatever system
    // properties were set before its first read.
    val serviceConfig = ConfigSource.config.getConfig("shrine.secretaggregator.service")
    BlazeServerBuilder[IO](ExecutionContext.global)
      .bindHttp(serviceConfig.getInt("port"), serviceConfig.getString("host"))
      .withHttpApp(Router("/secret-aggregator/secret" -> SecretAggregatorService.service).orNotFound)
      .resource
  }

  /**
   * IO.never holds the resource open, so the server is released only when the app is cancelled.
   */
  override def run(args: List[String]): IO[ExitCode] = server.use(_ => IO.never)
}
