/*
 * Collects encoded secrets posted under a query id in one shared concurrent map and answers with
 * their sum. The POST route appends to the map and sumForQuery reads it back.
 */
package net.obranor.secretaggregator.service

import org.http4s.HttpRoutes
import org.http4s.dsl.impl.{Auth, QueryParamDecoderMatcher}

import scala.collection.concurrent.TrieMap
import scala.collection.mutable
import cats.effect.IO
import org.http4s.dsl.io._
import net.obranor.log.Loggable

/**
 * Routes that collect encoded secrets per query id and report their sum.
 */
object SecretAggregatorService extends Auth with Loggable {

  object NodeKeyMatcher extends QueryParamDecoderMatcher[String]("nodeKey")

  object SecretMatcher extends QueryParamDecoderMatcher[Long]("secret")

  val queryIdsToEncodedResults: mutable.Map[Long, Seq[EncodedResult]] = TrieMap.empty[Long, Seq[EncodedResult]]

  val service: HttpRoutes[IO] = HttpRoutes.of[IO]{

    case GET -> Root / "ping" => Ok(s"pong")

    // Both query parameters must be present and decodable, or this route does not match.
    case POST -> Root / "encodedResult" / LongVar(queryId) :? NodeKeyMatcher(nodeKey) +& SecretMatcher(secret) => {

      val encodedResult = EncodedResult(queryId, nodeKey, secret)

      // A missing key starts a one-element Seq and an existing one gets the result appended;
      // returning Some keeps the entry. For example, secrets 3 then 5 for id 7 give Seq(3, 5).
      queryIdsToEncodedResults.updateWith(queryId) { maybeEncodedResults => Option(maybeEncodedResults.fold(Seq(encodedResult))(_ :+ encodedResult )) }

      Accepted()
    }

    //will be surprised by overflow to negatives sometimes
    case GET -> Root / "sumForQuery" / LongVar(queryId) => {
      val maybeSum: Option[Long] = {
        queryIdsToEncodedResults.get(queryId).map(_.map(_.secret).sum)
      }

      // With no entry for the id, the reply is still 200 with "0"; for the example above it is
      // "8".
      maybeSum.map(_.toString).map(Ok(_)).getOrElse(Ok(0L.toString))
    }
  }

  case class EncodedResult(queryId: Long, nodeKey: String, secret: Long)
}
