package app.di;

/**
 * Marks the component that injects HomeTimelineFragment: BaseHilt* casts the generated component to it.
 */
public interface TimelineViewInjector {
}
