package pinoptions;

/**
 * Stand-in for the PIN library's screen options (the library is not served): whether the PIN
 * settings screen is an activity of its own (finished on back) or a fragment of the host's back
 * stack (popped on back).
 */
public class PinOptions {
    public final boolean standalone;

    public PinOptions(boolean standalone) {
        this.standalone = standalone;
    }

    public boolean isStandalone() {
        return standalone;
    }
}
