/*
 * Extends the base shift key state machine with state 3, pressing on a shifted key, and state 4,
 * ignoring. press jumps to 3 from any state, so a later onRelease turns that press into 4, while
 * the other states pass through unchanged. isPressing and isIgnoring test for these two states.
 * describeState names both and leaves every other number to the base class.
 */
package app.keyinput;

import org.jetbrains.annotations.NotNull;

public final class ShiftKeyState extends ShiftKeyStateBase {

    private static final int STATE_PRESSING_ON_SHIFTED = 3;
    private static final int STATE_IGNORING = 4;

    public ShiftKeyState(String name) {
        super(name);
    }

    public void press() {
        state = STATE_PRESSING_ON_SHIFTED;
    }

    @Override
    public void onRelease() {
        // State 1 moves on to state 2, a press on a shifted key moves on to ignoring
        if (state == 1) {
            state = 2;
        } else if (state == STATE_PRESSING_ON_SHIFTED) {
            state = STATE_IGNORING;
        }
    }

    @Override
    @NotNull
    public String toString() {
        return describeState(state);
    }

    public boolean isPressing() {
        return state == STATE_PRESSING_ON_SHIFTED;
    }

    public boolean isIgnoring() {
        return state == STATE_IGNORING;
    }

    @Override
    @NotNull
    public String describeState(int state2) {
        switch (state2) {
            case STATE_PRESSING_ON_SHIFTED:
                return "PRESSING_ON_SHIFTED";
            case STATE_IGNORING:
                return "IGNORING";
            default:
                return super.describeState(state2);
        }
    }

}
