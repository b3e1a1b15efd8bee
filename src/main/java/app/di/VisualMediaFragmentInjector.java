package app.di;

/**
 * Marks the component that injects VisualMediaDetailFragment: BaseHilt* casts the generated component to it.
 */
public interface VisualMediaFragmentInjector {
}
