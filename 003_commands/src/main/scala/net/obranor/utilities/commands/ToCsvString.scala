package net.obranor.utilities.commands

/**
 * Writes items as CSV text: a header line of T's field names, then a line for each item. No items give empty text.
 */
class ToCsvString[T <: Product] extends (Iterable[T] >>> String) {

  override def apply(items: Iterable[T]): String = items.headOption.fold("") { first =>
    (Iterator(first.productElementNames) ++ items.iterator.map(_.productIterator.map(_.toString)))
      .map(_.map(ToCsvString.quoted).mkString(",") + "\n")
      .mkString
  }
}

object ToCsvString {

  /**
   * A field that holds a comma, a quote or a line break is quoted, its quotes doubled.
   */
  def quoted(field: String): String =
    if (field.exists(",\"\r\n".contains(_))) "\"" + field.replace("\"", "\"\"") + "\""
    else field
}
