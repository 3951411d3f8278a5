/*
 * Another stateless StateMarker, shared through its static instance and built with a null
 * argument.
 */
package app.keyboard;

public final class IdleState extends StateMarker {
   public static final IdleState instance = new IdleState();

   public IdleState() {
      super(null);
   }
}
