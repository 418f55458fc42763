package net.obranor.log

import org.slf4j.{Logger, LoggerFactory}

/**
 * Logs through slf4j under the class's own name.
 */
trait Loggable {

  lazy val logger: Logger = LoggerFactory.getLogger(getClass)

  def error(message: String): Unit = logger.error(message)
}
