/*
 * Keeps one modifier key's state as an int that subclasses move between the three constants;
 * onRelease always resets it.
 */
package app.keyinput;

/**
 * The state of a modifier key: released (0), pressed (1), or pressed while another key was
 * typed (2).
 */
public class ShiftKeyStateBase {

    protected static final int RELEASING = 0;
    protected static final int PRESSING = 1;
    protected static final int CHORDING = 2;

    protected final String name;
    protected int state = RELEASING;

    public ShiftKeyStateBase(String name) {
        this.name = name;
    }

    public void onRelease() {
        state = RELEASING;
    }

    /**
     * Reads its argument, not the field, so it can name any state; values outside 0 to 2 give
     * UNKNOWN.
     */
    public String describeState(int state) {
        switch (state) {
            case RELEASING:
                return "RELEASING";
            case PRESSING:
                return "PRESSING";
            case CHORDING:
                return "CHORDING";
            default:
                return "UNKNOWN";
        }
    }
}
