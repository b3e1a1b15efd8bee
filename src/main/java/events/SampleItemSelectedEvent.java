package events;

/**
 * A sample item was picked in a picker that offers samples (args-contain-sample).
 */
public final class SampleItemSelectedEvent {
}
