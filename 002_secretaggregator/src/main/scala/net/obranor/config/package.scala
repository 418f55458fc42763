package net.obranor

import com.typesafe.config.Config

package object config {

  /**
   * Reads a setting and parses it in one call.
   */
  implicit class ConfigExtensions(val config: Config) extends AnyVal {

    def get[T](key: String, parse: String => T): T = parse(config.getString(key))

    /**
     * None where the key is absent, else read(config)(key).
     */
    def getOption[T](key: String, read: Config => String => T): Option[T] =
      if (config.hasPath(key)) Some(read(config)(key)) else None
  }
}
