/*
 * A stateless StateMarker, shared through its static instance and built with a null argument.
 */
package app.keyboard;

public final class ActiveState extends StateMarker {
   public static final ActiveState instance = new ActiveState();

   public ActiveState() {
      super(null);
   }
}
