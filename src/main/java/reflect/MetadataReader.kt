package reflect

import kotlin.Metadata
import kotlin.reflect.KFunction

/**
 * Returns null instead of throwing for classes without Kotlin metadata or with empty data1.
 */
fun Function<*>.readDescriptor(): KFunction<*>? {
  val header = javaClass.getAnnotation(Metadata::class.java) ?: return null

  val data1 = header.data1.takeIf { it.isNotEmpty() } ?: return null
  val (nameResolver, proto) = bi.g_2.j(data1, header.data2)
  val version = bi.e_2(header.metadataVersion, (header.extraInt and 8) != 0)

  val descriptor = xg.h0_2.h(
    javaClass, proto, nameResolver, zh.g_2(proto.e0()), version, qi.v_2::j
  )
  return xg.k_2(xg.b_2.d, descriptor)
}
