package actions;

import bf.i_2;

import gf.d_2;

import nf.s_2;
import nf.t_2;
import nf.u_2;

import wf.a_2;

public abstract class ActionWrapper extends i_2 {


    /**
     * Only t_2 instances are rebuilt from e(); any other instance is returned as is.
     */
    public ActionWrapper unwrap() {
        if (this instanceof t_2) {
            t_2 by;
            by = (t_2) this;
            return a_2.n(new s_2(by.e()));
        }
        return this;
    }

    /**
     * Unwraps first, so a t_2 is rebuilt before wrapping.
     */
    public i_2 wrap() {
        return a_2.l(new u_2(unwrap()));
    }

    public abstract void perform(d_2 handler);
}
