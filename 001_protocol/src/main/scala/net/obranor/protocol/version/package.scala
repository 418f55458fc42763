package net.obranor.protocol

import scala.util.Random

package object version {

  /**
   * JSON text, as written by asJsonText and read by tryRead.
   */
  final case class JsonText(underlying: String) extends AnyVal

  final case class NodeId(underlying: Long) extends AnyVal

  final case class ResearcherId(underlying: Long) extends AnyVal

  object ResearcherId {
    /**
     * A fresh, random id.
     */
    def create: ResearcherId = ResearcherId(Random.nextLong())
  }

  final case class UserName(underlying: String) extends AnyVal

  final case class UserDomainName(underlying: String) extends AnyVal
}
