/*
 * Wraps a name string; toString returns it unchanged.
 */
package descriptors

/** An identifier */
class Identifier(val name: String) {

    override fun toString(): String {
        return name
    }
}
