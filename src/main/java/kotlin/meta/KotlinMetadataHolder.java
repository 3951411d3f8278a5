/*
 * Holds a single shared lock object and the Kotlin Metadata annotation class as static constants,
 * each exposed through a getter.
 */
package kotlin.meta;

import kotlin.Metadata;

public abstract class KotlinMetadataHolder {
   public static final Object lock = new Object();
   public static final Class metadataClass = Metadata.class;

   public static final Object getLock() {
      return lock;
   }

   public static final Class getMetadataClass() {
      return metadataClass;
   }
}
