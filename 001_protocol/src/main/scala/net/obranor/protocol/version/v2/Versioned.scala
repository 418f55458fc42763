package net.obranor.protocol.version.v2

import io.circe.generic.extras.Configuration
import net.obranor.protocol.version.JsonText

/**
 * A record that is kept in versions, each written as JSON.
 */
trait Versioned[Id] {

  def asJsonText: JsonText
}

object Versioned {

  /**
   * The Configuration that Versioned records are written and read with.
   */
  val genDevConfig: Configuration = Configuration.default
}

/**
 * Companion of a Versioned record.
 */
trait VersionedCompanion {

  /**
   * The name that the record's type goes under in an envelope.
   */
  def envelopeType: String
}

/**
 * The version number of an item, and when it was created and last changed, in epoch millis.
 */
case class VersionInfo(version: Long, created: Long, changeDate: Long) {

  /**
   * The next version, changed now.
   */
  def next(): VersionInfo = copy(version = version + 1, changeDate = System.currentTimeMillis())
}

object VersionInfo {

  def create: VersionInfo = {
    val now = System.currentTimeMillis()
    VersionInfo(1L, now, now)
  }

  /**
   * The first version with a fixed date stamp, so that equal arguments give equal records.
   */
  def createWithRepeatableFakeDateStamp: VersionInfo = VersionInfo(1L, 0L, 0L)
}
