package net.obranor.protocol.query

import scala.xml.NodeSeq

/**
 * A named query whose expression is one ontology term.
 */
case class QueryDefinition(name: String, expr: Term)

object QueryDefinition {

  /**
   * Reads <queryDefinition><name>…</name><expr><term>…</term></expr></queryDefinition>.
   */
  def fromXml(xml: NodeSeq): QueryDefinition = QueryDefinition((xml \ "name").text.trim, Term((xml \ "expr" \ "term").text.trim))
}

/**
 * One ontology term.
 */
case class Term(value: String)
