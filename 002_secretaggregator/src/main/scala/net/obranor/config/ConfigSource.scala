package net.obranor.config

import com.typesafe.config.{Config, ConfigFactory}

/**
 * The application's settings: reference.conf, overridden by application.conf and system properties.
 */
object ConfigSource {

  lazy val config: Config = ConfigFactory.load()
}
