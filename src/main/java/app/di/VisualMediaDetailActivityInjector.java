package app.di;

/**
 * Marks the component that injects VisualMediaDetailActivity: BaseHilt* casts the generated component to it.
 */
public interface VisualMediaDetailActivityInjector {
}
